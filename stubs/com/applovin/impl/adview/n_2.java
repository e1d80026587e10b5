// Stand-in for AppLovin's close button view: draws an X in the given style.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class n_2 extends View {
    private final j_2.a style;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public n_2(j_2.a style, Context context) {
        super(context);
        this.style = style != null ? style : j_2.a.a_4;
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style == j_2.a.c) return;
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style == j_2.a.b ? Color.WHITE : 0xFF333333);
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        paint.setColor(style == j_2.a.b ? 0xFF333333 : Color.WHITE);
        paint.setStrokeWidth(r / 5f);
        float d = r * 0.45f;
        canvas.drawLine(w / 2f - d, h / 2f - d, w / 2f + d, h / 2f + d, paint);
        canvas.drawLine(w / 2f + d, h / 2f - d, w / 2f - d, h / 2f + d, paint);
    }
}
