// Stand-in for the app's backend (not reachable here): a small HTTP server on 127.0.0.1 that keeps
// real state - users, their WeChat binding and gold, orders and what was paid - and serves the
// config values of config.json, the pay page, and the template pictures. Its /ai/ paths are the
// image services' stand-in (ImageServices). start() points the app at it through the settings
// app.base_url and app.ai_url. Billing answers unpaid: an order is paid only by markPaid, which
// only a test calls.
package stubserver;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new Gson();
    private static final File DATA = new File("stubs/stubserver");

    private final HttpServer http;
    private JsonObject data;
    private final ImageServices images;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** The paths of the backend's requests, in order. */
    public final List<String> requests = new ArrayList<>();
    /** The pay errors the app reported, in order. */
    public final List<String> payErrors = new ArrayList<>();
    private int nextUser = 10001;
    private int nextOrder = 1;

    public static final class User {
        public String userId;
        public String deviceId;
        public String name;
        public String wechatCode = "";
        public long gold;
    }

    public static final class Order {
        public String orderId;
        public String userId;
        public String goodsId;
        public String payChannel;
        public int fee;
        public boolean paid;
        public long paidAt;
    }

    private StubServer(int port) throws IOException {
        data = load();
        images = new ImageServices(data.getAsJsonArray("templates"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    private static JsonObject load() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, "config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on the port (0: any free one) and points the app at it. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        System.setProperty("app.base_url", server.url());
        System.setProperty("app.ai_url", server.url() + "ai/");
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every user and order, and reads config.json again. */
    public synchronized void reset() throws IOException {
        data = load();
        users.clear();
        orders.clear();
        payErrors.clear();
        requests.clear();
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Sets a config value, as the backend's operators would. */
    public synchronized void putConfig(String key, String value) {
        data.getAsJsonObject("config").addProperty(key, value);
    }

    /** What the pay provider would confirm; only a test calls this. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("ai/")) {
                reply(exchange, 200, "application/json", images.handle(path.substring(3), body(exchange)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".png")) {
                reply(exchange, 200, "image/png", images.picture(path));
            } else if (path.startsWith("pay/")) {
                String page = new String(Files.readAllBytes(new File(DATA, "pay.html").toPath()), StandardCharsets.UTF_8);
                reply(exchange, 200, "text/html; charset=utf-8", page.replace("{plan}", path.contains("a.") ? "A" : "B").getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".html")) {
                reply(exchange, 200, "text/html; charset=utf-8", "<html><body><h2>退款服务</h2></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer = api(path, body(exchange));
                reply(exchange, answer == null ? 404 : 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        String text = bytes.toString(StandardCharsets.UTF_8.name());
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("succ", true);
        answer.put("data", data);
        return answer;
    }

    private synchronized Object api(String path, JsonObject body) {
        requests.add(path);
        switch (path) {
            case "user/createUserOrQuery":
                return ok(userInfo(userFor(text(body, "androidId") + "/" + text(body, "oaId"))));
            case "config/getConfigInfo": {
                String value = config(text(body, "profileKey"));
                return value == null ? Map.of("succ", false) : ok(Map.of("profileValue", value));
            }
            case "user/queryUserSign":
                return ok(sign(text(body, "userId")));
            case "user/bindUserWechat":
                users.get(text(body, "userId")).wechatCode = text(body, "code");
                return ok(true);
            case "order/createOrder":
                return ok(createOrder(text(body, "userId"), text(body, "goodsId"), text(body, "payChannel")));
            case "order/reportPayError":
                payErrors.add(text(body, "message"));
                return ok(true);
            case "order/boughtOrders":
                return ok(boughtOrders(text(body, "userId")));
            case "task/queryUserSign":
                return sign(text(body, "userId"));
            case "task/queryConfig":
                return Map.of("profileValue", config(text(body, "profileKey")));
            case "task/addGold":
                return addGold(String.valueOf(body.get("userId").getAsLong()), body.get("ecpm").getAsFloat());
            default:
                return null;
        }
    }

    private String config(String key) {
        JsonElement value = data.getAsJsonObject("config").get(key);
        return value == null ? null : value.getAsString().replace("{base}", url());
    }

    private User userFor(String deviceId) {
        for (User user : users.values()) {
            if (user.deviceId.equals(deviceId)) {
                return user;
            }
        }
        User user = new User();
        user.userId = String.valueOf(nextUser++);
        user.deviceId = deviceId;
        user.name = "用户" + user.userId;
        users.put(user.userId, user);
        return user;
    }

    /** The end of the user's membership: the last paid order's days, counted from when it was paid. */
    private long memberUntil(String userId) {
        long until = 0;
        for (Order order : orders.values()) {
            if (order.paid && order.userId.equals(userId)) {
                int days = data.getAsJsonObject("goods").getAsJsonObject(order.goodsId).get("days").getAsInt();
                until = Math.max(until, order.paidAt + days * 86_400_000L);
            }
        }
        return until;
    }

    private String sign(String userId) {
        return memberUntil(userId) > System.currentTimeMillis() ? "1" : "0";
    }

    private Map<String, Object> userInfo(User user) {
        long until = memberUntil(user.userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("name", user.name);
        info.put("isMember", until > System.currentTimeMillis() ? "1" : "0");
        info.put("invalidTime", until == 0 ? null : time(until));
        return info;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private Map<String, Object> createOrder(String userId, String goodsId, String channel) {
        JsonObject goods = data.getAsJsonObject("goods").getAsJsonObject(goodsId);
        Order order = new Order();
        order.orderId = "P" + System.currentTimeMillis() + nextOrder++;
        order.userId = userId;
        order.goodsId = goodsId;
        order.payChannel = channel;
        order.fee = goods.get("fee").getAsInt();
        orders.put(order.orderId, order);
        Map<String, Object> pay = new LinkedHashMap<>();
        // Alipay's app-pay order string also carries fields such as sign, sign_type, charset,
        // timestamp and version. This stub's string has none of them, and its app_id is a fixed
        // word.
        pay.put("payStr", "app_id=stub&biz_content={\"out_trade_no\":\"" + order.orderId + "\",\"total_amount\":\""
                + order.fee / 100.0 + "\",\"subject\":\"" + goods.get("name").getAsString() + "\"}&method=alipay.trade.app.pay");
        Map<String, String> wechat = new LinkedHashMap<>();
        wechat.put("partnerid", "stub");
        wechat.put("prepayid", order.orderId);
        wechat.put("package", "Sign=WXPay");
        wechat.put("noncestr", Long.toHexString(System.nanoTime()));
        wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app payment expects an appid among these fields and a sign computed over
        // all of them with the merchant's key. This stub leaves appid out and signs with only the
        // order id's hashCode.
        wechat.put("sign", Integer.toHexString(order.orderId.hashCode()));
        pay.put("payParam", GSON.toJson(wechat));
        return pay;
    }

    private List<Map<String, Object>> boughtOrders(String userId) {
        List<Map<String, Object>> bought = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.paid && order.userId.equals(userId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("payOrderId", order.orderId);
                row.put("payChannel", order.payChannel);
                row.put("realTotalFee", order.fee);
                row.put("payedTime", time(order.paidAt));
                row.put("refundStatus", null);
                bought.add(row);
            }
        }
        return bought;
    }

    /** An ad's gold is its eCPM rounded up, at least 1. */
    private Map<String, Object> addGold(String userId, float ecpm) {
        User user = users.get(userId);
        int gold = Math.max(1, (int) Math.ceil(ecpm));
        user.gold += gold;
        return Map.of("gold", gold, "myGold", user.gold, "serverTime", System.currentTimeMillis());
    }
}
