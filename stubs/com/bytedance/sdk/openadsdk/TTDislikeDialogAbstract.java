// Stand-in for the Pangle SDK's TTDislikeDialogAbstract: a publisher's own dislike dialog, told which ad it is for.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public void setMaterialMeta(AdRequestInfo materialMeta) {
    }
}
