// Stand-in for the Pangle SDK's video view (the layout holding the render surface).
package com.bykv.vk.openvk.component.video.api.view;

import android.view.View;

import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public interface VideoView {
    RenderView getRenderView();
}
