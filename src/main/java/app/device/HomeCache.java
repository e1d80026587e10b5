/*
 * Fetches home and TV-show pages from the server and keeps the parsed models in static slots,
 * chosen by subType and source_type. A fetch builds a form map, posts it with
 * HttpRequests.postForm and parses the reply with Gson. It hands the model to cacheHomeModel or
 * cacheTvShowModel and only then calls the listener. A page sent with is_save 1 replaces its slot,
 * while later pages append their filter items to that slot's list, so a slot must be filled before
 * anything is appended to it. Every cached or appended filter item passes through applyFilterType,
 * which sets its type to 4.
 */
package app.device;

import com.google.gson.Gson;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.model.Filter_minfo;
import com.melsaro.zefix.ui.me.model.HomeModel;
import com.melsaro.zefix.ui.me.model.RecommendModel;
import com.melsaro.zefix.ui.me.model.TvShowModel;
import com.melsaro.zefix.ui.me.model.UserModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.device2.Logger2;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class HomeCache {

    /**
     * Under subType 1, source_type 1 to 3 picks homeMain, homeTab2 or homeTab3; subType 1014 picks
     * homeTab4 and subType 401 picks homeTab5.
     */
    public static HomeModel homeMain, homeTab2, homeTab3, homeTab4, homeTab5;
    /**
     * Chosen by subType: 1000001 (only with source_type 1) fills tvMain, and 1000003, 1000004,
     * 1000011, 1000012 and 1000050 fill tvTab2 through tvTab6.
     */
    public static TvShowModel tvMain, tvTab2, tvTab3, tvTab4, tvTab5, tvTab6;

    /**
     * Set by UserCallback on each successful user response.
     */
    public static UserModel currentUser;
    /**
     * Replaced by RecommendCallback on each successful recommend response.
     */
    public static List<RecommendModel> recommendList;

    // With is_save == 1 the model replaces the cached one; otherwise its items are appended to it.
    public static void cacheHomeModel(int is_save, int source_type, int subType, HomeModel homeModel) {
        // Stays null for an unknown subType, or for a source_type outside 1 to 3 under subType 1.
        // In append mode such values reach result.getFilter_minfo() on null and throw
        // NullPointerException.
        HomeModel result = null;
        if (subType == 1) {
            if (source_type == 1) {
                if (is_save == 1) {
                    // The slot holds the same object whose list is retyped next, so the cached
                    // model sees type 4 on every item. Setting the list back stores the same list.
                    homeMain = homeModel;
                    List<Filter_minfo> data = homeModel.getFilter_minfo();
                    applyFilterType(data);
                    homeModel.setFilter_minfo(data);
                }
                result = homeMain;
            } else if (source_type == 2) {
                if (is_save == 1) {
                    homeTab2 = homeModel;
                    List<Filter_minfo> data = homeModel.getFilter_minfo();
                    applyFilterType(data);
                    homeModel.setFilter_minfo(data);
                }
                result = homeTab2;
            } else if (source_type == 3) {
                if (is_save == 1) {
                    homeTab3 = homeModel;
                    List<Filter_minfo> data = homeModel.getFilter_minfo();
                    applyFilterType(data);
                    homeModel.setFilter_minfo(data);
                }
                result = homeTab3;
            }
        } else if (subType == 1014) {
            if (is_save == 1) {
                homeTab4 = homeModel;
                List<Filter_minfo> data = homeModel.getFilter_minfo();
                applyFilterType(data);
                homeModel.setFilter_minfo(data);
            }
            result = homeTab4;
        } else if (subType == 401) {
            if (is_save == 1) {
                homeTab5 = homeModel;
                List<Filter_minfo> data = homeModel.getFilter_minfo();
                applyFilterType(data);
                homeModel.setFilter_minfo(data);
            }
            result = homeTab5;
        }
        if (is_save == 1) {
            if (homeMain != null) {
                homeMain.getFilter_minfo().size();
            }
        } else {
            // In append mode the cached slot is left as it was and becomes result. The new page's
            // items get type 4 and go after the cached ones, e.g. a slot holding 20 items plus a
            // page of 10 ends with 30 in that order.
            if (homeModel != null && homeModel.getFilter_minfo().size() > 0) {
                List<Filter_minfo> sub_data = homeModel.getFilter_minfo();
                applyFilterType(sub_data);
                result.getFilter_minfo().addAll(sub_data);
            }
        }
    }

    // With is_save == 1 the model replaces the cached one; otherwise its items are appended to it.
    public static void cacheTvShowModel(int is_save, int source_type, int subType, TvShowModel tvShowModel) {
        TvShowModel result = null;

        // Same scheme as cacheHomeModel, except that only subType selects the slot, with 1000001
        // also needing source_type 1. TV items live in getFilter_tinfo, not getFilter_minfo.
        switch (subType) {
            case 1000001:
                if (source_type == 1) {
                    if (is_save == 1) {
                        tvMain = tvShowModel;
                        List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                        applyFilterType(tv_temp);
                        tvShowModel.setFilter_tinfo(tv_temp);
                    }
                    result = tvMain;
                }
                break;
            case 1000003:
                if (is_save == 1) {
                    tvTab2 = tvShowModel;
                    List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                    applyFilterType(tv_temp);
                    tvShowModel.setFilter_tinfo(tv_temp);
                }
                result = tvTab2;
                break;
            case 1000004:
                if (is_save == 1) {
                    tvTab3 = tvShowModel;
                    List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                    applyFilterType(tv_temp);
                    tvShowModel.setFilter_tinfo(tv_temp);
                }
                result = tvTab3;
                break;
            case 1000011:
                if (is_save == 1) {
                    tvTab4 = tvShowModel;
                    List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                    applyFilterType(tv_temp);
                    tvShowModel.setFilter_tinfo(tv_temp);
                }
                result = tvTab4;
                break;
            case 1000012:
                if (is_save == 1) {
                    tvTab5 = tvShowModel;
                    List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                    applyFilterType(tv_temp);
                    tvShowModel.setFilter_tinfo(tv_temp);
                }
                result = tvTab5;
                break;
            case 1000050:
                if (is_save == 1) {
                    tvTab6 = tvShowModel;
                    List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                    applyFilterType(tv_temp);
                    tvShowModel.setFilter_tinfo(tv_temp);
                }
                result = tvTab6;
                break;
        }
        if (is_save == 1) {
            if (homeMain != null) {
                homeMain.getFilter_minfo().size();
            }
        } else {
            // An append needs its slot already set by an earlier save; an unmatched subType leaves
            // result null, and the call below then throws.
            if (tvShowModel != null && tvShowModel.getFilter_tinfo().size() > 0) {
                List<Filter_minfo> tv_temp = tvShowModel.getFilter_tinfo();
                applyFilterType(tv_temp);
                result.getFilter_tinfo().addAll(tv_temp);
            }
        }
    }

    /**
     * Sets type 4 on each item in place and returns the same list; an empty list comes back
     * unchanged, and a null list throws.
     */
    public static List<Filter_minfo> applyFilterType(List<Filter_minfo> homeModels) {
        int j;
        for (j = 0; j < homeModels.size(); j++) {
            homeModels.get(j).setType(4);
        }
        return homeModels;
    }

    /**
     * is_save_cache goes both into the request map and to cacheHomeModel. A value of 1 marks a
     * page that replaces the cache; any other value marks a page that is appended to it.
     */
    public static void fetchHome(final int is_save_cache, final int source_type, final int subType, final ResultListener listener) {
        HashMap map = new HashMap<>();
        // The request keys come from LogFormatter.putIntMap, which is given subType, source_type
        // and the map; the key it returns is mapped to 100.
        String key = LogFormatter.putIntMap(source_type, map, LogFormatter.putIntMap(subType, map, StringDecryptor.decrypt(""), ""), "");
        Integer hundred = 100;
        map.put(key, hundred);
        map.put(StringDecryptor.decrypt(""), hundred);
        String nextKey = LogFormatter.putIntMap(30, map, LogFormatter.putIntMap(is_save_cache, map, StringDecryptor.decrypt(""), ""), "");
        Integer one = 1;
        map.put(nextKey, one);
        map.put(StringDecryptor.decrypt(""), hundred);
        map.put(StringDecryptor.decrypt(""), one);

        // Seconds since the epoch, passed to postForm with the map.
        long timestamp = (System.currentTimeMillis()) / 1000;
        // The first request also triggers the config parse inside getBaseUrl.
        String url = ApiConfig.getBaseUrl(MovieApplication.getInstance()) + ApiConfig.homeApiPath;
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + map.toString());
        // The cache is updated before the listener is told, so the static slot already holds the
        // new data when onSuccess runs.
        HttpRequests.postForm(url, map, timestamp, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String json = response.body().string();
                    try {
                        JSONObject response_json = new JSONObject(json);
                        int code = response_json.getInt(StringDecryptor.decrypt(""));
                        // The HTTP status and the body's own code must both be 200. Either
                        // mismatch gives onError(0), bad JSON gives 1 and a network failure gives
                        // 2.
                        if (HttpURLConnection.HTTP_OK == code) {
                            HomeModel homeModel = new Gson().fromJson(response_json.getString(StringDecryptor.decrypt("")), HomeModel.class);
                            cacheHomeModel(is_save_cache, source_type, subType, homeModel);
                            listener.onSuccess(homeModel);
                        } else {
                            listener.onError(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError(1);
                    }
                } else {
                    listener.onError(0);
                }
            }
        });
    }

    /**
     * Mirrors fetchHome for TV pages: find_id takes the place of subType both in the request keys
     * and as the slot selector in cacheTvShowModel.
     */
    public static void fetchTvShow(int is_save_cache, int source_type, int find_id, ResultListener listener) {
        HashMap map = new HashMap<>();
        String key = LogFormatter.putIntMap(source_type, map, LogFormatter.putIntMap(find_id, map, StringDecryptor.decrypt(""), ""), "");
        Integer hundred = 100;
        map.put(key, hundred);
        map.put(StringDecryptor.decrypt(""), hundred);
        map.put(LogFormatter.putIntMap(30, map, LogFormatter.putIntMap(is_save_cache, map, StringDecryptor.decrypt(""), ""), ""), 1);
        map.put(StringDecryptor.decrypt(""), hundred);
        long timestamp = (System.currentTimeMillis()) / 1000;
        // Uses ApiConfig.tvShowApiPath where fetchHome uses homeApiPath.
        String url = ApiConfig.getBaseUrl(MovieApplication.getInstance()) + ApiConfig.tvShowApiPath;
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + map.toString());
        HttpRequests.postForm(url, map, timestamp, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    String json = response.body().string();
                    try {
                        JSONObject response_json = new JSONObject(json);
                        int code = response_json.getInt(StringDecryptor.decrypt(""));
                        if (HttpURLConnection.HTTP_OK == code) {
                            TvShowModel tvShowModel = new Gson().fromJson(response_json.getString(StringDecryptor.decrypt("")), TvShowModel.class);
                            // Caches before notifying, so tvMain and the tvTab slots are current
                            // when onSuccess runs.
                            cacheTvShowModel(is_save_cache, source_type, find_id, tvShowModel);
                            listener.onSuccess(tvShowModel);

                        } else {
                            listener.onError(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError(1);
                    }
                } else {
                    listener.onError(0);
                }
            }
        });

    }
}
