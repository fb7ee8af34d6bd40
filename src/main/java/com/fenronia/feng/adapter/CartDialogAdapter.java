/*
 * Supplies grid cells, one for each CoursePrice, each showing its valid day count followed by 天.
 * Each cell is styled by whether the supplied CusGridView reports that position as checked.
 * getView reuses convertView through a holder kept in the view's tag, then calls updateBackground.
 * Because the grid is read at bind time, a cell's style changes only when the cell is rebound.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.CoursePriceResponse;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.weight.CusGridView;

import java.util.ArrayList;

public class CartDialogAdapter extends BaseAdapter {
    private ArrayList<CoursePriceResponse.CoursePrice> coursePriceResponseList;
    private CusGridView gridView;
    private Context context;

    public CartDialogAdapter(Context context, CusGridView gridView,
                             ArrayList<CoursePriceResponse.CoursePrice> coursePriceResponseList) {
        super();
        this.context = context;
        this.gridView = gridView;
        this.coursePriceResponseList = coursePriceResponseList;
    }

    @Override
    public int getCount() {
        return coursePriceResponseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the CoursePrice at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are declared stable because each id is simply the position.
        return true;
    }

    /**
     * View.setBackground(Drawable), used in updateBackground, needs API level 16 (JELLY_BEAN).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is inflated without a parent, so it is not attached here and the grid
            // adds the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cartdialog, null);
            viewHolder.item_cartdialog_desc = convertView.findViewById(R.id.item_cartdialog_desc);
            // The holder is kept in the tag, so later reuses of this view skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_cartdialog_desc.setText(coursePriceResponseList.get(position).getValid_daynum() + "天");
        updateBackground(position, viewHolder.item_cartdialog_desc);
        return convertView;
    }

    public class ViewHolder {

        TextView item_cartdialog_desc;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateBackground(int position, TextView view) {
        // Both branches build the same shape, with a 1 dp value converted to pixels; only the fill
        // color and the text color differ, yellow and orange when checked, and the divider color
        // and 333333 otherwise.
        if (gridView.isItemChecked(position)) {
            view.setBackground(CommonUtils.getShap(0, 10, DensityUtil.dip2px(context, 1f), R.color.color_cart_yellow, 0, 0, 0));
            view.setTextColor(context.getResources().getColor(R.color.color_cart_orange));
        } else {
            view.setBackground(CommonUtils.getShap(0, 10, DensityUtil.dip2px(context, 1f), R.color.colordivider, 0, 0, 0));
            view.setTextColor(context.getResources().getColor(R.color._333333));
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
