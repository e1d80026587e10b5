/*
 * Derives display values for one node from its HostState. The constructor copies the state's kind,
 * value and extra text and picks one of the state's two AnimationConfig objects. The getters then
 * either truncate numeric fields of that chosen config, map its string fields (and the state's
 * mode) to small integer codes, or turn its color strings into packed ARGB ints through
 * parseColor. The config is chosen once, at construction, while getTextAlign still reads
 * state.mode live on each call.
 */
package app.layout.node;

import android.graphics.Color;
import android.text.TextUtils;

import e.g.a.a.callbacks.host.CacheEnvironment;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class ComputedStyle {
    public HostState state;
    public int kind;
    public String text;
    /**
     * The config picked in the constructor; every style-based getter dereferences it, so the
     * chosen config of the state must be non-null.
     */
    public AnimationConfig style;
    public String label;

    public ComputedStyle(HostState state) {
        this.state = state;
        this.kind = state.getKind();
        this.text = state.value;
        this.label = state.extra;


        // Mode 1 selects the secondary config, and any other mode selects the default animation
        // config.
        int mode = CacheEnvironment.getInstance().settings.getMode();
        if (mode == 1) {
            style = state.secondary;
        } else {
            style = state.animation;
        }

        // Runs after the mode check, so on a tablet the default animation config wins whatever the
        // mode is.
        boolean tablet = AppUtils.isTablet();
        if (tablet) {
            style = state.animation;
        }
    }

    /**
     * Returns black for null, empty or unrecognised input, and transparent for one exact keyword.
     * Otherwise it parses either a hex form or a four-part component form.
     */
    public static int parseColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return Color.BLACK;
        }
        if (colorStr.equals(StringDecryptor.decrypt(""))) {
            return Color.TRANSPARENT;
        }
        // The isEmpty check above guarantees charAt(0) exists; 7 characters is #RRGGBB and 9 is
        // #AARRGGBB, both handled by Color.parseColor.
        if (colorStr.charAt(0) == '#' && colorStr.length() == 7) {
            return Color.parseColor(colorStr);
        } else if (colorStr.charAt(0) == '#' && colorStr.length() == 9) {
            return Color.parseColor(colorStr);
        } else if (colorStr.startsWith(StringDecryptor.decrypt(""))) {
            int start = colorStr.indexOf(StringDecryptor.decrypt(""));
            int end = colorStr.indexOf(StringDecryptor.decrypt(""));
            // Takes the text between the two located delimiters and splits it into parts; anything
            // other than exactly four parts falls back to black.
            String[] split = colorStr.substring(start + 1, end).split(StringDecryptor.decrypt(""));
            if (split != null && split.length == 4) {
                int r = (int) Float.parseFloat(split[0]);
                int g = (int) Float.parseFloat(split[1]);
                int b = (int) Float.parseFloat(split[2]);
                // Red, green and blue are truncated, while alpha is a 0..1 fraction rounded to
                // 0..255. For example "10","20","30","0.5" gives a = (int)(127.5 + 0.5) = 128,
                // packed as 0x800A141E.
                int a = (int) (255 * Float.parseFloat(split[3]) + 0.5f);
                return (a << 24) | (r << 16) | (g << 8) | b;
            }
            return Color.BLACK;
        }

        return Color.BLACK;
    }

    /**
     * The float is truncated toward zero, so 14.9 gives 14; the other numeric getters below work
     * the same way on their own fields.
     */
    public int getFontSize() {
        return (int) style.rotation;
    }

    public int getLineHeight() {
        return (int) style.pivotY;
    }

    public int getLetterSpacing() {
        return (int) style.alpha;
    }

    public int getOpacity() {
        return (int) style.pivotX;
    }

    public int getColor() {
        return parseColor(style.category);
    }

    /**
     * Null or unmatched weights fall back to 2, the same code the first match returns.
     */
    public int getFontWeight() {
        String fontWeight = style.kind;
        if (StringDecryptor.decrypt("").equals(fontWeight)) {
            return 2;
        } else if (StringDecryptor.decrypt("").equals(fontWeight)) {
            return 4;
        } else if (StringDecryptor.decrypt("").equals(fontWeight)) {
            return 3;
        }
        return 2;
    }

    /**
     * Only kinds 2 and 13 expose the state's value here; kind 1 exposes it through getDisplayText
     * instead, and every other kind gets an empty string from both.
     */
    public String getContent() {
        if (kind == 2 || kind == 13) {
            return text;
        }
        return "";
    }

    public String getDisplayText() {
        if (this.kind == 1) {
            return text;
        }
        return "";
    }

    /**
     * The state's mode is checked first and overrides the config's alignment field. A kind-10 node
     * with a matching resource path is checked next. Then the alignment field itself is checked,
     * and last the resource path again; anything unmatched yields 0.
     */
    public int getTextAlign() {
        String textAlign = style.fileName;
        if (StringDecryptor.decrypt("").equals(state.mode) || StringDecryptor.decrypt("").equals(state.mode) || TextUtils.equals(StringDecryptor.decrypt(""), state.mode)) {
            return 6;
        } else if (StringDecryptor.decrypt("").equals(state.mode) || StringDecryptor.decrypt("").equals(state.mode)) {
            return 0;
        } else if (this.kind == 10 && TextUtils.equals(this.style.resourcePath, StringDecryptor.decrypt(""))) {
            return 5;
        } else if (StringDecryptor.decrypt("").equals(state.mode) || StringDecryptor.decrypt("").equals(state.mode) || StringDecryptor.decrypt("").equals(state.mode)) {
            return 7;
        } else if (StringDecryptor.decrypt("").equals(state.mode)) {
            return 3;
        }

        // A missing alignment value yields 0, the same as one explicit keyword.
        if (TextUtils.isEmpty(textAlign) || textAlign.equals(StringDecryptor.decrypt(""))) {
            return 0;
        } else if (textAlign.equals(StringDecryptor.decrypt("")) || (this.state.getKind() == 7 && TextUtils.equals(textAlign, StringDecryptor.decrypt("")))) {
            return 4;
        } else if (textAlign.equals(StringDecryptor.decrypt(""))) {
            return 1;
        } else if (textAlign.equals(StringDecryptor.decrypt(""))) {
            return 2;
        }

        if (StringDecryptor.decrypt("").equals(style.resourcePath)) {
            return 2;
        }
        return 0;
    }

    public int getBorderColor() {
        return parseColor(style.caption);
    }
}
