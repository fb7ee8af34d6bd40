// Stand-in for the app's backend (com.fenronia.feng): the study plan and the current course.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;

/**
 * The study plan. One current course per user: login, the home counts, the course list and the
 * plan all read User.currentCourse; switching to it puts it first in its category.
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

    /** A category's courses by index_no, unplanned ones last in subject order. */
    private List<Store.Course> ordered(long uid, int cat) {
        Map<Integer, Integer> plan = s.plans.getOrDefault(uid, new HashMap<>());
        List<Store.Course> r = new ArrayList<>();
        for (Store.Course c : s.courses.values()) if (category(c.subject) == cat) r.add(c);
        r.sort(Comparator.comparingInt((Store.Course c) -> plan.getOrDefault(c.id, Integer.MAX_VALUE))
                .thenComparingInt(c -> c.subject));
        return r;
    }

    private Object plan(Req r) {
        Store.User u = r.user();
        int cat = category(r.integer("subject_id", 100));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Course c : ordered(u.id, cat)) {
            rows.add(m("subject_name", s.subjectName(c.subject), "subject_id", c.subject, "course_id", c.id,
                    "pay_status", s.owns(u.id, c.id) ? 1 : 0, "logo_pic", s.img(s.subjects.get(c.subject).logo)));
        }
        return m("subjectCourseList", rows);
    }

    // one entry = switch the current course; several = a reordered tab. The app reads no answer.
    private Object upload(Req r) {
        Store.User u = r.user();
        JsonArray arr = r.json("courseplandata").getAsJsonArray("courseplanArray");
        Map<Integer, Integer> plan = s.plans.computeIfAbsent(u.id, k -> new HashMap<>());
        if (arr.size() == 1) {
            Store.Course c = s.course(Req.num(arr.get(0).getAsJsonObject(), "course_id", -1));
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
            for (JsonElement e : arr) {
                Store.Course c = s.course(Req.num(e.getAsJsonObject(), "course_id", -1));
                int index = (int) Req.num(e.getAsJsonObject(), "index_no", 0);
                plan.put(c.id, index);
                if (index < min) {
                    min = index;
                    first = c;
                }
                if (c.id == u.currentCourse) holdsCurrent = true;
            }
            if (holdsCurrent && s.owns(u.id, first.id)) u.currentCourse = first.id;
        }
        return "success";
    }
}
