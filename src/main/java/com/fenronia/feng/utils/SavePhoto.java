package com.fenronia.feng.utils;

import android.content.Context;

/**
 * 保存图片: kept by ContactUsActivity, which saves its pictures with saveImageToGallery.
 */
public class SavePhoto {

    private Context context;

    public SavePhoto(Context context) {
        this.context = context;
    }
}
