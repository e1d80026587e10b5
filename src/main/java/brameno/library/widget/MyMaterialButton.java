/*
 * Material button whose three constructors each pass the new view to AppUtil.applyFontToView right
 * after the superclass constructor returns, so that call sees the attributes and style already
 * applied; unlike the text widgets it has no HTML setter.
 */
package brameno.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.device2.AppUtil;

public class MyMaterialButton extends MaterialButton {
    public MyMaterialButton(@NonNull Context context) {
        super(context);
        AppUtil.applyFontToView(this);
    }

    public MyMaterialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppUtil.applyFontToView(this);
    }

    public MyMaterialButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppUtil.applyFontToView(this);
    }
}
