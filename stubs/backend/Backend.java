// Stand-in for every server the app talks to (the movie API, the form API, the update check, TMDB, the decoy's feed
// and article pages, the cinemax source): a local HTTP server on a free loopback port whose replies are computed
// from each request and data.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Replies replies;
    private final String base;

    private Backend(Catalog catalog) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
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

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The server's base URL, the value of the Application's base URL setting: the Retrofit movie API (MoviesService)
     * answers at its root, and every other address of this server lies under it.
     */
    public String baseUrl() {
        return base;
    }

    /** The form API's address: the provider that UpdateChecker hands to ApiConfig. */
    public String providerUrl() {
        return base + "form/";
    }

    /** The update and provider check (UpdateChecker). */
    public String updateUrl() {
        return base + "update";
    }

    /** TMDB's API base URL, in the form of tmdb-java's Tmdb.API_URL. */
    public String tmdbUrl() {
        return base + "tmdb/3/";
    }

    /** Prints the base URLs and serves until the process ends. */
    public static void main(String[] args) throws IOException {
        Backend backend = start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("base " + backend.baseUrl());
        System.out.println("provider " + backend.providerUrl());
        System.out.println("update " + backend.updateUrl());
        System.out.println("tmdb " + backend.tmdbUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI(), readAll(exchange.getRequestBody()));
        } catch (IllegalArgumentException e) {
            reply = Reply.text(400, "text/plain", String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(String method, URI uri, byte[] body) throws IOException {
        String[] path = uri.getRawPath().substring(1).split("/", -1);
        String name = path.length > 1 ? decode(path[1]) : "";
        Map<String, List<String>> query = fields(uri.getRawQuery());
        boolean post = method.equals("POST");
        switch (path[0]) {
            case "form":
                return post ? replies.form(fields(new String(body, StandardCharsets.UTF_8))) : Reply.status(405);
            case "update":
                return replies.update();
            case "tmdb":
                if (path.length > 3 && path[2].equals("movie")) {
                    return replies.tmdbMovie(decode(path[3]), path.length > 4 ? path[4] : "", first(query, "append_to_response"));
                }
                return path.length > 3 && path[2].equals("find")
                        ? replies.tmdbFind(decode(path[3]), first(query, "external_source"))
                        : Reply.status(404);
            case "":
                // the decoy's feed (FeedFetchTask asks for the base URL itself); its items link to feed/<guid>
                return path.length == 1 ? replies.feed() : Reply.status(404);
            case "feed":
                return replies.article(name);
            case "cinemax":
                return replies.cinemax(name);
            case "media":
                return replies.media(name, first(query, "k"));
            case "poster":
                return replies.poster(name);
            case "subtitle":
                return replies.subtitle(name);
            case "files":
                return replies.file(name);
            case "share":
                return replies.share(name);
            default:
                return post && path.length == 1 ? replies.api(path[0], new String(body, StandardCharsets.UTF_8)) : Reply.status(404);
        }
    }

    private static String first(Map<String, List<String>> fields, String name) {
        List<String> values = fields.get(name);
        return values == null ? null : values.get(0);
    }

    /** The fields of a query string or form body, in order, with their repeats. */
    static Map<String, List<String>> fields(String encoded) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            fields.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
