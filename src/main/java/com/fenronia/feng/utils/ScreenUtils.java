/*
 * Lazily created singleton that reads the display size from the first Context passed in and keeps
 * it in static fields.
 */
package com.fenronia.feng.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * @描述 获取屏幕相关
 */


public class ScreenUtils
{
    private ScreenUtils()
    {
    }

    private static ScreenUtils screen;
    private static int width;
    private static int height;

    public static ScreenUtils getInstance(Context context)
    {
        if (screen == null)
        {
            synchronized (ScreenUtils.class)
            {
                // Width and height are measured only here, once, so later calls return the first
                // values even if the display size changes.
                screen = new ScreenUtils();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics out = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(out);
                width = out.widthPixels;
                height = out.heightPixels;
            }
        }
        return screen;
    }

    public int getWidth()
    {
        return width;
    }


    public int getHeight()
    {
        return height;
    }
}
