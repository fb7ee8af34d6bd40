/*
 * Declares the base for exam question pages: subclasses show the analysis, return the chosen
 * answer as a string, and take an OnClickListener that receives a tapped option position.
 */
package com.fenronia.feng.ui.fragment.home;

import com.fenronia.feng.base.BaseFragment;

public abstract class BaseFragmentDoExam extends BaseFragment {
    public OnClickListener onClickLisner ; //点击监听器
    public abstract void initAnalysis();

    public abstract String getAnswer();

    public abstract void setonClickListener(OnClickListener onClickLisner); //抽象方法用于在主Acitity中获取监听对象

    public interface OnClickListener {          //自定义的监听器接口
        void onClick(int position);    //onclick事件的外部公共方法
    }
}
