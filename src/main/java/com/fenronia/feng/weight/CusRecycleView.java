package com.fenronia.feng.weight;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 题目图片列表，随内容撑开，不自己滚动
 */
public class CusRecycleView extends RecyclerView {

    public CusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
