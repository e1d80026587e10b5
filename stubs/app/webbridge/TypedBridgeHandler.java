// Stand-in for the Pangle web bridge's synchronous method: the page's call is answered with the handler's result.
package app.webbridge;

public abstract class TypedBridgeHandler<P, R> {
    private String name;

    public abstract R handle(P params, CallbackContext context) throws Exception;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
