/*
 * Finds a fresh source url for an existing download task and resumes or restarts the task with it.
 * First it posts a FreshUrlEvent for the entity's file name. For TV items whose url holds the
 * separator, the third split piece goes as an episode id to AppUtils.postSignedStatus, answered
 * through EpisodeCallback. Otherwise the whole url goes to postSignedRequest, answered through
 * VideoDetailCallback. The resolved id is fetched with M3U8Fetcher, and the playlist url is
 * announced in a FreshTaskUrlEvent and applied to the Aria target loaded by the entity's id.
 */
package app.download.cache;

import android.text.TextUtils;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.melsaro.zefix.zefix_download.DownloadMovieService;
import com.melsaro.zefix.zefix_download.bean.FreshTaskUrlEvent;
import com.melsaro.zefix.zefix_download.bean.FreshUrlEvent;
import com.melsaro.zefix.zefix_download.bean.M3U8ListInfoBean;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import app.download.placeholder.PlaceholderItem;
import app.log2.AppUtils;
import app.strings.StringDecryptor;
import org.greenrobot.eventbus.EventBus;

public class UrlRefreshTask implements Runnable {
    public final String url;
    public final DownloadEntity entity;
    public final int attempt;
    public final DownloadMovieService service;
    public final MovieTVInfoBean bean;

    public UrlRefreshTask(DownloadMovieService service, DownloadEntity entity, MovieTVInfoBean bean, String url, int attempt) {
        this.service = service;
        this.entity = entity;
        this.bean = bean;
        this.url = url;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        FreshUrlEvent event = new FreshUrlEvent();
        event.fileName = entity.getFileName();
        // This event is posted before any network work, even when the task stops early below.
        EventBus.getDefault().post(event);

        if (bean.isTV() && url.contains(StringDecryptor.decrypt("Fw=="))) {
            String[] parts = url.split(StringDecryptor.decrypt("Fw=="));
            // Exactly three pieces are needed. A url splitting into a, b and c gives episode id c,
            // while two or four pieces give none, so the task returns with nothing refreshed.
            String episodeId = (parts.length == 3) ? parts[2] : "";
            if (TextUtils.isEmpty(episodeId)) return;

            DownloadCacheLookup.UrlCallback callback = new DownloadCacheLookup.UrlCallback() {
                @Override
                public void onUrl(String videoId) {
                    // Only the playlist success path acts. A fetch error, or a fetch dropped
                    // because another is in flight, leaves the download untouched.
                    M3U8Fetcher.fetch(videoId, new M3U8Fetcher.PlaylistCallback() {
                        @Override
                        public void onSuccess(M3U8ListInfoBean beanInfo) {
                            String url = beanInfo.url;
                            FreshTaskUrlEvent taskEvent = new FreshTaskUrlEvent();
                            taskEvent.fileName = entity.getFileName();
                            taskEvent.url = url;
                            EventBus.getDefault().post(taskEvent);
                            // After more than 15 attempts the task is restarted instead of resumed.
                            if (UrlRefreshTask.this.attempt > 15) {
                                // The target is loaded by the entity's row id, and the VOD option
                                // is set again before the url is replaced.
                                long rowId = entity.getId();
                                HttpNormalTarget target = UrlRefreshTask.this.service.downloader.load(rowId);
                                target.m3u8VodOption(DownloadMovieService.createVodOption(UrlRefreshTask.this.service));
                                target.updateUrl(url).reStart();
                                // A restart also resets the entity's fail count in MovieInfoCache
                                // and posts a PlaceholderItem event.
                                MovieInfoCache.resetFailCount(entity);
                                EventBus.getDefault().post(new PlaceholderItem());
                            } else {
                                long rowId = entity.getId();
                                HttpNormalTarget target = UrlRefreshTask.this.service.downloader.load(rowId);
                                target.m3u8VodOption(DownloadMovieService.createVodOption(UrlRefreshTask.this.service));
                                // With attempt at 15 or less the task resumes and keeps its fail
                                // count; at 16 it would restart instead.
                                target.updateUrl(url).resume();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            };
            AppUtils.postSignedStatus(episodeId, new EpisodeCallback(callback));
        } else {
            // This branch handles non-TV items and TV items whose url lacks the separator, using
            // the full url for the detail request.
            String requestUrl = url;
            DownloadCacheLookup.UrlCallback callback = new DownloadCacheLookup.UrlCallback() {
                @Override
                public void onUrl(String videoId) {
                    M3U8Fetcher.fetch(videoId, new M3U8Fetcher.PlaylistCallback() {
                        @Override
                        public void onSuccess(M3U8ListInfoBean beanInfo) {
                            String url = beanInfo.url;
                            FreshTaskUrlEvent taskEvent = new FreshTaskUrlEvent();
                            taskEvent.fileName = entity.getFileName();
                            taskEvent.url = url;
                            EventBus.getDefault().post(taskEvent);
                            // The threshold and the steps match the TV branch: above 15 attempts
                            // the task restarts, otherwise it resumes.
                            if (attempt > 15) {
                                long rowId = entity.getId();
                                HttpNormalTarget target = service.downloader.load(rowId);
                                target.m3u8VodOption(DownloadMovieService.createVodOption(service));
                                target.updateUrl(url).reStart();
                                MovieInfoCache.resetFailCount(entity);
                                EventBus.getDefault().post(new PlaceholderItem());
                            } else {
                                long rowId = entity.getId();
                                HttpNormalTarget target = service.downloader.load(rowId);
                                target.m3u8VodOption(DownloadMovieService.createVodOption(service));
                                target.updateUrl(url).resume();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            };
            // VideoDetailCallback posts the resolved id to the main thread before onUrl runs here.
            AppUtils.postSignedRequest(requestUrl, new VideoDetailCallback(callback));
        }
    }
}
