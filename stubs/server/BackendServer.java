/*
 * Stand-in for the back ends the app talks to, on ONE base URL: the main API (1/..., 2/...: users, settings, content,
 * evaluation, notifications, subscriptions), the classroom API (students/..., classes/..., v2/...), Google Cloud TTS
 * (v1/text:synthesize/), the OpenAI-style transcription (audio/transcriptions), Google Translate (v2) and a chatbot
 * endpoint for DynamicUrlApi (chatbots/standard). Requests and answers have the wire shapes of the app's request and
 * DTO classes (their @SerializedName names). Every answer is computed from the request and the server's state; the
 * content comes from content.json beside this file. Start: main(port) or start(port) (0 = a free port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Thrown by a handler: answered as the main API's error {"error":{"code","message"}} or the classroom API's one. */
    static final class ApiError extends RuntimeException {
        final int status; final int code; final String type; final boolean classroom;
        ApiError(int status, int code, String message) { this(status, code, message, null, false); }
        ApiError(int status, int code, String message, String type, boolean classroom) {
            super(message); this.status = status; this.code = code; this.type = type; this.classroom = classroom;
        }
    }

    /** One incoming call. */
    static final class Req {
        String method, path, query; Matcher m; Map<String, List<String>> params = new HashMap<>();
        Map<String, List<String>> headers; byte[] raw; JsonElement body; State.User user;
        String param(String k) { List<String> v = params.get(k); return v == null ? null : v.get(0); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String str(String k) { JsonElement e = obj().get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        long id(int group) { return Long.parseLong(m.group(group)); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) { }

    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    final State state;

    private BackendServer(int port, JsonObject content) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        state = new State(content, baseUrl);
        Api.register(this, state);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts the server on the port (0 = a free one) with content.json; returns it running. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port, loadContent()); }

    public String getBaseUrl() { return baseUrl; }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Records a store purchase (what the store stand-in owns); verification answers paid only for these tokens. */
    public void recordPurchase(String purchaseToken, String productId) { state.recordPurchase(purchaseToken, productId); }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Back-end stand-in listening on " + server.getBaseUrl());
        System.out.println("OpenID provider stand-in listening on " + OpenIdProvider.start(8443).getBaseUrl());
    }

    void route(String method, String regex, boolean auth, Handler h) { routes.add(new Route(method, Pattern.compile(regex), auth, h)); }

    static JsonObject loadContent() throws IOException {
        String override = System.getProperty("belriria.server.content");
        if (override != null) return JsonParser.parseString(Files.readString(Paths.get(override))).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("content.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Run from the project directory (stubs/ is a source folder, so the file may not be on the classpath)
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path f = p.resolve("stubs/server/content.json");
            if (Files.exists(f)) return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
        }
        throw new IOException("content.json not found (set -Dbelriria.server.content=<file>)");
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        r.query = ex.getRequestURI().getRawQuery();
        r.headers = ex.getRequestHeaders();
        if (r.query != null) for (String kv : r.query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        try (InputStream in = ex.getRequestBody()) { r.raw = in.readAllBytes(); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.raw.length > 0 && (ct == null || !ct.startsWith("multipart"))) {
            try { r.body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)); } catch (RuntimeException e) { r.body = null; }
        }
        int status = 200; byte[] out; String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(r);
            if (result instanceof byte[] bytes) { out = bytes; type = r.path.endsWith(".png") ? "image/png" : "audio/wav"; }
            else out = gson.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            if (e.classroom) {
                err.addProperty("name", e.type); err.addProperty("message", e.getMessage());
                err.addProperty("code", e.code); err.addProperty("status", String.valueOf(e.status)); err.addProperty("type", e.type);
            } else {
                JsonObject inner = new JsonObject();
                inner.addProperty("code", e.code); inner.addProperty("message", e.getMessage());
                err.add("error", inner);
            }
            out = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject err = new JsonObject(), inner = new JsonObject();
            inner.addProperty("code", 500); inner.addProperty("message", String.valueOf(e));
            err.add("error", inner);
            out = gson.toJson(err).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method.equals(r.method)) continue;
            r.m = m;
            // the classroom API answers only clients that send its key (the app's setting classroom_api_key)
            if (r.path.matches("(v2/)?(students|classes|assignmentsByDktId)/.*")
                    && !System.getProperty("belriria.classroom_api_key", "local-classroom-key").equals(r.headers.containsKey("Api-Key") ? r.headers.get("Api-Key").get(0) : null))
                throw new ApiError(403, 403, "Unknown client.", "UNKNOWN", true);
            if (route.auth) {
                String auth = r.headers.containsKey("Authorization") ? r.headers.get("Authorization").get(0) : "";
                r.user = state.byToken(auth.replaceFirst("^Bearer\\s+", "").trim());
                if (r.user == null) throw new ApiError(401, 401, "Please log in again.");
            }
            return route.handler.handle(r);
        }
        throw new ApiError(pathFound ? 405 : 404, pathFound ? 405 : 404, "No such endpoint: " + r.method + " " + r.path);
    }

    // ---- small JSON helpers shared by Api and State ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Boolean b) return new com.google.gson.JsonPrimitive(b);
        if (v instanceof Number n) return new com.google.gson.JsonPrimitive(n);
        if (v instanceof Iterable<?> it) { JsonArray a = new JsonArray(); for (Object x : it) a.add(json(x)); return a; }
        return new com.google.gson.JsonPrimitive(String.valueOf(v));
    }

    /** A copy of content without the server-only keys (those starting with '_'), with '{base}' made the base URL. */
    static JsonElement publicCopy(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().startsWith("_") || en.getKey().equals("_id")) o.add(en.getKey(), publicCopy(en.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(publicCopy(x, base)); return a; }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return json(e.getAsString().replace("{base}", base));
        return e;
    }

    /** A short valid WAV (16-bit mono, 16 kHz): a tone whose length and pitch follow the text, with the text kept in a
     *  "TEXT" chunk so the transcription stand-in can read back what was said; spoken at {@code speakingRate}
     *  (1: normal), so a slower rate gives a longer sound. */
    static byte[] wav(String text, float speakingRate) {
        int rate = 16000, samples = (int) ((rate / 4 + Math.min(text.length(), 80) * rate / 40) / Math.max(0.25f, speakingRate));
        double freq = 220 + Math.abs(text.hashCode() % 440);
        byte[] txt = text.getBytes(StandardCharsets.UTF_8);
        int txtLen = txt.length + (txt.length & 1);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        writeStr(b, "RIFF"); writeInt(b, 4 + 24 + 8 + txtLen + 8 + samples * 2); writeStr(b, "WAVE");
        writeStr(b, "fmt "); writeInt(b, 16); writeShort(b, 1); writeShort(b, 1); writeInt(b, rate); writeInt(b, rate * 2);
        writeShort(b, 2); writeShort(b, 16);
        writeStr(b, "TEXT"); writeInt(b, txt.length); b.write(txt, 0, txt.length); if ((txt.length & 1) == 1) b.write(0);
        writeStr(b, "data"); writeInt(b, samples * 2);
        // Unlike Google Cloud TTS, which returns spoken audio, these samples hold no speech at
        // all, so only the TEXT chunk carries the words.
        for (int i = 0; i < samples; i++) writeShort(b, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * Math.min(1, (samples - i) / 800.0)));
        return b.toByteArray();
    }

    static byte[] wav(String text) { return wav(text, 1); }

    /** The text of a WAV made by {@link #wav}, or null. */
    static String wavText(byte[] data) {
        // Only a TEXT chunk is read back, so any WAV this server did not make gives null, whereas
        // the OpenAI-style transcription service it imitates transcribes the spoken audio itself.
        for (int i = 12; i + 8 <= data.length; ) {
            String id = new String(data, i, 4, StandardCharsets.US_ASCII);
            int len = (data[i + 4] & 0xff) | (data[i + 5] & 0xff) << 8 | (data[i + 6] & 0xff) << 16 | (data[i + 7] & 0xff) << 24;
            if (len < 0 || i + 8 + len > data.length) return null;
            if (id.equals("TEXT")) return new String(data, i + 8, len, StandardCharsets.UTF_8);
            i += 8 + len + (len & 1);
        }
        return null;
    }

    static String base64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    /** A small PNG in a colour derived from its name. */
    static byte[] png(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? rgb : ~rgb & 0xffffff);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** The parts of a multipart/form-data body: name -> bytes. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String ct = r.headers.get("Content-Type").get(0);
        byte[] boundary = ("--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        outer:
        for (int i = 0; i + boundary.length <= r.raw.length; i++) {
            for (int j = 0; j < boundary.length; j++) if (r.raw[i + j] != boundary[j]) continue outer;
            starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + boundary.length + 2, to = starts.get(k + 1) - 2;
            String head = new String(r.raw, from, Math.min(to - from, 1024), StandardCharsets.ISO_8859_1);
            int end = head.indexOf("\r\n\r\n");
            if (end < 0) continue;
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head.substring(0, end));
            String name = n.find() ? n.group(1) : "part" + k;
            int bodyFrom = from + end + 4;
            byte[] v = new byte[Math.max(0, to - bodyFrom)];
            System.arraycopy(r.raw, bodyFrom, v, 0, v.length);
            parts.put(name, v);
        }
        return parts;
    }

    static String today() { return LocalDate.now().toString(); }

    static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    private static void writeStr(ByteArrayOutputStream b, String s) { b.writeBytes(s.getBytes(StandardCharsets.US_ASCII)); }
    private static void writeInt(ByteArrayOutputStream b, int v) { writeShort(b, v); writeShort(b, v >>> 16); }
    private static void writeShort(ByteArrayOutputStream b, int v) { b.write(v & 0xff); b.write((v >>> 8) & 0xff); }
}
