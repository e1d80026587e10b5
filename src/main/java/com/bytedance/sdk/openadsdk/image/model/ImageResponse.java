/*
 * Carries the outcome of one image fetch, either as raw bytes or as a decoded bitmap, together
 * with a status code.
 */
package com.bytedance.sdk.openadsdk.image.model;

import android.graphics.Bitmap;

import vendor.component.sdk.shared.net.client.internal.frame.Item;

import java.util.List;
import java.util.Map;

public class ImageResponse {
   private Bitmap bitmap;
   public int code;
   private byte[] data;
   private Map<String, String> headers;
   private List<Item> items;

   /**
    * Each constructor sets only one of data or bitmap; the other, the headers and the items stay
    * null.
    */
   public ImageResponse(byte[] data, int code) {
      this.data = null;
      this.bitmap = null;
      this.items = null;
      this.headers = null;
      this.data = data;
      this.code = code;
   }

   public ImageResponse(Bitmap bitmap, int code) {
      this.data = null;
      this.bitmap = null;
      this.items = null;
      this.headers = null;
      this.bitmap = bitmap;
      this.code = code;
   }
}
