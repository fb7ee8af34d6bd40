// Stand-in for the app's backend (com.fenronia.feng): the in-memory state, seeded from data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** All state of one server instance. Callers hold the lock of this object while they use it. */
final class Store {

    static final long DAY = 24L * 3600 * 1000;

    static final class Subject { int id; String name, logo; }
    static final class Price { long id; int type; long productId; int days; int price; }
    static final class Course {
        int id; int subject; String name, pic, applyCrowd, content;
        final List<Price> prices = new ArrayList<>();
    }
    static final class Pack {
        int id; String name, pic;
        final List<Integer> courses = new ArrayList<>();
        final List<Price> prices = new ArrayList<>();
    }
    static final class Ken { int id; int course; String name, depict; int parentid, sort; }
    static final class Option { String name, content, img; }
    static final class Theme {
        long id; int ken, course, type; String title, result, hint, img, created;
        final List<Option> options = new ArrayList<>();
    }
    static final class User {
        long id; String mobile, password, nickname, realName, pic; int currentCourse;
    }
    static final class Purchase { long user; int course; long start; int days; }
    static final class Msg { long id; long user; String title, body, created; }
    static final class Point { long user; int score; String explanation; long time; }
    static final class CartLine { long user; Price price; }
    static final class Order {
        long id; String num; long user; long created; int trade = 1, pay = 0, amount;
        final List<Price> items = new ArrayList<>();
    }
    static final class Answer { String result = ""; int index; }
    static final class Attempt {
        long id, user, times, finishedAt; int course, ken, channel, score; boolean finished;
        final LinkedHashMap<Long, Answer> answers = new LinkedHashMap<>();
    }
    static final class ThemeState { int collect, unable; String last; boolean correct; }
    static final class Note { long id, user, theme, created; String content; final Set<Long> praisers = new HashSet<>(); }
    static final class Setting { int channel, num, minutes, pass; }
    static final class Feedback { long user; String content; long time; }

    final String base;
    final Random random = new Random(20240618L);

    final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    final Map<Integer, Course> courses = new LinkedHashMap<>();
    final Map<Long, Price> prices = new HashMap<>();
    final Map<Integer, Pack> packs = new LinkedHashMap<>();
    final Map<Integer, Ken> kens = new LinkedHashMap<>();
    final Map<Long, Theme> themes = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final Set<String> readMsgs = new HashSet<>();
    final List<Point> points = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final List<CartLine> cart = new ArrayList<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Attempt> attempts = new LinkedHashMap<>();
    final Map<Long, Map<Long, ThemeState>> themeStates = new HashMap<>();
    final Map<Long, Note> notes = new LinkedHashMap<>();
    final Map<Long, Map<Integer, Integer>> plans = new HashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<Integer, Setting> settings = new HashMap<>();
    final List<JsonObject> promotions = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject version;
    final int defaultCourse, defaultDays;
    final JsonObject rules;
    long nextUser = 10001, nextOrder = 1, nextAttempt = 1, nextNote = 1, nextMsg = 1, seq = 1;

