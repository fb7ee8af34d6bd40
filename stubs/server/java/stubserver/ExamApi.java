// Stand-in for the app's backend (com.fenronia.feng): papers, answers, scoring, ranking, notes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/** Practice and exam endpoints: papers, answers, scoring, ranking, notes and the chapter counts. */
final class ExamApi {

    private final Store s;

    private ExamApi(Store s) {
        this.s = s;
    }

    static void register(Map<String, StandInServer.Handler> r, Store store) {
        ExamApi a = new ExamApi(store);
        r.put("practise/getKenThemes.action", a::kenThemes);
        r.put("wrong/getWrongThemes.action", a::wrongThemes);
        r.put("practise/getNewKenThemes.action", a::newThemes);
        r.put("practise/getTestWrongThemes.action", a::testWrongThemes);
        r.put("practise/uploadPractise.action", a::upload);
        r.put("practise/updCollectStatus.action", a::collect);
        r.put("practise/getTestSettingInfo.action", a::testSetting);
        r.put("practise/getTestResult.action", req -> a.result(req, true));
        r.put("practise/getPractiseResult.action", req -> a.result(req, false));
        r.put("practise/getTestRankingList.action", a::rankingList);
        r.put("practise/getMyTestRanking.action", a::myRanking);
        r.put("practise/getThemeNotesList.action", a::notes);
        r.put("practise/praiseOrDelNote.action", a::praiseOrDel);
        r.put("practise/saveOrUpdAnswerThemeNotes.action", a::saveNote);
        r.put("practise/getKenThemesNum.action", req -> a.kenNums(req, 1));
        r.put("wrong/getKenWrongThemesNum.action", req -> a.kenNums(req, 4));
        r.put("practise/getNewKenThemesNum.action", req -> a.kenNums(req, 5));
        r.put("user/myExamList.action", a::myExams);
    }

    static String channelName(int channel) {
        switch (channel) {
            case 1: return "章节练习";
            case 2: return "章节测试";
            case 3: return "模拟考试";
            case 4: return "复习错题";
            case 5: return "学习新题";
            case 6: return "我的收藏";
            case 7: return "不会试题";
            case 10: return "免费体验";
            default: return "练习";
        }
    }

    /** The course of a request: a known ken decides, else course_id, else the subject. */
    private Store.Course course(Req r, long uid) {
        Store.Ken k = s.kens.get(r.integer("ken_id", 0));
        if (k != null) return s.courses.get(k.course);
        return s.resolveCourse(r.lng("course_id", 0), r.integer("subject_id", 0), uid);
    }

