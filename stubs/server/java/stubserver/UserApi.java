// Stand-in for the app's backend (com.fenronia.feng): accounts, codes, home counts, messages, points.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Account endpoints: login, registration, codes, home counts, courses, messages, points. */
final class UserApi {

    private final Store s;
    // codes are not guessable, and leave the seeded paper shuffle alone
    private static final SecureRandom CODES = new SecureRandom();

    private UserApi(Store s) {
        this.s = s;
    }

    static void register(Map<String, StandInServer.Handler> r, Store store) {
        UserApi a = new UserApi(store);
        r.put("user/loginValidation.action", a::login);
        r.put("user/register.action", a::register);
        r.put("user/checkMobileIsAvailable.action", a::checkMobile);
        r.put("user/getMobileIdentifyingCode.action", a::sendCode);
        r.put("user/getBackPasswd.action", a::backPassword);
        r.put("user/updateUserPasswd.action", a::changePassword);
        r.put("user/indexPageCount.action", a::indexPageCount);
        r.put("user/getBacklogInfo.action", a::backlog);
        r.put("user/myCourseList.action", a::myCourses);
        r.put("user/uploadMyFeedback.action", a::feedback);
        r.put("user/myIntegralList.action", a::points);
        r.put("user/myMsgs.action", a::messages);
        r.put("user/editUserInfo.action", a::editUser);
        r.put("user/updateUserPic.action", a::avatar);
        r.put("user/dowloadAppShare.action", a::share);
    }

