package com.fenronia.feng.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 确认提示框：标题、取消与确认按钮；点按钮先回调再关闭，监听为null时只关闭
 */
public class AllAlertDialogMM {

    private AlertDialog.Builder builder;

    public AllAlertDialogMM(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AllAlertDialogMM builder() {
        return this;
    }

    public AllAlertDialogMM setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AllAlertDialogMM setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public AllAlertDialogMM setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public void show() {
        builder.show();
    }

    private DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