    private void requireOwned(long uid, Store.Course c) {
        if (s.owns(uid, c.id)) return;
        if (s.validUntil(uid, c.id) > 0) throw new Req.Fail("您购买的《" + c.name + "》已过期，请续费后再学习");
        throw new Req.Fail("请先购买《" + c.name + "》");
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Whether the user's theme is in the channel: 4 wrong (latest answer), 5 never answered, 6 favourite,
     *  7 can't answer, else every theme. */
    private boolean inChannel(long uid, Store.Theme t, int channel) {
        Store.ThemeState st = s.peekState(uid, t.id);
        switch (channel) {
            case 4: return st.last != null && !st.correct;
            case 5: return st.last == null;
            case 6: return st.collect == 1;
            case 7: return st.unable == 1;
            default: return true;
        }
    }

    /** A page of the request's ken's themes in the channel, shuffled for tests and the free trial. */
    private Object paper(Req r, Store.Course c, long uid, int channel) {
        List<Store.Theme> hit = new ArrayList<>();
        for (Store.Theme t : s.themesOf(c.id, r.integer("ken_id", 0))) if (inChannel(uid, t, channel)) hit.add(t);
        if (channel == 2 || channel == 3 || channel == 10) Collections.shuffle(hit, s.random);
        List<Map<String, Object>> qs = new ArrayList<>();
        for (Store.Theme t : page(hit, r.integer("currentpage_num", 1), r.integer("theme_num", 100))) {
            qs.add(s.question(t, uid, null));
        }
        return s.paper(c.id, qs);
    }

    private Object kenThemes(Req r) {
        Store.User u = r.user();
        int channel = r.integer("channel_type", 0);
        Store.Course c = course(r, u.id);
        if (channel != 10) requireOwned(u.id, c);
        return paper(r, c, u.id, channel);
    }

    // 4 wrong, 6 favourites, 7 can't answer
    private Object wrongThemes(Req r) {
        Store.User u = r.user();
        return paper(r, course(r, u.id), u.id, r.integer("channel_type", 4));
    }

    // never answered by this user
    private Object newThemes(Req r) {
        Store.User u = r.user();
        Store.Course c = course(r, u.id);
        requireOwned(u.id, c);
        return paper(r, c, u.id, 5);
    }

    private Store.Attempt attempt(long id, Store.User u) {
        Store.Attempt a = s.attempts.get(id);
        if (a == null || a.user != u.id) throw new Req.Fail("答题记录不存在");
        return a;
    }

    // the attempt's wrongly answered themes in paper order, with the answer given then
    private Object testWrongThemes(Req r) {
        Store.User u = r.user();
        Store.Attempt a = attempt(r.lng("answerscore_id", 0), u);
        List<Map.Entry<Long, Store.Answer>> answers = new ArrayList<>(a.answers.entrySet());
        answers.sort((x, y) -> Integer.compare(x.getValue().index, y.getValue().index));
        List<Map<String, Object>> qs = new ArrayList<>();
        for (Map.Entry<Long, Store.Answer> e : answers) {
            Store.Theme t = s.themes.get(e.getKey());
            String res = e.getValue().result;
            if (!res.isEmpty() && !Store.correct(t, res)) qs.add(s.question(t, u.id, res));
        }
        return s.paper(a.course, qs);
    }

    private Object upload(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("userpractisedata");
        JsonObject ci = d.getAsJsonObject("commoninfo");
        JsonArray list = d.getAsJsonArray("useranswers");
        long id = Req.num(ci, "answerscore_id", 0);
        Store.Attempt a;
        if (id > 0) {
            a = attempt(id, u);
        } else {
            a = new Store.Attempt();
            a.id = s.nextAttempt++;
            a.user = u.id;
            a.channel = (int) Req.num(ci, "channel_type", 0);
            a.ken = (int) Math.max(0, Req.num(ci, "ken_id", 0));
            a.course = s.themes.get(Req.num(Req.text(list.get(0).getAsJsonObject(), "theme_id"), -1)).course;
            s.attempts.put(a.id, a);
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Store.Theme t = s.themes.get(Req.num(Req.text(o, "theme_id"), -1));
            Store.Answer an = a.answers.computeIfAbsent(t.id, x -> new Store.Answer());
            an.index = (int) Req.num(o, "index_no", 0);
            String res = Req.text(o, "user_result");
            if (!res.isEmpty()) {
                an.result = res;
                Store.ThemeState st = s.state(u.id, t.id);
                st.last = res;
                st.correct = Store.correct(t, res);
            }
        }
        a.times += Req.num(ci, "user_times", 0);
        return m("answerscore_id", a.id);
    }

    private Object collect(Req r) {
        Store.ThemeState st = s.state(r.user().id, r.lng("theme_id", -1));
        String cf = r.str("collect_flag"), un = r.str("unable");
        if (cf != null) st.collect = Req.num(cf, 0) != 0 ? 1 : 0;
        if (un != null) st.unable = Req.num(un, 0) != 0 ? 1 : 0;
        return 1;
    }

    private Store.Setting setting(int channel) {
        Store.Setting st = s.settings.get(channel);
        return st != null ? st : s.settings.get(2);
    }

    private Object testSetting(Req r) {
        Store.User u = r.user();
        int channel = r.integer("channel_type", 3);
        Store.Course c = course(r, u.id);
        if (channel != 10) requireOwned(u.id, c);
        int ken = channel == 3 ? 0 : r.integer("ken_id", 0);
        Store.Setting st = setting(channel);
        int num = Math.min(st.num, s.themesOf(c.id, ken).size());
        return m("testSetting", m("testtheme_num", num, "test_time", st.minutes, "pass_score", st.pass));
    }

    private static boolean better(Store.Attempt x, Store.Attempt y) {
        if (x.score != y.score) return x.score > y.score;
        if (x.times != y.times) return x.times < y.times;
        return x.finishedAt < y.finishedAt;
    }

    /** The best scored attempt of each user in a scope (course, ken, channel), best first. */
    private List<Store.Attempt> bests(int course, int ken, int channel) {
        Map<Long, Store.Attempt> best = new HashMap<>();
        for (Store.Attempt a : s.attempts.values()) {
            if (a.finishedAt == 0 || a.course != course || a.ken != ken || a.channel != channel) continue;
            Store.Attempt b = best.get(a.user);
            if (b == null || better(a, b)) best.put(a.user, a);
        }
        List<Store.Attempt> r = new ArrayList<>(best.values());
        r.sort((x, y) -> better(x, y) ? -1 : better(y, x) ? 1 : 0);
        return r;
    }

    private int rank(Store.Attempt a) {
        int rank = 1;
        for (Store.Attempt b : bests(a.course, a.ken, a.channel)) if (b.user != a.user && better(b, a)) rank++;
        return rank;
    }

    // getTestResult (finish = true) and getPractiseResult (finish = false)
    private Object result(Req r, boolean finish) {
        Store.User u = r.user();
        Store.Attempt a = attempt(r.lng("answerscore_id", 0), u);
        int right = 0, wrong = 0, unable = 0, answered = 0;
        for (Map.Entry<Long, Store.Answer> e : a.answers.entrySet()) {
            Store.Theme t = s.themes.get(e.getKey());
            String res = e.getValue().result;
            if (!res.isEmpty()) {
                answered++;
                if (Store.correct(t, res)) right++;
                else wrong++;
            }
            if (s.peekState(u.id, e.getKey()).unable == 1) unable++;
        }
        int n = Math.max(r.integer("answerthemes_num", 0), a.answers.size());
        int score = Math.round(100f * right / n);
        a.score = score;
        if (a.finishedAt == 0) a.finishedAt = System.currentTimeMillis();
        if (finish && !a.finished) {
            a.finished = true;
            s.addPoints(u.id, s.rule("finish_test"), "完成" + channelName(a.channel));
        }
        int pass = setting(a.channel).pass;
        String cue = score >= pass ? "恭喜你通过了本次" + channelName(a.channel) + "！"
                : "很遗憾，未达到及格线（" + pass + "分），继续加油！";
        return m("score", score, "ranking", rank(a), "righttheme_num", right, "wrongtheme_num", wrong,
                "unable_num", unable, "unanswer_num", n - answered, "user_times", (int) a.times, "cue_words", cue);
    }

    // array of RankData, best first, at most 30
    private Object rankingList(Req r) {
        long uid = r.uid();
        Store.Course c = s.resolveCourse(r.lng("course_id", 0), r.integer("subject_id", 0), uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Attempt a : page(bests(c.id, r.integer("ken_id", 0), r.integer("channel_type", 3)), 1, 30)) {
            Store.User u = s.users.get(a.user);
            rows.add(m("smallpic_path", s.img(u.pic), "real_name", u.realName.isEmpty() ? u.nickname : u.realName,
                    "score", a.score, "test_time", String.format("%02d:%02d", a.times / 60, a.times % 60)));
        }
        return rows;
    }

    private Object myRanking(Req r) {
        return m("ranking", rank(attempt(r.lng("answerscore_id", 0), r.user())));
    }

    private Object notes(Req r) {
        long uid = r.uid(), theme = r.lng("theme_id", -1);
        List<Store.Note> mine = new ArrayList<>(), others = new ArrayList<>();
        for (Store.Note n : s.notes.values()) {
            if (n.theme != theme) continue;
            (n.user == uid ? mine : others).add(n);
        }
        java.util.Comparator<Store.Note> hot = (x, y) -> x.praisers.size() != y.praisers.size()
                ? Integer.compare(y.praisers.size(), x.praisers.size()) : Long.compare(y.id, x.id);
        mine.sort(hot);
        others.sort(hot);
        List<Map<String, Object>> my = new ArrayList<>(), ot = new ArrayList<>();
        for (Store.Note n : mine) my.add(note(n));
        for (Store.Note n : page(others, r.integer("currentpage_num", 1), r.integer("page_size", 10))) ot.add(note(n));
        return m("myNotesList", my, "otherNotesList", ot);
    }

    /** A note; pic_path is relative (the client prefixes its image host). */
    private Map<String, Object> note(Store.Note n) {
        Store.User u = s.users.get(n.user);
        return m("note_id", n.id, "praise_num", n.praisers.size(), "nickname", u.nickname, "real_name", u.realName,
                "user_id", u.id, "note_content", n.content, "create_time", Store.fmt(n.created),
                "pic_path", "img/" + u.pic);
    }

    // command_type 1 toggles the like (answers 1 liked / 0 unliked)
    private Object praiseOrDel(Req r) {
        Store.User u = r.user();
        Store.Note n = s.notes.get(r.lng("note_id", -1));
        if (n.praisers.remove(u.id)) return 0;
        n.praisers.add(u.id);
        return 1;
    }

    private Object saveNote(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("answerThemeNotesdata");
        String content = Req.text(d, "note_content");
        if (content.trim().isEmpty()) throw new Req.Fail("内容不能为空");
        Store.Note n = new Store.Note();
        n.id = s.nextNote++;
        n.user = u.id;
        n.theme = Req.num(Req.text(d, "theme_id"), -1);
        s.notes.put(n.id, n);
        n.content = content.trim();
        n.created = System.currentTimeMillis();
        return 1;
    }

    // GET_KENNUM (1: all), GET_KENWRONGTHEMESNUM (4/6/7 by channel_type), GET_NEWKENTHEMESNUM (5)
    private Object kenNums(Req r, int kind) {
        Store.User u = r.user();
        int channel = kind == 4 ? r.integer("channel_type", 4) : kind;
        Store.Course c = s.resolveCourse(r.lng("course_id", 0), r.integer("subject_id", 0), u.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Ken k : s.kensOf(c.id)) {
            int num = 0;
            for (Store.Theme t : s.themesOf(c.id, k.id)) if (inChannel(u.id, t, channel)) num++;
            list.add(ShopApi.ken(s, k, num));
        }
        return m("course_id", c.id, "kenList", list);
    }

    // MYEXAMLIST: finished attempts, newest first
    private Object myExams(Req r) {
        Store.User u = r.user();
        List<Store.Attempt> done = new ArrayList<>();
        for (Store.Attempt a : s.attempts.values()) if (a.user == u.id && a.finished) done.add(a);
        done.sort((x, y) -> Long.compare(y.finishedAt, x.finishedAt));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Attempt a : done) {
            Store.Ken k = s.kens.get(a.ken);
            rows.add(m("course_name", s.courses.get(a.course).name, "score", a.score,
                    "create_time", Store.fmt(a.finishedAt),
                    "origin", channelName(a.channel) + (k == null ? "" : "·" + k.name)));
        }
        return m("myExamList", rows);
    }
}
