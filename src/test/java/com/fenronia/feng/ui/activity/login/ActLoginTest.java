/*
 * Drives the login, registration, password-reset and password-change screens under Robolectric
 * against the server that ServerRule provides. Each test checks the toasts, the static Const
 * fields, the CacheUtils entries and the MyEBEvent codes that a flow leaves behind. The static
 * helpers build a screen, fill its EditTexts, click, and then wait on a condition through
 * ServerRule.await, and ActUserCenterTest reuses loggedIn to start from a signed-in account. Input
 * checks made on the device are asserted right after the click, while answers from the server are
 * awaited as a toast or as the screen finishing.
 */
package com.fenronia.feng.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.LogoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Holds the what code of each MyEBEvent in arrival order, but only while a test has registered
     * this instance on the default bus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MyEBEvent e) {
        events.add(e.what);
    }

    /** Types phone and password on a fresh login screen and taps 登录. */
    public static ActLogin login(String phone, String pwd) {
        // setup() runs the activity through create, start and resume, so the views exist before
        // they are typed into.
        ActLogin act = Robolectric.buildActivity(ActLogin.class).setup().get();
        type(act, R.id.login_phone, phone);
        type(act, R.id.login_pwd, pwd);
        act.findViewById(R.id.login_confirm).performClick();
        return act;
    }

    /** Logs in and waits until the login screen has closed. */
    public static void loggedIn(String phone, String pwd) throws Exception {
        ActLogin act = login(phone, pwd);
        // A successful login finishes ActLogin, so isFinishing turning true marks the end of the
        // round trip.
        ServerRule.await(act::isFinishing);
    }

    static void type(Activity act, int id, String text) {
        act.<EditText>findViewById(id).setText(text);
    }

    /** The screen the click on id starts, built and shown. */
    static <T extends Activity> T opened(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        // Takes the intent the click started, so the target screen is then built with that same
        // intent and its extras; with no started activity this is null and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void await(String toast) throws Exception {
        // Compares against the latest toast only, so the expected text must differ from whatever
        // toast is already showing, or the wait ends at once.
        ServerRule.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInCachesTheUserAndCloses() throws Exception {
        // Registered before the click so the event posted during login is caught, and unregistered
        // in finally so the shared default bus keeps no stale subscriber.
        EventBus.getDefault().register(this);
        try {
            ActLogin act = login("13800000000", "123456");
            ServerRule.await(act::isFinishing);
            assertEquals(10001, Const.uid);
            assertEquals("13800000000", Const.phone);
            assertEquals(101, Const.subject_id);
            assertTrue(CacheUtils.getString(act, "USERINFO").contains("\"user_id\":10001"));
            assertTrue(CacheUtils.getString(act, "SUBJECTCOURSE").contains("\"course_id\":1011"));
            // Exactly one event is expected from a login, with code 102.
            assertEquals("[102]", events.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        login("", "123456");
        // Empty fields are refused locally, so the toast is already there without waiting.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login("13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password needs the server's answer, hence the wait below, and the screen must
        // stay open afterwards.
        ActLogin act = login("13800000000", "654321");
        await("密码错误");
        assertFalse(act.isFinishing());
    }

    @Test
    public void registersAnAccountThatLogsIn() throws Exception {
        ActRegister reg = opened(Robolectric.buildActivity(ActLogin.class).setup().get(), R.id.login_register, ActRegister.class);
        type(reg, R.id.regist_phone, "13900000001");
        reg.findViewById(R.id.regist_getcode).performClick();
        await("验证码已发送");
        // The verification code is read back from the server rule for this phone instead of being
        // typed from a message.
        type(reg, R.id.regist_etcode, serverRule.server.lastCode("13900000001"));
        type(reg, R.id.regist_etpwd, "abc123");
        reg.findViewById(R.id.regist_confirm).performClick();
        ServerRule.await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        loggedIn("13900000001", "abc123");
        assertEquals(serverRule.server.userId("13900000001"), Const.uid);
        // A freshly registered account gets the same cached course, 1011, as the seeded one.
        assertTrue(CacheUtils.getString(reg, "SUBJECTCOURSE").contains("\"course_id\":1011"));
    }

    @Test
    public void registerRefusesAKnownPhoneAndAWrongCode() throws Exception {
        ActRegister reg = Robolectric.buildActivity(ActRegister.class).setup().get();
        type(reg, R.id.regist_phone, "13800000000");
        reg.findViewById(R.id.regist_getcode).performClick();
        await("该手机号已注册");
        // A phone that is already registered gets no code at all.
        assertEquals(null, serverRule.server.lastCode("13800000000"));
        type(reg, R.id.regist_phone, "13900000002");
        reg.findViewById(R.id.regist_getcode).performClick();
        await("验证码已发送");
        type(reg, R.id.regist_etcode, "1234567");
        type(reg, R.id.regist_etpwd, "abc123");
        reg.findViewById(R.id.regist_confirm).performClick();
        await("验证码错误");
        // A userId of -1 shows that the wrong code created no account.
        assertEquals(-1, serverRule.server.userId("13900000002"));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        ActForgetPwd forget = opened(Robolectric.buildActivity(ActLogin.class).setup().get(), R.id.login_forget, ActForgetPwd.class);
        type(forget, R.id.regist_phone, "13800000000");
        forget.findViewById(R.id.regist_getcode).performClick();
        // Here the signal that the code request went through is the get-code button turning
        // disabled, not a toast.
        ServerRule.await(() -> !forget.findViewById(R.id.regist_getcode).isEnabled());
        type(forget, R.id.regist_etcode, "1234567");
        type(forget, R.id.regist_etpwd, "newpass1");
        forget.findViewById(R.id.regist_confirm).performClick();
        await("验证码错误"); // idles too, so the debounced button takes the next click
        type(forget, R.id.regist_etcode, serverRule.server.lastCode("13800000000"));
        forget.findViewById(R.id.regist_confirm).performClick();
        ServerRule.await(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The old password must now be refused before the new one is shown to work.
        login("13800000000", "123456");
        await("密码错误");
        loggedIn("13800000000", "newpass1");
    }

    @Test
    public void changesThePassword() throws Exception {
        loggedIn("13800000000", "123456");
        ActChangePwd change = Robolectric.buildActivity(ActChangePwd.class).setup().get();
        type(change, R.id.changepwd_oldpwd, "000000");
        type(change, R.id.changepwd_newpwd, "abcdef");
        type(change, R.id.changepwd_againpwd, "abcdef");
        change.findViewById(R.id.regist_confirm).performClick();
        await("原密码错误");
        type(change, R.id.changepwd_oldpwd, "123456");
        change.findViewById(R.id.regist_confirm).performClick();
        ServerRule.await(change::isFinishing);
        loggedIn("13800000000", "abcdef");
    }

    @Test
    public void theCachedLoginIsRestoredAtStartUntilLogout() throws Exception {
        loggedIn("13800000000", "123456");
        // Const is cleared first, so the values checked after onCreate can only have come from the
        // cache.
        Const.uid = -1;
        Const.phone = null;
        Const.subject_id = -1;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(10001, Const.uid);
        assertEquals("13800000000", Const.phone);
        assertEquals(101, Const.subject_id);
        // Logout has to drop the cache too, since the second onCreate leaves uid at -1.
        LogoutUtils.logout(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(-1, Const.uid);
    }
}
