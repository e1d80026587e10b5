// Stand-in for the servers that the app's own code reaches: a local HTTP server on a free loopback port, the app's base
// URL. The movie API's client connects to it and then stops at its hidden header names, so no request of that API
// arrives; the cinemax source (QueryCinemax) gets a title's detail (cinemax/<id>/...) and its players' clips
// (media/<id>-<resolution>.wav?k=<drive key>), computed from each request and data.json. The app's other requests
// stop in the app before they are sent (README, "Hidden strings at run time").
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private final HttpServer server;
    private final Replies replies;
    private final String base;

    private Backend(Catalog catalog) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        replies = new Replies(catalog, base);
    }

    /** Starts a server on a free loopback port. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(Catalog.load());
        backend.server.start();
        return backend;
    }

    /** The server's base URL, the value of the Application's base URL setting: the cinemax source lies under it. */
    public String baseUrl() {
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply = route(exchange.getRequestURI());
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(URI uri) {
        String[] path = uri.getRawPath().substring(1).split("/", -1);
        String name = path.length > 1 ? decode(path[1]) : "";
        switch (path[0]) {
            case "cinemax":
                return replies.cinemax(name);
            case "media":
                return replies.media(name, key(uri.getRawQuery()));
            default:
                return Reply.status(404);
        }
    }

    /** The value of the query's field k, or null. */
    private static String key(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("k=")) {
                    return decode(pair.substring(2));
                }
            }
        }
        return null;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
