package com.fenronia.feng.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenronia.feng.utils.CommonUtils;

/**
 * 考试计时：mode 0 倒计时，到0时回调；mode 1 正计时。每秒刷新显示 mm:ss
 */
public class CusTimer extends TextView {

    private long time;
    private int mode;
    private OnTimeCompleteListener onTimeCompleteListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time = mode == 0 ? time - 1 : time + 1;
            setText(CommonUtils.getUserTimes((int) time));
            if (mode == 0 && time <= 0) {
                onTimeCompleteListener.onTimeComplete();
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public CusTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTime(long seconds, int mode, int x) {
        this.time = seconds;
        this.mode = mode;
        setText(CommonUtils.getUserTimes((int) time));
        postDelayed(tick, 1000);
    }

    public void onPause() {
        removeCallbacks(tick);
    }

    public long getCurrentTime() {
        return time;
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
