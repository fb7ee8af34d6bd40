// Stand-in for the app's backend (com.fenronia.feng): the study plan and the current course.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/**
 * Section C (E22, E23). One current course per user: login, E13, E18 and the plan all read
 * User.currentCourse; E22 flags it (is_current), and switching to it puts it first in its category.
 */
final class PlanApi {

    private final Store s;

    private PlanApi(Store s) {
        this.s = s;
    }

    static void register(Map<String, StandInServer.Handler> r, Store store) {
        PlanApi a = new PlanApi(store);
        r.put("plan/getCoursePlan.action", a::plan);
        r.put("plan/uploadCoursePlan.action", a::upload);
    }

    static int category(int subjectId) {
        return subjectId / 100 * 100;
    }

    /** A category's courses by index_no; unplanned ones last (the current course first among them). */
    private List<Store.Course> ordered(long uid, int cat) {
        Map<Integer, Integer> plan = s.plans.getOrDefault(uid, new HashMap<>());
        Store.User u = s.users.get(uid);
        List<Store.Course> r = new ArrayList<>();
        for (Store.Course c : s.courses.values()) if (category(c.subject) == cat) r.add(c);
        r.sort((x, y) -> {
            Integer ix = plan.get(x.id), iy = plan.get(y.id);
            if (ix != null && iy != null && !ix.equals(iy)) return Integer.compare(ix, iy);
            if ((ix == null) != (iy == null)) return ix == null ? 1 : -1;
            boolean cx = u != null && u.currentCourse == x.id, cy = u != null && u.currentCourse == y.id;
            if (cx != cy) return cx ? -1 : 1;
            return Integer.compare(x.subject, y.subject);
        });
        return r;
    }

    // E22
    private Object plan(Req r) {
        Store.User u = r.user();
        int cat = category(r.integer("subject_id", 100));
        List<Map<String, Object>> rows = new ArrayList<>();
        int i = 0;
        for (Store.Course c : ordered(u.id, cat)) {
            rows.add(m("subject_name", s.subjectName(c.subject), "subject_id", c.subject, "course_id", c.id,
                    "course_name", c.name, "pay_status", s.owns(u.id, c.id) ? 1 : 0,
                    "logo_pic", s.img(s.subjects.get(c.subject).logo), "index_no", i++,
                    "is_current", u.currentCourse == c.id ? 1 : 0));
        }
        return m("subjectCourseList", rows);
    }

    // E23: one entry = switch the current course; several = a reordered tab
    private Object upload(Req r) {
        Store.User u = r.user();
        JsonObject d = r.json("courseplandata");
        JsonArray arr = d.has("courseplanArray") && d.get("courseplanArray").isJsonArray()
                ? d.getAsJsonArray("courseplanArray") : new JsonArray();
        List<Store.Course> cs = new ArrayList<>();
        List<Integer> idx = new ArrayList<>();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) continue;
            cs.add(s.course(Req.num(e.getAsJsonObject(), "course_id", -1)));
            idx.add((int) Req.num(e.getAsJsonObject(), "index_no", cs.size()));
        }
        if (cs.isEmpty()) throw new Req.Fail("学习计划不能为空");
        Map<Integer, Integer> plan = s.plans.computeIfAbsent(u.id, k -> new HashMap<>());
        if (cs.size() == 1) {
            Store.Course c = cs.get(0);
            if (!s.owns(u.id, c.id)) {
                throw new Req.Fail(s.validUntil(u.id, c.id) > 0 ? "《" + c.name + "》已过期，请续费后再切换" : "请先购买《" + c.name + "》");
            }
            List<Store.Course> order = ordered(u.id, category(c.subject));
            order.remove(c);
            order.add(0, c);
            for (int i = 0; i < order.size(); i++) plan.put(order.get(i).id, i);
            u.currentCourse = c.id;
        } else {
            Store.Course first = null;
            int min = Integer.MAX_VALUE;
            boolean holdsCurrent = false;
            for (int i = 0; i < cs.size(); i++) {
                plan.put(cs.get(i).id, idx.get(i));
                if (idx.get(i) < min) {
                    min = idx.get(i);
                    first = cs.get(i);
                }
                if (cs.get(i).id == u.currentCourse) holdsCurrent = true;
            }
            if (holdsCurrent && s.owns(u.id, first.id)) u.currentCourse = first.id;
        }
        Store.Course cur = s.courses.get(u.currentCourse);
        return m("current_course", cur == null ? null : s.courseBean(cur, u.id));
    }
}
