/*
 * Stand-in for the app's backend server (the service behind com.xj.text2voice.api.Api / ApiService):
 * a small in-memory HTTP server on 127.0.0.1 that answers every ApiService method as
 * POST /<methodName> (form-urlencoded) with JSON {"code","msg","data"} shaped like the app's beans,
 * serves GET /download/<name> as the update package, stands in for the SMS gateway by printing
 * "SMS to <phone>: <code>", and for billing by answering every payment as unpaid. App, reading and
 * office data come from the data file stubs/server/data.json ("answers" holds each plain endpoint's
 * data). State lives in memory; membership is set only by a test's call of setMember.
 */
package com.xj.text2voice.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> TOKEN_METHODS = List.of("userLoginCheck", "userLogout", "userDestory",
            "getMemberInfo", "getUserInformationInfo", "addReadingRecord", "getReadingRecord");
    private static final byte[] PACKAGE = new byte[64 * 1024]; // the bytes served for /download/<name>

    private final int port;
    private final JsonObject data;
    private final Map<String, String> passwords = new HashMap<>();     // phone -> MD5 password as sent
    private final Map<String, String> tokens = new HashMap<>();        // token -> phone
    private final Map<String, String> members = new HashMap<>();       // phone -> vipExpirationTime
    private final Map<String, String> smsCodes = new HashMap<>();      // phone -> last sent code
    private final Map<String, String> readingRecords = new HashMap<>(); // token -> chapterId
    private final List<Map<String, String>> reports = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(int port) {
        this.port = port;
        String path = System.getProperty("text2voice.data", "stubs/server/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            this.data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = URI.create(System.getProperty("text2voice.server", "http://localhost:18090/")).getPort();
        port = port == -1 ? 80 : port;
        new StandInServer(port).start();
        System.out.println("StandInServer listening on 127.0.0.1:" + port);
    }

    public StandInServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The data file's JSON, live: a test may change it (e.g. appUpdate.appVersionName). */
    public JsonObject data() {
        return data;
    }

    /** The putApplicationInfo reports received so far, oldest first. */
    public synchronized List<Map<String, String>> applicationReports() {
        return new ArrayList<>(reports);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes the phone's user a member until the given time; null ends the membership. */
    public synchronized void setMember(String phone, String vipExpirationTime) {
        if (vipExpirationTime == null) {
            members.remove(phone);
        } else {
            members.put(phone, vipExpirationTime);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, PACKAGE);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply;
            synchronized (this) {
                reply = GSON.toJson(answer(path.substring(1), parseForm(body)));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, reply.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private JsonObject answer(String method, Map<String, String> p) {
        String token = p.getOrDefault("app_sso_token", "");
        String phone = tokens.get(token);
        if (TOKEN_METHODS.contains(method) && phone == null) {
            return fail("401", "登录已失效");
        }
        switch (method) {
            case "userRegistered": {
                String number = p.getOrDefault("phonenumber", "");
                if (!p.getOrDefault("password", "").equals(p.getOrDefault("repassword", ""))) {
                    return fail("500", "两次密码不一致");
                }
                if (passwords.containsKey(number)) {
                    return fail("500", "该手机号已注册");
                }
                passwords.put(number, p.getOrDefault("password", ""));
                return ok("注册成功", new JsonObject());
            }
            case "userLogin": {
                String number = p.getOrDefault("phonenumber", "");
                String password = passwords.get(number);
                if (password == null || !password.equals(p.get("password"))) {
                    return fail("500", "账号或密码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, number);
                return ok("登录成功", obj("app_sso_token", newToken, "phonenumber", number));
            }
            case "sendSMS": {
                String number = p.getOrDefault("phonenumber", "");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                smsCodes.put(number, code);
                System.out.println("SMS to " + number + ": " + code);
                return ok("验证码已发送", new JsonObject());
            }
            case "forgetPassword": {
                String number = p.getOrDefault("phonenumber", "");
                String code = smsCodes.get(number);
                if (code == null || !code.equals(p.get("code"))) {
                    return fail("500", "验证码错误");
                }
                if (!passwords.containsKey(number)) {
                    return fail("500", "该手机号未注册");
                }
                passwords.put(number, p.getOrDefault("password", ""));
                return ok("密码修改成功", new JsonObject());
            }
            case "wxPay":
            case "aliPay":
                return fail("402", "支付未完成：未支付");
            case "putApplicationInfo":
                reports.add(new LinkedHashMap<>(p));
                return ok("成功", new JsonArray());
            case "getChapterContent": {
                int i = chapterIndex(p.get("chapterId"));
                return i < 0 ? fail("404", "章节不存在") : ok("成功", chapter(i));
            }
            case "getAdjacentChapterContent": {
                int i = chapterIndex(p.get("chapterId"));
                if (i < 0) {
                    return fail("404", "章节不存在");
                }
                String type = p.getOrDefault("type", "next");
                int j = type.equals("prev") || type.equals("previous") ? i - 1 : i + 1;
                return j < 0 || j >= chapters().size() ? fail("404", "没有了") : ok("成功", chapter(j));
            }
            case "getChapterTree": {
                JsonArray list = new JsonArray();
                for (JsonElement v : data.getAsJsonArray("volumes")) {
                    String volumeId = v.getAsJsonObject().get("id").getAsString();
                    List<String> titles = new ArrayList<>();
                    for (JsonElement c : chapters()) {
                        if (c.getAsJsonObject().get("volume").getAsString().equals(volumeId)) {
                            titles.add(c.getAsJsonObject().get("title").getAsString());
                        }
                    }
                    list.add(obj("id", volumeId, "title", v.getAsJsonObject().get("title").getAsString(),
                            "content", String.join("、", titles)));
                }
                return ok("成功", list);
            }
            case "getChapterList": {
                String volumeId = p.get("volumeId");
                JsonArray list = new JsonArray();
                for (JsonElement c : chapters()) {
                    JsonObject o = c.getAsJsonObject();
                    if (volumeId == null || volumeId.isEmpty() || o.get("volume").getAsString().equals(volumeId)) {
                        list.add(obj("id", o.get("id").getAsString(), "title", o.get("title").getAsString(), "content", ""));
                    }
                }
                return ok("成功", list);
            }
            case "getOfficeHomeList": {
                String section = p.getOrDefault("type", p.getOrDefault("position", "home"));
                JsonObject office = data.getAsJsonObject("office");
                return office.has(section) ? ok("成功", office.get(section)) : fail("404", "没有该栏目");
            }
            case "userLoginCheck":
            case "getUserInformationInfo":
                return ok("成功", obj("phonenumber", phone));
            case "userLogout":
                tokens.remove(token);
                readingRecords.remove(token);
                return ok("退出成功", new JsonObject());
            case "userDestory":
                passwords.remove(phone);
                members.remove(phone);
                smsCodes.remove(phone);
                readingRecords.keySet().removeIf(t -> phone.equals(tokens.get(t)));
                tokens.values().removeIf(phone::equals);
                return ok("注销成功", new JsonObject());
            case "getMemberInfo": {
                JsonObject d = obj("vipExpirationTime", members.getOrDefault(phone, ""), "phonenumber", phone);
                d.addProperty("memberFlag", members.containsKey(phone) ? 1 : 0);
                return ok("成功", d);
            }
            case "addReadingRecord": {
                String chapterId = p.get("chapterId");
                if (chapterIndex(chapterId) < 0) {
                    return fail("404", "章节不存在");
                }
                readingRecords.put(token, chapterId);
                return ok("成功", new JsonObject());
            }
            case "getReadingRecord": {
                String chapterId = readingRecords.get(token);
                if (chapterId == null) {
                    return fail("404", "暂无阅读记录");
                }
                return ok("成功", obj("chapterId", chapterId, "title", chapter(chapterIndex(chapterId)).get("title").getAsString()));
            }
            default: // the plain answers of the data file, else no such endpoint
                JsonObject answers = data.getAsJsonObject("answers");
                return answers.has(method) ? ok("成功", answers.get(method)) : fail("404", "接口不存在");
        }
    }

    private JsonArray chapters() {
        return data.getAsJsonArray("chapters");
    }

    private int chapterIndex(String chapterId) {
        JsonArray chapters = chapters();
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getAsJsonObject().get("id").getAsString().equals(chapterId)) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject chapter(int index) {
        JsonObject c = chapters().get(index).getAsJsonObject();
        return obj("chapterId", c.get("id").getAsString(), "title", c.get("title").getAsString(),
                "content", c.get("content").getAsString());
    }

    /** A JSON object of string properties from key, value, key, value, ... */
    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = obj("code", "200", "msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        return obj("code", code, "msg", msg); // data absent, read as null
    }
}
