package com.fenronia.feng.ui.activity.user;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.common.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        Const.uid = -1;
        Const.phone = null;
    }

    @Test
    public void gradesListTheFinishedTests() throws Exception {
        ChangeCourseTest.answerHalfOfCourse1011();
        ActUserGrades activity = Robolectric.buildActivity(ActUserGrades.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.grades_rcy);
        ServerRule.await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("私用驾驶员理论精讲课程", list.getChildAt(0).<TextView>findViewById(R.id.usergrades_coursename).getText().toString());
        // themes 3 and 7 of the nine answered "A" are right
        assertEquals("22分", list.getChildAt(0).<TextView>findViewById(R.id.usergrades_coursefenshu).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactUsSavesAPictureOnLongPress() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("联系我们", activity.<TextView>findViewById(R.id.titlename).getText().toString());
        activity.findViewById(R.id.iv1).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageOpensFromTheServer() throws Exception {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        String url = shadowOf(activity.<WebView>findViewById(R.id.question_web)).getLastLoadedUrl();
        assertEquals(serverRule.server.url() + "/isseue&help/public/index.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("常见问题"));
        }
    }
}
