// Stand-in for the Pangle SDK's video render surface (a TextureView or SurfaceView).
package com.bykv.vk.openvk.component.video.api.renderview;

import android.view.View;

public interface RenderView {
}
