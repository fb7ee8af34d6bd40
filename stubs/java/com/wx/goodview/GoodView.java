// Stand-in for the GoodView library (com.wx.goodview); does only what the app calls.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows a short text such as "+1" just above a view for a moment, then hides it. Plain: no
 * animation.
 */
public class GoodView extends PopupWindow {

    /**
     * How long the text stays, in ms.
     */
    private static final long DURATION = 800;

    private final TextView mTextView;

    public GoodView(Context context) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.RED);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setContentView(mTextView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Shows the text centred above v. Does nothing once v has left its window (the app shows it
     * when the server has answered).
     */
    public void show(View v) {
        if (v.getWindowToken() == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTextView.measure(unspecified, unspecified);
        int xoff = (v.getWidth() - mTextView.getMeasuredWidth()) / 2;
        // showAsDropDown places the top at the view's bottom; move it up by the view's height and
        // its own.
        int yoff = -(v.getHeight() + mTextView.getMeasuredHeight());
        showAsDropDown(v, xoff, yoff);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DURATION);
    }
}
