package com.fenronia.feng.utils;

import android.content.Context;

/**
 * 保存图片: kept by ContactUsActivity, which saves its pictures with saveImageToGallery.
 */
public class SavePhoto {

    /**
     * The context is not kept, and the constructor has no effect.
     */
    public SavePhoto(Context context) {
    }
}
