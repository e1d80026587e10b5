/*
 * Global base URL that CallObservable reads on each request when it builds Retrofit.
 */
package app.network.client;

public class BaseUrl {
    public static String baseUrl = "";
}
