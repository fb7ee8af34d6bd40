package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;

/**
 * 确认对话框: a title and two buttons; either button closes the dialog after its listener (which
 * may be null) has run.
 */
public class AllAlertDialogMM {

    private final Dialog dialog;
    private final View view;

    public AllAlertDialogMM(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_mm, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
    }

    public AllAlertDialogMM builder() {
        return this;
    }

    public AllAlertDialogMM setTitle(String title) {
        ((TextView) view.findViewById(R.id.alert_title)).setText(title);
        return this;
    }

    public AllAlertDialogMM setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.alert_negative, text, listener);
    }

    public AllAlertDialogMM setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.alert_positive, text, listener);
    }

    private AllAlertDialogMM setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) view.findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
