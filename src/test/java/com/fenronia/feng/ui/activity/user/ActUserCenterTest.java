/*
 * Checks the user-center screen for an account logged in through ActLoginTest.loggedIn. The test
 * saves a new nickname, uploads an avatar picked through a faked content result, opens the
 * change-password screen and logs out. After each server step it re-reads the cached USERINFO user
 * and counts the MyEBEvent codes it receives. The picked image is written to a JUnit temporary
 * folder, and the test then downloads it from the returned path to compare the bytes.
 */
package com.fenronia.feng.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.User;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.login.ActChangePwd;
import com.fenronia.feng.ui.activity.login.ActLoginTest;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.netUtils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActUserCenterTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MyEBEvent e) {
        events.add(e.what);
    }

    private User cached(Activity act) {
        // Parses the cache again on every call, so each wait sees the latest USERINFO rather than
        // a snapshot.
        return JsonUtils.parseJsonToBean(CacheUtils.getString(act, "USERINFO"), User.class);
    }

    @Test
    public void editsTheProfileAndLogsOut() throws Exception {
        ActLoginTest.loggedIn("13800000000", "123456");
        ActUserCenter act = Robolectric.buildActivity(ActUserCenter.class).setup().get();
        EditText nickname = act.findViewById(R.id.user_nickname);
        // The nickname field is filled from the cached user when the screen starts.
        assertEquals(cached(act).getNickname(), nickname.getText().toString());
        EventBus.getDefault().register(this);
        try {
            nickname.setText("飞行员小王");
            act.findViewById(R.id.user_nickname_save).performClick();
            ServerRule.await(() -> "飞行员小王".equals(cached(act).getNickname()));
            // A nickname save posts a single event, code 103.
            assertEquals("[103]", events.toString());

            act.findViewById(R.id.user_avatar).performClick();
            // Tapping the avatar starts a GET_CONTENT picker for a result, and that intent is
            // answered below.
            Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            File picture = tmp.newFile("me.png");
            Files.write(picture.toPath(), png);
            // Hands the screen a file Uri for the seven bytes written above, as a picker would
            // return.
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            ServerRule.await(() -> cached(act).getSmallpic_path().contains("avatar_10001"));
            // The avatar upload posts a second 103 event.
            assertEquals("[103, 103]", events.toString());
            try (InputStream in = new URL(cached(act).getSmallpic_path()).openStream()) {
                // The bytes served at the new avatar path must be identical to the uploaded file.
                assertArrayEquals(png, in.readAllBytes());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        act.findViewById(R.id.user_changepwd).performClick();
        assertEquals(ActChangePwd.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Logout works synchronously: uid, the USERINFO cache and the finish are all checked with
        // no wait.
        act.findViewById(R.id.user_logout).performClick();
        assertEquals(-1, Const.uid);
        assertEquals("", CacheUtils.getString(act, "USERINFO"));
        assertTrue(act.isFinishing());
    }
}