    private Store.User byMobile(String mobile) {
        for (Store.User u : s.users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** LoginResponseVO's body: {"loginResponseVO":{user, subjectCourse}}. */
    private Object login(Req r) {
        Store.User u = byMobile(r.str("mobile"));
        if (u == null) throw new Req.Fail("该手机号未注册");
        if (!r.str("password").equals(u.password)) throw new Req.Fail("密码错误");
        return m("loginResponseVO", m("user", s.userBean(u), "subjectCourse", s.courseBean(s.courses.get(u.currentCourse), u.id)));
    }

    private Object register(Req r) {
        String mobile = r.str("mobile");
        if (byMobile(mobile) != null) throw new Req.Fail("该手机号已注册");
        takeCode(r, mobile);
        s.newUser(mobile, r.str("password"));
        return "success"; // the app reads the answer with RegisterFailBean, whose voc_body is a String
    }

    /** Fails unless the request carries the code last issued to this phone, which it then uses up. */
    private void takeCode(Req r, String mobile) {
        String code = r.str("identifying_code");
        if (code == null || !code.equals(s.codes.get(mobile))) throw new Req.Fail("验证码错误");
        s.codes.remove(mobile);
    }

    private Object checkMobile(Req r) {
        if (byMobile(r.str("mobile")) != null) throw new Req.Fail("该手机号已注册");
        return 1;
    }

    // no SMS here; the code is stored per phone and never answered (the server checks it)
    private Object sendCode(Req r) {
        String code = String.format("%06d", CODES.nextInt(1000000));
        s.codes.put(r.str("mobile"), code);
        return "success";
    }

    // "success", "fail" for an unknown phone, or a failure envelope for a wrong code
    private Object backPassword(Req r) {
        Store.User u = byMobile(r.str("mobile"));
        if (u == null) return "fail";
        takeCode(r, u.mobile);
        u.password = r.str("password");
        return "success";
    }

    private Object changePassword(Req r) {
        Store.User u = r.user();
        if (!r.str("password").equals(u.password)) throw new Req.Fail("原密码错误");
        u.password = r.str("new_password");
        return "success";
    }

    private Object indexPageCount(Req r) {
        long uid = r.uid();
        Store.User u = s.users.get(uid);
        Store.Course cur = u == null ? null : s.courses.get(u.currentCourse);
        List<Store.Theme> ts = cur == null ? new ArrayList<>(s.themes.values()) : s.themesOf(cur.id, 0);
        String latest = "";
        for (Store.Theme t : ts) if (t.created.compareTo(latest) > 0) latest = t.created;
        Map<String, Object> vo = m("user_num", s.users.size(), "theme_num", ts.size(), "theme_updatetime", latest,
                "subject_name", cur == null ? "" : s.subjectName(cur.subject), "subject_id", cur == null ? 0 : cur.subject,
                "course_id", cur == null ? 0 : cur.id, "course_name", cur == null ? "" : cur.name);
        return m("indexPageCountResponseVO", vo);
    }

    private int unread(long uid) {
        int n = 0;
        for (Store.Msg m : s.msgs) {
            if ((m.user == 0 || m.user == uid) && !s.readMsgs.contains(uid + ":" + m.id)) n++;
        }
        return n;
    }

    private Object backlog(Req r) {
        Store.User u = r.user();
        int notPaid = 0;
        for (Store.Order o : s.orders.values()) if (o.user == u.id && o.pay == 0 && o.trade == 1) notPaid++;
        return m("backlogInfoResponse", m("notpaid_num", notPaid, "newmsgs_num", unread(u.id),
                "integral_score", s.balance(u.id)));
    }

    // current / valid / expired (null, not [], when there are none)
    private Object myCourses(Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> valid = new ArrayList<>(), expired = new ArrayList<>();
        for (Store.Course c : s.courses.values()) {
            long end = s.validUntil(u.id, c.id);
            if (end == 0) continue;
            (end > now ? valid : expired).add(s.courseBean(c, u.id));
        }
        Map<String, Object> info = m("validCourseList", valid, "currentStudyCourse", s.courseBean(s.courses.get(u.currentCourse), u.id));
        if (!expired.isEmpty()) info.put("expireCourseList", expired);
        return m("myCourseInfo", info);
    }

    private Object feedback(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("userfeedbackdata");
        String text = Req.text(d, "feedback_content");
        if (text.trim().isEmpty()) throw new Req.Fail("反馈内容不能为空");
        Store.Feedback f = new Store.Feedback();
        f.user = u.id;
        f.content = text.trim();
        f.time = System.currentTimeMillis();
        s.feedback.add(f);
        s.addPoints(u.id, s.rule("feedback"), "意见反馈奖励");
        return 1;
    }

    private Object points(Req r) {
        Store.User u = r.user();
        List<Store.Point> mine = new ArrayList<>();
        for (Store.Point p : s.points) if (p.user == u.id) mine.add(p);
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Point p : mine) rows.add(m("score", p.score, "explanation", p.explanation, "create_time", Store.fmt(p.time)));
        return m("integralScoreResponse", m("integral_score", s.balance(u.id), "integralScoreList", rows));
    }

    // newest first; listing marks them read
    private Object messages(Req r) {
        Store.User u = r.user();
        List<Store.Msg> mine = new ArrayList<>();
        for (Store.Msg m : s.msgs) if (m.user == 0 || m.user == u.id) mine.add(m);
        mine.sort((x, y) -> x.created.equals(y.created) ? Long.compare(y.id, x.id) : y.created.compareTo(x.created));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Msg m : mine) {
            boolean read = !s.readMsgs.add(u.id + ":" + m.id);
            rows.add(m("msg_id", m.id, "msg_title", m.title, "create_time", m.created, "msg_body", m.body,
                    "read_flag", read ? 1 : 0));
        }
        return m("myMsgs", rows);
    }

    private Object editUser(Req r) {
        Store.User u = r.user();
        u.nickname = r.str("nickname");
        return s.userBean(u);
    }

    // UPDATEUSERPIC: the multipart file part "pic" (AvatorData's voc_body)
    private Object avatar(Req r) {
        Store.User u = r.user();
        String name = "avatar_" + u.id + "_" + (s.seq++);
        s.uploads.put(name, r.str("pic").getBytes(StandardCharsets.ISO_8859_1));
        u.pic = name;
        return m("pic_path", s.img(name), "smallpic_Path", s.img(name));
    }

    private Object share(Req r) {
        return m("share_title", "航空执照考试题库", "share_content", "章节练习、模拟考试、错题复习，一起来备考吧！",
                "share_url", s.version.get("url").getAsString(), "share_pic", s.img("blue.png"));
    }
}
