package brameno.library.model;

import brameno.library.network.model.BaseGson;

/**
 * The app's colour settings, kept as JSON in the shared preferences (MyApplication.getColorApp).
 */
public class ColorApp extends BaseGson {
}
