/*
 * Stand-in for the app's two HTTP APIs (https://service.example/api/... and the .ashx pages under
 * Params.BaseIp) and the IP-to-address look-up (api.map.baidu.com/location/ip), none of which can
 * be reached here. Listens on 127.0.0.1 (port 0 = a free one); point the app at it with
 * -Dapi.host=<baseUrl>. State is the seed JSON (stubs/server/seed.json) held in memory: posted
 * rows are added to it, counts are taken from it; `data` is public so a test can change it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public static final String SEED = "stubs/server/seed.json";

    /** The whole state: the seed plus what the app posted. */
    public final JsonObject data;
    private final HttpServer server;
    /** token -> account */
    private final Map<String, JsonObject> tokens = new HashMap<>();

    public static ApiServer start() throws IOException {
        return new ApiServer(JsonParser.parseString(Files.readString(Paths.get(SEED))).getAsJsonObject());
    }

    private ApiServer(JsonObject seed) throws IOException {
        data = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // One dispatcher thread (no executor set), so requests are handled one at a time.
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.startsWith("/Images/")) {
                // Params.ImagePath: the update's apk, from stubs/server/images
                Path file = Paths.get("stubs/server/images", path.substring("/Images/".length()));
                if (Files.isRegularFile(file)) {
                    send(ex, 200, Files.readAllBytes(file), "application/octet-stream");
                } else {
                    send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
            }
            JsonObject reply;
            if (path.equals("/api/public/login")) {
                reply = login(p);
            } else if (path.startsWith("/api/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                JsonObject account = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                reply = account == null ? answer(401, "请先登录") : api(path, p, account);
            } else {
                reply = others(path, p, ex);
            }
            if (reply == null) {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                send(ex, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JsonObject login(Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_name").getAsString().equals(p.get("user_name")) && a.get("password").getAsString().equals(p.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, a);
                JsonObject user = new JsonObject();
                user.addProperty("id", a.get("id").getAsString());
                user.addProperty("user_name", a.get("user_name").getAsString());
                JsonObject d = new JsonObject();
                d.add("user", user);
                d.addProperty("token", token);
                return answer(200, "登录成功", d);
            }
        }
        return answer(400, "账号或密码错误");
    }

    private JsonObject api(String path, Map<String, String> p, JsonObject account) {
        switch (path) {
            case "/api/facility/deal_address": {
                JsonObject device = row(p, "address", "name", "type");
                data.getAsJsonObject("devices").add(p.get("brand_device"), device);
                return answer(200, "操作成功");
            }
            case "/api/facility/get_facility_info": {
                JsonObject facility = new JsonObject();
                facility.addProperty("name", account.get("facility").getAsString());
                JsonObject acc = new JsonObject();
                acc.addProperty("number", account.get("number").getAsInt());
                acc.addProperty("qrcode", account.get("qrcode").getAsString());
                JsonObject d = new JsonObject();
                d.add("facility", facility);
                d.add("account", acc);
                return answer(200, "获取成功", d);
            }
            case "/api/facility/edit_limit": {
                int number = account.get("number").getAsInt();
                if (number < 1) {
                    return answer(400, "次数不足");
                }
                account.addProperty("number", number - 1);
                return answer(200, "操作成功");
            }
            case "/api/facility/create_log":
                return add("logs", row(p, "brand_device", "phone", "remark"));
            case "/api/facility/get_service_by_phone":
                return answer(200, "获取成功", byField("logs", "phone", p.get("phone")));
            case "/api/facility/create_account_user":
                return add("weights", row(p, "phone", "content"));
            case "/api/facility/get_weight_by_phone":
                return answer(200, "获取成功", byField("weights", "phone", p.get("phone")));
            default:
                return null;
        }
    }

    /** The .ashx pages (no token) and the IP look-up. */
    private JsonObject others(String path, Map<String, String> p, HttpExchange ex) {
        switch (path) {
            case "/API/GetCard.ashx":
                return ashxAnswer("1", "", byField("cards", "cardkey", p.get("cardKey")));
            case "/API/ChangeCardCount.ashx": {
                JsonArray cards = byField("cards", "cardid", p.get("cardId"));
                if (cards.size() == 0) {
                    return ashxAnswer("0", "卡不存在", null);
                }
                JsonObject card = cards.get(0).getAsJsonObject();
                int count = Integer.parseInt(card.get("cardcount").getAsString());
                if (count < 1) {
                    return ashxAnswer("0", "次数不足", null);
                }
                card.addProperty("cardcount", String.valueOf(count - 1));
                return ashxAnswer("1", "扣除成功", null);
            }
            case "/API/getBanBen.ashx":
                return ashxAnswer("1", "", data.get("banben"));
            case "/API/AddBaoGao.ashx": {
                JsonArray reports = data.getAsJsonArray("reports");
                JsonObject report = row(p, "bgphone", "bgsex", "bgage", "bgheight", "bgzhong", "bgzhifang", "bgquzhitizhong",
                        "bgshuifen", "bgbmi", "bgtizhilv", "bgneizhangzhifang", "bgjichudaixie", "bgshentiage", "adminid");
                report.addProperty("bgid", String.valueOf(nextId(reports, "bgid")));
                report.addProperty("bgcreatetime", now());
                reports.add(report);
                return ashxAnswer("1", "保存成功", null);
            }
            case "/API/getBaoGao.ashx":
                return ashxAnswer("1", "", byField("reports", "bgphone", p.get("bgphone")));
            // Unlike Baidu's location/ip, which needs an ak key and takes an optional ip
            // parameter, this ignores all parameters and looks up the caller's own address in
            // data.ips; the reply has only address and status (0 found, 1 not), with no content
            // block.
            case "/location/ip": {
                JsonElement address = data.getAsJsonObject("ips").get(ex.getRemoteAddress().getAddress().getHostAddress());
                JsonObject r = new JsonObject();
                if (address != null) {
                    r.add("address", address);
                }
                r.addProperty("status", address == null ? 1 : 0);
                return r;
            }
            default:
                return null;
        }
    }

    /** A new row of the named parameters with id and create_time, added to data[list]. */
    private JsonObject add(String list, JsonObject row) {
        JsonArray rows = data.getAsJsonArray(list);
        row.addProperty("id", String.valueOf(nextId(rows, "id")));
        row.addProperty("create_time", now());
        rows.add(row);
        return answer(200, "添加成功");
    }

    private static JsonObject row(Map<String, String> p, String... keys) {
        JsonObject row = new JsonObject();
        for (String k : keys) {
            row.addProperty(k, p.get(k));
        }
        return row;
    }

    private static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement e : rows) {
            max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get(key).getAsString()));
        }
        return max + 1;
    }

    private JsonArray byField(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject answer(int code, String msg) {
        return answer(code, msg, null);
    }

    private static JsonObject answer(int code, String msg, JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        if (d != null) {
            r.add("data", d);
        }
        return r;
    }

    /** The .ashx API's answer: msgcode in place of code. */
    private static JsonObject ashxAnswer(String msgcode, String msg, JsonElement d) {
        JsonObject r = answer(0, msg, d);
        r.remove("code");
        r.addProperty("msgcode", msgcode);
        return r;
    }

    /** Query string and form body (UTF-8), decoded; a later value of the same name wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
