/*
 * Wraps the top bar layout of the reward screen, which init looks up by resource id once. Each
 * setter checks the layout for null, so calls made before init, or when the layout is absent, do
 * nothing. Mute state also goes to a separate bottom-bar callback set through setBottomBar. The
 * two margin methods adjust layout params in pixels derived from dp.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutListener;
import com.bytedance.sdk.openadsdk.component.reward.top.TopProxyLayout;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;

import app.log2.ResourceUtils;
import app.render.callback.MuteCallback;
import app.strings.StringDecryptor;

public class TopBarController {
  private boolean initialized = false;
  private Activity activity;
  public TopProxyLayout topLayout;
  /**
   * Optional; set through setBottomBar and receives only mute changes.
   */
  public MuteCallback bottomBar;

  public TopBarController(Activity activity) {
    this.activity = activity;
  }

  private void findTopLayout() {
    int id = ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""));
    topLayout = (TopProxyLayout) activity.findViewById(id);
  }

  public void init() {
    if (initialized) return;
    
    initialized = true;
    findTopLayout();
  }

  public void setSoundMute(boolean mute) {
    if (topLayout != null) {
      topLayout.setSoundMute(mute);
    }
    if (bottomBar != null) {
      bottomBar.setSoundMute(mute);
    }
  }

  public void setShowSound(boolean show) {
    if (topLayout != null) {
      topLayout.setShowSound(show);
    }
  }

  public void setShowSkip(boolean show) {
    if (topLayout != null) {
      topLayout.setShowSkip(show);
    }
  }

  public void setSkipEnable(boolean enable) {
    if (topLayout != null) {
      topLayout.setSkipEnable(enable);
    }
  }

  public void showTopLayout() {
    if (topLayout != null) {
      topLayout.show();
    }
  }

  public void hideTopLayout() {
    if (topLayout != null) {
      topLayout.hide();
    }
  }

  public void bindMaterial(boolean isFullScreen, AdRequestInfo material) {
    if (topLayout != null) {
      topLayout.bindMaterial(isFullScreen, material);
    }
  }

  public void releaseTopLayout() {
    if (topLayout != null) {
      topLayout.release();
    }
  }

  public void setShowDislike(boolean show) {
    if (topLayout != null) {
      topLayout.setShowDislike(show);
    }
  }

  // Keeps at least 16dp between the skip view and the right screen edge
  public void adjustSkipMargin(int screenWidth) {
    // The skip view is looked up inside the inner top layout. Nothing happens until it has been
    // measured (width > 0) and is visible, because before layout its screen position and width are
    // not meaningful.
    if (topLayout == null || topLayout.getITopLayout() == null) return;
    
    int skipViewId = ResourceUtils.getLayoutId(AppContext.getContext(), 
        StringDecryptor.decrypt(""));
    View skipView = topLayout.getITopLayout().findViewById(skipViewId);
    
    if (skipView != null && skipView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams 
        && skipView.getWidth() > 0 && skipView.getVisibility() == View.VISIBLE) {
      
      int[] location = new int[2];
      skipView.getLocationOnScreen(location);
      int skipRightEdge = location[0] + skipView.getWidth();
      int rightSpace = screenWidth - skipRightEdge;
      
      // Example: screen width 1080, skip view at x 1000 with width 70, right edge 1070, so 10 px
      // are left. At density 3, 16dp is 48 px, so the right margin grows by 38.
      if (rightSpace < ScreenUtils.dpToPxInt(activity, 16.0F)) {
        ((ViewGroup.MarginLayoutParams) skipView.getLayoutParams()).rightMargin = 
            ((ViewGroup.MarginLayoutParams) skipView.getLayoutParams()).rightMargin 
            + (ScreenUtils.dpToPxInt(activity, 16.0F) - rightSpace);
        skipView.requestLayout();
      }
    }
  }

  public void setTitleText(String title, CharSequence subtitle) {
    if (topLayout != null) {
      // String.valueOf turns a null title into the text "null" instead of failing.
      topLayout.setTitleText(String.valueOf(title), subtitle);
    }
  }

  public void setTopListener(TopLayoutListener listener) {
    if (topLayout != null) {
      topLayout.setListener(listener);
    }
  }

  public void setBottomBar(MuteCallback callback) {
    this.bottomBar = callback;
  }

  public void setTopMargin(int topMargin) {
    // Sets the margin to the given pixels minus 20dp, e.g. 100 px at density 2 gives 60. The
    // change is skipped when the params are not MarginLayoutParams.
    if (topLayout != null && topLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin = 
          topMargin - ScreenUtils.dpToPxInt(activity, 20.0F);
    }
  }
}
