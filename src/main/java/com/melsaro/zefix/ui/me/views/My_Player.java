/*
 * Extends JzvdStd with a playback speed menu, a season spinner and episode grid, ten-second seek
 * buttons, a screen lock and SRT subtitles, plus buttons that hand share, download, ad removal and
 * casting to listeners or to Zefix_AirplayActivity. The two-argument constructor looks up the
 * extra views, routes their clicks to onClick and fills the speed menu. Visibility of the seek and
 * lock buttons goes through handler messages with what 1 and the target visibility in arg1, sent
 * whenever the base class shows or hides its controls. The isStarted flag, set by the fullscreen
 * and normal screen methods, decides whether those buttons may appear at all. onProgress looks up
 * the subtitle cue for the current position on each tick.
 */
package com.melsaro.zefix.ui.me.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.ui.me.Zefix_AirplayActivity;
import com.melsaro.zefix.ui.me.model.My_PlayerEpsListModel;
import com.melsaro.zefix.ui.me.model.PlayerMenuModel;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.ui.tabs.callbacks.ItemClickListener;
import app.ui.tabs.callbacks.SelectionListener;
import app.ui.tabs.callbacks.PlaybackListener;
import app.player.listeners.PlayerEpisodeAdapter;
import app.player.listeners.PlayerSpanSizeLookup;
import app.player.listeners.PlayerSpinnerListener;
import app.log.LogFormatter;

import fr.ixledor.subtitle.model.SubtitleCue;
import fr.ixledor.subtitle.model.SubtitleParsingException;
import fr.ixledor.subtitle.srt.SrtObject;
import fr.ixledor.subtitle.srt.SrtParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaInterface;

/** 扩展播放controllers */
public class My_Player extends JzvdStd {
    public Context mContext;
    public ImageView nextButton;
    public ImageView leftSeekButton;
    public ImageView rightSeekButton;
    public SelectionListener nextListener;
    public TextView speedText;
    public TextView episodeText;

    public RecyclerView menuRecycler;
    public LinearLayout speedMenuLayout;
    public RecyclerRelatedAdapter speedAdapter;

    public RecyclerView episodePlayerRecycler;
    public LinearLayout episodeMenuLayout;

    public View closeMenuView;
    public List<PlayerMenuModel> speedMenuModels = new ArrayList<>();
    public PlaybackListener progressListener;
    public ImageView lockButton;
    public LinearLayout bottomButtons;
    public LinearLayout lockLayout;
    public ImageView shareButton;
    public ImageView delAdButton;
    public SelectionListener removeAdListener;
    public ImageView downloadButton;
    public ImageView airplayButton;
    public String airplayUrl;
    public SelectionListener downloadListener;
    public SelectionListener seasonSelectListener;
    public SelectionListener episodeSelectListener;

    public TextView subtitleView;
    /**
     * Null until setSubtitle parses a file; subtitleAt returns empty text while it is null.
     */
    public SrtObject subtitles = null;
    public Spinner playerSpinner;
    public int playerType = 0;
    public ArrayAdapter<String> seasonAdapter;
    public List<String> seasonTitles = new ArrayList<>();
    public RecyclerView.Adapter episodeAdapter;
    public List<My_PlayerEpsListModel> episodeItems = new ArrayList<>();
    /**
     * True only in fullscreen; gates the seek and lock buttons in handler.
     */
    public boolean isStarted = false;
    /**
     * Set when the download button opens the menu and cleared on close; the speed and episode
     * buttons leave it unchanged.
     */
    public boolean menuVisible = false;
    public int selectedSeasonIndex;
    public int selectedEpisodeIndex;
    public int selectedSpeedIndex;
    public int playingSeasonIndex;
    public int playingEpisodeIndex;
    /**
     * True while the tap-catching lock overlay is shown; setScreenNormal resets it.
     */
    public boolean locked=false;


