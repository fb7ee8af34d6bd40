/*
 * Builds SpannableStrings that color the tail of a text, from a given index to the end, using a
 * parsed hex color.
 */
package com.fenronia.feng.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TvUtils {


    public static SpannableString Str2color(String s) {
        SpannableString ssb = null;

        // The prefix is three characters long, so a span starting at 3 colors only s.
        ssb = new SpannableString("题数：" + s);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), 3,
                ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static SpannableString Str2color(String s, String color, int len) {
        SpannableString ssb = null;

        ssb = new SpannableString(s);
        // color is hex digits without a leading '#'. len is the start index, e.g. ("Total 5",
        // "FF0000", 6) colors only the 5.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#" + color)), len,
                ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

}
