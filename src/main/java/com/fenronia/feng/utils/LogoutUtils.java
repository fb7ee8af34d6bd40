package com.fenronia.feng.utils;

import android.content.Context;

import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 退出登录的逻辑
 */


public class LogoutUtils
{

    /**
     * Clears the in-memory session, then the stored user and course data, and only then posts
     * Const.LOGOUT, so subscribers see the cleared state.
     */
    public static void logout(Context mContext)
    {
        Const.subject_id = -1;
        Const.uid = -1;
        Const.phone = null;
        CacheUtils.putString(mContext, "USERINFO", "");
        CacheUtils.putString(mContext, "SUBJECTCOURSE", "");
        EventBus.getDefault().post(new MyEBEvent(Const.LOGOUT));
    }
}
