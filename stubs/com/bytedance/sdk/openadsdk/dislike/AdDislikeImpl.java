// Stand-in for the Pangle SDK's dislike dialog: lists the ad's filter words and reports the one picked.
package com.bytedance.sdk.openadsdk.dislike;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.ArrayList;
import java.util.List;

public class AdDislikeImpl implements TTAdDislike {
    private final Context context;
    private final AdRequestInfo adModel;
    private DislikeInteractionCallback callback;

    public AdDislikeImpl(Context context, AdRequestInfo adModel) {
        this.context = context;
        this.adModel = adModel;
    }

    @Override
    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showDislikeDialog() {
        final List<FilterWord> words = new ArrayList<>();
        if (adModel != null && adModel.getFilterWords() != null) {
            for (FilterWord word : adModel.getFilterWords()) {
                if (word != null && word.isValid()) words.add(word);
            }
        }
        String[] names = new String[words.size()];
        for (int i = 0; i < names.length; i++) names[i] = words.get(i).getName();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onSelected(which, words.get(which).getName(), false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) callback.onCancel();
                    }
                })
                .create();
        dialog.show();
        if (callback != null) callback.onShow();
    }
}
