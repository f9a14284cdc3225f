/*
 * Stand-in for the web site of the city pages (http://discoverazerbaijan.az/), which can't be had
 * here. It serves the files under stubs/site/ by request path, a path that ends in "/" from that
 * folder's index.html, and answers 404 to anything else. The app reaches it through the JVM's
 * proxy settings, http.proxyHost=127.0.0.1 and http.proxyPort=<its port>, so the address in the
 * app stays as it is.
 *
 *   java stubs/site/sitestub/SiteServer.java [port, default 8080] [root, default stubs/site]
 */
package sitestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SiteServer {
    private final HttpServer server;
    private final Path root;

    public SiteServer(int port, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        // A proxy request carries the whole address; its path names the file.
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (Files.isDirectory(file))
            file = file.resolve("index.html");
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SiteServer site = new SiteServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/site"));
        System.out.println("Stand-in site on 127.0.0.1:" + site.getPort() + ", serving " + site.root);
    }
}
