package com.fenronia.feng.utils;

import android.app.Activity;

/**
 * @class describe  页面跳转的工具类
 */


public class IntentUtils {
    
    /**
     * Does nothing; callers get no navigation.
     */
    public static void goLogin(Activity c) {

    }

}
