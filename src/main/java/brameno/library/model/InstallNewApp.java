/*
 * Gson model for an entry with a title, description, image, item, action text and action type,
 * plus two flags, lockedContent and activated. doAction turns the action type into behaviour: it
 * branches on the string's hash, confirms the match with equals, and in one branch hands the item
 * string to SystemUtils.openUrl. equals and hashCode cover all eight fields, and toString lists
 * them in the same order.
 */
package brameno.library.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;
import app.device2.SystemUtils;

public class InstallNewApp extends BaseGson {
    /**
     * The string fields default to empty strings, and the no-argument constructor lets Gson keep
     * those defaults for missing keys. A key set explicitly to null in the JSON still stores null.
     */
    @SerializedName("actionText")
    private String actionText = "";
    @SerializedName("actionType")
    private String actionType = "";
    @SerializedName("activated")
    private boolean activated = false;
    @SerializedName("description")
    private String description = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("item")
    private String item = "";
    @SerializedName("lockedContent")
    private boolean lockedContent = false;
    @SerializedName("title")
    private String title = "";

    public InstallNewApp() {
    }

    public boolean canEqual(Object obj) {
        return obj instanceof InstallNewApp;
    }

    // Dispatches on the action type; only one of the two known types triggers an action.
    public void doAction(Context context) {
        // Needs a non-null actionType, because a null one throws NullPointerException at hashCode;
        // the empty-string default avoids that.
        String actionType2 = getActionType();
        int hashCode = actionType2.hashCode();
        // The hash comparison only narrows the case. equals then confirms the exact string, since
        // different strings can share a hash.
        if (hashCode != 96801) {
            // For this type the item field is passed to SystemUtils.openUrl with the given
            // context. Every type not matched here, including the empty default, leaves doAction
            // without doing anything.
            if (hashCode == 3321850 && actionType2.equals(Decryptor.decrypt(""))) {
                SystemUtils.openUrl(context, getItem());
                return;
            }
        } else {
            actionType2.equals(Decryptor.decrypt(""));
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallNewApp)) {
            return false;
        }
        InstallNewApp installNewApp = (InstallNewApp) obj;
        if (!installNewApp.canEqual(this)) {
            return false;
        }
        // Strings are compared in the order title, description, image, item, actionText,
        // actionType, each null-safe. The two booleans are compared only when all six strings
        // match.
        String title2 = getTitle();
        String title3 = installNewApp.getTitle();
        if (title2 != null ? !title2.equals(title3) : title3 != null) {
            return false;
        }
        String description2 = getDescription();
        String description3 = installNewApp.getDescription();
        if (description2 != null ? !description2.equals(description3) : description3 != null) {
            return false;
        }
        String image2 = getImage();
        String image3 = installNewApp.getImage();
        if (image2 != null ? !image2.equals(image3) : image3 != null) {
            return false;
        }
        String item2 = getItem();
        String item3 = installNewApp.getItem();
        if (item2 != null ? !item2.equals(item3) : item3 != null) {
            return false;
        }
        String actionText2 = getActionText();
        String actionText3 = installNewApp.getActionText();
        if (actionText2 != null ? !actionText2.equals(actionText3) : actionText3 != null) {
            return false;
        }
        String actionType2 = getActionType();
        String actionType3 = installNewApp.getActionType();
        // Here the test is inverted: a match goes on to compare the flags, and any mismatch falls
        // through to the final return false.
        if (actionType2 != null ? actionType2.equals(actionType3) : actionType3 == null) {
            return isLockedContent() == installNewApp.isLockedContent() && isActivated() == installNewApp.isActivated();
        }
        return false;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getActionType() {
        return this.actionType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImage() {
        return this.image;
    }

    public String getItem() {
        return this.item;
    }

    public String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Uses the same scheme as Donation: 43 for a null string and 59 as the multiplier. Each
        // boolean adds 79 when true and 97 when false, so two objects that differ only in
        // activated have hashes that differ by 97 - 79 = 18.
        int i = 43;
        String title2 = getTitle();
        int hashCode = title2 == null ? 43 : title2.hashCode();
        String description2 = getDescription();
        int i2 = ((hashCode + 59) * 59) + (description2 == null ? 43 : description2.hashCode());
        String image2 = getImage();
        int i3 = i2 * 59;
        int hashCode2 = image2 == null ? 43 : image2.hashCode();
        String item2 = getItem();
        int i4 = (hashCode2 + i3) * 59;
        int hashCode3 = item2 == null ? 43 : item2.hashCode();
        String actionText2 = getActionText();
        int i5 = (hashCode3 + i4) * 59;
        int hashCode4 = actionText2 == null ? 43 : actionText2.hashCode();
        String actionType2 = getActionType();
        int i6 = (hashCode4 + i5) * 59;
        if (actionType2 != null) {
            i = actionType2.hashCode();
        }
        return ((((i6 + i) * 59) + (isLockedContent() ? 79 : 97)) * 59) + (isActivated() ? 79 : 97);
    }

    public boolean isActivated() {
        return this.activated;
    }

    public boolean isLockedContent() {
        return this.lockedContent;
    }

    public void setActionText(String str) {
        this.actionText = str;
    }

    public void setActionType(String str) {
        this.actionType = str;
    }

    public void setActivated(boolean z) {
        this.activated = z;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setImage(String str) {
        this.image = str;
    }

    public void setItem(String str) {
        this.item = str;
    }

    public void setLockedContent(boolean z) {
        this.lockedContent = z;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String toString() {
        return Decryptor.decrypt("") + getTitle() + Decryptor.decrypt("") + getDescription() + Decryptor.decrypt("") + getImage() + Decryptor.decrypt("") + getItem() + Decryptor.decrypt("") + getActionText() + Decryptor.decrypt("") + getActionType() + Decryptor.decrypt("") + isLockedContent() + Decryptor.decrypt("") + isActivated() + Decryptor.decrypt("");
    }
}