    Store(String base) {
        this.base = base;
        JsonObject d;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/data.json not on the classpath");
            d = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        for (JsonObject o : objs(d, "subjects")) {
            Subject s = new Subject();
            s.id = i(o, "subject_id"); s.name = s(o, "subject_name"); s.logo = s(o, "logo");
            subjects.put(s.id, s);
        }
        for (JsonObject o : objs(d, "courses")) {
            Course c = new Course();
            c.id = i(o, "course_id"); c.subject = i(o, "subject_id"); c.name = s(o, "course_name"); c.pic = s(o, "pic");
            c.applyCrowd = s(o, "apply_crowd"); c.content = s(o, "course_content");
            for (JsonObject p : objs(o, "prices")) c.prices.add(price(p, 1, c.id));
            courses.put(c.id, c);
        }
        for (JsonObject o : objs(d, "packages")) {
            Pack p = new Pack();
            p.id = i(o, "coursepackage_id"); p.name = s(o, "package_name"); p.pic = s(o, "pic");
            for (JsonElement c : o.getAsJsonArray("courses")) p.courses.add(c.getAsInt());
            for (JsonObject pr : objs(o, "prices")) p.prices.add(price(pr, 2, p.id));
            packs.put(p.id, p);
        }
        for (JsonObject o : objs(d, "kens")) {
            Ken k = new Ken();
            k.id = i(o, "ken_id"); k.course = i(o, "course_id"); k.name = s(o, "name"); k.depict = s(o, "depict");
            k.parentid = i(o, "parentid"); k.sort = i(o, "sort");
            kens.put(k.id, k);
        }
        for (JsonObject o : objs(d, "themes")) {
            Theme t = new Theme();
            t.id = o.get("theme_id").getAsLong(); t.ken = i(o, "ken_id"); t.type = i(o, "titletype");
            t.title = s(o, "title"); t.result = s(o, "result"); t.hint = s(o, "hint1"); t.img = s(o, "topic_img");
            t.created = s(o, "created");
            t.course = kens.get(t.ken).course;
            for (JsonObject op : objs(o, "options")) {
                Option x = new Option();
                x.name = s(op, "optionName"); x.content = s(op, "optionContent"); x.img = s(op, "topic_img");
                t.options.add(x);
            }
            themes.put(t.id, t);
        }
        for (JsonObject o : objs(d, "messages")) {
            Msg m = new Msg();
            m.id = i(o, "msg_id"); m.user = i(o, "user_id"); m.title = s(o, "msg_title"); m.body = s(o, "msg_body");
            m.created = s(o, "create_time");
            msgs.add(m);
            nextMsg = Math.max(nextMsg, m.id + 1);
        }
        for (JsonObject o : objs(d, "promotions")) promotions.add(o);
        for (JsonObject o : objs(d, "test_settings")) {
            Setting s = new Setting();
            s.channel = i(o, "channel_type"); s.num = i(o, "testtheme_num"); s.minutes = i(o, "test_time"); s.pass = i(o, "pass_score");
            settings.put(s.channel, s);
        }
        JsonObject v = d.getAsJsonObject("version").deepCopy();
        v.addProperty("url", base + "/" + s(v, "apk_path"));
        v.remove("apk_path");
        version = v;
        defaultCourse = i(d.getAsJsonObject("default_course"), "course_id");
        defaultDays = i(d.getAsJsonObject("default_course"), "valid_daynum");
        rules = d.getAsJsonObject("points_rules");
        for (JsonObject o : objs(d, "users")) {
            User u = new User();
            u.id = o.get("user_id").getAsLong(); u.mobile = s(o, "mobile"); u.password = s(o, "password");
            u.nickname = s(o, "nickname"); u.realName = s(o, "real_name"); u.pic = s(o, "pic");
            u.currentCourse = i(o, "current_course");
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
            for (JsonObject p : objs(o, "purchases")) {
                Price pr = prices.get(p.get("price_id").getAsLong());
                long start = now - i(p, "start_days_ago") * DAY;
                Order ord = newOrder(u.id, start);
                ord.items.add(pr);
                ord.amount = pr.price;
                pay(ord, start);
            }
            for (JsonObject p : objs(o, "points")) {
                Point pt = new Point();
                pt.user = u.id; pt.score = i(p, "score"); pt.explanation = s(p, "explanation"); pt.time = now - i(p, "days_ago") * DAY;
                points.add(pt);
            }
        }
    }

    private Price price(JsonObject o, int type, long productId) {
        Price p = new Price();
        p.id = o.get("price_id").getAsLong(); p.type = type; p.productId = productId;
        p.days = i(o, "valid_daynum"); p.price = i(o, "course_price");
        prices.put(p.id, p);
        return p;
    }

