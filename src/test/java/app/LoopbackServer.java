/*
 * Runs a JDK HttpServer with one handler that serves every path, records each request and replies
 * 200 with the fixed body. Tests point the app at url(path) and then read paths and bodies; the
 * png helpers build image bodies.
 */
package app;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/** A server on a free port of this machine's loopback: answers every request with one body and records what was asked. */
public final class LoopbackServer implements AutoCloseable {
    /** The path and query of each request, in the order they came. */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    /** The body of each request, as text. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoopbackServer(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which url reads back; backlog 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is recorded before the path, so a test that waits on paths also finds the
            // body.
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            paths.add(exchange.getRequestURI().toString());
            // For HttpServer, -1 means no body, while 0 would mean a chunked reply of unknown
            // length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** A PNG image of the given size, a body for an image request. */
    public static byte[] png(int width, int height) throws IOException {
        return png(width, height, 0);
    }

    /** A PNG image of the given size in one colour (0xRRGGBB). */
    public static byte[] png(int width, int height, int rgb) throws IOException {
        // Color(int) ignores the top byte, and this image type has no alpha.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public String url(String path) {
        // The path is appended as given, so it should begin with a slash.
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // Delay 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
