// Stand-in for the app maker's more-apps server: serves GET /apps/<anything> with the JSON of /moreapps/apps.json.
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class MoreAppsServer {
    /** Starts the server on port (0 = any free port); getAddress().getPort() tells the port taken. */
    public static HttpServer start(int port) throws IOException {
        byte[] json;
        try (InputStream in = MoreAppsServer.class.getResourceAsStream("/moreapps/apps.json")) {
            if (in == null) throw new IOException("no /moreapps/apps.json on the classpath");
            json = in.readAllBytes();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/apps/", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, json.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(json);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("More-apps server listening on http://localhost:" + server.getAddress().getPort() + "/apps/");
    }
}
