package com.fenronia.feng;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenronia.feng.bean.Course;
import com.fenronia.feng.bean.User;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.netUtils.JsonUtils;

/**
 * Application class. It keeps the application context so code without a Context of its own,
 * such as CommonUtils or the network callbacks, can still reach resources and the caches.
 */
public class MyApp extends Application {

    /**
     * Set in onCreate, so it is null until the application has been created. Read it through
     * getmContext.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // 已登录的用户: the cached login puts the user back (LogoutUtils clears it)
        String info = CacheUtils.getString(this, "USERINFO");
        if (!TextUtils.isEmpty(info)) {
            User user = JsonUtils.parseJsonToBean(info, User.class);
            Const.uid = user.getUser_id();
            Const.phone = user.getMobile();
            // This runs only when a user is cached. The subject id then comes from the course JSON
            // cached under "SUBJECTCOURSE".
            Const.subject_id = JsonUtils.parseJsonToBean(CacheUtils.getString(this, "SUBJECTCOURSE"), Course.class).getSubject_id();
        }
    }

    public static Context getmContext() {
        return mContext;
    }
}
