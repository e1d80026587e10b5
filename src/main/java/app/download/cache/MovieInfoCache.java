/*
 * Keeps metadata for each movie or episode download as JSON files in the directory given by
 * AppUtils.getMovieCacheDir, with a static in-memory map in front of them. Readers such as
 * getDisplayTitle and getCoverUrl build a key from the download's file name and go through
 * loadInfo, which checks the map first and falls back to the file. saveInfo writes the file under
 * a key built from the bean's own id, or from the TV, season and episode ids for TV items.
 * resetFailCount chains load, change, save and a map update.
 */
package app.download.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.log.LogFormatter;

import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class MovieInfoCache {
    public static Gson gson = new Gson() ;

    /**
     * Uses the same key as the file name. Entries are added only after a successful file read or
     * by resetFailCount, and nothing in this class removes them.
     */
    public static Map<String, MovieTVInfoBean> infoCache = new HashMap<String,MovieTVInfoBean>() ;

    public static HashMap<String,Long> lastUpdateTimes = new HashMap<String,Long>() ;

    public static Handler mainHandler = new Handler(Looper.getMainLooper()) ;

    /**
     * Falls back to the raw file name when no metadata can be loaded, for example when the file is
     * missing or can't be read.
     */
    public static String getDisplayTitle(Context context,DownloadEntity entity) {
        String fileName = entity.getFileName();
        MovieTVInfoBean info = loadInfo(context, getFileKey(entity));
        if (info != null) {
            return info.getTitle();
        } else {
            return fileName;
        }
    }

    public static String getCoverUrl(Context context, DownloadEntity entity) {
        MovieTVInfoBean info = loadInfo(context, getFileKey(entity));
        return info != null ? info.getCover() : "";
    }

    public static MovieTVInfoBean loadInfo(Context context,String key) {
        MovieTVInfoBean memoryCached = infoCache.get(key);
        if(memoryCached != null){
            return memoryCached ;
        }else{
            String cacheDir = AppUtils.getMovieCacheDir(context);
            File file = new File(cacheDir,LogFormatter.buildTwoStrings("",new StringBuilder(),key,""));
            try{
                // A missing file returns null without caching anything, so a later call checks the
                // disk again.
                if(!file.exists()){
                    return null ;
                }
                BufferedSource bufferedSource = Okio.buffer(Okio.source(file));
                // Only the first line is parsed. This matches saveInfo, because Gson's default
                // toJson output has no line breaks.
                String line = bufferedSource.readUtf8Line();
                MovieTVInfoBean info = gson.fromJson(line, MovieTVInfoBean.class);
                bufferedSource.close() ;
                infoCache.put(key,info) ;
                return info ;
            }catch (Throwable e){
                e.printStackTrace() ;
                return null ;
            }
        }
    }

    public static String getFileKey(DownloadEntity entity) {
        // Removes every occurrence of a string from StringDecryptor from the file name, and what
        // remains is the lookup key.
        return entity.getFileName().replace(StringDecryptor.decrypt(""),"") ;
    }

    public static String buildTvKey(String tvId,String seasonId,String episodeId) {
        return LogFormatter.buildMixed("",LogFormatter.newBuilderFromString(tvId),seasonId,"",episodeId) ;
    }

    public static void resetFailCount(DownloadEntity entity) {
        // Takes the application instance as its Context, so it needs no activity.
        MovieApplication context = MovieApplication.getInstance();
        String fileKey = getFileKey(entity);
        MovieTVInfoBean info = loadInfo(context, fileKey);
        if (info != null) {
            info.setDownloadFailNumber(0);
            saveInfo(context, info);
            // Puts the updated bean in the map after the file write, so the memory and disk copies
            // agree.
            infoCache.put(fileKey, info);
        }
    }

    /**
     * Overwrites the bean's JSON file but leaves infoCache as it is, so loadInfo keeps returning
     * an older map entry for that key until a caller replaces it, as resetFailCount does.
     */
    public static void saveInfo(Context context,MovieTVInfoBean bean) {
        String jsonStr = gson.toJson(bean);
        String cacheDir = AppUtils.getMovieCacheDir(context);
        String id = bean.getId(), key = id ;
        if(bean.isTV()){
            key = buildTvKey(bean.getTvId(),bean.getSeasonId(),bean.getId()) ;
        }
        File file = new File(cacheDir,LogFormatter.buildTwoStrings("",new StringBuilder(),key,""));
        try{
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
            // getBytes uses the platform default charset, which is UTF-8 on Android and so matches
            // readUtf8Line in loadInfo.
            bufferedSink.write(jsonStr.getBytes()) ;
            bufferedSink.close() ;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public interface ChangeListener{

        void onChange() ;
    }
}
