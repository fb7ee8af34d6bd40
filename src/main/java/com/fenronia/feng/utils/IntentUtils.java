package com.fenronia.feng.utils;

import android.app.Activity;
import android.content.Intent;

import com.fenronia.feng.ui.activity.login.ActLogin;

/**
 * @class describe  页面跳转的工具类
 */


public class IntentUtils {
    
    /**
     * Opens the login screen.
     */
    public static void goLogin(Activity c) {
        c.startActivity(new Intent(c, ActLogin.class));
    }

}
