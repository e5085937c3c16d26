/**
 * Backend replacement (stubs/server): a small working stand-in for the app's own server, which can't
 * be had. Listens on 127.0.0.1 and serves
 * - the app's API under /app/ (ConstUrl.baseUrl) and /chat/ (the literal chat URLs), see Api;
 * - the web pages under / (register.html, privacyPolicy.html, pay.html, rules.html);
 * - uploads for the Qiniu stand-in (POST /qiniu/upload) and the kept files at /files/key;
 * - message routing for the RongCloud stand-in (POST /im/connect, /im/send, /im/fetch).
 * Every answer is computed from its state (seeded from seed.json) and the request. SMS codes are
 * printed to System.out; payments stay unpaid: only the in-process methods below, which tests call,
 * set a balance, VIP or an auth review. The Google, Facebook and one-key sign-in routes refuse: no
 * sign-in service can check their tokens here. Run alone: java backend.BackendServer [port] [seed.json].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.*;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Data d;
    private final Api api;
    private final String host;

    private BackendServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        d = GSON.fromJson(Files.readString(seed).replace("{host}", host), Data.class);
        for (Data.User u : d.users) {
            if (u.pwd != null) u.pwd = Api.md5(u.pwd);
            for (Data.Photo p : u.photos) d.seq = Math.max(d.seq, p.id);
        }
        d.seedFiles.forEach((k, v) -> d.files.put(k, Base64.getDecoder().decode(v)));
        api = new Api(d, host);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with the seed data file. */
    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- In-process only (tests): what a payment service or a reviewer would do ----

    /** The last SMS code made for the phone, or null. */
    public synchronized String lastCode(String phone) {
        return d.codes.get(phone);
    }

    public synchronized void setVip(String userId, boolean vip, String endDate) {
        Data.User u = d.user(userId);
        u.vip = vip;
        u.vipEndTime = vip ? endDate : null;
    }

    /** Sets the coin balance and the withdrawable cash of a user. */
    public synchronized void setBalance(String userId, int coins, int cash) {
        Data.User u = d.user(userId);
        u.coinNum = coins;
        u.profit = cash;
    }

    /** An operator's change of a config value (ConstUrl.APP_CONFIG); null removes it; returns the value it replaces. */
    public synchronized String setConfig(String key, String value) {
        return value == null ? d.config.remove(key) : d.config.put(key, value);
    }

    /** The user's newest order as "kind packId payType status" (kind coin or vip), or null. */
    public synchronized String lastOrder(String userId) {
        for (int i = d.orders.size() - 1; i >= 0; i--) {
            Data.Order o = d.orders.get(i);
            if (o.user.equals(userId)) return o.kind + " " + o.packId + " " + o.payType + " " + o.status;
        }
        return null;
    }

    /** The user's newest feedback or report as "content img", or null. */
    public synchronized String lastReport(String userId) {
        for (int i = d.reports.size() - 1; i >= 0; i--) {
            Data.Report r = d.reports.get(i);
            if (r.user.equals(userId)) return r.content + " " + r.img;
        }
        return null;
    }

    /** A reviewer's verdict on the user's pending real-person or goddess check. */
    public synchronized void review(String userId, boolean pass, String reason) {
        Data.User u = d.user(userId);
        u.checkStatus = pass ? "1" : "2";
        u.reason = pass ? null : reason;
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) multipart(body, type, p, files);
            else parse(new String(body, StandardCharsets.UTF_8), p);
            if (path.startsWith("/files/")) {
                byte[] f = d.files.get(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, URLConnection.guessContentTypeFromName(path) == null ? "application/octet-stream"
                        : URLConnection.guessContentTypeFromName(path), f);
            } else if (path.equals("/qiniu/upload")) {
                upload(ex, p, files);
            } else if (path.startsWith("/im/")) {
                json(ex, 200, im(path.substring(4), p));
            } else if (path.startsWith("/app/") || path.startsWith("/chat/")) {
                String name = path.replaceFirst("^/(chat/app|app|chat)/", "");
                Object answer = api.call(name, p, ex.getRequestHeaders().getFirst("X-Access-Token"));
                if (answer == null) json(ex, 404, Api.fail(404, "no such endpoint: " + name));
                else json(ex, 200, answer);
            } else if (d.pages.containsKey(path.substring(1))) {
                send(ex, 200, "text/html; charset=utf-8", d.pages.get(path.substring(1)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Qiniu form upload: fields token, key, file; the token must be one handed out for that key. */
    private void upload(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        String key = p.get("key");
        byte[] file = files.get("file");
        if (key == null || !key.equals(d.uploadTokens.get(p.get("token")))) {
            json(ex, 401, Map.of("error", "invalid upload token"));
        } else if (file == null) {
            json(ex, 400, Map.of("error", "file is empty"));
        } else {
            d.files.put(key, file);
            // The hash is the file's SHA-1 as lowercase hex, unlike Qiniu's form upload, which
            // returns its own etag for the file in URL-safe Base64.
            json(ex, 200, Map.of("key", key, "hash", hex(file)));
        }
    }

    /** Message routing for the RongCloud stand-in. */
    private Object im(String op, Map<String, String> p) {
        String me = d.imTokens.get(p.get("token"));
        if (me == null) return Api.fail(401, "unknown IM token");
        switch (op) {
            case "connect":
                return Api.ok(Map.of("userId", me));
            case "send": {
                String target = p.get("targetId"), type = p.getOrDefault("conversationType", "PRIVATE");
                boolean priv = type.equals("PRIVATE") || type.equals("1");
                if (target == null || (priv && d.user(target) == null)) return Api.fail(404, "no such target");
                if (priv && d.blacklist.contains(target + ">" + me)) return Api.fail(405, "对方已将你拉黑");
                Data.Msg m = new Data.Msg();
                m.uid = UUID.randomUUID().toString();
                m.senderUserId = me;
                m.conversationType = type;
                m.objectName = p.get("objectName");
                m.content = p.get("content");
                m.sentTime = d.lastSent = Math.max(System.currentTimeMillis(), d.lastSent + 1);
                if (priv) {
                    m.targetId = me; // the receiver's conversation is keyed by the other party
                    d.inbox.computeIfAbsent(target, k -> new ArrayList<>()).add(m);
                } else {
                    m.targetId = target;
                    for (Data.User u : d.users)
                        if (!u.id.equals(me)) d.inbox.computeIfAbsent(u.id, k -> new ArrayList<>()).add(m);
                }
                return Api.ok(Map.of("uid", m.uid, "sentTime", m.sentTime));
            }
            case "fetch": {
                long since = Api.num(p.get("since"), 0L);
                List<Data.Msg> out = new ArrayList<>();
                for (Data.Msg m : d.inbox.getOrDefault(me, List.of())) if (m.sentTime > since) out.add(m);
                return Api.ok(out);
            }
            default:
                return Api.fail(404, "no such IM call");
        }
    }

    private static void json(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to p. */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        byte[] sep = ("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) files.put(name, value);
            else p.put(name, new String(value, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String hex(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Backend replacement at " + s.host + "/app/");
    }
}
