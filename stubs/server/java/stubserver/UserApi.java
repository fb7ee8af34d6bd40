// Stand-in for the app's backend (com.fenronia.feng): accounts, codes, home counts, messages, points.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Section B of the contract (E13-E21) and the account endpoints of section F. */
final class UserApi {

    private final Store s;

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

    private static String mobile(Req r) {
        String mobile = r.str("mobile", "account_num", "phone", "username", "user_name");
        if (mobile == null) throw new Req.Fail("请输入手机号");
        mobile = mobile.trim();
        if (!mobile.matches("1\\d{10}")) throw new Req.Fail("请输入正确的手机号");
        return mobile;
    }

    private static String code(Req r) {
        return r.str("identifying_code", "code", "verify_code", "mobile_code", "sms_code");
    }

    /** LoginResponseVO's body: {"loginResponseVO":{user, userGrades, subjectCourse}}. */
    private Object loginBody(Store.User u) {
        Store.Course cur = s.courses.get(u.currentCourse);
        List<Map<String, Object>> grades = new ArrayList<>();
        for (Store.Attempt a : s.attempts.values()) {
            if (a.user == u.id && a.finished) {
                grades.add(m("answerscore_id", a.id, "course_id", a.course, "course_name", s.courses.get(a.course).name,
                        "score", a.score, "create_time", Store.fmt(a.finishedAt), "origin", ExamApi.channelName(a.channel)));
            }
        }
        Map<String, Object> vo = m("user", s.userBean(u), "userGrades", grades);
        if (cur != null) vo.put("subjectCourse", s.courseBean(cur, u.id));
        return m("loginResponseVO", vo);
    }

    private Object login(Req r) {
        String mobile = mobile(r);
        String pwd = r.str("password", "pwd");
        if (pwd == null) throw new Req.Fail("请输入密码");
        Store.User u = byMobile(mobile);
        if (u == null) throw new Req.Fail("该手机号未注册");
        if (!pwd.equalsIgnoreCase(u.password)) throw new Req.Fail("密码错误");
        return loginBody(u);
    }

    private Object register(Req r) {
        String mobile = mobile(r);
        if (byMobile(mobile) != null) throw new Req.Fail("该手机号已注册");
        String pwd = r.str("password", "pwd");
        if (pwd == null) throw new Req.Fail("请输入密码");
        String code = code(r);
        if (code != null && !code.equals(s.codes.get(mobile))) throw new Req.Fail("验证码错误");
        s.codes.remove(mobile);
        s.newUser(mobile, pwd.toLowerCase(), r.str("nickname"));
        return "success"; // the app reads the answer with RegisterFailBean, whose voc_body is a String
    }

    private Object checkMobile(Req r) {
        String mobile = mobile(r);
        if (byMobile(mobile) != null) throw new Req.Fail("该手机号已注册");
        return 1;
    }

    // E14: no SMS here; the code is stored per phone and also answered (the client compares it)
    private Object sendCode(Req r) {
        String mobile = mobile(r);
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(mobile, code);
        return m("identifying_code", code, "mobile", mobile);
    }

    // E15: "success" or "fail" (a failure envelope would only be logged by the client)
    private Object backPassword(Req r) {
        String mobile = r.str("mobile", "account_num");
        String pwd = r.str("password");
        Store.User u = mobile == null ? null : byMobile(mobile.trim());
        if (u == null || pwd == null || !s.codes.containsKey(u.mobile)) return "fail";
        String code = code(r);
        if (code != null && !code.equals(s.codes.get(u.mobile))) return "fail";
        s.codes.remove(u.mobile);
        u.password = pwd.toLowerCase();
        return "success";
    }

    // E16
    private Object changePassword(Req r) {
        Store.User u = r.user();
        String old = r.str("password"), neu = r.str("new_password");
        if (old == null || !old.equalsIgnoreCase(u.password)) throw new Req.Fail("原密码错误");
        if (neu == null) throw new Req.Fail("新密码不能为空");
        u.password = neu.toLowerCase();
        return "success";
    }

    // E13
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

