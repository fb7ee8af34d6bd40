package com.fenronia.feng.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在 NestedScrollView 中展开全部行的 ListView
 */
public class CusListView extends ListView {

    public CusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
