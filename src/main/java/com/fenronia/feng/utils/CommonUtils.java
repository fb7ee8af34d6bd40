package com.fenronia.feng.utils;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small shared helpers: shape backgrounds, time formatting, phone number check and the common
 * Glide options.
 */
public class CommonUtils {

    /**
     * Glide options for content pictures.
     */
    public static RequestOptions requestOptions = new RequestOptions();

    /**
     * Glide options for avatars: a circle, with the default avatar while loading and on failure.
     */
    public static RequestOptions requestOptionhead = new RequestOptions()
            .circleCrop()
            .placeholder(R.mipmap.user_myxx)
            .error(R.mipmap.user_myxx);

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Builds a shape for a view background. The colours are R.color ids, resolved through the
     * application context; 0 means no stroke or no fill.
     *
     * @param shape           0 rectangle, 1 oval (GradientDrawable.RECTANGLE / OVAL)
     * @param radius          corner radius in px
     * @param strokeWidth     stroke width in px
     * @param strokeColorRes  stroke colour id, 0 for none
     * @param solidColorRes   fill colour id, 0 for none
     * @param dashWidth       stroke dash length in px, 0 for a solid stroke
     * @param dashGap         stroke dash gap in px
     */
    public static GradientDrawable getShap(int shape, int radius, int strokeWidth, int strokeColorRes, int solidColorRes, int dashWidth, int dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(radius);
        // A colour id of 0 skips the stroke entirely, and strokeWidth and the dash values are then
        // ignored.
        if (strokeColorRes != 0) {
            drawable.setStroke(strokeWidth, ContextCompat.getColor(MyApp.getmContext(), strokeColorRes), dashWidth, dashGap);
        }
        if (solidColorRes != 0) {
            drawable.setColor(ContextCompat.getColor(MyApp.getmContext(), solidColorRes));
        }
        return drawable;
    }

    /**
     * Formats seconds as mm:ss, e.g. 75 gives "01:15"; minutes go past 59 instead of adding hours.
     */
    public static String getUserTimes(int seconds) {
        // Negative input shows as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Locale.US keeps the digits ASCII in any device locale. For example, 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 是否为大陆手机号
     */
    public static boolean isMobile(String mobile) {
        // Trims first, so surrounding spaces pass. For example, 13800138000 matches, while
        // 12800138000 fails on its second digit. A null argument throws.
        return MOBILE.matcher(mobile.trim()).matches();
    }
}
