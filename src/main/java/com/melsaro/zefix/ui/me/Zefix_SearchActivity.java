/*
 * Runs a search screen that either shows recommended titles as tappable chips in a FlowLayout or
 * shows search results in a three-column RecyclerView grid. open logs an analytics event and
 * passes a title and an autoPlay flag; onCreate puts the title into the field's hint and, when
 * autoPlay is set, searches for it at once. Searches start from the search button, the keyboard's
 * search action or a chip tap. Each search posts a form request, checks both the HTTP status and a
 * code field in the JSON, parses the payload with Gson and logs the keyword and outcome to
 * AnalyticsTracker. View changes go through flowLayout.post so they run on the main thread, and
 * clearing the field switches back to the recommendations.
 */
package com.melsaro.zefix.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.My_SearchModel;
import com.melsaro.zefix.ui.me.model.RecommendModel;
import com.melsaro.zefix.ui.me.views.FlowLayout;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;
import app.device.ApiConfig;
import app.device.HomeCache;
import app.device.HttpRequests;
import app.download.notify.AnalyticsTracker;
import app.ads.BannerAdManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Zefix_SearchActivity<T> extends AppCompatActivity {

    private String TAG = StringDecryptor.decrypt("");
    private FlowLayout flowLayout;
    private RelativeLayout mRlRecommend;
    private Point mPoint = new Point();
    private EditText mEditText;
    private RecyclerView mRvSearch;
    private RecyclerRelatedAdapter mAdapter;
    /**
     * Latest search result, read by the posted Runnable when it runs rather than when it is
     * posted.
     */
    private My_SearchModel mSearchodel;

    /**
     * Divides the given int by the screen's horizontal density over 160 and rounds; e.g. 320 at an
     * xdpi of 320 gives 160.
     */
    public static int getDimens(Context mContext, int dimenID) {
        final float scale = mContext.getResources().getDisplayMetrics().xdpi;
        return Math.round(dimenID / (scale / 160));
    }

    /**
     * 根据模型填充数据，并加入点击事件，从而获得recommend位置的View
     *
     * @param recommendModel 推荐视频对象
     * @return 返回 View
     */
    private View getModelView(RecommendModel recommendModel) {
        // Single-line white label whose background darkens while pressed.
        TextView textView = new TextView(this);
        textView.setText(recommendModel.getTitle());
        textView.setMaxLines(1);
        GradientDrawable mDrawablePressed = new GradientDrawable();
        mDrawablePressed.setShape(GradientDrawable.RECTANGLE);
        float radius = getDimens(this, R.dimen.dp5);
        mDrawablePressed.setCornerRadius(radius);
        mDrawablePressed.setColor(Color.rgb(50, 50, 50));
        GradientDrawable mDrawableDefault = new GradientDrawable();
        mDrawableDefault.setShape(GradientDrawable.RECTANGLE);
        mDrawableDefault.setCornerRadius(radius);
        mDrawableDefault.setColor(Color.rgb(100, 100, 100));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setPadding(10, 5, 10, 5);
        textView.setGravity(Gravity.CENTER);
        // The pressed state is added before the empty state set, which matches every state; in the
        // other order the pressed drawable would never be picked.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, mDrawablePressed);
        bg.addState(new int[]{}, mDrawableDefault);
        textView.setBackgroundDrawable(bg);
        // A chip tap copies its title into the field so the field shows what was searched, then
        // searches for it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditText.setText(((TextView) view).getText().toString());
                search(((TextView) view).getText().toString());
            }
        });

        return textView;
    }

    public static void open(Context context, @Nullable String movieId, boolean autoPlay) {
        // Logs the open event before the activity starts.
        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyE, null);
        Intent intent = new Intent(context, Zefix_SearchActivity.class);
        // The title and flag are read back in onCreate through the same getStringExtra and
        // getBooleanExtra keys.
        intent.putExtra(StringDecryptor.decrypt(""), movieId);
        intent.putExtra(StringDecryptor.decrypt(""), autoPlay);
        startActivitySafely(context, intent);
    }

    /**
     * 根据关键字搜索视频或电视
     *
     * @param key 关键字
     */
    private void search(final String key) {
        // Form fields: the keyword, a 1 and a 0; the request also gets the current time in whole
        // seconds.
        HashMap params = new HashMap<>();
        params.put(StringDecryptor.decrypt(""), key);
        params.put(StringDecryptor.decrypt(""), 1);
        params.put("", 0);
        long timeStamp = System.currentTimeMillis() / 1000;
        HttpRequests.postForm(ApiConfig.getBaseUrl(this) + ApiConfig.detailApiPath, params, timeStamp, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 responses are read; other statuses and network failures change
                // nothing on screen.
                if (response.code() == 200) {//检验返回数据中的code编码

                    // The body can be read only once, so it is kept in content for parsing.
                    String content = response.body().string();
                    try {//解析返回的json数据
                        JSONObject jsonObject = new JSONObject(content);
                        // The JSON code field must also be 200; any other value is dropped without
                        // an analytics event.
                        if (200 == jsonObject.getInt(StringDecryptor.decrypt(""))) {
                            {//进行数据处理
                                Gson gson = new Gson();
                                try {
                                    // The payload sits as a JSON string under one key and is
                                    // parsed a second time by Gson into My_SearchModel.
                                    final My_SearchModel searchModel = gson.fromJson(jsonObject.getString(StringDecryptor.decrypt("")),
                                            My_SearchModel.class);
                                    // Runs before the analytics event, so the grid is updated even
                                    // when logging fails.
                                    updateSearchList(searchModel);

                                    HashMap map = new HashMap();
                                    map.put(StringDecryptor.decrypt(""), key + "");
                                    // The logged outcome depends only on whether mtt_list has
                                    // entries.
                                    if (searchModel != null && searchModel.getMtt_list().size() > 0) {
                                        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                    } else {
                                        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                    }
                                    AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyF, map);

                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    HashMap map = new HashMap();
                                    map.put(StringDecryptor.decrypt(""), key + "");
                                    map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                    AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyF, map);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HashMap map = new HashMap();
                                    map.put(StringDecryptor.decrypt(""), key + "");
                                    map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                    AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyF, map);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        HashMap<String, String> map = new HashMap();
                        map.put(StringDecryptor.decrypt(""), "" + key);
                        map.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyF, map);

                    }

                }
            }
        });
    }

    /**
     * 根据热搜视频字段显示布局
     */
    private void updateRecommend() {
        // No recommendations leaves the layout as it was inflated.
        List<RecommendModel> list = HomeCache.recommendList;
        if (list == null || list.size() == 0) {
            return;
        }
        flowLayout.post(new Runnable() {
            @Override
            public void run() {
                // Hides the results grid so the chips are visible.
                mRvSearch.setVisibility(View.GONE);
                mRlRecommend.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated calls from adding the same chips twice.
                flowLayout.removeAllViews();
                // Iterates HomeCache.recommendList as it is when the Runnable runs, not the list
                // checked above.
                for (RecommendModel recommendModel : HomeCache.recommendList) {
                    flowLayout.addView(getModelView(recommendModel));
                }
            }
        });
    }

    /**
     * 根据搜索结果解析并展示数据
     *
     * @param searchModel 搜索的返回对象
     */
    private void updateSearchList(My_SearchModel searchModel) {
        // The field is set even for an empty result, but the views only change when mtt_list or
        // movie_tv_list has entries.
        this.mSearchodel = searchModel;
        if (mSearchodel == null || (mSearchodel.getMtt_list().size() == 0 && mSearchodel.getMovie_tv_list().size() == 0)) {
            return;
        }
        flowLayout.post(new Runnable() {
            @Override
            public void run() {
                mRvSearch.setVisibility(View.VISIBLE);
                mRlRecommend.setVisibility(View.GONE);
                // Every mtt_list item gets type 2 before being handed to the adapter.
                for (int i = 0; i < mSearchodel.getMtt_list().size(); i++) {
                    mSearchodel.getMtt_list().get(i).setType(2);
                }
                // A new adapter is built per result, so the grid shows only the latest search.
                mAdapter = new RecyclerRelatedAdapter(Zefix_SearchActivity.this, mSearchodel.getMtt_list());
                mRvSearch.setAdapter(mAdapter);
            }
        });
    }

    /**
     * 隐藏输入框
     */
    public void hideInput() {
        //获取系统服务，拿到输入管理器实例
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt(""));
        // The decor view may not exist yet; without it there is no window token to close the
        // keyboard against.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获得屏幕的尺寸
        getWindowManager().getDefaultDisplay().getSize(mPoint);
        setContentView(R.layout.activity_my_search);
        flowLayout = findViewById(R.id.fly);
        mRlRecommend = findViewById(R.id.rl_recommend);
        mRvSearch = findViewById(R.id.rv_search);
        // Three results per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvSearch.setLayoutManager(gridLayoutManager);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button searches only typed text, never the hint, and closes the keyboard
                // first.
                if (mEditText.getText().length() > 0) {
                    hideInput();
                    search(mEditText.getText().toString());
                }
            }
        });
        mEditText = findViewById(R.id.et_search);
        // 为输入框设置Action按钮事件
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://键盘的搜索按钮
                        // The keyboard's search key prefers typed text and falls back to the hint,
                        // so the title from open can be searched without typing.
                        if (v.getText().length() > 0 || v.getHint().length() > 0) {
                            if (v.getText().toString().length() > 0) {//检查输入框是否为空
                                search(v.getText().toString());
                            } else if (v.getHint().length() > 0) {//检查Hint显示框是否为空
                                search(v.getHint().toString());
                            }
                        }
                    default:
                        break;
                }
                // Returning false lets the keyboard run its own handling of the action as well.
                return false;
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field swaps back to the chips without clearing the adapter, so old
                // results return with the next search.
                if (s.length() == 0) {
                    mRvSearch.setVisibility(View.GONE);
                    mRlRecommend.setVisibility(View.VISIBLE);
                }
            }
        });
        //解析搜索的intend数据
        String movie = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        boolean autoPlay = getIntent().getBooleanExtra(StringDecryptor.decrypt(""), false);
        //如果获取到正常数据，显示为搜索框的hint提示内容
        if (movie != null && movie.length() > 0 && !movie.equals(StringDecryptor.decrypt(""))) {
            ((EditText) findViewById(R.id.et_search)).setHint(movie);
            // With autoPlay the search starts at once; otherwise the field only takes focus.
            if (autoPlay) {
                search(movie);
            } else {
                //打开软键盘
                ((EditText) findViewById(R.id.et_search)).requestFocus();
            }
        }

        // Loads a banner into the bannerView container.
        new BannerAdManager().loadBanner(this, (ViewGroup) findViewById(R.id.bannerView));

        // Chips are requested last, after the views and listeners are in place.
        updateRecommend();
    }

    // Starts the activity unless the intent is null.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
