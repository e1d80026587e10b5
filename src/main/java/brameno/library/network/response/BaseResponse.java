package brameno.library.network.response;

import brameno.library.network.model.BaseGson;

/**
 * Base of the movie API's decrypted replies (ResponseObserver parses each reply into a subclass).
 */
public class BaseResponse extends BaseGson {
}
