/*
 * Carries a single msg string from JSON, read through the Lombok-generated getMsg.
 */
package brameno.library.network.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class MessageForceClick extends BaseGson {

    @SerializedName(value = "msg")
    private String msg;

}
