/*
 * Opens the user-centre screens one at a time under Robolectric against ServerRule's server:
 * grades, contact-us picture saving, the help web page, messages, points and feedback. logIn()
 * sets a fixed user in Const before each test, and logOut() idles the main looper and clears that
 * user afterwards. Screens that fill a RecyclerView from the server go through laidOut(), which
 * waits for the adapter and then lays the list out so its rows exist.
 */
package com.fenronia.feng.ui.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.weight.RuleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        Const.uid = 10001;
        Const.phone = "13800000000";
    }

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
        Const.uid = -1;
        Const.phone = null;
    }

    @Test
    public void gradesListTheFinishedTests() throws Exception {
        // Seeds answers to course 1011 through ChangeCourseTest, so the grades list has exactly
        // one finished test to show.
        ChangeCourseTest.answerHalfOfCourse1011();
        ActUserGrades activity = Robolectric.buildActivity(ActUserGrades.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.grades_rcy));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("私用驾驶员理论精讲课程", list.getChildAt(0).<TextView>findViewById(R.id.usergrades_coursename).getText().toString());
        // themes 3 and 7 of the nine answered "A" are right
        assertEquals("22分", list.getChildAt(0).<TextView>findViewById(R.id.usergrades_coursefenshu).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactUsSavesAPictureOnLongPress() throws Exception {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("联系我们", activity.<TextView>findViewById(R.id.titlename).getText().toString());
        // A plain file named pictures under external storage makes the first save report 保存失败.
        // Once it is deleted, the same long press reports 保存成功.
        File notADirectory = new File(Environment.getExternalStorageDirectory(), "pictures");
        assertTrue(notADirectory.createNewFile());
        activity.findViewById(R.id.iv1).performLongClick();
        // The long press opens an AlertDialog, and its first item is the one clicked in both
        // rounds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(notADirectory.delete());
        activity.findViewById(R.id.iv1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageOpensFromTheServer() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        String url = shadowOf(activity.<WebView>findViewById(R.id.question_web)).getLastLoadedUrl();
        // The page loads the test server's base URL plus a fixed path, so fetching that URL reads
        // the server's help page.
        assertEquals(serverRule.server.url() + "/isseue&help/public/index.html", url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("常见问题"));
        }
    }

    private static RecyclerView laidOut(RecyclerView list) throws Exception {
        // Rows exist only after layout, and layout gives rows only once the adapter from the
        // server's answer is set.
        ServerRule.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void messagesListAndDetail() throws Exception {
        ActUserMessage activity = Robolectric.buildActivity(ActUserMessage.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.grades_rcy));
        assertEquals(3, list.getAdapter().getItemCount());
        // The click goes to the first row's R.id.item_usermessage. The intent it starts is passed
        // straight into ActUserMessageDetail.
        list.getChildAt(0).findViewById(R.id.item_usermessage).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        ActUserMessageDetail page = Robolectric.buildActivity(ActUserMessageDetail.class, detail).setup().get();
        assertEquals("课程到期提醒", page.<TextView>findViewById(R.id.usermessagedetail_title).getText().toString());
    }

    @Test
    public void pointsBalanceHistoryRulesAndRecharge() throws Exception {
        ActUserJifen activity = Robolectric.buildActivity(ActUserJifen.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.userjifen_rcy));
        assertEquals("当前积分：614", activity.<TextView>findViewById(R.id.userjifen_currentnum).getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());
        activity.findViewById(R.id.confirm).performClick();
        // R.id.confirm shows the points rules as a RuleDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.userjifen_recharge).performClick();
        assertEquals(ActUserRecharge.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesEmptyTextAndStoresTheRest() throws Exception {
        ActFeedBack activity = Robolectric.buildActivity(ActFeedBack.class).setup().get();
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        EditText content = activity.findViewById(R.id.userfeedback_content);
        // A new char array is all '\0', and replace turns those into 120 'a's.
        content.setText(new String(new char[120]).replace('\0', 'a'));
        content.setSelection(10);
        content.getText().insert(10, "bbbbbbbbbbbbbbbbbbbb"); // pasted mid-text, 12 over the cap
        // 120 + 20 = 140 characters were offered, but the field keeps 128. The cap holds even for
        // text inserted in the middle.
        assertEquals(128, content.length());
        activity.<EditText>findViewById(R.id.userfeedback_content).setText("希望增加夜间模式");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_commit).performClick();
        // The wait is on the activity finishing after a successful submit. The server must then
        // hold only the second text for user 10001.
        ServerRule.await(activity::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[希望增加夜间模式]", serverRule.server.feedbackOf(10001).toString());
    }
}
