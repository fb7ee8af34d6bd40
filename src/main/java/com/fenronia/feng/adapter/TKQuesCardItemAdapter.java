/*
 * Draws an answer card as a grid of square cells, each labelled with its 1-based question number
 * and coloured by that question's state. The answerreport value chosen at construction fixes the
 * mode for the adapter's lifetime. -1 means answering, where a cell is only answered or
 * unanswered. Any other value means review, which checks unable first, then whether there is a
 * user answer, then whether it matches the correct result. changeData swaps in a new list and
 * redraws every cell.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.ScreenUtils;

import java.util.List;

/**
 * 答题卡adapter
 */

public class TKQuesCardItemAdapter extends BaseAdapter {
    /**
     * Used for inflating, for dp-to-pixel conversion and for resolving colour resources.
     */
    private final Context context;
    private List<QuestionApp> questionApps;
    private int currentPosition;
    /**
     * Mode switch read on every getView: -1 selects answering mode, and any other value selects
     * review mode.
     */
    private final int answerreport;

    public TKQuesCardItemAdapter(Context context, List<QuestionApp> questionApps, int currentPosition, int answerreport) {
        this.context = context;
        this.questionApps = questionApps;
        this.currentPosition = currentPosition;
        this.answerreport = answerreport;

    }

    @Override
    public int getCount() {
        // A null list yields an empty grid, so getView is never reached with a null list.
        return questionApps == null ? 0 : questionApps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuesCardItemVH holder;
        // The holder is stored as the view's tag, so a recycled cell reuses its cached TextView
        // and its size. The width is therefore only computed when a cell is first created.
        if (convertView == null) {
            holder = new QuesCardItemVH();
            // Inflating with a null parent drops the root layout params from the XML. That is why
            // explicit AbsListView params are set two lines below.
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_quescarditem, null, false);
            holder.tk_item_quescard_itemtv = convertView.findViewById(R.id.tk_item_quescard_itemtv);
            // Seven columns share the screen width minus 120dp. For example, on a 1080px screen
            // where 120dp converts to 360px, (1080 - 360) / 7 = 102 with integer division, giving
            // 102x102 cells.
            int width = (ScreenUtils.getInstance(context).getWidth() - DensityUtil.dip2px(context, 120)) / 7;
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(holder);
        } else {
            holder = (QuesCardItemVH) convertView.getTag();
        }
        // Cells are numbered from 1, so position 0 shows "1".
        holder.tk_item_quescard_itemtv.setText(String.valueOf(position + 1));
        if (answerreport == -1) {//答题卡
            // A null or empty user_result counts as unanswered, and any other text counts as
            // answered.
            if (TextUtils.isEmpty(questionApps.get(position).getUser_result())) {
                holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, DensityUtil.dip2px(context, 0.5f), R.color._9b9b9b, R.color.white, 0, 0));
                holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color._9b9b9b));
            } else {
                holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.colorPrimary, 0, 0));
                holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {//答案解析
            LogUtils.e("TAG-position()=" + position + ";unable=" + questionApps.get(position).getUnable());
            // unable == 1 takes priority: the cell gets the colororiage style whatever the user
            // answered.
            if (questionApps.get(position).getUnable() == 1) {
                holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.colororiage, 0, 0));
                holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Unanswered cells get exactly the same styling here as in answering mode.
                if (TextUtils.isEmpty(questionApps.get(position).getUser_result())) {
                    //未答
                    holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, DensityUtil.dip2px(context, 0.5f), R.color._9b9b9b, R.color.white, 0, 0));
                    holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color._9b9b9b));
                } else {
                    // The comparison is an exact String.equals, so "BA" against a result of "AB"
                    // is shown as wrong.
                    if (questionApps.get(position).getResult().equals(questionApps.get(position).getUser_result())) {
                        //正确
                        holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_tk_right, 0, 0));
                        holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        //错误
                        holder.tk_item_quescard_itemtv.setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.color_tk_error, 0, 0));
                        holder.tk_item_quescard_itemtv.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Also replaces currentPosition. notifyDataSetChanged makes the grid call getView again for
     * every visible cell, so old styles do not linger.
     */
    public void changeData(List<QuestionApp> questionApps, int currentPosition) {
        this.questionApps = questionApps;
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Caches the single TextView of a cell, so findViewById runs once per inflated view.
     */
    class QuesCardItemVH {
        TextView tk_item_quescard_itemtv;
    }

}
