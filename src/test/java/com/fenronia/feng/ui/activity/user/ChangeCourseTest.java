/*
 * Tests the change-course screen against the ServerRule server, with the account put straight into
 * Const instead of going through login. The call helper sends one request through HttpHelper and
 * waits for its body, and answerHalfOfCourse1011 uses it to post answers and fetch a result so
 * that course progress changes. The first test switches the current course and checks that both
 * the open MainActivity title and the cached SUBJECTCOURSE follow. The second checks the progress
 * rings and the separate list of expired courses. rowNamed lays out a RecyclerView so that its
 * rows can be found by course name.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.Course;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.MainActivity;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.CusCircleProgressBar;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeCourseTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MyEBEvent event) {
        events.add(event.what);
    }

    @Before
    public void logIn() {
        // Only uid and phone are set, and the call helper sends both with every request.
        Const.uid = 10001;
        Const.phone = "13800000000";
        EventBus.getDefault().register(this);
    }

    @After
    public void logOut() {
        EventBus.getDefault().unregister(this);
        // The static Const fields are reset here so that one test's account does not carry into
        // the next.
        Const.uid = -1;
        Const.phone = null;
        Const.subject_id = -1;
    }

    /** Sends a request through HttpHelper and answers its voc_body once the server has answered. */
    public static String call(boolean post, String url, Map<Object, Object> params) throws Exception {
        // Adds the account fields to the caller's map, so a map that is reused must be filled
        // again after clear().
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        // A one-element array lets the anonymous listener hand the body back to this method.
        String[] body = new String[1];
        RequestListener listener = new RequestListener() {
            @Override
            public void onResponse(String json) {
                body[0] = json;
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFail(String errorMsg) {
            }
        };
        if (post) {
            HttpHelper.post(url, params, listener);
        } else {
            HttpHelper.get(url, params, listener);
        }
        ServerRule.await(() -> body[0] != null);
        return body[0];
    }

    /** Answers themes 1-9 of course 1011 (18 themes) and finishes the test, as the exam screens do. */
    static void answerHalfOfCourse1011() throws Exception {
        StringBuilder answers = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // Builds nine answers with theme_id and index_no both equal to i, for example
            // ",{\"theme_id\":2,\"user_result\":\"A\",\"index_no\":2}" for i = 2.
            answers.append(i > 1 ? "," : "").append("{\"theme_id\":").append(i).append(",\"user_result\":\"A\",\"index_no\":").append(i).append('}');
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("userpractisedata", "{\"commoninfo\":{\"channel_type\":2,\"ken_id\":10101},\"useranswers\":[" + answers + "]}");
        // The upload reply carries an answerscore_id, and fetching the test result for that id is
        // what finishes the test.
        String id = JsonUtils.getFieldValue(call(true, MyUrl.UPLOAD_PRACTISE, params), "answerscore_id");
        params.clear();
        params.put("answerscore_id", id);
        call(false, MyUrl.GET_TESTRESULT, params);
    }

    private static View rowNamed(RecyclerView list, String name) {
        // RecyclerView creates no child views until it is measured and laid out, so the rows exist
        // only after these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in the 1080 by 1920 layout are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_studyname);
            if (text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void choosingAValidCourseMakesItCurrent() throws Exception {
        // MainActivity is started first and kept alive so that its title can be checked after the
        // course is switched elsewhere.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView homeTitle = main.findViewById(R.id.tv_title);
        ServerRule.await(() -> homeTitle.getText().toString().equals("私用驾驶员理论"));
        ActChangeCourse activity = Robolectric.buildActivity(ActChangeCourse.class).setup().get();
        RecyclerView valid = activity.findViewById(R.id.changecourse_rcy_my);
        final TextView current = activity.findViewById(R.id.course_current_coursename);
        ServerRule.await(() -> valid.getAdapter() != null);
        assertEquals("私用驾驶员理论精讲课程", current.getText().toString());

        rowNamed(valid, "仪表等级理论精讲课程").findViewById(R.id.item_studynow).performClick();
        ServerRule.await(() -> current.getText().toString().equals("仪表等级理论精讲课程"));
        // Switching to this course sets subject 103 and caches course 1031.
        assertEquals(103, Const.subject_id);
        assertEquals(1031, JsonUtils.parseJsonToBean(CacheUtils.getString(activity, "SUBJECTCOURSE"), Course.class).getCourse_id());
        // A switch posts exactly one event, code 105.
        assertEquals("[105]", events.toString());
        ServerRule.await(() -> homeTitle.getText().toString().equals("仪表等级理论"));
    }

    @Test
    public void progressAndExpiredCourses() throws Exception {
        answerHalfOfCourse1011();
        ActChangeCourse activity = Robolectric.buildActivity(ActChangeCourse.class).setup().get();
        RecyclerView valid = activity.findViewById(R.id.changecourse_rcy_my);
        ServerRule.await(() -> valid.getAdapter() != null);
        // Nine of the eighteen themes answered give 9 / 18 = 50 percent on the current course.
        assertEquals(50, activity.<CusCircleProgressBar>findViewById(R.id.course_current_playpro).getProgress());
        // Progress is per course, so the other valid course still shows 0.
        assertEquals(0, rowNamed(valid, "仪表等级理论精讲课程").<CusCircleProgressBar>findViewById(R.id.item_studypro).getProgress());

        // the expired course is listed apart, without the switch button, and not among the valid ones
        activity.findViewById(R.id.changecourse_overdue).performClick();
        RecyclerView expired = activity.findViewById(R.id.changecourse_rcy_overdue);
        // Opening the expired list hides the current-course block.
        assertEquals(View.GONE, activity.findViewById(R.id.changecourse_current).getVisibility());
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals(View.GONE, rowNamed(expired, "航空维修基础精讲课程").findViewById(R.id.item_studynow).getVisibility());
        assertEquals(2, valid.getAdapter().getItemCount());
    }
}
