// Stand-in for the app's backend (com.fenronia.feng): HTTP, routing on the path, the voc_* envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend. Every start() gets fresh state seeded from /stubserver/data.json.
 * Answers are always HTTP 200 with {"voc_code","voc_error","voc_body"}; "0" is success.
 */
public final class StandInServer {

    /** One endpoint: returns the voc_body, or throws Req.Fail. */
    interface Handler {
        Object handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** QuestionActivity's help page (MyUrl.ISSEUE_HELP), the only page the app loads. */
    static final String HELP_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
            + "<h3>常见问题</h3><p>问：如何切换正在学习的课程？</p><p>答：在“我的”-“我的课程”中选择已购买的课程即可切换。</p>"
            + "<p>问：错题在哪里复习？</p><p>答：首页“复习错题”会自动收集您答错的题目。</p></body></html>";
    static final String APK = "PK\u0003\u0004 stand-in APK of the stubserver: not an installable package.\n";

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        ExamApi.register(routes, store);
        UserApi.register(routes, store);
        PlanApi.register(routes, store);
        ShopApi.register(routes, store);
        AppApi.register(routes, store);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer s = new StandInServer(h);
            h.setExecutor(s.pool);
            h.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not listen on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT". */
    public String url() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to a phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Test hook, the only way an order gets paid: pay_status 1, trade_status 3, courses bought. */
    public void markPaid(long orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            store.pay(o, System.currentTimeMillis());
            store.addPoints(o.user, o.amount * store.rule("yuan_per_point"), "购买课程");
            store.message(o.user, "订单支付成功", "您的订单" + o.num + "已支付成功，课程已开通，祝学习愉快！");
        }
    }

    /** Test hook: a ken's themes repeated `rounds` more times under new ids, for papers past one page. */
    public void repeatThemes(int kenId, int rounds) {
        synchronized (store) {
            List<Store.Theme> own = store.themesOf(store.kens.get(kenId).course, kenId);
            long id = java.util.Collections.max(store.themes.keySet());
            for (int i = 0; i < rounds; i++) {
                for (Store.Theme t : own) {
                    Store.Theme c = new Store.Theme();
                    c.id = ++id; c.ken = t.ken; c.course = t.course; c.type = t.type; c.title = t.title;
                    c.result = t.result; c.hint = t.hint; c.img = t.img; c.created = t.created;
                    c.options.addAll(t.options);
                    store.themes.put(c.id, c);
                }
            }
        }
    }

    /** Test hook: the user id of an account, or -1. */
    public long userId(String phone) {
        synchronized (store) {
            for (Store.User u : store.users.values()) if (u.mobile.equals(phone)) return u.id;
            return -1;
        }
    }

    /** Test hook: the feedback texts a user has sent, oldest first. */
    public List<String> feedbackOf(long userId) {
        synchronized (store) {
            List<String> r = new ArrayList<>();
            for (Store.Feedback f : store.feedback) if (f.user == userId) r.add(f.content);
            return r;
        }
    }

    /** Test hook: ids of a user's orders, oldest first. */
    public List<Long> orderIds(long userId) {
        synchronized (store) {
            List<Long> r = new ArrayList<>();
            for (Store.Order o : store.orders.values()) if (o.user == userId) r.add(o.id);
            return r;
        }
    }

    /** Test hook: runs the action while the server answers no request, as on a slow network. */
    public void whileBusy(Runnable action) {
        synchronized (store) {
            action.run();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath().substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (p.startsWith("img/")) {
                image(ex, p.substring(4));
                return;
            }
            if (p.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", APK.getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            if (p.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", HELP_PAGE.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (ct != null && ct.startsWith("multipart/")) {
                Multipart.fields(body, ct, params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(p, new Req(params, store)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", json("1", "服务器内部错误", ""));
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(String p, Req r) {
        Handler h = routes.get(p);
        if (h == null) return json("1", "接口不存在：" + p, "");
        Object body;
        synchronized (store) {
            try {
                body = h.handle(r);
            } catch (Req.Fail f) {
                return json("1", f.getMessage(), "");
            }
        }
        return json("0", "", body);
    }

    private static byte[] json(String code, String error, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("voc_code", code);
        o.addProperty("voc_error", error);
        o.add("voc_body", GSON.toJsonTree(body));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.uploads.get(name);
        }
        if (data == null) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/stubserver/img/" + name)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean jpeg = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
        send(ex, 200, jpeg ? "image/jpeg" : "image/png", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
