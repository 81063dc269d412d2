package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's media host: a static file server over stubs/media (songs, ringtone cuts,
 * covers) at http://localhost:18080/, the address data/conf.json and data/snd/*.json name.
 * Run it alone with `java stubs/java/stubs/MediaServer.java` from the project root, or call
 * start() / stop() from tests. The folder can be moved with -Dmedia.dir=PATH.
 */
public class MediaServer {

    public static final int PORT = 18080;

    private static HttpServer server;

    /**
     * Starts the server once; later calls return the running one.
     */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            Path root = Paths.get(System.getProperty("media.dir", "stubs/media")).toAbsolutePath().normalize();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getFileName().toString();
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        byte[] data = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("MediaServer: serving " + System.getProperty("media.dir", "stubs/media") + " at http://localhost:" + PORT + "/");
    }
}