    /**
     * With this constructor none of the extra views are looked up and no menus or listeners are
     * set up, so those view fields stay null.
     */
    public My_Player(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Runs after the base constructor has set up the layout, so every id below must exist in it or
     * findViewById returns null and the following setOnClickListener calls throw.
     */
    public My_Player(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;

        speedMenuLayout = (LinearLayout) findViewById(R.id.speedView);

        speedText=(TextView) findViewById(R.id.speed);
        episodeText=(TextView) findViewById(R.id.episode);
        menuRecycler=findViewById(R.id.rv_menu);
        episodeMenuLayout = (LinearLayout) findViewById(R.id.episode_menu);
        episodePlayerRecycler = findViewById(R.id.episode_player_recycler);
        playerSpinner = findViewById(R.id.player_spinner);
        tipsText = findViewById(R.id.tv_tips);

        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);

        bottomButtons = findViewById(R.id.bottom_btns);
        lockLayout = findViewById(R.id.ll_lock);
        lockLayout.setVisibility(GONE);
        lockLayout.setOnClickListener(this);
        leftSeekButton = findViewById(com.facebook.R.id.left);
        leftSeekButton.setOnClickListener(this);
        rightSeekButton = findViewById(com.facebook.R.id.right);
        rightSeekButton.setOnClickListener(this);
        speedText.setOnClickListener(this);
        episodeText.setOnClickListener(this);
        shareButton = findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        delAdButton = findViewById(R.id.delad_btn);
        delAdButton.setOnClickListener(this);
        downloadButton = findViewById(R.id.download_btn);
        downloadButton.setOnClickListener(this);
        airplayButton = findViewById(R.id.airplay_btn);
        airplayButton.setOnClickListener(this);
        // The adapter is given speedMenuModels itself, so the five entries added further down
        // appear without being passed again.
        speedAdapter = new RecyclerRelatedAdapter<>(context, speedMenuModels);
        speedAdapter.setOnItemClickLister(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mediaInterface.setSpeed(speedMenuModels.get(position).getData());
                for (int i = 0; i < speedMenuModels.size(); i++) {
                    if (i == position) {
                        speedMenuModels.get(i).setIsSelected(true);
                        speedText.setText(LogFormatter.newBuilderFromString("").append(speedMenuModels.get(i).getData()).append(StringDecryptor.decrypt("")).toString());
                    } else {
                        speedMenuModels.get(i).setIsSelected(false);
                    }
                }
                speedAdapter.notifyDataSetChanged();
            }
        });
        menuRecycler.setAdapter(speedAdapter);
        menuRecycler.setLayoutManager(new GridLayoutManager(context, 1));
        closeMenuView = findViewById(R.id.close_menu);
        closeMenuView.setOnClickListener(this);
        // This order fixes positions 0 to 4 as 2.0, 1.5, 1.25, 1.0 and 0.75, with 1.0 selected at
        // start.
        speedMenuModels.add(new PlayerMenuModel(2.0f));
        speedMenuModels.add(new PlayerMenuModel(1.5f));
        speedMenuModels.add(new PlayerMenuModel(1.25f));
        speedMenuModels.add(new PlayerMenuModel(1.0f, true));
        speedMenuModels.add(new PlayerMenuModel(0.75f));

        subtitleView = (TextView) findViewById(R.id.subtitle_view);

        seasonAdapter = new ArrayAdapter<>(this.getContext(), R.layout.item_select, seasonTitles);
        seasonAdapter.setDropDownViewResource(R.layout.item_dropdown);
        playerSpinner.setAdapter(seasonAdapter);
        playerSpinner.setSelection(0);
        playerSpinner.setOnItemSelectedListener(new PlayerSpinnerListener(this));

        GridLayoutManager episodeGrmLayoutManager = new GridLayoutManager(this.getContext(), 1);
        episodeGrmLayoutManager.setSpanSizeLookup(new PlayerSpanSizeLookup(this));
        episodePlayerRecycler.setLayoutManager(episodeGrmLayoutManager);
        episodeAdapter = new PlayerEpisodeAdapter(this);
        episodePlayerRecycler.setAdapter(episodeAdapter);

    }

    @Override
    public void init(Context context){
        super.init(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.my_player;
    }
    /**
     * Messages with what 1 carry a visibility in arg1 for the seek and lock buttons; a what other
     * than 1 or 2 is dropped.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int visibility = msg.arg1;
            int i = msg.what;
            // what 2 skips the button updates and only refreshes the episode item at position
            // arg1.
            if (i != 1) {
                if (i != 2) {
                    return;
                }
            } else {
                // Seek buttons change only while playing or paused; outside fullscreen (isStarted
                // false) they are forced to GONE whatever arg1 asks.
                if (leftSeekButton != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                    if (isStarted) {
                        leftSeekButton.setVisibility(visibility);
                    } else {
                        leftSeekButton.setVisibility(GONE);
                    }
                }
                if (rightSeekButton != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                    if (isStarted) {
                        rightSeekButton.setVisibility(visibility);
                    } else {
                        rightSeekButton.setVisibility(GONE);
                    }
                }
                // A null lock button ends handling here, before the episode refresh below.
                if (lockButton == null) {
                    return;
                }
                if (isStarted) {
                    lockButton.setVisibility(visibility);
                } else {
                    lockButton.setVisibility(GONE);
                }
            }
            if (episodeAdapter != null) {
                episodeAdapter.notifyItemChanged(msg.arg1);
            }
        }
    };
    /**
     * Hides the seek and lock buttons together with the base controls by posting INVISIBLE through
     * handler.
     */
    @Override
    public void dissmissControlView(){
        super.dissmissControlView();
        Message message = new Message();
        message.what = 1;
        message.arg1 = View.INVISIBLE;
        handler.sendMessage(message);
    }
    /**
     * True while a countdown tip is on screen, so another showTipAndRun call in that time does
     * nothing.
     */
    public boolean tipShowing = false;
    public TextView tipsText;
    /**
     * Shows the countdown tip and after countdown seconds (5 gives 5000 ms) hides it and calls
     * callback with a what-1 message; for VIP users or while a tip is already showing, neither the
     * tip nor the callback happens.
     */
    public void showTipAndRun(int countdown, Handler.Callback callback){
        if (!tipShowing && !MovieApplication.sIsVip) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(String.format(StringDecryptor.decrypt(""), countdown));
            tipShowing = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() { try {
                    tipShowing = false;
                    if(tipsText!=null) {
                        tipsText.setVisibility(View.GONE);
                    }

                        Message message = new Message();
                        message.what = 1;
                    callback.handleMessage(message);
                }catch(Exception e){
                    e.printStackTrace();
                }
                }
            }, countdown * 1000);
        }
    };

    /**
     * Forwards the bottom-bar visibility to handler so the seek and lock buttons follow the bottom
     * controls.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);

        Message message = new Message();
        message.what = 1;
        message.arg1 = bottomCon;
        handler.sendMessage(message);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // progressListener is optional; only the playing transition and progress ticks reach it.
        if (this.progressListener != null) {
            this.progressListener.onStatePlaying();
        }
    }
    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void onProgress(int percent, long current, long total) {
        super.onProgress(percent, current, total);
        if (this.progressListener != null) {
            this.progressListener.onProgress(percent, current, total);
        }
        // subtitleAt returns an empty string, not null, when no cue covers the position, so the
        // view is cleared between cues.
        if (this.subtitleView != null && subtitleAt(current)!=null) {
            this.subtitleView.setText(subtitleAt(current));
        }
    }

    @Override
    public void setBufferProgress(int percent) {
        super.setBufferProgress(percent);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);

    }
    public void setNext(SelectionListener next) {
        this.nextListener = next;
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own controls first; the branches below match only ids added
        // by this layout.
        super.onClick(view);
        // Speed and episode share one container, speedMenuLayout, and only swap which list inside
        // it is visible.
        if(view.getId() == R.id.speed){
            speedMenuLayout.setVisibility(View.VISIBLE);
            menuRecycler.setVisibility(View.VISIBLE);
            episodeMenuLayout.setVisibility(GONE);
        }else if(view.getId() == R.id.episode){
            speedMenuLayout.setVisibility(View.VISIBLE);
            menuRecycler.setVisibility(GONE);
            episodeMenuLayout.setVisibility(View.VISIBLE);
            episodeAdapter.notifyDataSetChanged();
        }else if(R.id.close_menu == view.getId()){
            menuVisible = false;
            speedMenuLayout.setVisibility(GONE);
        }
        else if (R.id.next == view.getId()) {
            // -1 is passed as the index for a next-episode request.
            if (this.nextListener != null) {
                this.nextListener.onSelected(-1);
            }
        }else if(com.facebook.R.id.left == view.getId()){
            // Ten seconds back or forward, through seekBy.
            seekBy(-10*1000);
        }else if(com.facebook.R.id.right == view.getId()){
            seekBy(10*1000);
        }else if(R.id.ll_lock == view.getId()){
            lockButton.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(lockButton!=null){
                        lockButton.setVisibility(View.GONE);
                    }
                }
            },2500);
        }else if(R.id.lock == view.getId()){
            if(locked) {
                lockButton.setImageDrawable(this.getResources().getDrawable(R.mipmap.lock));
                lockLayout.setVisibility(GONE);
            }else{
                lockButton.setImageDrawable(this.getResources().getDrawable(R.mipmap.unlock));
                lockLayout.setVisibility(View.VISIBLE);
            }
            locked = !locked;
            setAllControlsVisiblity(4, 4, 4, 4, 4, 4, 4);
        }else if(R.id.share_btn == view.getId()) {
            AppUtils.shareFormattedText(view.getContext(), this.titleTextView.getText().toString());
        }else if(R.id.download_btn == view.getId()) {
            // playerType 0 hands download to downloadListener; any other type opens the episode
            // menu instead.
            if(playerType==0){
                if (this.downloadListener != null) {
                    this.downloadListener.onSelected(0);
                }
            }else{
                menuVisible = true;
                speedMenuLayout.setVisibility(View.VISIBLE);
                menuRecycler.setVisibility(GONE);
                episodeMenuLayout.setVisibility(View.VISIBLE);
                episodeAdapter.notifyDataSetChanged();
            }
        }else if(R.id.delad_btn == view.getId()) {
            if (this.removeAdListener != null) {
                this.removeAdListener.onSelected(0);
            }
        }else if(R.id.airplay_btn == view.getId()) {
            Zefix_AirplayActivity.open(this.getContext(),airplayUrl);
        }
    }

    /**
     * Moves playback by msec from the current position, clamped at zero but not at the end; e.g.
     * at 4000 ms, seekBy(-10000) gives -6000 and seeks to 0. Does nothing while no media interface
     * exists.
     */
    public final void seekBy(int msec) {
        JZMediaInterface mediaPlayer = this.mediaInterface;
        if (mediaPlayer != null) {
            long position = mediaPlayer.getCurrentPosition() + msec;
            if (position < 0L) {
                position = 0L;
            }
            this.mediaInterface.seekTo(position);
        }
    }

    /**
     * isStarted becomes true here, letting handler show the seek and lock buttons; bottom buttons
     * appear only for playerType 1. Seek buttons grow to 126 by 126 pixels and subtitles to 24 sp,
     * which setScreenNormal reverses with 90 pixels and 14 sp.
     */
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        isStarted = true;
        if (bottomButtons != null && playerType==1) {
            bottomButtons.setVisibility(View.VISIBLE);
        }
        if(subtitleView!=null){
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
        if(speedText!=null){
            speedText.setVisibility(View.VISIBLE);
        }
        if(leftSeekButton!=null){
            leftSeekButton.setLayoutParams(new LinearLayout.LayoutParams(126,126));
        }
        if(rightSeekButton!=null){
            rightSeekButton.setLayoutParams(new LinearLayout.LayoutParams(126,126));
        }
        // The cast needs the start button's parent to be a LinearLayout; margins are in pixels, 60
        // here and 30 in normal mode.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.findViewById(com.inmobi.ads.R.id.start).getLayoutParams();
        lp.setMargins(60, 0, 60, 0);
        this.findViewById(com.inmobi.ads.R.id.start).setLayoutParams(lp);
    }

    /**
     * Also clears the lock, so a player locked in fullscreen returns to normal unlocked.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        isStarted = false;
        if (bottomButtons != null) {
            bottomButtons.setVisibility(GONE);
        }
        if(speedText!=null){
            speedText.setVisibility(GONE);
        }
        if(lockLayout!=null){
            locked = false;
            lockLayout.setVisibility(GONE);
        }
        if(lockButton!=null){
            lockButton.setVisibility(GONE);
        }
        if(subtitleView!=null){
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        if(leftSeekButton!=null){
            leftSeekButton.setLayoutParams(new LinearLayout.LayoutParams(90,90));
        }
        if(rightSeekButton!=null){
            rightSeekButton.setLayoutParams(new LinearLayout.LayoutParams(90,90));
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(com.inmobi.ads.R.id.start).getLayoutParams();
        lp.setMargins(30, 0, 30, 0);
        findViewById(com.inmobi.ads.R.id.start).setLayoutParams(lp);
    }

    /**
     * Linear scan over all cues; both bounds are exclusive, so a position exactly on a cue edge
     * gets no text.
     */
    public final String subtitleAt(long current) {
        if(subtitles!=null) {
            for (int i = 0; i < subtitles.getCues().size(); i++) {
                SubtitleCue cue = subtitles.getCues().get(i);
                if (current > cue.getStartTime().getTime() && current < cue.getEndTime().getTime()) {
                    return cue.getText();
                }
            }
        }
        return "";
    }


    /**
     * Reads the whole file into memory, logs it as text decoded with the platform default charset,
     * and returns a new in-memory stream over the same bytes after closing the file stream.
     */
    public InputStream loadSubtitleStream(String uri) throws Exception {
        String textString;
        File textFile = new File(uri);
        FileInputStream inputStream = new FileInputStream(textFile);
        byte[] buffer = new byte[1024];
        int length;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((length = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, length);
        }
        byte[] array = bos.toByteArray();
        textString = new String(array);
        Log.i(StringDecryptor.decrypt(""), textString);
        InputStream inputStream3 = new ByteArrayInputStream(array);
        bos.close();
        inputStream.close();
        return inputStream3;
    }
    /**
     * Parses the file at str as SRT into subtitles; any failure is printed and leaves the previous
     * subtitles in place.
     */
    public void setSubtitle(String str) {
        try {

            subtitles = new SrtParser(StringDecryptor.decrypt("")).parse(this.loadSubtitleStream(str));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SubtitleParsingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores selectedIndex in selectedSpeedIndex, moves the season spinner to that index, then
     * refreshes the episode grid.
     */
    public void setSelectedIndex(int selectedIndex, int selected1Index) {
        this.selectedSpeedIndex = selectedIndex;
        playerSpinner.setSelection(selectedIndex);
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read by the download button and setScreenFullscreen, which test for 0 and 1.
     */
    public void setPlayerType(int type) {
        playerType = type;

    }

    public void setOnProgressListener(PlaybackListener subtitleListener){
        this.progressListener = subtitleListener;
    }


}
