/*
 * A subclass of AllAlertDialog that adds no behaviour of its own.
 */
package com.fenronia.feng.weight;

import android.content.Context;

/**
 * 确认提示框：同 AllAlertDialog，标题、取消与确认按钮
 */
public class AllAlertDialogMM extends AllAlertDialog {

    public AllAlertDialogMM(Context context) {
        super(context);
    }
}