    private static List<JsonObject> objs(JsonObject o, String name) {
        List<JsonObject> r = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private static int i(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static String s(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    // ---- small helpers shared by the handlers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** Absolute URL of an image name. */
    String img(String name) {
        return base + "/img/" + name;
    }

    String imgList(String names) {
        if (names == null || names.isEmpty()) return "";
        StringBuilder b = new StringBuilder();
        for (String n : names.split(",")) {
            if (n.trim().isEmpty()) continue;
            if (b.length() > 0) b.append(',');
            b.append(img(n.trim()));
        }
        return b.toString();
    }

    String subjectName(int subjectId) {
        Subject s = subjects.get(subjectId);
        return s == null ? "" : s.name;
    }

    Course course(long id) {
        Course c = courses.get((int) id);
        if (c == null) throw new Req.Fail("课程不存在");
        return c;
    }

    /** The course of a subject (one course per subject); null for an unknown subject. */
    Course courseOfSubject(int subjectId) {
        for (Course c : courses.values()) if (c.subject == subjectId) return c;
        return null;
    }

    /**
     * The course a request means: the given course id if known, else the subject's course, else
     * (for a category or no subject) the user's current course when it is in scope, else the first
     * course of the category, else the default course.
     */
    Course resolveCourse(long courseId, int subjectId, long uid) {
        if (courseId > 0 && courses.containsKey((int) courseId)) return courses.get((int) courseId);
        Course c = courseOfSubject(subjectId);
        if (c != null) return c;
        User u = users.get(uid);
        Course cur = u == null ? null : courses.get(u.currentCourse);
        if (subjectId > 0 && subjectId % 100 == 0) {
            if (cur != null && cur.subject / 100 * 100 == subjectId) return cur;
            for (Course x : courses.values()) if (x.subject / 100 * 100 == subjectId) return x;
        }
        return cur != null ? cur : courses.get(defaultCourse);
    }

    /** End (ms) of the user's latest purchase of the course, 0 when never bought. */
    long validUntil(long uid, int courseId) {
        long end = 0;
        for (Purchase p : purchases) {
            if (p.user == uid && p.course == courseId) end = Math.max(end, p.start + p.days * DAY);
        }
        return end;
    }

    boolean owns(long uid, int courseId) {
        return validUntil(uid, courseId) > System.currentTimeMillis();
    }

    /** Themes of a course, narrowed to a ken when kenId > 0, in id order. */
    List<Theme> themesOf(int courseId, int kenId) {
        List<Theme> r = new ArrayList<>();
        for (Theme t : themes.values()) {
            if (t.course == courseId && (kenId <= 0 || t.ken == kenId)) r.add(t);
        }
        return r;
    }

    List<Ken> kensOf(int courseId) {
        List<Ken> r = new ArrayList<>();
        for (Ken k : kens.values()) if (k.course == courseId) r.add(k);
        r.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return r;
    }

    ThemeState state(long uid, long themeId) {
        return themeStates.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(themeId, k -> new ThemeState());
    }

    ThemeState peekState(long uid, long themeId) {
        Map<Long, ThemeState> m = themeStates.get(uid);
        ThemeState s = m == null ? null : m.get(themeId);
        return s == null ? new ThemeState() : s;
    }

    /** Exact comparison as the client does it; written answers ignore whitespace. */
    static boolean correct(Theme t, String answer) {
        if (t.type == 10) return answer.replaceAll("\\s+", "").equals(t.result.replaceAll("\\s+", ""));
        return answer.equals(t.result);
    }

    /** A QuestionApp; userResult null leaves user_result out (unanswered). */
    Map<String, Object> question(Theme t, long uid, String userResult) {
        ThemeState s = peekState(uid, t.id);
        List<Map<String, Object>> ops = new ArrayList<>();
        for (Option o : t.options) ops.add(m("optionName", o.name, "optionContent", o.content, "topic_img", imgList(o.img)));
        Map<String, Object> q = m("theme_id", String.valueOf(t.id), "title", t.title, "titletype", t.type,
                "topic_img", imgList(t.img), "questionOptions", ops, "result", t.result, "hint1", t.hint,
                "collect_flag", s.collect, "unable", s.unable);
        if (userResult != null) q.put("user_result", userResult);
        return q;
    }

    Map<String, Object> paper(int courseId, List<Map<String, Object>> qs) {
        return m("course_id", courseId, "themes", qs);
    }

    /** The Course bean (myCourseList, login, cache "SUBJECTCOURSE"). */
    Map<String, Object> courseBean(Course c, long uid) {
        List<Theme> all = themesOf(c.id, 0);
        int done = 0;
        for (Theme t : all) {
            ThemeState s = peekState(uid, t.id);
            if (s.last != null && !s.last.isEmpty()) done++;
        }
        return m("course_id", c.id, "course_name", c.name, "subject_id", c.subject, "subject_name", subjectName(c.subject),
                "percentum", all.isEmpty() ? 0 : done * 100 / all.size());
    }

    /** The User bean (login, EDITUSERINFO, cache "USERINFO"). */
    Map<String, Object> userBean(User u) {
        return m("user_id", u.id, "mobile", u.mobile, "nickname", u.nickname, "real_name", u.realName,
                "pic_path", img(u.pic), "smallpic_path", img(u.pic));
    }

    int balance(long uid) {
        int b = 0;
        for (Point p : points) if (p.user == uid) b += p.score;
        return b;
    }

    void addPoints(long uid, int score, String explanation) {
        Point p = new Point();
        p.user = uid; p.score = score; p.explanation = explanation; p.time = System.currentTimeMillis();
        points.add(p);
    }

    int rule(String name) {
        return rules.get(name).getAsInt();
    }

    void message(long uid, String title, String body) {
        Msg m = new Msg();
        m.id = nextMsg++; m.user = uid; m.title = title; m.body = body; m.created = fmt(System.currentTimeMillis());
        msgs.add(m);
    }

    void newUser(String mobile, String password) {
        User u = new User();
        u.id = nextUser++; u.mobile = mobile; u.password = password;
        u.nickname = "学员" + mobile.substring(mobile.length() - 4);
        u.realName = ""; u.pic = "gray.png";
        u.currentCourse = defaultCourse;
        users.put(u.id, u);
        Purchase p = new Purchase();
        p.user = u.id; p.course = defaultCourse; p.start = System.currentTimeMillis(); p.days = defaultDays;
        purchases.add(p);
        addPoints(u.id, rule("register"), "注册奖励");
    }

    Order newOrder(long uid, long time) {
        Order o = new Order();
        o.id = nextOrder++; o.user = uid; o.created = time;
        o.num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + String.format("%04d", (seq++) % 10000);
        orders.put(o.id, o);
        return o;
    }

    /** The name of the course (type 1) or package (type 2) a price option sells. */
    String productName(Price p) {
        return p.type == 1 ? courses.get((int) p.productId).name : packs.get((int) p.productId).name;
    }

    /** The courses a price option sells: its course, or its package's courses. */
    List<Integer> coursesOf(Price p) {
        return p.type == 1 ? List.of((int) p.productId) : packs.get((int) p.productId).courses;
    }

    /** Billing confirmed: the order becomes paid and completed, and its courses are bought. */
    void pay(Order o, long time) {
        o.pay = 1; o.trade = 3;
        for (Price it : o.items) {
            for (int c : coursesOf(it)) {
                Purchase p = new Purchase();
                p.user = o.user; p.course = c; p.days = it.days;
                p.start = Math.max(time, validUntil(o.user, c));
                purchases.add(p);
            }
        }
    }
}
