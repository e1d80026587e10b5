/*
 * Removes one entry from ArticleCache.cache, then calls loadArticles, which queries and caches
 * again for a name with no entry, and returns an empty string.
 */
package app.store;

import app.strings.StringDecryptor;

import java.util.concurrent.Callable;

public class CacheClearTask implements Callable {

  @Override
  public Object call() throws Exception {
    ArticleCache.cache.remove(StringDecryptor.decrypt(""));
    ArticleCache.loadArticles(StringDecryptor.decrypt(""));
    return "";
  }
}
