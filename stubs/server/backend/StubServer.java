// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK httpserver) serving rest/api/*.java.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xk.ddcx.rest.crypto.RestSigner;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.UserCarDto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every call of the app's API interfaces in the {success, code, message, data} envelope
 * that ResponseTypeAdapter reads, checks the sign that RestClient adds and the token that
 * HeaderInterceptor sends, keeps its state in memory (Store) and takes uploaded images. Tests
 * call start(), reset() and the accessors below; nothing but markPaid ever marks an order paid.
 */
public class StubServer {
    private static final String SERVER_KEY = "backend.StubServer.server";
    private static final String OWNER_KEY = "backend.StubServer.owner";
    static final String UPLOAD = "/ins/common/image/upload/1.1";
    static final String IMAGES = "/ins/common/image/";
    static final String ACTIVITY_PAGE = "/ins/activity/list/page/1.1";

    interface Route {
        Object answer(Call call) throws Refused;
    }

    /** A refused request: answered with success false, its code (when not 0) and message. */
    static class Refused extends Exception {
        final int code;

        Refused(String message) {
            this(0, message);
        }

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Call {
        final String path;
        final Map<String, String> query;
        final String body;
        final Store.User user;

        Call(String path, Map<String, String> query, String body, Store.User user) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        String q(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        int id(String name) throws Refused {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                throw new Refused("参数错误: " + name);
            }
        }

        Store.User user() throws Refused {
            if (user == null) {
                throw new Refused("请先登录");
            }
            return user;
        }

        <T> T body(Class<T> type) throws Refused {
            try {
                T value = Store.GSON.fromJson(body, type);
                if (value != null) {
                    return value;
                }
            } catch (JsonParseException e) {
                // answered below
            }
            throw new Refused("请求内容有误");
        }

        JsonObject json() throws Refused {
            return body(JsonObject.class);
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static final HttpHandler HANDLER = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            serve(exchange);
        }
    };

    static {
        UserRoutes.register(ROUTES);
        CarRoutes.register(ROUTES);
        QuoteRoutes.register(ROUTES);
        OrderRoutes.register(ROUTES);
        CouponRoutes.register(ROUTES);
        AddressRoutes.register(ROUTES);
    }

