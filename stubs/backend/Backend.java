/*
 * Stand-in for the app's own backend server, which can't be had: a small working replacement on
 * the JDK's HTTP server. It keeps its state in memory (customers, OTPs, tokens, quotations,
 * orders, addresses, payment details, offers...) and reads its catalogue from a plain data file
 * (stubs/backend/data.json, or the file named by the system property "backend.data"). Each reply
 * is computed from the request and that state.
 *
 * URLs: POST /<country>/<endpoint> (form fields, country = in, sg, my, tw; the Philippines use
 * the India server, which answers them from their catalogue), GET /lang/<code>.json (language
 * packs), GET /ifsc/<CODE> (bank-code lookup).
 * Start it alone with: java -cp target/classes:<class path> backend.Backend [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    public static final int DEFAULT_PORT = 8787;
    static final String ACCESS_DENIED = "Access Denied.";

    /** One request: the country's server it came to, its form fields, the catalogue it is answered from. */
    static class Req {
        String country;
        Map<String, String> fields;
        JsonObject cat;

        String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        /** A field holding a whole number not below 0, or 0 when it holds none. */
        int n(String name) {
            return f(name).matches("\\d+") ? Integer.parseInt(f(name)) : 0;
        }
    }

    interface Handler {
        JsonObject handle(Req r);
    }

    final JsonObject data;
    final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private HttpServer server;
    private ExecutorService executor;

    final Map<String, JsonObject> devices = new HashMap<>();           // imei -> registration
    final Accounts accounts;
    final Catalogue catalogue;
    final Orders orders;
    final Partners partners;

    public Backend(JsonObject data) {
        this.data = data;
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        orders = new Orders(this);
        partners = new Partners(this);
        handlers.put("updateGcmId", this::updateGcmId);
        handlers.put("instacashInformation", this::instacashInformation);
    }

    public static Backend start(int port) throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        Backend backend = new Backend(data);
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::exchange);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + backend.port() + "/");
    }

    /** The last one-time code texted to a mobile (login OTP, or an order's pickup / payment code). */
    public synchronized String lastOtp(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The form fields of the last call of an endpoint, or null if it was never called. */
    public synchronized Map<String, String> lastRequest(String endpoint) {
        Map<String, String> m = lastRequests.get(endpoint);
        return m == null ? null : Collections.unmodifiableMap(m);
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && parts.length == 2 && parts[0].equals("lang")) {
                JsonElement pack = data.getAsJsonObject("languagePacks").get(parts[1].replaceAll("\\.json$", ""));
                reply(ex, pack == null ? 404 : 200, pack == null ? error("Not Found") : pack);
            } else if ("GET".equals(ex.getRequestMethod()) && parts.length == 2 && parts[0].equals("ifsc")) {
                JsonElement bank = data.getAsJsonObject("ifsc").get(parts[1].toUpperCase());
                reply(ex, bank == null ? 404 : 200, bank == null ? error("Not Found") : bank);
            } else if ("POST".equals(ex.getRequestMethod()) && parts.length == 2
                    && data.getAsJsonObject("countries").has(parts[0]) && handlers.containsKey(parts[1])) {
                Req r = new Req();
                r.country = parts[0];
                r.fields = parseForm(new String(body, StandardCharsets.UTF_8));
                JsonObject out;
                synchronized (this) {
                    lastRequests.put(parts[1], r.fields);
                    r.cat = catalogue.of(r);
                    out = handlers.get(parts[1]).handle(r);
                }
                reply(ex, 200, out);
            } else {
                reply(ex, 404, error("Not Found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, error(String.valueOf(e)));
        }
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Success");
        return o;
    }

    static JsonObject ok(Object msg) {
        JsonObject o = ok();
        put(o, "msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Fail");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value == null) o.add(key, JsonNull.INSTANCE);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(v));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Parses a JSON text field of a request; null if it is not the JSON it should be. */
    static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    synchronized String newId(String prefix) {
        return prefix + (++nextId);
    }

    String code(int length) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < length; k++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Texts a one-time code to a mobile: the log line stands for the text message. */
    void text(String what, String mobile, String code) {
        lastCodes.put(mobile, code);
        System.out.println(what + " for " + mobile + ": " + code);
    }

    static boolean validMobile(String mobile) {
        return mobile.matches("\\+?[0-9]{8,13}");
    }

    /**
     * Token check for endpoints taking cToken: an empty token is let through (a login through the
     * mobile/social screens stores none); an unknown one, or one of another customer, is refused.
     */
    boolean denied(Req r) {
        String token = r.f("cToken");
        if (token.isEmpty()) return false;
        String owner = accounts.tokens.get(token);
        return owner == null || (!r.f("customerId").isEmpty() && !owner.equals(r.f("customerId")));
    }

    static JsonObject deniedReply() {
        return fail(ACCESS_DENIED);
    }

    // ---------------------------------------------------------------- (1) start

    JsonObject updateGcmId(Req r) {
        if (denied(r)) return deniedReply();
        String imei = r.f("imei");
        if (imei.isEmpty()) return fail("Device id is required");
        JsonObject device = obj("imei", imei, "GCMId", r.f("GCMId"), "deviceName", r.f("deviceName"),
                "marketingName", r.f("marketingName"), "deviceModel", r.f("deviceModel"),
                "deviceType", r.f("deviceType"), "version", r.f("version"), "customerId", r.f("customerId"),
                "updated", now());
        devices.put(imei, device);
        JsonObject c = accounts.customer(r);
        if (c != null && !r.f("GCMId").isEmpty()) c.addProperty("GCMId", r.f("GCMId"));
        JsonObject out = ok("Device updated");
        out.addProperty("appMode", orders.appModeFor(r));
        return out;
    }

    JsonObject instacashInformation(Req r) {
        JsonObject out = r.cat.getAsJsonObject("information").deepCopy();
        out.addProperty("status", "Success");
        return out;
    }
}
