// Stand-in for the app's backend, which can't be had here (specification: map/api.md).
// One loopback origin serves the main API host, the Baike ("wiki") host, the market host, the
// transfer service and the customer-service welcome call, plus placeholder H5 pages and images, and
// WeChat's sign-in server (WechatRoutes).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendServer {
    /** One route: answers a JSON element for a request. */
    interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    /** Prefixes of server-relative URLs in the data; they are made absolute against baseUrl() when served. */
    private static final String[] RELATIVE = {"/static/", "/uploads/", "/h5/"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    /** The port the app reaches: the HTTP routes and the market socket share it. */
    private final MarketSocket front;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> recorded = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        ContentRoutes.register(this);
        UserRoutes.register(this);
        MarketRoutes.register(this);
        WechatRoutes.register(this);
        http.start();
        front = new MarketSocket(port, http.getAddress().getPort(), MarketRoutes.live(this));
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the items of the given data file. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, new Store(Files.readString(dataFile, StandardCharsets.UTF_8)));
    }

    /** Starts with the data file from the class path (backend/store.json, as the test resources put it). */
    public static BackendServer start(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/store.json")) {
            if (in == null) throw new IOException("backend/store.json not on the class path");
            return new BackendServer(port, new Store(new String(Req.readAll(in), StandardCharsets.UTF_8)));
        }
    }

    public int port() {
        return front.port();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        front.stop();
        pool.shutdownNow();
    }

    /** What the statistics routes and the daily sign-in were sent, oldest first: "METHOD /path {params}". */
    public List<String> recorded() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The last verification code "sent" to a phone by /api/o/send_code (what the SMS would carry). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    void record(Req r) {
        recorded.add(r.recordable());
    }

    // ---- route table ----

    void on(String method, String path, Route route) {
        if (routes.put(method + " " + path, route) != null) throw new IllegalStateException("duplicate route " + method + " " + path);
    }

    void get(String path, Route r) {
        on("GET", path, r);
    }

    void post(String path, Route r) {
        on("POST", path, r);
    }

    /** A route that needs a signed-in user: code 279 (the app logs out) for an absent or unknown token. */
    static Route auth(Route r) {
        return req -> req.user() == null ? J.err(279, "登录已失效，请重新登录") : r.handle(req);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, store, baseUrl());
            Route route = routes.get(r.method + " " + r.path);
            if (route != null) {
                JsonElement body;
                synchronized (store) {
                    body = route.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(absolute(body)).getBytes(StandardCharsets.UTF_8));
            } else if (r.method.equals("GET") && r.path.startsWith("/static/")) {
                if (r.path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) send(ex, 200, "image/png", png(r.path));
                else send(ex, 404, "text/plain", "not here".getBytes(StandardCharsets.UTF_8));
            } else if (r.method.equals("GET") && r.path.startsWith("/uploads/") && store.uploads.containsKey(r.path)) {
                send(ex, 200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", store.uploads.get(r.path));
            } else if (routes.containsKey("GET " + r.path) || routes.containsKey("POST " + r.path)) {
                send(ex, 405, "application/json; charset=utf-8", GSON.toJson(J.err(405, "method not allowed")).getBytes(StandardCharsets.UTF_8));
            } else if (r.method.equals("GET") && !r.path.startsWith("/api/")) {
                send(ex, 200, "text/html; charset=utf-8", page(r.path));
            } else {
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(J.err(404, "no such route: " + r.path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(J.err(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Server-relative URLs in the data become absolute against this server (the data file can't know the port). */
    private JsonElement absolute(JsonElement e) {
        if (e == null) return J.el(null);
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, absolute(o.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            for (String p : RELATIVE) if (s.startsWith(p)) return new JsonPrimitive(baseUrl() + s.substring(1));
        }
        return e;
    }

    /** A tiny placeholder page naming the path, for what the WebViews load from the H5 hosts. */
    private static byte[] page(String path) {
        String p = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p + "</title></head><body><h1>" + p
                + "</h1><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** An 8×8 single-colour PNG, the colour derived from the path, for every fixture image. */
    static byte[] png(String name) throws IOException {
        int h = name.hashCode();
        byte[] raw = new byte[8 * (1 + 8 * 3)];
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++) {
                int at = y * 25 + 1 + x * 3;
                raw[at] = (byte) (h >> 16);
                raw[at + 1] = (byte) (h >> 8);
                raw[at + 2] = (byte) h;
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[512];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Runs until killed: --port N (default 0 = any free port) --data FILE (default: the class-path data file). */
    public static void main(String[] args) throws Exception {
        int port = 0;
        String data = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = args[i + 1];
        }
        BackendServer s = data == null ? start(port) : start(port, Path.of(data));
        System.out.println("[backend] stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
