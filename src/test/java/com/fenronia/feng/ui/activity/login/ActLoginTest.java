package com.fenronia.feng.ui.activity.login;

import android.widget.EditText;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MyEBEvent e) {
        events.add(e.what);
    }

    /** Types phone and password on a fresh login screen and taps 登录. */
    static ActLogin login(String phone, String pwd) {
        ActLogin act = Robolectric.buildActivity(ActLogin.class).setup().get();
        act.<EditText>findViewById(R.id.login_phone).setText(phone);
        act.<EditText>findViewById(R.id.login_pwd).setText(pwd);
        act.findViewById(R.id.login_confirm).performClick();
        return act;
    }

    @Test
    public void logsInCachesTheUserAndCloses() throws Exception {
        EventBus.getDefault().register(this);
        try {
            ActLogin act = login("13800000000", "123456");
            ServerRule.await(act::isFinishing);
            assertEquals(10001, Const.uid);
            assertEquals("13800000000", Const.phone);
            assertEquals(101, Const.subject_id);
            assertTrue(CacheUtils.getString(act, "USERINFO").contains("\"user_id\":10001"));
            assertTrue(CacheUtils.getString(act, "SUBJECTCOURSE").contains("\"course_id\":1011"));
            assertEquals("[102]", events.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() throws Exception {
        ActLogin act = login("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        act = login("13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        act = login("13800000000", "654321");
        ServerRule.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }
}
