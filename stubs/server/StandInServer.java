package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the web APIs of the theme store, catalogue, wallpaper, rewards, watch-face and widget-kit services (hosts
 * ending in ".example"), which can't be reached from this build: a local HTTP server answering
 * from the data file stubs/server/catalogue.json and serving the files under stubs/server/files.
 * A request for https://HOST/PATH arrives as /HOST/PATH (see Route). The data file's "routes" map
 * "HOST/PATH" to what answers it: a list ("items", paged by limit/offset, or by page when
 * "page_size" is given; "filters" name the query parameters that pick items by that field;
 * "auth" asks for the API user's basic auth; "fields" go beside the data; "key" names the list in
 * place of "data"), the categories of
 * lists ("categories": section to list), a list's items counted by category ("tally": the list;
 * "key" names the array of {"name", "widgetCount"}), a download counter (POST; "counts" the list,
 * "id" the body's key, "field" the counter), the daily spin ("rewards", POST), or, as the route of a host
 * alone, a folder of files ("files").
 */
public final class StandInServer implements HttpHandler {
    /** The setting: host:port of the server that every *.example host is routed to. */
    public static final String SETTING = "example.server";

    public final File dir;
    public final JsonObject data;
    public final JsonObject routes;
    /** Day (UTC) of each advertiser id's last spin. */
    public final Map<String, LocalDate> spins = new HashMap<>();

    public StandInServer(File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = new FileReader(new File(dir, "catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        routes = data.getAsJsonObject("routes");
    }

    /**
     * Run by the start before the app: starts the stand-in on a free port of this machine unless
     * the setting already names a server, then routes every http(s) URL of a host ending in
     * ".example" to it. Once a JVM: each Robolectric sandbox loads this class anew, so the mark is
     * a system property.
     */
    public static synchronized void startAndRoute() throws IOException {
        if (System.getProperty(SETTING + ".routed") != null) return;
        if (System.getProperty(SETTING) == null) {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext("/", new StandInServer(new File("stubs/server")));
            server.start();
            System.setProperty(SETTING, loopback.getHostAddress() + ":" + server.getAddress().getPort());
        }
        // Made before the factory is installed, so URLs built on them keep the JDK's handlers.
        URL http = new URL("http://localhost/");
        URL https = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new Route(http, http)
                : "https".equals(protocol) ? new Route(https, http) : null);
        System.setProperty(SETTING + ".routed", "true");
    }

    /** URL handler of one protocol: an *.example host goes to the setting's server, any other to the JDK. */
    public static final class Route extends URLStreamHandler {
        public final URL jdk;
        public final URL jdkHttp;

        public Route(URL jdk, URL jdkHttp) {
            this.jdk = jdk;
            this.jdkHttp = jdkHttp;
        }

        public URL target(URL url) throws MalformedURLException {
            if (url.getHost().endsWith(".example")) {
                return new URL(jdkHttp, "http://" + System.getProperty(SETTING) + "/" + url.getHost() + url.getFile());
            }
            return new URL(jdk, url.toExternalForm());
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return target(url).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            return target(url).openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return jdk.getDefaultPort();
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            int slash = path.indexOf('/');
            String host = slash < 0 ? path : path.substring(0, slash);
            boolean post = "POST".equals(exchange.getRequestMethod());
            JsonObject route = routes.has(path) ? routes.getAsJsonObject(path) : null;
            if (route == null && routes.has(host) && routes.getAsJsonObject(host).has("files")) {
                File file = new File(new File(dir, routes.getAsJsonObject(host).get("files").getAsString()), path.substring(slash + 1));
                if (!post && file.isFile()) {
                    answer(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                    return;
                }
            }
            if (route == null) {
                answer(exchange, 404, error("no such API: " + path));
                return;
            }
            boolean wantsPost = route.has("rewards") || route.has("counts");
            if (post != wantsPost) {
                answer(exchange, 405, error((wantsPost ? "POST" : "GET") + " only"));
                return;
            }
            if (route.has("auth") && !authorized(exchange)) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"" + host + "\"");
                answer(exchange, 401, error("unauthorized"));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (route.has("rewards")) {
                rewards(exchange, body(exchange));
            } else if (route.has("counts")) {
                count(exchange, route, body(exchange));
            } else if (route.has("categories")) {
                categories(exchange, route.getAsJsonObject("categories"), query.get("section"));
            } else if (route.has("tally")) {
                tally(exchange, route);
            } else {
                list(exchange, route, query);
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, error(String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /** One page of the route's items that match the query's filters. */
    public void list(HttpExchange exchange, JsonObject route, Map<String, String> query) throws IOException {
        List<JsonElement> matches = new ArrayList<>();
        for (JsonElement item : route.getAsJsonArray("items")) {
            boolean keep = true;
            if (route.has("filters")) {
                for (JsonElement filter : route.getAsJsonArray("filters")) {
                    String wanted = query.get(filter.getAsString());
                    JsonElement value = item.getAsJsonObject().get(filter.getAsString());
                    keep &= wanted == null || (value != null && wanted.equalsIgnoreCase(value.getAsString()));
                }
            }
            if (keep) matches.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        int from;
        int to;
        if (route.has("page_size")) {
            int size = route.get("page_size").getAsInt();
            int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            from = (page - 1) * size;
            to = from + size;
            out.addProperty("page", page);
            out.addProperty("total_pages", (matches.size() + size - 1) / size);
        } else {
            from = Integer.parseInt(query.getOrDefault("offset", "0"));
            to = from + Integer.parseInt(query.getOrDefault("limit", String.valueOf(matches.size())));
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(to, matches.size()); i++) page.add(matches.get(i));
        out.add(route.has("key") ? route.get("key").getAsString() : "data", page);
        answer(exchange, 200, withFields(out, route));
    }

    /** The categories of each section's list, in the order they first occur; "section" picks one. */
    public void categories(HttpExchange exchange, JsonObject sections, String section) throws IOException {
        JsonObject lists = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : sections.entrySet()) {
            if (section != null && !section.equals(entry.getKey())) continue;
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement item : routes.getAsJsonObject(entry.getValue().getAsString()).getAsJsonArray("items")) {
                JsonElement category = item.getAsJsonObject().get("category");
                if (category != null) names.add(category.getAsString());
            }
            JsonArray array = new JsonArray();
            for (String name : names) array.add(name);
            lists.add(entry.getKey(), array);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", lists);
        answer(exchange, 200, out);
    }

    /** How many items of the tallied list each category holds, in the order the categories first occur. */
    public void tally(HttpExchange exchange, JsonObject route) throws IOException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement item : routes.getAsJsonObject(route.get("tally").getAsString()).getAsJsonArray("items")) {
            JsonElement category = item.getAsJsonObject().get("category");
            if (category != null) counts.merge(category.getAsString(), 1, Integer::sum);
        }
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", count.getKey());
            entry.addProperty("widgetCount", count.getValue());
            array.add(entry);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add(route.get("key").getAsString(), array);
        answer(exchange, 200, withFields(out, route));
    }

    /** Adds one download to the item the body names; the list then shows the new count. */
    public void count(HttpExchange exchange, JsonObject route, JsonObject body) throws IOException {
        String id = body.get(route.get("id").getAsString()).getAsString();
        String field = route.get("field").getAsString();
        for (JsonElement element : routes.getAsJsonObject(route.get("counts").getAsString()).getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (!id.equals(item.get("id").getAsString())) continue;
            JsonElement old = item.get(field);
            long count = (old == null ? 0 : old.getAsLong()) + 1;
            // The counter keeps its type: the fonts list gives it as a string.
            item.add(field, old != null && old.getAsJsonPrimitive().isString()
                    ? new JsonPrimitive(String.valueOf(count)) : new JsonPrimitive(count));
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("id", id);
            out.add(field, item.get(field));
            answer(exchange, 200, out);
            return;
        }
        answer(exchange, 404, error("no item " + id));
    }

    /** One spin a day (UTC) per advertiser id: "check" tells whether it is left, "claim" takes it. */
    public void rewards(HttpExchange exchange, JsonObject body) throws IOException {
        String advertiser = body.has("advertiser_id") ? body.get("advertiser_id").getAsString() : "";
        String action = body.has("action") ? body.get("action").getAsString() : "";
        if (advertiser.isEmpty() || !("check".equals(action) || "claim".equals(action))) {
            answer(exchange, 400, error("advertiser_id and action check or claim wanted"));
            return;
        }
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        boolean spun = now.toLocalDate().equals(spins.get(advertiser));
        boolean granted = "claim".equals(action) && !spun;
        if (granted) {
            spins.put(advertiser, now.toLocalDate());
            spun = true;
        }
        JsonObject state = new JsonObject();
        state.addProperty("can_spin", !spun);
        state.addProperty("has_spun_today", spun);
        state.addProperty("seconds_until_next", spun
                ? Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay().atOffset(ZoneOffset.UTC)).getSeconds() : 0);
        JsonObject out = new JsonObject();
        out.addProperty("success", "check".equals(action) || granted);
        if (!"check".equals(action) && !granted) out.addProperty("error", "already spun today");
        out.add("data", state);
        answer(exchange, 200, out);
    }

    /** out with the route's "fields" beside its data. */
    public static JsonObject withFields(JsonObject out, JsonObject route) {
        if (route.has("fields")) {
            for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("fields").entrySet()) {
                out.add(field.getKey(), field.getValue());
            }
        }
        return out;
    }

    public boolean authorized(HttpExchange exchange) {
        String credentials = "api_user:" + data.get("api_key").getAsString();
        return ("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
                .equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    public static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    public static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("error", message);
        return out;
    }

    public static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "png":
                return "image/png";
            case "jpg":
                return "image/jpeg";
            case "zip":
                return "application/zip";
            case "xml":
                return "text/xml";
            case "ttf":
                return "font/ttf";
            case "wav":
                return "audio/wav";
            case "glb":
                return "model/gltf-binary";
            default:
                return "application/octet-stream";
        }
    }

    public static void answer(HttpExchange exchange, int code, JsonObject json) throws IOException {
        answer(exchange, code, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
