package com.fenronia.feng.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 首页蜂窝菜单: seven pointy-top hexagons, six around the centre. Cells are numbered 0-5 clockwise
 * from the top left and 6 in the centre, labelled in the order of HomeFragment.tittles. A tap
 * reports the cell's index, or -1 for a blank area.
 */
public class HoneycombVView extends View {

    private static final String[] TITLES = {"章节练习", "章节测试", "学习新题", "不会试题", "我的收藏", "复习错题", "模拟考试"};
    // centre offsets in units of the hexagon radius; sqrt(3) apart, index 6 in the middle
    private static final float S = (float) Math.sqrt(3);
    private static final float[][] CENTRES = {{-S / 2, -1.5f}, {S / 2, -1.5f}, {S, 0}, {S / 2, 1.5f},
            {-S / 2, 1.5f}, {-S, 0}, {0, 0}};

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ActionListener listener;

    public HoneycombVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Radius of one hexagon so that the cluster (3*sqrt3 wide, 5 high) fits the view. */
    private float radius() {
        return Math.min(getWidth() / (3 * S), getHeight() / 5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float inner = r * 0.94f;
        textPaint.setTextSize(r / 4);
        for (int i = 0; i < CENTRES.length; i++) {
            float cx = getWidth() / 2f + CENTRES[i][0] * r;
            float cy = getHeight() / 2f + CENTRES[i][1] * r;
            Path hex = new Path();
            for (int k = 0; k < 6; k++) {
                double a = Math.PI / 3 * k + Math.PI / 6;
                float x = cx + inner * (float) Math.cos(a);
                float y = cy + inner * (float) Math.sin(a);
                if (k == 0) {
                    hex.moveTo(x, y);
                } else {
                    hex.lineTo(x, y);
                }
            }
            hex.close();
            cellPaint.setColor(i == 6 ? 0xFFF25510 : 0xFF1E88E5);
            canvas.drawPath(hex, cellPaint);
            canvas.drawText(TITLES[i], cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onAction(cellAt(event.getX(), event.getY()));
        }
        return true;
    }

    private int cellAt(float x, float y) {
        float r = radius() * 0.94f;
        for (int i = 0; i < CENTRES.length; i++) {
            float dx = Math.abs(x - getWidth() / 2f - CENTRES[i][0] * radius());
            float dy = Math.abs(y - getHeight() / 2f - CENTRES[i][1] * radius());
            if (dx <= r * S / 2 && dy <= r - dx / S) {
                return i;
            }
        }
        return -1;
    }

    public interface ActionListener {
        void onAction(int position);
    }
}
