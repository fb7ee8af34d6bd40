/*
 * Shows short toasts, either as plain system toasts or through one shared static Toast whose view
 * is replaced by a freshly inflated custom layout on each myToast call.
 */
package com.fenronia.feng.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenronia.feng.R;

public class ToastUtils {

    private static long oneTime=0;
    private static long twoTime=0;
    private static String oldMsg;
    /**
     * Shared by every myToast call, so a new message reuses the same Toast object instead of
     * creating another one.
     */
    protected static Toast toast   = null;

    /** 短时间显示Toast
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    public static void myToast(Context context, String s) {
        // The static Toast keeps the application context, not the first caller's.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated anew on each call, with no parent, and then set as the shared toast's view so
        // the new text replaces the old.
        LinearLayout view = (LinearLayout) inflate.inflate(R.layout.toast_layout, null);
        TextView tv = view.findViewById(R.id.txt_toast);
        tv.setText(s);
        toast.setView(view);
        toast.show();

    }

    /** 短时间显示Toast
     * @param context
     * @param message
     */
    public static void showToast(Context context, int message){
        // Resolves the string resource first. As a result, this int overload goes through the
        // custom layout, while the String overload shows a plain system toast.
        myToast(context, context.getString(message));
    }

    /** 短时间显示Toast
     * @param context
     * @param message
     */
    public static void showToastShort(Context context, String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }


}
