/*
 * Stand-in for the school's OpenID provider (the KRETA / DKT identity provider) that the app's DktIdentityProviderImpl
 * reaches through AppAuth, at the app's setting dkt_login_uri. Sign-in itself is not rebuilt: the authorization endpoint
 * signs a stand-in school user in at once (the user that the request's id_token names, as a 909 link hands it on, else
 * the stand-in student) and redirects to the request's redirect_uri with a code and the request's state; the token
 * endpoint exchanges the code (checking its client, redirect URI and PKCE verifier) for an access token and an unsigned
 * ID token. Its one client is belriria.server.dkt_client_id (default belriria-student): the token endpoint refuses
 * others (invalid_client). The back-end stand-in's 1/users/idp_authentication takes its access tokens (subject()).
 * Served over https, as AppAuth takes only https: with the key pair for localhost that the build makes into
 * target/localhost.p12, the store that the JVM trusts (javax.net.ssl.trustStore, javax.net.ssl.trustStorePassword).
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class OpenIdProvider {

    /** The stand-in school user signed in when the request names none. */
    static final String STUDENT = "kreta-student";

    /** A code handed out by the authorization endpoint, until the token endpoint takes it. */
    private record Grant(String subject, String clientId, String redirectUri, String challenge, String method, String nonce) { }

    /** Access tokens issued -> the school user they stand for (all providers of this JVM). */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final HttpsServer https;
    private final String issuer;
    private final Gson gson = new Gson();

    private OpenIdProvider(int port) throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) { keys.load(in, password); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        issuer = "https://localhost:" + https.getAddress().getPort();
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "openid-stand-in"); t.setDaemon(true); return t; }));
        https.start();
    }

    /** Starts the provider on the port (0 = a free one); returns it running. */
    public static OpenIdProvider start(int port) throws IOException, GeneralSecurityException { return new OpenIdProvider(port); }

    /** Its base URL (the issuer), with a closing slash: what the app's setting dkt_login_uri names. */
    public String getBaseUrl() { return issuer + "/"; }

    public void stop() { https.stop(0); }

    /** The school user an access token of the provider stands for, or null. */
    static String subject(String accessToken) { return accessToken == null ? null : TOKENS.get(accessToken); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) { p.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8))); }
        }
        switch (path) {
            case "/.well-known/openid-configuration" -> json(ex, 200, Map.of(
                    "issuer", issuer,
                    "authorization_endpoint", issuer + "/authorize",
                    "token_endpoint", issuer + "/token",
                    "jwks_uri", issuer + "/jwks",
                    "response_types_supported", List.of("code"),
                    "subject_types_supported", List.of("public"),
                    "id_token_signing_alg_values_supported", List.of("none"),
                    "code_challenge_methods_supported", List.of("S256", "plain")));
            case "/jwks" -> json(ex, 200, Map.of("keys", List.of()));
            case "/authorize" -> authorize(ex, p);
            case "/token" -> token(ex, p);
            default -> json(ex, 404, Map.of("error", "not_found"));
        }
    }

    /** Signs the school user in at once and sends the browser back to the app with a code and the request's state. */
    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String redirect = p.get("redirect_uri");
        if (redirect == null || !"code".equals(p.get("response_type"))) { json(ex, 400, Map.of("error", "invalid_request")); return; }
        String code = BackendServer.newToken();
        String subject = p.getOrDefault("id_token", STUDENT);
        codes.put(code, new Grant(subject, p.get("client_id"), redirect, p.get("code_challenge"), p.get("code_challenge_method"), p.get("nonce")));
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (p.containsKey("state") ? "&state=" + URLEncoder.encode(p.get("state"), StandardCharsets.UTF_8) : "");
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Exchanges a code for tokens, for the registered client that asked for it. */
    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!System.getProperty("belriria.server.dkt_client_id", "belriria-student").equals(p.get("client_id"))) {
            json(ex, 401, Map.of("error", "invalid_client", "error_description", "Unknown client."));
            return;
        }
        Grant g = "authorization_code".equals(p.get("grant_type")) ? codes.remove(p.getOrDefault("code", "")) : null;
        if (g == null || !p.get("client_id").equals(g.clientId) || !g.redirectUri.equals(p.get("redirect_uri"))
                || g.challenge != null && !g.challenge.equals(challenge(p.getOrDefault("code_verifier", ""), g.method))) {
            json(ex, 400, Map.of("error", "invalid_grant"));
            return;
        }
        String accessToken = BackendServer.newToken();
        TOKENS.put(accessToken, g.subject);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new HashMap<>(Map.of("iss", issuer, "sub", g.subject, "aud", g.clientId, "iat", now, "exp", now + 3600));
        if (g.nonce != null) claims.put("nonce", g.nonce);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        json(ex, 200, Map.of("access_token", accessToken, "token_type", "Bearer", "expires_in", 3600, "id_token", idToken));
    }

    /** The PKCE challenge of a verifier (S256 unless the authorization request said plain). */
    private static String challenge(String verifier, String method) {
        if ("plain".equals(method)) return verifier;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
