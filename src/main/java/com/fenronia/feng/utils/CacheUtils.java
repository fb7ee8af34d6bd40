/*
 * Static helpers that read and write typed values in two private SharedPreferences files, "xhw"
 * for general settings and "ccrecord" for the CC record entries, opening the file anew on every
 * call. Each put saves with commit(), which blocks until the value is written, and each get
 * returns a fixed fallback when the key is missing.
 */
package com.fenronia.feng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {

    public static void putBoolen(Context context,String key,boolean value){

        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        sf.edit().putBoolean(key,value).commit();
    }

    /**
     * A missing key reads as false, and the result comes back boxed.
     */
    public static Boolean getBoolean(Context context, String key){
        return getBoolean(context, key, false);
    }

    public static Boolean getBoolean(Context context, String key, boolean value){

        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        return sf.getBoolean(key,value);
    }

    public static String getString(Context context, String key){

        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        // A missing key yields an empty string, so callers cannot tell it apart from a stored
        // empty value.
        return sf.getString(key,"");
    }

    public static void putString(Context context, String key, String value){

        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        sf.edit().putString(key, value).commit();
    }


    public static void putCCRecord(Context context, String key, String value){

        SharedPreferences sf = context.getSharedPreferences("ccrecord", Activity.MODE_PRIVATE);
        sf.edit().putString(key, value).commit();
    }

    /**
     * Same pattern as getString but on the separate "ccrecord" file, so keys here never collide
     * with those in "xhw".
     */
    public static String getCCRecord(Context context, String key){

        SharedPreferences sf = context.getSharedPreferences("ccrecord", Activity.MODE_PRIVATE);
        return sf.getString(key,"");
    }

    public static void putInt(Context context,String key,int value) {
        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        sf.edit().putInt(key,value).commit();
    }
    public static Integer getInt(Context context,String key) {
        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);


        // -1 marks a missing key, so a stored -1 reads the same as no value at all.
        return sf.getInt(key,-1);
    }
    /**
     * 存储字体大小
     * @param context
     * @param key
     * @param value
     */
    public static void putFloat(Context context, String key, float value) {
        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);

        sf.edit().putFloat(key,value).commit();
    }
    /**
     * 读取字体大小
     * @param context
     * @param key
     * @param value  默认值
     * @return
     */
    public static float getFloat(Context context, String key, float value) {
        SharedPreferences sf = context.getSharedPreferences("xhw", Activity.MODE_PRIVATE);
        return sf.getFloat(key,value);
    }
}
