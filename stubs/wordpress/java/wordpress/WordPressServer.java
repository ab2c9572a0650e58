// Stand-in for the blog's WordPress site, www.sportsblog.example: its REST API (posts, categories) and images
// over HTTPS on 127.0.0.1:443, worked out from posts.json, categories.json and images/ in stubs/wordpress.
package wordpress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordPressServer {

    static final File HOME = new File("stubs/wordpress");
    static final String SITE = "https://www.sportsblog.example/wp-content/uploads/";

    public static synchronized void start() throws Exception {
        // Robolectric may load this class once per sandbox, so the flag lives in the JVM's properties.
        if (System.getProperty("wordpress.started") != null) {
            return;
        }
        char[] password = "sportsblog".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(new File(HOME, "blog.p12")), password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", WordPressServer::answer);
        server.start();
        System.setProperty("wordpress.started", "true");
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        // A missing page means page 1, as in WordPress.
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            if (path.equals("/wp-json/wp/v2/posts")) {
                body = page(posts(query.get("categories")), page);
            } else if (path.equals("/wp-json/wp/v2/categories")) {
                // A missing parent gives a 404 here, while WordPress then lists every category.
                body = page(categories(Integer.parseInt(query.get("parent"))), page);
            } else {
                type = "image/png";
                // Every other path is sent as a PNG from images/, chosen by its last path segment
                // whatever the folder or extension.
                body = Files.readAllBytes(new File(HOME, "images/" + new File(path).getName()).toPath());
            }
        } catch (Exception e) {
            // Any failure, even a malformed parameter, gives an empty 404, where WordPress answers
            // with a JSON error body and often a 400.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static ArrayList<JSONObject> posts(String category) throws Exception {
        ArrayList<JSONObject> posts = new ArrayList<>();
        JSONArray data = read("posts.json");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            if (category != null && !item.getJSONArray("categories").toString().matches(".*\\b" + category + "\\b.*")) {
                continue;
            }
            JSONObject post = new JSONObject()
                    .put("id", item.getInt("id"))
                    .put("title", new JSONObject().put("rendered", item.getString("title")))
                    .put("content", new JSONObject().put("rendered", item.getString("content")))
                    .put("categories", item.getJSONArray("categories"));
            if (item.has("image")) {
                JSONObject thumb = new JSONObject().put("source_url", SITE + item.getString("image"));
                post.put("better_featured_image", new JSONObject().put("media_details", new JSONObject().put("sizes", new JSONObject().put("event-post-thumb", thumb))));
            }
            posts.add(post);
        }
        return posts;
    }

    static ArrayList<JSONObject> categories(int parent) throws Exception {
        ArrayList<JSONObject> categories = new ArrayList<>();
        JSONArray data = read("categories.json");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getInt("parent") == parent) {
                categories.add(data.getJSONObject(i));
            }
        }
        return categories;
    }

    /**
     * Pages are fixed at ten with per_page ignored, and a page past the end gives an empty array
     * rather than WordPress's 400 error. No X-WP-Total or X-WP-TotalPages headers are sent.
     */
    static byte[] page(ArrayList<JSONObject> items, int page) {
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(page * 10, items.size()); i++) {
            result.put(items.get(i));
        }
        return result.toString().getBytes(StandardCharsets.UTF_8);
    }

    static JSONArray read(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(new File(HOME, name).toPath()), StandardCharsets.UTF_8));
    }
}
