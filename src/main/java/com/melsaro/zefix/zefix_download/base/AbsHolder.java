/*
 * Holds a RecyclerView row and caches its child views by id in a SparseArray, so lookups of an id
 * that resolves search the row only once; results are cast unchecked.
 */
package com.melsaro.zefix.zefix_download.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {
  private SparseArray<View> mViews;
  private View mView;

  public AbsHolder(View itemView) {
    super(itemView);
    mViews = new SparseArray<>();
    this.mView = itemView;
  }

  public <T extends View> T findViewById(@IdRes int id) {
    View v = mViews.get(id);
    if (v == null) {
      v = mView.findViewById(id);
      mViews.put(id, v);
    }
    return (T) v;
  }
}
