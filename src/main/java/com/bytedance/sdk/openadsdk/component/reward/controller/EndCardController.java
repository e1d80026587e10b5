/*
 * Routes end-card clicks either to named events or to a raw touch callback, depending on whether a
 * ClickHandler is present. init stores the ad material and slot id once and picks the handler. In
 * multi-process mode it builds a new handler only for template type 4; otherwise it takes the
 * shared in-process one. ensureRenderer can fill a missing handler later, and handleClick checks
 * it on each click.
 */
package com.bytedance.sdk.openadsdk.component.reward.controller;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.InProcessStore;
import com.bytedance.sdk.openadsdk.core.click.touch.TouchInfo;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;

import app.click.ClickHandler;
import app.log2.AppUtils;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import org.json.JSONObject;

public class EndCardController {
  private Activity activity;
  public ClickHandler renderer;
  private boolean initialized = false;
  private AdRequestInfo material;
  private String slotId;

  public interface ClickCallback {
    void onViewClick(View view, float downX, float downY, float upX, float upY, SparseArray<TouchInfo> touchEvents, int width, int height, int clickType);
    
    void onEvent(String s, JSONObject jsonObject);
  }

  public EndCardController(Activity activity) {
    this.activity = activity;
  }

  private void createRenderer() {
    // In multi-process mode the handler cannot be shared, so a new one is created
    if (MultiProcessUtils.isMultiProcess()) {
      // With no material or any other template type, the renderer stays null, so every click takes
      // the raw onViewClick path until ensureRenderer supplies one.
      if (material != null && material.getTemplateType() == 4) {
        renderer = AppUtils.createAdProvider(activity, material, slotId);
      }
    } else {
      renderer = InProcessStore.getInstance().getClickHandler();
    }
  }

  public void init(AdRequestInfo material, String slotId) {
    // Only the first call takes effect; later calls with different material or slot id are
    // ignored.
    if (initialized) return;
    
    initialized = true;
    this.material = material;
    this.slotId = slotId;
    createRenderer();
  }

  public void destroy() {
    if (renderer != null) {
      renderer.handleClick();
    }
  }

  public ClickHandler getRenderer() {
    return renderer;
  }

  public void ensureRenderer() {
    // Does nothing before init, because material is still null then.
    if (renderer == null && material != null) {
      renderer = AppUtils.createAdProvider(activity, material, slotId);
    }
  }

  public void handleClick(View view, float f, float f2, float f3, float f4, 
                         SparseArray<TouchInfo> events, int width, int height, int flag, 
                         ClickCallback callback) {
    if (renderer != null) {
      
      // Each branch compares the view id with a layout id looked up by name and fires a named
      // event with no payload; a view matching none of the four gets no callback at all.
      if (view.getId() == ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""))) {
        callback.onEvent(StringDecryptor.decrypt(""), null);
      } else if (view.getId() == ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""))) {
        callback.onEvent(StringDecryptor.decrypt(""), null);
      } else if (view.getId() == ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""))) {
        callback.onEvent(StringDecryptor.decrypt(""), null);
      } else if (view.getId() == ResourceUtils.getLayoutId(activity, StringDecryptor.decrypt(""))) {
        callback.onEvent(StringDecryptor.decrypt(""), null);
      }
    } else {
      // Without a handler, all coordinates, touch events and view size pass through unchanged.
      callback.onViewClick(view, f, f2, f3, f4, events, width, height, flag);
    }
  }
}
