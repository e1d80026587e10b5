// Stand-in for the Pangle SDK's texture render view.
package com.bykv.vk.openvk.component.video.api.renderview;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class SSRenderTextureView extends TextureView implements RenderView {
    public SSRenderTextureView(Context context) {
        super(context);
    }
}
