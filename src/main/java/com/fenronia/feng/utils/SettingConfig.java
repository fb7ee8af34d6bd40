/*
 * Singleton over CacheUtils exposing note display, auto-skip and font size settings; it holds the
 * application context, so no activity passed in is retained.
 */
package com.fenronia.feng.utils;

import android.content.Context;

public class SettingConfig {

    private Context mContext;
    private static SettingConfig config;

    private SettingConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized SettingConfig getInstance(Context context) {
        if (config == null) {
            config = new SettingConfig(context);
        }
        return config;
    }

    // 是否显示笔记
    public boolean isShow() {
        return CacheUtils.getBoolean(mContext, Ckey.IS_SHOW_NOTE, false);

    }

    public void setShow(boolean b) {
        CacheUtils.putBoolen(mContext, Ckey.IS_SHOW_NOTE, b);
    }

    // 是否自动跳过
    public boolean getIsAuto() {
        // Auto-skip defaults to on, while note display in isShow defaults to off.
        return CacheUtils.getBoolean(mContext, Ckey.ISAUTOSKIP, true);
    }

    public void setIsAuto(boolean b) {
        CacheUtils.putBoolen(mContext, Ckey.ISAUTOSKIP, b);
    }

    /**
     * 字体大小，0表示尚未读取
     */
    private float mFontSize = 0;

    /**
     * 获取字体大小
     *
     * @return
     */
    public float getFontSize() {
        // 0 means not yet read, so the stored value, or 16 by default, is loaded once and then
        // served from memory; a stored 0 would be reread on every call.
        if (mFontSize == 0) {
            mFontSize = CacheUtils.getFloat(mContext, Ckey.FONT_SIZE_KEY, 16f);
        }
        return mFontSize;
    }

    /**
     * 设置字体大小
     *
     * @param fontSize
     */
    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
        CacheUtils.putFloat(mContext, Ckey.FONT_SIZE_KEY, fontSize);
    }
}
