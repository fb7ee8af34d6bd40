/*
 * Tests the home tab of MainActivity and the chapter practice and chapter test screens under
 * Robolectric, with ServerRule's server answering every request. loggedOut() resets uid, phone and
 * subject_id before each test, and login() sets user 10001 on subject 101. Activities opened
 * through launch() are kept in started so that destroy() tears them all down afterwards. tap()
 * turns a honeycomb cell index into a touch point, and counts() reads one number per chapter.
 * call(), map() and answer() post straight to the server to seed answers and collections before
 * counts are checked.
 */
package com.fenronia.feng.ui.fragment.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.MainActivity;
import com.fenronia.feng.ui.activity.home.ActStartExam;
import com.fenronia.feng.ui.activity.home.ActTKDoExam;
import com.fenronia.feng.ui.activity.home.ChapterPracticeActivity;
import com.fenronia.feng.ui.activity.home.ChapterTestActivity;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Controllers of every activity built by launch(); destroy() pauses, stops and destroys each
     * in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        Const.uid = -1;
        Const.phone = null;
        Const.subject_id = -1;
    }

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private void login() {
        Const.uid = 10001;
        Const.phone = "13800000000";
        Const.subject_id = 101;
    }

    private <T extends android.app.Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    private View home(MainActivity a) {
        // Relies on the home fragment being the first one the fragment manager lists.
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Taps the centre of honeycomb cell i (-1: the top left corner, a blank area). */
    private static void tap(View v, int i) {
        // r is the largest cell radius at which the seven-cell layout, 3√3·r wide and 5r high,
        // fits the view. For a 1039x1000 view, r = min(1039/5.196, 1000/5) = 200.
        float s = (float) Math.sqrt(3), r = Math.min(v.getWidth() / (3 * s), v.getHeight() / 5f);
        // Cell centres in units of r from the view's centre. Cells 0 to 5 form the ring, running
        // clockwise from top left, and 6 is the centre; neighbouring centres are √3·r apart.
        float[][] c = {{-s / 2, -1.5f}, {s / 2, -1.5f}, {s, 0}, {s / 2, 1.5f}, {-s / 2, 1.5f}, {-s, 0}, {0, 0}};
        // For cell 2 in the 1039x1000 example, x = 519.5 + 1.732 × 200 ≈ 866 and y = 500. Index -1
        // taps (1, 1) instead.
        float x = i < 0 ? 1 : v.getWidth() / 2f + c[i][0] * r, y = i < 0 ? 1 : v.getHeight() / 2f + c[i][1] * r;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Intent next(android.app.Activity a) throws Exception {
        final Intent[] got = new Intent[1];
        // The array holds the intent because a lambda captures only effectively final locals.
        // getNextStartedActivity removes what it returns, so the first non-null one must be kept.
        ServerRule.await(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
        return got[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The counts the list shows, one per chapter. */
    private static String counts(android.app.Activity a) throws Exception {
        RecyclerView rv = a.findViewById(R.id.chapter_rcy);
        // Waits for all three chapters, then lays the list out so the rows read below exist.
        ServerRule.await(() -> rv.getAdapter().getItemCount() == 3);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        // substring(3) drops the first three characters of each count label, leaving the number,
        // so the result reads like "6 6 6".
        for (int i = 0; i < 3; i++) out.append(text(rv.getChildAt(i), R.id.tv_num).substring(3)).append(' ');
        return out.toString().trim();
    }

    private static void clickChapter(android.app.Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.chapter_rcy);
        // Clicks R.id.ll_item inside the row. The list must already be laid out, as counts()
        // leaves it.
        rv.getChildAt(i).findViewById(R.id.ll_item).performClick();
    }

    private static Intent channel(int type) {
        return new Intent().putExtra("channel_type", type);
    }

    @Test
    public void launcherShowsHomeFirstAndReloadsOnEvents() throws Exception {
        MainActivity a = launch(MainActivity.class, null);
        assertEquals(R.id.main_home, a.<RadioGroup>findViewById(R.id.main_tabs).getCheckedRadioButtonId());
        View home = home(a);
        ServerRule.await(() -> text(home, R.id.tv2).matches("题目：\\d+"));
        assertEquals("用户：1", text(home, R.id.tv1));
        assertEquals("请先登录", text(home, R.id.tv_title));
        View cells = home.findViewById(R.id.homeview);
        // Every cell, the centre included, sends a logged-out user to ActLogin.
        for (int i = 0; i < 7; i++) {
            tap(cells, i);
            assertEquals(ActLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        tap(cells, -1);
        assertNull(shadowOf(a).getNextStartedActivity());

        login();
        EventBus.getDefault().post(new MyEBEvent(Const.LOGIN));
        ServerRule.await(() -> text(home, R.id.tv_title).equals("私用驾驶员理论"));
        assertEquals("题目：18", text(home, R.id.tv2));
        // uid is cleared before LOGOUT is posted. The title is asserted without a wait, so the
        // page has changed by the time post returns.
        Const.uid = -1;
        EventBus.getDefault().post(new MyEBEvent(Const.LOGOUT));
        assertEquals("请先登录", text(home, R.id.tv_title));
    }

    @Test
    public void leavingBeforeTheCountsComeIsNoCrash() throws Exception {
        // Built directly rather than through launch(), because the test destroys it itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ServerRule.await(() -> text(home(c.get()), R.id.tv2).startsWith("题目"));
        EventBus.getDefault().post(new MyEBEvent(Const.LOGIN)); // asks for the counts again
        // Destroyed while the request from the LOGIN event may still be out. The test passes if
        // settling the late answer throws nothing.
        c.pause().stop().destroy();
        ServerRule.settle(); // the counts come to no view
    }

    @Test
    public void chapterPracticeOpensTheChapterQuestions() throws Exception {
        login();
        ChapterPracticeActivity a = launch(ChapterPracticeActivity.class, null);
        assertEquals("6 6 6", counts(a));
        clickChapter(a, 1);
        Intent exam = next(a);
        assertEquals(ActTKDoExam.class.getName(), exam.getComponent().getClassName());
        // Index 1 is the second chapter, 10102. The intent carries channel 1 and all six of its
        // questions.
        assertEquals(10102, exam.getIntExtra("ken_id", 0));
        assertEquals(1, exam.getIntExtra("channel_type", 0));
        assertEquals(6, ((List<?>) exam.getSerializableExtra("themes")).size());
    }

    @Test
    public void chapterTestOpensTheStartScreenAndTheChannelQuestions() throws Exception {
        login();
        // In channel 2 a chapter click opens ActStartExam with the chapter's details, not the
        // questions.
        ChapterTestActivity test = launch(ChapterTestActivity.class, channel(2));
        assertEquals("6 6 6", counts(test));
        clickChapter(test, 0);
        Intent start = next(test);
        assertEquals(ActStartExam.class.getName(), start.getComponent().getClassName());
        assertEquals(10101, start.getIntExtra(Const.KENID, 0));
        assertEquals("第1章 航空法规", start.getStringExtra(Const.KENNAME));
        assertEquals(1011, start.getLongExtra(Const.COURSEID, 0));
        assertEquals(2, start.getIntExtra(Const.CHAPTERTYPE, 0));
        assertEquals(6, start.getIntExtra("totalnum", 0));

        // In channel 5 the click goes straight to ActTKDoExam for the chapter clicked, here the
        // third, 10103.
        ChapterTestActivity fresh = launch(ChapterTestActivity.class, channel(5));
        assertEquals("6 6 6", counts(fresh));
        clickChapter(fresh, 2);
        Intent exam = next(fresh);
        assertEquals(5, exam.getIntExtra("channel_type", 0));
        assertEquals(10103, exam.getIntExtra("ken_id", 0));

        ChapterTestActivity wrong = launch(ChapterTestActivity.class, channel(4));
        // For a user who has answered nothing, channel 4 counts zero, so a click gives the 没有题目
        // toast and starts nothing.
        assertEquals("0 0 0", counts(wrong));
        clickChapter(wrong, 0);
        ServerRule.await(() -> "没有题目".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    private static void call(String url, Map<Object, Object> params) throws Exception {
        // Each call is made as the current login, so login() must come first.
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        final String[] got = new String[1];
        // Whichever callback fires fills got, so the wait ends on success, failure or error alike;
        // the result is not checked.
        HttpHelper.post(url, params, new RequestListener() {
            public void onResponse(String r) { got[0] = r; }
            public void onFail(String e) { got[0] = e; }
            public void onError(Request q, Exception e) { got[0] = "" + e; }
        });
        ServerRule.await(() -> got[0] != null);
    }

    private static Map<Object, Object> map(Object... kv) {
        Map<Object, Object> m = new HashMap<>();
        // Reads kv as key, value pairs: map("a", 1, "b", 2) gives {a=1, b=2}. An odd count throws
        // ArrayIndexOutOfBoundsException on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static void answer(int theme, String result) throws Exception {
        // One channel-1 practice answer for subject 101 and course 1011, with theme sent as a
        // string and result as the option chosen.
        call(MyUrl.UPLOAD_PRACTISE, map("userpractisedata", "{\"commoninfo\":{\"subject_id\":101,\"course_id\":1011,"
                + "\"channel_type\":1,\"answerscore_id\":0},\"useranswers\":[{\"theme_id\":\"" + theme
                + "\",\"user_result\":\"" + result + "\",\"index_no\":1}]}"));
    }

    @Test
    public void eachChannelCountsItsOwnQuestionsOfTheUser() throws Exception {
        login();
        answer(1, "A");   // wrong
        answer(2, "B");   // right
        answer(8, "D");   // wrong, chapter 2
        // collect_flag 1 collects theme 3; the next call sends unable 1 for theme 13.
        call(MyUrl.UPDCOLLECTSTATUS, map("theme_id", 3, "subject_id", 101, "collect_flag", 1));
        call(MyUrl.UPDCOLLECTSTATUS, map("theme_id", 13, "subject_id", 101, "unable", 1));
        assertEquals("6 6 6", counts(launch(ChapterTestActivity.class, channel(2))));
        // Channel 4 counts the two wrong answers: theme 1 in chapter 1 and theme 8 in chapter 2.
        assertEquals("1 1 0", counts(launch(ChapterTestActivity.class, channel(4))));
        // Channel 5 counts what is still unanswered: 6 - 2 = 4 in chapter 1 (themes 1 and 2), 6 -
        // 1 = 5 in chapter 2 (theme 8), and 6 in chapter 3.
        assertEquals("4 5 6", counts(launch(ChapterTestActivity.class, channel(5))));
        // Channel 6 counts the collected theme 3.
        assertEquals("1 0 0", counts(launch(ChapterTestActivity.class, channel(6))));
        // Channel 7 counts theme 13, sent with unable 1, in the third chapter.
        assertEquals("0 0 1", counts(launch(ChapterTestActivity.class, channel(7))));

        ChapterTestActivity wrong = launch(ChapterTestActivity.class, channel(4));
        // Called only to wait for the list and lay it out before the click.
        counts(wrong);
        clickChapter(wrong, 0);
        Intent exam = next(wrong);
        assertEquals(4, exam.getIntExtra("channel_type", 0));
        // Chapter 1 in channel 4 hands over just the one question answered wrongly.
        assertEquals(1, ((List<?>) exam.getSerializableExtra("themes")).size());
    }

    @Test
    public void mockExamOpensTheStartScreenOrTheChapterTest() throws Exception {
        login();
        MainActivity a = launch(MainActivity.class, null);
        View home = home(a);
        // Waiting for the subject title ensures the home data has loaded before the centre cell is
        // tapped.
        ServerRule.await(() -> text(home, R.id.tv_title).equals("私用驾驶员理论"));
        tap(home.findViewById(R.id.homeview), 6);
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(ActStartExam.class.getName(), start.getComponent().getClassName());
        assertEquals(3, start.getIntExtra(Const.CHAPTERTYPE, 0));
        assertEquals(1011, start.getLongExtra(Const.COURSEID, 0));
        // totalnum is 100 here, against 6 for a chapter.
        assertEquals(100, start.getIntExtra("totalnum", 0));
        // With subject 201, the same tap opens the chapter test list in channel 2 instead of the
        // start screen.
        Const.subject_id = 201;
        tap(home.findViewById(R.id.homeview), 6);
        Intent test = shadowOf(a).getNextStartedActivity();
        assertEquals(ChapterTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(2, test.getIntExtra("channel_type", 0));
    }

    @Test
    public void freeTrialOpensAPaper() throws Exception {
        login();
        MainActivity a = launch(MainActivity.class, null);
        // The intent follows a server answer, so next() waits for it.
        home(a).findViewById(R.id.tv4).performClick();
        Intent exam = next(a);
        assertEquals(ActTKDoExam.class.getName(), exam.getComponent().getClassName());
        assertEquals(10, exam.getIntExtra("channel_type", 0));
    }
}