    /**
     * Starts the server on the port of the app's endpoint setting, once per JVM, on daemon
     * threads. A class loader that calls it (e.g. another Robolectric sandbox) takes over the
     * serving with its own state.
     */
    public static void start() {
        Properties registry = System.getProperties();
        synchronized (registry) {
            try {
                Store.load();
                HttpServer server = (HttpServer) registry.get(SERVER_KEY);
                if (server == null) {
                    URL url = new URL(Store.endpoint);
                    server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread thread = new Thread(r, "stub-server");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    server.start();
                    registry.put(SERVER_KEY, server);
                }
                if (registry.get(OWNER_KEY) != HANDLER) {
                    if (registry.get(OWNER_KEY) != null) {
                        server.removeContext("/");
                    }
                    server.createContext("/", HANDLER);
                    registry.put(OWNER_KEY, HANDLER);
                }
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
    }

    /**
     * Stops the server, so the app's requests find none listening, until start() runs again;
     * the state is kept.
     */
    public static void stop() {
        Properties registry = System.getProperties();
        synchronized (registry) {
            HttpServer server = (HttpServer) registry.remove(SERVER_KEY);
            registry.remove(OWNER_KEY);
            if (server != null) {
                server.stop(0);
            }
        }
    }

    /** Puts users, cars, orders, coupons, images and the rest back to the seed. */
    public static void reset() {
        synchronized (Store.class) {
            Store.reset();
        }
    }

    /** The verification code last made by getVerificationCode, for a test to type. */
    public static String lastCode() {
        synchronized (Store.class) {
            return Store.lastCode;
        }
    }

    /**
     * Settles what the order owes at its stage, as a payment would: the advance of a pre-order
     * (1 to 2), or the whole or final amount (6 or 5 to 8), and uses up the coupons of its
     * latest pay request. The only way an order becomes paid.
     */
    public static void markPaid(int orderId) {
        synchronized (Store.class) {
            OrderRoutes.markPaid(orderId);
        }
    }

    public static Collection<Store.User> users() {
        return snapshot(Store.users.values());
    }

    public static Collection<UserCarDto> cars() {
        return snapshot(Store.cars.values());
    }

    public static Collection<InsuredInfo> insuredInfos() {
        return snapshot(Store.insured.values());
    }

    public static Collection<AddresseeInfoRespond> addresses() {
        return snapshot(Store.addresses.values());
    }

    public static Collection<Store.Order> orders() {
        synchronized (Store.class) {
            for (Store.Order order : Store.orders.values()) {
                OrderRoutes.advance(order);
            }
            return snapshot(Store.orders.values());
        }
    }

    public static Collection<Store.Trade> trades() {
        return snapshot(Store.trades.values());
    }

    public static Collection<Store.Coupon> coupons() {
        return snapshot(Store.coupons.values());
    }

    /** Push client id to user id. */
    public static Map<String, String> pushBindings() {
        synchronized (Store.class) {
            return Collections.unmodifiableMap(new HashMap<>(Store.pushBindings));
        }
    }

    private static <T> Collection<T> snapshot(Collection<T> values) {
        synchronized (Store.class) {
            return Collections.unmodifiableList(new ArrayList<>(values));
        }
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        byte[] bytes = readAll(exchange.getRequestBody());
        synchronized (Store.class) {
            try {
                if (path.equals(UPLOAD)) {
                    String name = query(rawQuery).get("name");
                    String stored = Store.newId() + "_" + (name == null ? "image" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
                    Store.images.put(stored, bytes);
                    answer(exchange, Store.imageUrl(stored));
                } else if (path.startsWith(IMAGES)) {
                    byte[] image = Store.images.get(path.substring(IMAGES.length()));
                    send(exchange, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                            image == null ? new byte[0] : image);
                } else if (path.equals(Store.seed.getAsJsonObject("version").get("downloadPath").getAsString())) {
                    // streamed without a length, as a download server may send it
                    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(updatePackage());
                    }
                } else if (Store.seed.getAsJsonObject("pages").has(path)) {
                    if (path.equals(ACTIVITY_PAGE)) {
                        checkSign(rawQuery, new RestSigner().sign("", path));
                    }
                    send(exchange, 200, "text/html; charset=UTF-8", page(path, query(rawQuery)).getBytes(StandardCharsets.UTF_8));
                } else if (ROUTES.containsKey(path)) {
                    String body = new String(bytes, StandardCharsets.UTF_8);
                    Map<String, String> query = query(rawQuery);
                    query.remove("sign");
                    boolean post = "POST".equals(exchange.getRequestMethod());
                    checkSign(rawQuery, post ? new RestSigner().sign(body, path) : new RestSigner().sign(query, path));
                    Store.User user = UserRoutes.signedIn(path, exchange.getRequestHeaders().getFirst("userId"),
                            exchange.getRequestHeaders().getFirst("token"), query);
                    answer(exchange, ROUTES.get(path).answer(new Call(path, query, body, user)));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } catch (Refused refused) {
                JsonObject envelope = new JsonObject();
                envelope.addProperty("success", false);
                if (refused.code != 0) {
                    envelope.addProperty("code", refused.code);
                }
                envelope.addProperty("message", refused.getMessage());
                send(exchange, 200, "application/json; charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The package of the latest version: a zip whose notes name the version. */
    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.setLevel(0);
        zip.putNextEntry(new ZipEntry("assets/notes.txt"));
        String line = "version " + Store.seed.getAsJsonObject("version").get("latest").getAsString() + "\n";
        for (int i = 0; i < 4096; i++) {
            zip.write(line.getBytes(StandardCharsets.UTF_8));
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static String page(String path, Map<String, String> query) {
        String html = Store.seed.getAsJsonObject("pages").get(path).getAsString();
        Store.Trade trade = Store.trades.get(query.get("outTradeNo"));
        if (trade != null) {
            html = html.replace("{outTradeNo}", trade.outTradeNo)
                    .replace("{amount}", String.format("%.2f", trade.amount / 100.0));
        }
        return html;
    }

    /** The sign arrives raw on POST and page URLs, URL-encoded on GET. */
    private static void checkSign(String rawQuery, String expected) throws Refused {
        String sign = null;
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("sign=")) {
                sign = pair.substring(5);
            }
        }
        if (sign != null && sign.contains("%")) {
            sign = decode(sign);
        }
        if (!expected.equals(sign)) {
            throw new Refused("签名错误");
        }
    }

    /** The URL-decoded query, as SigningClient reads it: pairs without a name are skipped. */
    static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : Store.GSON.toJsonTree(data));
        send(exchange, 200, "application/json; charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
