/*
 * Holds fetch settings with their defaults. applyResponse installs a fresh instance when applying
 * a response fails, so these defaults then apply. toString builds a one-line summary that reports
 * the two maps only by size.
 */
package app.config;

import java.util.Map;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class FetchConfig
{
	public boolean enabled = true;
	public Map<String, Integer> intParams = null;
	public Map<String, String> stringParams = null;
	public int retryCount = 10;
	public int batchSize = 1;
	public int threadCount = 1;
	public int timeoutSeconds = 10;
	public int pollInterval = 1;
	public int maxSize = 1;
	/**
	 * Defaults of 900 and 120, written as multiples of 60.
	 */
	public int cacheTtl = 15 * 60;
	public int cacheTimeout = 2 * 60;
	public String suffix = null;
	public boolean debug = false;

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append(StringDecryptor.decrypt(""));
		LogFormatter.appendBoolean(builder, this.debug, "");
		LogFormatter.appendBoolean(builder, this.enabled, "");
		// A null map counts as size 0, so the summary never dereferences a missing map.
		LogFormatter.appendIntPrefix(builder, this.intParams != null ? this.intParams.size() : 0, "");
		LogFormatter.appendIntPrefix(builder, this.stringParams != null ? this.stringParams.size() : 0, "");
		LogFormatter.appendIntPrefix(builder, this.retryCount, "");
		LogFormatter.appendIntPrefix(builder, this.batchSize, "");
		LogFormatter.appendIntPrefix(builder, this.threadCount, "");
		LogFormatter.appendIntPrefix(builder, this.timeoutSeconds, "");
		LogFormatter.appendIntPrefix(builder, this.pollInterval, "");
		LogFormatter.appendIntPrefix(builder, this.maxSize, "");
		LogFormatter.appendIntPrefix(builder, this.cacheTtl, "");
		LogFormatter.appendIntPrefix(builder, this.cacheTimeout, "");
		// A null suffix is appended as the text "null" by StringBuilder.
		builder.append(this.suffix);
		return builder.toString();
	}
}
