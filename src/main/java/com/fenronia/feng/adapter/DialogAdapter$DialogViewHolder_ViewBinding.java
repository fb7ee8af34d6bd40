/*
 * Binds the holder's one text view from an inflated row and later clears it. The constructor looks
 * up dialog_item_tv by id and fails if the view is missing or is not a TextView.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class DialogAdapter$DialogViewHolder_ViewBinding implements Unbinder {
    private DialogAdapter.DialogViewHolder target;

    @UiThread
    public DialogAdapter$DialogViewHolder_ViewBinding(DialogAdapter.DialogViewHolder target, View source) {
        super();
        this.target = target;
        target.dialog_item_tv = Utils.findRequiredViewAsType(source, R.id.dialog_item_tv, "field \'dialog_item_tv\'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        DialogAdapter.DialogViewHolder holder = this.target;
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        holder.dialog_item_tv = null;
    }
}
