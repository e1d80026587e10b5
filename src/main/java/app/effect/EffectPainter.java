/*
 * Paints ripple, shine and marquee overlays onto a view's canvas. Each overlay runs only when its
 * EffectState progress is non-zero, and each reads its settings from view tags found by resource
 * id. applyPivot has to run before draw, because it stores the half width and height that all the
 * geometry is built from. One Paint and one Path are reused by every effect and every call, so a
 * shader, style or stroke width set by one effect stays on the paint for whatever is drawn next.
 */
package app.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class EffectPainter {
    public Paint paint;
    public Path path;
    /**
     * Both half sizes are set only by applyPivot and stay 0 until it is called.
     */
    public int halfWidth;
    public int halfHeight;

    public EffectPainter() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas, EffectState state, View view) {
        if (state.getRippleValue() != 0) {
            if (CacheEnvironment.getInstance().host != null){
                int layoutId = ResourceUtils.getLayoutId(CacheEnvironment.getInstance().host.getContext(), StringDecryptor.decrypt(""));
                String ripple = (String) view.getTag(layoutId);
                // The tag must be a String that contains both delimiters. The text between them is
                // taken as the colour list.
                String rippleConfig = ripple.substring(ripple.indexOf(StringDecryptor.decrypt("")) + 1,
                        ripple.indexOf(StringDecryptor.decrypt("")));
                String[] splitRipple = rippleConfig.split(StringDecryptor.decrypt(""));
                float[] rgba = null;
                if (splitRipple != null && splitRipple.length == 4) {
                    rgba = new float[] {
                            Float.parseFloat(splitRipple[0]), Float.parseFloat(splitRipple[1]),
                            Float.parseFloat(splitRipple[2]), Float.parseFloat(splitRipple[3]) };
                } else {
                    // Any count other than four values falls back to all zeros, which gives a
                    // fully transparent colour.
                    rgba = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
                }
                // 透明度随涟漪进度递减，再合成 ARGB 颜色
                float alpha = rgba[3] * (1 - state.getRippleValue());
                // RGB parts are scaled by 255/256 and rounded, and alpha is treated as a 0–1
                // fraction. For example, r=255 gives 254.0+0.5, which is 254; a=1 at progress 0.5
                // gives 0.5*255+0.5, which puts 128 in the top byte. When host is null this whole
                // block is skipped, and the paint keeps its previous colour.
                int color = (int) (rgba[0] / 256.0f * 255.0f + 0.5f) << 16 | (int) (alpha * 255.0f + 0.5f) << 24
                        | (int) (rgba[1] / 256.0f * 255.0f + 0.5f) << 8 | (int) (rgba[2] / 256.0f * 255.0f + 0.5f);
                paint.setColor(color);
            }
            ((ViewGroup) view.getParent()).setClipChildren(true);
            // The circle is centred on the view and grows linearly with progress. A 200×100 view
            // has half sizes 100 and 50, so the radius reaches 100 at progress 1.
            float radius = Math.min(halfWidth, halfHeight) * 2;
            canvas.drawCircle(halfWidth, halfHeight, radius * state.getRippleValue(), paint);
        }
        if (state.getShineValue() != 0) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).setClipChildren(true);
            }

            if (view.getParent().getParent() != null) {
                ((ViewGroup) view.getParent().getParent()).setClipChildren(true);
            }
            
            path.reset();
            int layoutId = ResourceUtils.getLayoutId(view.getContext(), StringDecryptor.decrypt(""));
            // The tag must hold an Integer. Its value goes through dpToPx to become the band width
            // s in pixels.
            int shine = (int) view.getTag(layoutId);
            shine = (int) AppUtils.dpToPx(view.getContext(), shine);
            
            // 随光泽进度水平移动的倾斜平行四边形
            path.moveTo(state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine) + 2 * halfHeight, 0);
            
            path.lineTo(state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine) + shine + 2 * halfHeight, 0);
            path.lineTo(state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine) + shine, 2 * halfHeight);
            path.lineTo(state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine), 2 * halfHeight);
            path.close();
            float firstAccessor = state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine) + halfHeight;
            // The gradient runs from x0+H/2 at y=0 to a point s/2 further right at mid-height, and
            // MIRROR repeats it beyond that. Here s/2 uses integer division.
            float mainAccessor = shine / 2 + (state.getShineValue() * (2 * halfHeight + (2 * halfWidth + shine)) - (2 * halfHeight + shine) + halfHeight);
            Shader shader = new LinearGradient(firstAccessor, 0,
                    mainAccessor,
                    halfHeight, Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")), Shader.TileMode.MIRROR);
            paint.setShader(shader);
            canvas.drawPath(path, paint);
        }

        if (state.getMarqueeValue() != 0) {
            int layoutId = ResourceUtils.getLayoutId(view.getContext(), StringDecryptor.decrypt(""));
            // The stroke width comes straight from an Integer tag with no dp conversion, unlike
            // the shine width.
            int width = (int) view.getTag(layoutId);

            // 沿视图边框描边
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(2 * halfWidth, 0);
            path.lineTo(2 * halfWidth, 2 * halfHeight);
            path.lineTo(0, 2 * halfHeight);
            path.lineTo(0, 0);
            Shader shader = new LinearGradient(0, 0, 2 * halfWidth, 2 * halfHeight, new int[] {
                        (int) (state.getMarqueeValue() * 0xFFFF0000), (int) ((1 - state.getMarqueeValue()) * 0xFFFF0000) },
                    null, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    public void applyPivot(View view, int width, int height) {
        // Integer halving drops one pixel on odd sizes: a width of 201 gives 100, so every effect
        // treats the view as 200 wide.
        halfWidth = width / 2;
        halfHeight = height / 2;
        int layoutId = ResourceUtils.getLayoutId(view.getContext(), StringDecryptor.decrypt(""));
        String pivot = (String) view.getTag(layoutId);
        // A null or unmatched tag fails both comparisons and falls through to a centre pivot.
        if (StringDecryptor.decrypt("").equals(pivot)) {
            view.setPivotX(2 * halfWidth);
            view.setPivotY(halfHeight);
        } else if (StringDecryptor.decrypt("").equals(pivot)) {
            view.setPivotX(0);
            view.setPivotY(halfHeight);
        } else {
            view.setPivotX(halfWidth);
            view.setPivotY(halfHeight);
        }
    }
}
