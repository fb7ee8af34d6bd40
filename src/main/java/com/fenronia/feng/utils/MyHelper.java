/*
 * ItemTouchHelper that keeps its ItemDragHelperCallback so drag and swipe can be switched on or
 * off after the helper is built.
 */
package com.fenronia.feng.utils;

import android.support.v7.widget.helper.ItemTouchHelper;

import com.fenronia.feng.interfaces.ItemDragHelperCallback;

public class MyHelper extends ItemTouchHelper {

    private ItemDragHelperCallback callback;


    public MyHelper(ItemDragHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setEnableDrag(boolean enable) {
        this.callback.setEnableDrag(enable);
    }

    public void setEnableSwipe(boolean enable){
        this.callback.setEnableSwipe(enable);
    }

}
