/*
 * Vertical LinearLayout that keeps a list of DownloadEntity sub-items and a SparseArray of child
 * views. It reports a click on a stored child to a single item-click listener as that child's
 * index. All constructors set up the same empty collections and vertical orientation.
 */
package com.melsaro.zefix.zefix_download.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.download.DownloadEntity;

import app.strings.StringDecryptor;

import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

public class SubStateLinearLayout extends LinearLayout implements View.OnClickListener {

    public SparseArray<View> childViews;

    public List<DownloadEntity> subData;
    public OnItemClickListener itemClickListener;

    public SubStateLinearLayout(Context context) {
        super(context);
        StringDecryptor.decrypt("");

        subData = new LinkedList<>();

        WeakHashMap<View, DownloadEntity> subViews = new WeakHashMap<>();

        childViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    public SubStateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        StringDecryptor.decrypt("");

        subData = new LinkedList<>();

        WeakHashMap<View, DownloadEntity> subViews = new WeakHashMap<>();

        childViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    public SubStateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StringDecryptor.decrypt("");

        subData = new LinkedList<>();

        WeakHashMap<View, DownloadEntity> subViews = new WeakHashMap<>();

        childViews = new SparseArray<>();
        setOrientation(VERTICAL);
    }

    /**
     * Returns the field itself, so changes made by callers are seen by this layout.
     */
    public List<DownloadEntity> getSubData() {
        return subData;
    }

    public void setOnShowCallback(OnShowCallback subStateLinearLayout) {
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // indexOfValue compares by identity and returns the slot index in key order, not the
            // key. For a view that is not stored it returns -1, which is passed on as the
            // position.
            int index = childViews.indexOfValue(v);
            itemClickListener.onItemClick(index, v);
        }
    }

    public interface OnShowCallback {

    }

    /**
     * Receives the index found in onClick together with the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }
}
