/*
 * Creates request builders bound to the loader core held in the core field.
 */
package app.image;

public class RequestFactoryImpl implements app.RequestFactory {

    // 生产新请求，使用建造者模式
    public app.IoUtils newRequest(final String url) {
        // core must be set before calling, otherwise the builder is bound to null; volatile makes
        // an assignment from another thread visible here.
        ImageRequest.Builder builder = new ImageRequest.Builder(core);
        builder.url = url;
		return builder;
    }
    public volatile ImageLoaderCore core;

}
