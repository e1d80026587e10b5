/*
 * Carries an invite link and a title from JSON, each exposed through a Lombok-generated getter.
 */
package brameno.library.network.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class SocialShareV2 extends BaseGson {

    @SerializedName(value = "inviteLink")
    private String inviteLink;

    @SerializedName(value = "title")
    private String title;

}
