/*
 * Checks the 我的 tab of MainActivity under Robolectric against ServerRule's server: its entries,
 * the login name, the unpaid-order and new-message badges, sharing and the points total.
 * openMePage() builds the launcher into the shared main field and switches to the tab. Every test
 * calls it, and close() depends on it: close() tears main down unless a test already has, and
 * clears the login in Const. ENTRIES and SCREENS are parallel arrays, so entry i is expected to
 * open the screen at the same index.
 */
package com.fenronia.feng.ui.fragment.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.MainActivity;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.ui.activity.login.ActLoginTest;
import com.fenronia.feng.ui.activity.user.ActChangeCourse;
import com.fenronia.feng.ui.activity.user.ActFeedBack;
import com.fenronia.feng.ui.activity.user.ActOrders;
import com.fenronia.feng.ui.activity.user.ActUserCenter;
import com.fenronia.feng.ui.activity.user.ActUserGrades;
import com.fenronia.feng.ui.activity.user.ActUserJifen;
import com.fenronia.feng.ui.activity.user.ActUserMessage;
import com.fenronia.feng.ui.activity.user.ChangeCourseTest;
import com.fenronia.feng.ui.activity.user.ContactUsActivity;
import com.fenronia.feng.ui.activity.user.PlanActivity;
import com.fenronia.feng.ui.activity.user.QuestionActivity;
import com.fenronia.feng.utils.LogoutUtils;
import com.fenronia.feng.utils.netUtils.JsonUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private ActivityController<MainActivity> main;

    private static final int[] ENTRIES = {R.id.user_grades, R.id.user_lianxi, R.id.user_que, R.id.user_ordernopay,
            R.id.user_myorder, R.id.user_message, R.id.user_jifen, R.id.user_feedback, R.id.user_changecourse,
            R.id.user_share, R.id.user_user, R.id.study_plan};

    /**
     * Both order entries open ActOrders, told apart by the page each opens on. Share holds null
     * because its click starts nothing until the server answers.
     */
    private static final Class<?>[] SCREENS = {ActUserGrades.class, ContactUsActivity.class, QuestionActivity.class,
            ActOrders.class, ActOrders.class, ActUserMessage.class, ActUserJifen.class, ActFeedBack.class,
            ActChangeCourse.class, null, ActUserCenter.class, PlanActivity.class};

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        // Skips teardown when a test has already destroyed the activity itself.
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        Const.uid = -1;
        Const.phone = null;
        Const.subject_id = -1;
    }

    /** The launcher on its last tab, 我的. */
    private void openMePage() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_user).performClick();
    }

    private String text(int id) {
        return main.get().<TextView>findViewById(id).getText().toString();
    }

    private Intent click(int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.get().findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** The badges as getBacklogInfo gives them on resume: unpaid orders, new messages. */
    private void badgesOnResume(String expected) throws Exception {
        // A pause and resume makes the page ask for the badges again. They are compared joined as
        // "unpaid,messages", e.g. "0,3".
        main.pause().resume();
        ServerRule.await(() -> expected.equals(text(R.id.user_notpaid) + "," + text(R.id.user_newmsgs)));
    }

    @Test
    public void mePageFollowsTheLogin() throws Exception {
        openMePage();
        assertEquals("未登录", text(R.id.user_name));
        for (int id : ENTRIES) {
            // Logged out, every entry, share and study plan included, leads to ActLogin.
            assertEquals(ActLogin.class.getName(), click(id).getComponent().getClassName());
        }

        ActLoginTest.loggedIn("13800000000", "123456");
        assertEquals("飞行学员", text(R.id.user_name));
        badgesOnResume("0,3");

        // The user centre is built from the intent the entry started. Saving a nickname there must
        // change the name shown on the me page.
        ActUserCenter center = Robolectric.buildActivity(ActUserCenter.class, click(R.id.user_user)).setup().get();
        center.<EditText>findViewById(R.id.user_nickname).setText("飞行员小王");
        center.findViewById(R.id.user_nickname_save).performClick();
        ServerRule.await(() -> text(R.id.user_name).equals("飞行员小王"));

        LogoutUtils.logout(main.get());
        // After logout the name and the message badge are reset without any wait.
        assertEquals("未登录", text(R.id.user_name));
        assertEquals("0", text(R.id.user_newmsgs));
    }

    @Test
    public void badgesAnsweredAfterTheLauncherClosesAreDropped() throws Exception {
        ActLoginTest.loggedIn("13800000000", "123456");
        openMePage();
        ServerRule.await(() -> "0,3".equals(text(R.id.user_notpaid) + "," + text(R.id.user_newmsgs)));
        // The resume in this chain sends a badge request that is still unanswered when the
        // activity is destroyed.
        main.pause().resume().pause().stop().destroy(); // the resume's request is still out
        ChangeCourseTest.call(false, MyUrl.GETBACKLOGINFO, new HashMap<>()); // answered after it
        // The test passes if settling the late answer throws nothing.
        ServerRule.settle();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        ActLoginTest.loggedIn("13800000000", "123456");
        openMePage();
        for (int i = 0; i < ENTRIES.length; i++) {
            if (SCREENS[i] != null) {
                assertEquals(SCREENS[i].getName(), click(ENTRIES[i]).getComponent().getClassName());
            }
        }
        ActOrders orders = Robolectric.buildActivity(ActOrders.class, click(R.id.user_myorder)).setup().get();
        // My orders opens on page 0, and unpaid orders on page 1.
        assertEquals(0, orders.<ViewPager>findViewById(R.id.member_vp).getCurrentItem());
        orders = Robolectric.buildActivity(ActOrders.class, click(R.id.user_ordernopay)).setup().get();
        assertEquals(1, orders.<ViewPager>findViewById(R.id.member_vp).getCurrentItem());
    }

    @Test
    public void shareOpensTheShareSheetWithTheServersLink() throws Exception {
        ActLoginTest.loggedIn("13800000000", "123456");
        openMePage();
        // The click starts nothing at once; the chooser follows the server's answer.
        assertEquals(null, click(R.id.user_share));
        Intent[] chooser = new Intent[1];
        ServerRule.await(() -> (chooser[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The share text sits in the ACTION_SEND intent carried as the chooser's EXTRA_INTENT, and
        // it ends with the server's download link.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("章节练习、模拟考试、错题复习，一起来备考吧！ " + serverRule.server.url() + "/download/feng-standin.apk",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void countsFollowOrdersMessagesAndPoints() throws Exception {
        ActLoginTest.loggedIn("13800000000", "123456");
        Map<Object, Object> params = new HashMap<>();
        // One unpaid order for product 1021 at price 10212. It is submitted before the me page
        // opens, so the first badge read already counts it.
        params.put("orderdata", "{\"orderItems\":[{\"price_id\":10212,\"product_type\":1,\"product_id\":1021,\"buy_num\":1}]}");
        // The order id is read from the orderinfo field of the submit answer.
        String order = JsonUtils.getFieldValue(ChangeCourseTest.call(true, MyUrl.SUBMIT_ORDER, params), "orderinfo");
        openMePage(); // its first resume asks for the badges; one request at a time, so no late answer overwrites them
        ServerRule.await(() -> "1,3".equals(text(R.id.user_notpaid) + "," + text(R.id.user_newmsgs)));

        // paying sends a message too; listing the messages reads them all
        serverRule.server.markPaid(Long.parseLong(JsonUtils.getFieldValue(order, "order_id")));
        badgesOnResume("0,4");
        ActUserMessage messages = Robolectric.buildActivity(ActUserMessage.class, click(R.id.user_message)).setup().get();
        // Listing the messages marks them read, so the wait is for the list's data before the
        // badges are read again.
        ServerRule.await(() -> messages.<RecyclerView>findViewById(R.id.grades_rcy).getAdapter() != null);
        badgesOnResume("0,0");

        // 614 seeded points, one per yuan of the 318 paid
        ActUserJifen points = Robolectric.buildActivity(ActUserJifen.class, click(R.id.user_jifen)).setup().get();
        // 614 + 318 = 932, read once the page has loaded its total.
        ServerRule.await(() -> points.<TextView>findViewById(R.id.userjifen_currentnum).getText().toString().equals("当前积分：932"));
    }
}
