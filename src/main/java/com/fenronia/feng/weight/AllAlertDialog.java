/*
 * Wraps AlertDialog.Builder in a chainable API. Each button's View.OnClickListener is wrapped so
 * that it receives the dialog's own button view. show builds and displays a dialog from the
 * builder's current settings.
 */
package com.fenronia.feng.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用提示框：标题、内容、取消与确认按钮；点按钮先回调再关闭，监听为null时只关闭
 */
public class AllAlertDialog {

    private AlertDialog.Builder builder;

    public AllAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Returns this unchanged, so a chain can start with builder().
     */
    public AllAlertDialog builder() {
        return this;
    }

    public AllAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AllAlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AllAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public AllAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public AllAlertDialog setOnDissMiss(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        // Each call creates and shows a new AlertDialog from the builder.
        builder.show();
    }

    private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // AlertDialog dismisses itself after a button click, so the listener runs
                    // first and the dialog then closes; with a null listener it only closes.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