    // E17
    private Object backlog(Req r) {
        Store.User u = r.user();
        int notPaid = 0;
        for (Store.Order o : s.orders.values()) if (o.user == u.id && o.pay == 0 && o.trade == 1) notPaid++;
        return m("backlogInfoResponse", m("notpaid_num", notPaid, "newmsgs_num", unread(u.id),
                "integral_score", s.balance(u.id)));
    }

    // E18: current / valid / expired (null, not [], when there are none)
    private Object myCourses(Req r) {
        Store.User u = r.user();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> valid = new ArrayList<>(), expired = new ArrayList<>();
        for (Store.Course c : s.courses.values()) {
            long end = s.validUntil(u.id, c.id);
            if (end == 0) continue;
            (end > now ? valid : expired).add(s.courseBean(c, u.id));
        }
        Store.Course cur = s.courses.get(u.currentCourse);
        Map<String, Object> info = m("validCourseList", valid);
        if (cur != null) info.put("currentStudyCourse", s.courseBean(cur, u.id));
        if (!expired.isEmpty()) info.put("expireCourseList", expired);
        return m("myCourseInfo", info);
    }

    // E19
    private Object feedback(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("userfeedbackdata");
        String text = Req.text(d, "feedback_content");
        if (text == null || text.trim().isEmpty()) throw new Req.Fail("反馈内容不能为空");
        if (text.length() > 500) throw new Req.Fail("反馈内容不能超过500字");
        Store.Feedback f = new Store.Feedback();
        f.user = u.id;
        f.content = text.trim();
        f.time = System.currentTimeMillis();
        s.feedback.add(f);
        s.addPoints(u.id, s.rule("feedback"), "意见反馈奖励");
        return 1;
    }

    // E20
    private Object points(Req r) {
        Store.User u = r.user();
        List<Store.Point> mine = new ArrayList<>();
        for (Store.Point p : s.points) if (p.user == u.id) mine.add(p);
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Point p : mine) rows.add(m("score", p.score, "explanation", p.explanation, "create_time", Store.fmt(p.time)));
        return m("integralScoreResponse", m("integral_score", s.balance(u.id), "integralScoreList", rows));
    }

    // E21: newest first; listing marks them read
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
        String nick = r.str("nickname"), real = r.str("real_name"), sex = r.str("sex");
        if (nick != null) {
            if (nick.trim().isEmpty() || nick.length() > 20) throw new Req.Fail("昵称长度应为1到20个字");
            u.nickname = nick.trim();
        }
        if (real != null) {
            if (real.length() > 20) throw new Req.Fail("姓名不能超过20个字");
            u.realName = real.trim();
        }
        if (sex != null) u.sex = (int) Req.num(sex, u.sex);
        return s.userBean(u);
    }

    // UPDATEUSERPIC: a multipart file part, a base64 param, or a raw image body
    private Object avatar(Req r) {
        Store.User u = r.user();
        byte[] data = null;
        if (r.contentType.toLowerCase().contains("multipart/")) data = Multipart.file(r.body, r.contentType);
        if (data == null) {
            String b64 = r.str("pic", "image", "file", "avatar", "userpic", "pic_data");
            if (b64 != null) {
                try {
                    data = Base64.getDecoder().decode(b64.replaceAll("\\s", "").replaceFirst("^data:[^,]*,", ""));
                } catch (IllegalArgumentException e) {
                    throw new Req.Fail("头像图片格式错误");
                }
            }
        }
        if (data == null && r.contentType.toLowerCase().startsWith("image/")) data = r.body;
        if (data == null || data.length == 0) throw new Req.Fail("请选择头像图片");
        if (data.length > 2 * 1024 * 1024) throw new Req.Fail("头像图片不能超过2MB");
        boolean jpeg = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
        String name = "avatar_" + u.id + "_" + (s.seq++) + (jpeg ? ".jpg" : ".png");
        s.uploads.put(name, data);
        u.pic = name;
        return m("pic_path", s.img(name), "smallpic_Path", s.img(name), "smallpic_path", s.img(name));
    }

    private Object share(Req r) {
        return m("share_title", "航空执照考试题库", "share_content", "章节练习、模拟考试、错题复习，一起来备考吧！",
                "share_url", s.version.get("url").getAsString(), "share_pic", s.img("blue.png"));
    }
}
