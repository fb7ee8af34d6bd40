// Stand-in for the BadgeView library (q.rorbin:badgeview); does only what the app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a number in a red circle over the top right corner of a target view. bindTarget puts the
 * target into a FrameLayout that takes the target's place and layout params in its parent, and
 * adds the badge on top of it in that FrameLayout. The number is also the badge's content
 * description.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * The target must already sit in a ViewGroup.
     */
    public Badge bindTarget(View targetView) {
        // A target without a parent fails here, whereas the library throws IllegalStateException.
        ViewGroup targetParent = (ViewGroup) targetView.getParent();
        FrameLayout container = new FrameLayout(getContext());
        int index = targetParent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        targetParent.removeView(targetView);
        targetParent.addView(container, index, targetParams);
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // Negative numbers hide the badge here; the library draws them as a dot.
        mText = number > 0 ? (number > 99 ? "99+" : String.valueOf(number)) : null;
        setContentDescription(number > 0 ? String.valueOf(number) : null);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float radius = Math.max(textHeight, mTextPaint.measureText(mText) + textHeight / 2) / 2;
        float margin = radius / 2;
        float cx = getWidth() - radius - margin;
        float cy = radius + margin;
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
