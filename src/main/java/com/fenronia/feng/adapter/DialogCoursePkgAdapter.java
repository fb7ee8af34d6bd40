/*
 * Feeds recommended course packages to a grid, one cell each with the package name, its valid day
 * count and its price. getView inflates a cell only when no recycled view is offered. It keeps the
 * cell's three text views in a ViewHolder stored as the view's tag, so later binds skip the
 * lookups. The name label's background and text colour depend on whether the grid reports that
 * position as checked, so the cell's look is worked out again from the grid's state on every bind.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.CourseDetailReponse;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.weight.CusGridView;

import java.util.ArrayList;

public class DialogCoursePkgAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CourseDetailReponse.Data.ReCommendCourse> recommList;
    private CusGridView gridView;

    public DialogCoursePkgAdapter(Context context, CusGridView gridView, ArrayList<CourseDetailReponse.Data.ReCommendCourse> recommList) {
        this.context = context;
        this.gridView = gridView;
        this.recommList = recommList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView reads the list directly, which works because the
        // grid asks only for positions below this count.
        return recommList == null ? 0 : recommList.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position itself, and getItemId returns the same number. With
        // hasStableIds true, each id is therefore tied to a position, not to a package.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The cell is inflated with no parent, so the inflater does not apply layout params
            // from the item root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coursepkgdialog, null);
            viewHolder.item_cartdialog_desc = convertView.findViewById(R.id.item_cartdialog_desc);
            viewHolder.item_cartdialog_daynum = convertView.findViewById(R.id.item_cartdialog_daynum);
            viewHolder.item_cartdialog_price = convertView.findViewById(R.id.item_cartdialog_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_cartdialog_desc.setText(recommList.get(position).getPackage_name());
        viewHolder.item_cartdialog_daynum.setText(recommList.get(position).getValid_daynum() + "天");
        viewHolder.item_cartdialog_price.setText("￥" + recommList.get(position).getCourse_price());
        updateBackground(position, viewHolder.item_cartdialog_desc);
        return convertView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateBackground(int position, TextView textView) {
        // Checked cells use the color_cart_yellow shape colour with color_cart_orange text; the
        // others use colordivider with _333333. The two getShap calls differ only in that colour,
        // and both pass 1 dp converted to pixels.
        if (gridView.isItemChecked(position)) {
            textView.setBackground(CommonUtils.getShap(GradientDrawable.RECTANGLE, 10, DensityUtil.dip2px(context, 1), R.color.color_cart_yellow, 0, 0, 0));
            textView.setTextColor(context.getResources().getColor(R.color.color_cart_orange));
        } else {
            textView.setBackground(CommonUtils.getShap(GradientDrawable.RECTANGLE, 10, DensityUtil.dip2px(context, 1), R.color.colordivider, 0, 0, 0));
            textView.setTextColor(context.getResources().getColor(R.color._333333));
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public class ViewHolder {
        TextView item_cartdialog_desc;
        TextView item_cartdialog_daynum;
        TextView item_cartdialog_price;
    }
}
