// Stand-in for the charger (a device): a small HTTPS server on 127.0.0.1 answering the charger API as the app
// calls it, as a "live" or a "next" charger; its settings live in memory, seeded from live.json / next.json beside it.
package stubs.charger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each request body is read whole and then answered under the instance lock by answer(), which
 * picks its reply from the method plus path, the decoded query and the Authorization header; a
 * RuntimeException there gives 400 with no body. The live flow needs GET /json/login first, which
 * stores SHA-256 of the password and a fresh nonce. POST /json/login must then send that hash, and
 * opens a session whose id has to come back as the Authorization value. The next flow hands out
 * bearer tokens from login, or from refresh-token with no check, and serves the configuration
 * structure without fields, which are read group by group. Writes on both go through apply() and
 * field(), which find a field by key in the nested JSON and replace its value in memory; next
 * stores arrays as comma-joined text.
 */
public final class ChargerStandIn {
    /** The charger password it accepts (user "operator" for live, "admin" for next). */
    public static final String PASSWORD = "charger-1234";

    private final boolean live;
    private final JsonObject state;
    private final Set<String> hashes = new HashSet<>(), sessions = new HashSet<>(), tokens = new HashSet<>();
    private HttpsServer server;
    /** How many times the app asked this (next) charger to restart. */
    public volatile int restarts;

    private ChargerStandIn(String kind) throws IOException {
        live = kind.equals("live");
        state = JsonParser.parseString(Files.readString(Path.of("stubs", "charger", kind + ".json"))).getAsJsonObject();
    }

    /** Starts a "live" or "next" charger on https://127.0.0.1:port/ (self-signed certificate). */
    public static ChargerStandIn start(String kind, int port) throws Exception {
        ChargerStandIn c = new ChargerStandIn(kind);
        c.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        c.server.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        c.server.createContext("/", c::handle);
        c.server.start();
        return c;
    }

    public void stop() {
        server.stop(0);
    }

    /** Current value of a setting (live: field key, next: fieldKey) as text; arrays as "a,b,c". */
    public synchronized String value(String key) {
        JsonObject f = field(key);
        return f == null ? null : text(f.get("value"));
    }

    public static void main(String[] args) throws Exception {
        start(args[0], Integer.parseInt(args[1]));
        System.out.println(args[0] + " charger on https://127.0.0.1:" + args[1] + "/, password " + PASSWORD);
    }

