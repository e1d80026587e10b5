/*
 * Carries one description string from JSON, with value equality on that string and a toString that
 * places it between two fixed strings from Decryptor.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;

public class Welcome extends BaseGson {

    @SerializedName(value = "description")
    private String description = "";

    /**
     * A subclass can override this to refuse equality; equals checks it on the other object so the
     * relation stays symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof Welcome;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Welcome)) {
            return false;
        }
        Welcome other = (Welcome) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String description = getDescription();
        String otherDescription = other.getDescription();
        return description == null ? otherDescription == null : description.equals(otherDescription);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        String description = getDescription();
        // With a null description this gives 59 + 43 = 102; otherwise it adds the string's own
        // hash to 59, consistent with equals.
        return 59 + (description == null ? 43 : description.hashCode());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return Decryptor.decrypt("") + getDescription() + Decryptor.decrypt("");
    }
}
