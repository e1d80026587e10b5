/*
 * Groups an activation flag, a list of highlights and an information banner read from JSON, and
 * passes notification display on to the banner.
 */
package brameno.library.network.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class TargetMessage extends BaseGson {

    @SerializedName("activated")
    public boolean activated = false;

    @SerializedName("highlights")
    public List<TargetHighlight> highlights = null;

    @SerializedName("informationBanner")
    public TargetInformationBanner informationBanner = null;

    public void showNotificationSmartNotification(Context context) {
        // informationBanner is null unless the JSON or a setter supplies one, and in that case
        // this call throws a NullPointerException.
        informationBanner.showNotificationSmartNotification(context);
    }
}
