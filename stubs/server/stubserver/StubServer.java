// Stand-in HTTP server (test scope) for the Reddit listing and the Tenor GIF API, and for the image
// files that their data and the Firestore stand-in's data point to. It serves the posts and GIFs of a
// data file (default stubs/data/stub-server.json); image paths "img/<name>.<ext>" in it are rewritten
// to this server, which draws a small solid image for each name. start() sets the system properties
// that the app reads for its base URLs; stop() leaves them pointing here, so requests then fail.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Reads the data file once, binds a free loopback port and sends /reddit/, /tenor/v1/ and /img/ to
 * handlers that answer from that parsed data, rewriting the "img/ paths in each JSON reply; each
 * start() call builds a new server and points the properties at it.
 */
public final class StubServer {
    public final String baseUrl;
    private final HttpServer server;
    private final JsonObject data;

    private StubServer(File dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/reddit/", exchange -> sendJson(exchange, data.get("reddit")));
        server.createContext("/tenor/v1/", this::tenor);
        server.createContext("/img/", this::image);
        server.start();
    }

    public static StubServer start() {
        File file = new File("stubs/data/stub-server.json");
        return start(file.exists() ? file : new File("../stubs/data/stub-server.json"));
    }

    public static StubServer start(File dataFile) {
        try {
            StubServer stub = new StubServer(dataFile);
            System.setProperty("reddit.baseUrl", stub.baseUrl + "reddit/");
            System.setProperty("tenor.baseUrl", stub.baseUrl + "tenor/v1/");
            System.setProperty("firestore.imageBaseUrl", stub.baseUrl);
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void tenor(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String q = param(exchange, "q");
        List<String> ids = Arrays.asList(String.valueOf(param(exchange, "ids")).split(","));
        JsonArray results = new JsonArray();
        for (JsonElement gif : data.getAsJsonArray("tenor")) {
            JsonObject result = gif.getAsJsonObject();
            boolean keep;
            if (path.endsWith("/search")) {
                String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
                // Search here is a lowercase substring test over the title plus the JSON text of
                // tags, in data-file order, not Tenor's ranked search; a missing q matches every
                // GIF.
                keep = (result.get("title").getAsString() + " " + result.get("tags")).toLowerCase(Locale.ROOT).contains(needle);
            } else if (path.endsWith("/gifs")) {
                keep = ids.contains(result.get("id").getAsString());
            } else if (path.endsWith("/trending")) {
                keep = true;
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (keep) results.add(result);
        }
        JsonObject response = new JsonObject();
        // next is always "0" and no limit is applied, so each reply holds every match, unlike
        // Tenor, which pages its results.
        response.addProperty("next", "0");
        response.add("results", results);
        sendJson(exchange, response);
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT).replace("jpeg", "jpg");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (!ImageIO.write(image, format, bytes)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/" + format.replace("jpg", "jpeg"));
        send(exchange, bytes.toByteArray());
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        String text = new Gson().toJson(json).replace("\"img/", "\"" + baseUrl + "img/");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
