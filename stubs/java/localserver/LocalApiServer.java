// Stand-in for the app's backend (not to be had here): the local API server that the app's requests reach.
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the API the way ApiBase and ResponseHandler speak it (a form POST to baseUrl + path; a
 * JSON answer {code, msg, data}, code 1 for success and code <= 0 for an error). What it serves
 * comes from the plain data files in stubs/server (one an area, loaded together into one tree),
 * and each answer is worked out from that data and the request's parameters; what a request
 * changes is kept in that tree for the run. The endpoints are installed by the area classes that
 * Routes lists.
 * <p>
 * The app reaches it only through settings: its spare domain preference (which the retry after a
 * failed start-up config switches to) and the JVM's proxy settings (http.proxyHost/Port), which
 * send the app's requests for any host to this server.
 * <p>
 * Requests that the app seals (code=112, AES data with an RSA-wrapped key) can't be read here: the
 * server has no private key for the app's public one, so it refuses them. The start command and
 * the tests turn the app's API clients to plain requests (AppLauncher.plainRequests).
 */
public class LocalApiServer {

    public static final String HOST = "127.0.0.1";

    private final JsonObject data;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();
    /** Paths that are not API calls (files), by their start; each handler answers the exchange itself. */
    private final Map<String, com.sun.net.httpserver.HttpHandler> rawRoutes = new HashMap<>();
    /** Tokens handed out at login, to the user they belong to. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Paths asked for, in order (for the start command's log and the tests). */
    public final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** SMS codes sent, by phone number (no SMS goes out: the log names each code). */
    final Map<String, String> smsCodes = new HashMap<>();

    /** The SMS code last sent to phone and not yet used (the log names it too). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** An answer that refuses the request with the app's error code and message. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public LocalApiServer(File dataDir, int port) throws IOException {
        data = new JsonObject();
        File[] files = dataDir.listFiles((d, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                merge(data, JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/", this::handle);
        // a file download may take a while: requests are served side by side (API answers one at a time)
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        Routes.install(this);
    }

    /** Areas' files add to each other: lists are joined, objects take each other's keys. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement have = into.get(e.getKey());
            if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                have.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (have != null && have.isJsonObject() && e.getValue().isJsonObject()) {
                merge(have.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    public static LocalApiServer start(File dataDir, int port) throws IOException {
        LocalApiServer s = new LocalApiServer(dataDir, port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    void route(String path, Function<Map<String, String>, JsonObject> handler) {
        // one area answers each endpoint
        if (routes.put(path, handler) != null) throw new IllegalStateException("routed twice: " + path);
    }

    /** Serves the paths that start with prefix by handler (not an API answer). */
    void raw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        rawRoutes.put(prefix, handler);
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** Ends every session of the user (the account is gone). */
    void endSessions(JsonObject user) {
        sessions.values().removeIf(u -> u == user);
    }

    JsonObject userOf(Map<String, String> params) {
        String token = params.get("token");
        return token == null ? null : sessions.get(token);
    }

    /** The signed-in user of the request; a missing or unknown token is the app's token error (-2). */
    JsonObject user(Map<String, String> params) {
        JsonObject user = userOf(params);
        if (user == null) throw new Refusal(-2, "请先登录");
        return user;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        // no message: the app shows a list's msg in its empty view, and a toast only for a message
        o.addProperty("msg", "");
        o.add("data", data);
        return o;
    }

    /** Success with only a message for the user. */
    static JsonObject ok(String msg) {
        JsonObject o = ok(com.google.gson.JsonNull.INSTANCE);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        if ("CONNECT".equals(ex.getRequestMethod())) {
            // asked to tunnel https: this server speaks plain http only
            ex.sendResponseHeaders(502, -1);
            ex.close();
            return;
        }
        String path = String.valueOf(ex.getRequestURI().getPath()).replaceAll("^/+", "");
        requests.add(path);
        for (Map.Entry<String, com.sun.net.httpserver.HttpHandler> file : rawRoutes.entrySet()) {
            if (path.startsWith(file.getKey())) {
                file.getValue().handle(ex);
                return;
            }
        }
        String raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // a JSON body (the accelerator's calls) gives its top-level members, a multipart form its
        // fields; else a form
        Map<String, String> params = type != null && type.startsWith("application/json") ? parseJson(raw)
                : type != null && type.startsWith("multipart/form-data")
                ? parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9)) : parseForm(raw);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) params.putAll(parseForm(query));
        Function<Map<String, String>, JsonObject> handler = routes.get(path);
        if (handler == null && "GET".equals(ex.getRequestMethod())) {
            // a file no area serves (an image the data names): not found, as a file host answers
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        JsonObject answer;
        if ("112".equals(params.get("code")) && params.containsKey("key")) {
            // sealed with the app's public key: unreadable here
            answer = error(0, "sealed request: the stand-in can't read its parameters");
        } else if (handler == null) {
            // -1 is the code the app keeps silent
            answer = error(-1, "no such api: " + path);
        } else {
            try {
                synchronized (this) {
                    answer = handler.apply(params);
                }
            } catch (Refusal e) {
                answer = error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                answer = error(0, "server error: " + e);
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return params;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    static Map<String, String> parseJson(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body == null || body.trim().isEmpty()) return params;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return params;
    }

    /** A multipart form's fields; a file field gives the file's name. */
    static Map<String, String> parseMultipart(String body, String boundary) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            String value = file.find() && file.start() < end ? file.group(1)
                    : part.substring(end + 4).replaceAll("\r\n$", "");
            params.put(name.group(1), value);
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** The list under key, made in o when it has none, so that what is added to it is kept. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }
}
