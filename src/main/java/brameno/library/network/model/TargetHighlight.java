/*
 * Describes one highlighted item and its pin colour, with a fallback colour when none is given.
 */
package brameno.library.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.security.Decryptor;
import app.log2.AppUtils;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TargetHighlight extends BaseGson {

    public static final String DEFAULT_PIN_COLOR = Decryptor.decrypt("");

    @SerializedName(value = "item")
    private String item = null;

    @SerializedName(value = "color")
    private String color = null;

    public String getColor() {
        // Defining getColor here stops Lombok from generating its own; a null or empty colour is
        // swapped for DEFAULT_PIN_COLOR, and the same default is also passed to
        // parseColorOrDefault.
        return AppUtils.parseColorOrDefault(TextUtils.isEmpty(color) ? DEFAULT_PIN_COLOR : color, DEFAULT_PIN_COLOR);
    }
}
