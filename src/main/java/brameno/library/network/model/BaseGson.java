/*
 * toJson goes through the application-wide Gson. toPrettyJson builds a new default Gson on every
 * call, so settings registered on the shared instance do not reach the pretty output.
 */
package brameno.library.network.model;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

import brameno.library.base.MyApplication;

/**
 * Base of the Gson models: serialises the model itself; Serializable so models travel in intents and bundles.
 */
public class BaseGson implements Serializable {

    public String toJson() {
        return MyApplication.getGson().toJson(this);
    }

    public String toPrettyJson() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