    private static SSLContext selfSigned() throws Exception {
        Path dir = Files.createTempDirectory("charger"), ks = dir.resolve("charger.p12");
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "charger", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=charger", "-ext", "SAN=IP:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) {
            store.load(in, "changeit".toCharArray());
        }
        Files.delete(ks);
        Files.delete(dir);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange x) throws IOException {
        int code;
        JsonElement body;
        try {
            String request = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                Object[] reply = answer(x.getRequestMethod() + " " + x.getRequestURI().getPath(),
                        query(x.getRequestURI().getRawQuery()), x.getRequestHeaders().getFirst("Authorization"), request);
                code = (Integer) reply[0];
                body = (JsonElement) reply[1];
            }
        } catch (RuntimeException e) {
            code = 400;
            body = null;
        }
        byte[] b = body == null ? null : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(code, b == null ? -1 : b.length);
        if (b != null) x.getResponseBody().write(b);
        x.close();
    }

    private Object[] answer(String route, Map<String, String> query, String auth, String request) {
        if (route.equals("GET /api/system-information"))
            return live ? reply(404, null) : reply(200, obj("identifier", "wallbox api"));
        if (live) {
            if (route.equals("GET /json/login")) {
                boolean ok = "operator".equals(query.get("username")) && PASSWORD.equals(query.get("password"));
                String nonce = ok ? UUID.randomUUID().toString().replace("-", "") : "";
                if (ok) hashes.add(sha256(PASSWORD + nonce));
                JsonObject o = obj("token", nonce);
                o.addProperty("account_pk", 1);
                return reply(200, o);
            }
            if (route.equals("POST /json/login")) {
                // Any nonce issued so far is good: the app replays the hash it stored at login.
                JsonObject c = JsonParser.parseString(request).getAsJsonObject();
                boolean ok = "operator".equals(str(c, "username")) && hashes.contains(str(c, "password"));
                JsonObject o = obj("message", ok ? "ok" : "invalid");
                o.addProperty("logged_in", ok);
                if (ok) {
                    String sid = UUID.randomUUID().toString();
                    sessions.add(sid);
                    o.add("session", obj("id", sid));
                }
                return reply(200, o);
            }
            if (!sessions.contains(auth)) return reply(401, null);
            JsonObject settings = state.getAsJsonObject("settings");
            switch (route) {
                case "GET /json/settings.json": return reply(200, settings);
                case "GET /json/dashboard.json": return reply(200, state.get("dashboard"));
                case "POST /json/settings.json": {
                    JsonObject o = JsonParser.parseString(request).getAsJsonObject();
                    return reply(200, apply(o.getAsJsonArray("params"), "key", o.get("reboot_requested").getAsBoolean()));
                }
                default: return reply(404, null);
            }
        }
        if (route.equals("POST /api/login")) {
            JsonObject c = JsonParser.parseString(request).getAsJsonObject();
            boolean ok = "admin".equals(str(c, "username")) && PASSWORD.equals(str(c, "password"));
            return ok ? reply(200, token()) : reply(401, null);
        }
        if (route.equals("POST /api/refresh-token")) return reply(200, token());
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) return reply(401, null);
        String[] path = route.split("/");
        if (route.equals("GET /api/configuration-structure")) {
            JsonArray sections = state.getAsJsonArray("sections").deepCopy();
            for (JsonElement s : sections)
                for (JsonElement g : s.getAsJsonObject().getAsJsonArray("groups")) g.getAsJsonObject().remove("fields");
            JsonObject o = new JsonObject();
            o.add("sections", sections);
            return reply(200, o);
        }
        if (route.startsWith("GET /api/sections/") && path.length == 6 && path[4].equals("groups"))
            for (JsonElement s : state.getAsJsonArray("sections"))
                for (JsonElement g : s.getAsJsonObject().getAsJsonArray("groups"))
                    if (path[3].equals(key(s)) && path[5].equals(key(g))) return reply(200, g.getAsJsonObject().get("fields"));
        if (route.equals("POST /api/configuration-updates"))
            return reply(200, apply(JsonParser.parseString(request).getAsJsonArray(), "fieldKey", false));
        if (route.equals("POST /api/custom-actions/restart-system")) { restarts++; return reply(204, null); }
        return reply(404, null);
    }

    /** Applies posted parameters to the settings; answers a ParamResponseHolder. */
    private JsonObject apply(JsonArray params, String keyName, boolean reboot) {
        JsonArray results = new JsonArray();
        for (JsonElement e : params) {
            if (e.isJsonNull()) continue;
            String key = e.getAsJsonObject().get(keyName).getAsString();
            JsonElement v = e.getAsJsonObject().get("value");
            JsonObject f = field(key);
            boolean ok = f != null && v != null && !v.isJsonNull();
            if (ok) f.add("value", live ? v : new JsonPrimitive(text(v)));
            JsonObject r = obj("key", key);
            r.addProperty("success", ok);
            r.addProperty("cause", ok ? "" : "unknown key or no value");
            results.add(r);
        }
        JsonObject o = obj("status", "SUCCESS");
        o.add("params", results);
        o.addProperty("reboot_required", false);
        o.addProperty("rebooting", reboot);
        return o;
    }

    private JsonObject field(String key) {
        for (JsonElement g : live ? state.getAsJsonObject("settings").getAsJsonArray("groups") : state.getAsJsonArray("sections"))
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray(live ? "sub_groups" : "groups"))
                for (JsonElement f : s.getAsJsonObject().getAsJsonArray("fields"))
                    if (key.equals(f.getAsJsonObject().get(live ? "key" : "fieldKey").getAsString())) return f.getAsJsonObject();
        return null;
    }

    private JsonObject token() {
        String t = UUID.randomUUID().toString();
        tokens.add(t);
        JsonObject o = obj("access_token", t);
        o.addProperty("access_token_expiry", "2099-01-01T00:00:00Z");
        return o;
    }

    private static String text(JsonElement v) {
        if (!v.isJsonArray()) return v.getAsString();
        List<String> parts = new ArrayList<>();
        v.getAsJsonArray().forEach(p -> parts.add(p.getAsString()));
        return String.join(",", parts);
    }

    private static String key(JsonElement o) {
        return o.getAsJsonObject().get("key").getAsString();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static Object[] reply(int code, JsonElement body) {
        return new Object[] {code, body};
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
            }
        return q;
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
