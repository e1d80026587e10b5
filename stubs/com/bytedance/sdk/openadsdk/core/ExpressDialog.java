// Stand-in for the Pangle SDK's interstitial express dialog: a container for the ad with a close button.
package com.bytedance.sdk.openadsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ExpressDialog extends Dialog {
    public interface DialogActionListener {
        void onCreate(ImageView backButton, ImageView topMask, FrameLayout container);
        void onClose(View closeButton);
    }

    private boolean cancelOnOutside;
    private DialogActionListener listener;

    public ExpressDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public void setActionListener(boolean cancelOnOutside, DialogActionListener listener) {
        this.cancelOnOutside = cancelOnOutside;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(cancelOnOutside);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        FrameLayout container = new FrameLayout(getContext());
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageView topMask = new ImageView(getContext());
        root.addView(topMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        final ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose(v);
                else dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (listener != null) listener.onCreate(close, topMask, container);
    }
}
