/*
 * Key strings under which SettingConfig stores its options through CacheUtils.
 */
package com.fenronia.feng.utils;

/**
 * @class describe  SharePreference中用到的键值的常量类
 */
public class Ckey {

  public static String IS_SHOW_NOTE = "isshownote";
  public static String ISAUTOSKIP = "ISAUTOSKIP";
  public static String FONT_SIZE_KEY = "fontsize";
}
