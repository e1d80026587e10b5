/*
 * Gson model with Lombok accessors. It starts disabled with no script, and those defaults stay
 * when the JSON omits the keys.
 */
package brameno.library.network.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Script the web player injects into the page once it has loaded (config from the server).
 */
@Getter
@Setter
public class ScriptWebView extends BaseGson implements Serializable {
    private boolean enabled = false;
    private String script = null;
}
