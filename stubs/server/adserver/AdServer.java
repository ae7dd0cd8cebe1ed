// Stand-in for the app's ad server, which can't be had here: serves the ad settings, the promotion
// list and its thumbnails from files in a folder.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Local HTTP server on 127.0.0.1 answering, from its folder (read at each request):
 * GET MoreApp/ManageAds/Services/ManageAds.php?appid=ID with settings/ID.json,
 * POST MoreApp/TradingApp/NAME with apps/NAME and GET MoreApp/images/NAME with images/NAME;
 * anything else, or a missing file, with 404.
 */
public class AdServer {
    private final File folder;

    public AdServer(File folder) {
        this.folder = folder;
    }

    /** Starts on a free port and returns the base address, "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        File file = null;
        String type = "application/json";
        if (method.equals("GET") && path.equals("/MoreApp/ManageAds/Services/ManageAds.php") && query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("appid=")) {
                    file = file("settings", pair.substring(6) + ".json");
                }
            }
        } else if (method.equals("POST") && path.startsWith("/MoreApp/TradingApp/")) {
            file = file("apps", path.substring("/MoreApp/TradingApp/".length()));
        } else if (method.equals("GET") && path.startsWith("/MoreApp/images/")) {
            file = file("images", path.substring("/MoreApp/images/".length()));
            type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    /** The file NAME in the folder's subfolder DIR. */
    private File file(String dir, String name) {
        return new File(new File(folder, dir), name);
    }
}
