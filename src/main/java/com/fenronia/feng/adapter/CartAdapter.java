/*
 * Shows cart entries held in mDatas as rows with a check box, the name with its day count, the
 * price and a delete control. It keeps a running count of checked rows. A check click flips the
 * entry's flag, updates checkedCount and reports the new count to the listener. A delete click
 * only reports the position; the caller then removes the entry through deleteData.
 * notifyChangeCheck sets every flag at once and resets the count to match, and getPrice adds up
 * the prices of the checked entries.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.CourseCartVo;
import com.fenronia.feng.utils.LogUtils;

public class CartAdapter extends BaseRecycleAdapter<CartAdapter.CartViewHolder, CourseCartVo> {
    private OnItemClickListener onItemClickListener;
    /**
     * Changed only by check clicks, notifyChangeCheck and setCheckedCount; deleteData leaves it as
     * it is.
     */
    private int checkedCount;

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public CartAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemView(int type) {
        return R.layout.item_cart;
    }

    public class CartViewHolder extends BaseViewHolder {
        public CartViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.item_cart_cb)
        CheckBox item_cart_cb;
        @BindView(R.id.item_cart_name)
        TextView item_cart_name;
        @BindView(R.id.item_cart_price)
        TextView item_cart_price;
        @BindView(R.id.item_cart_delete)
        TextView item_cart_delete;
    }

    @Override
    public CartViewHolder getViewHolder(View view, int viewType) {
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // For example, product "A" with 30 valid days shows as "A 30天".
        holder.item_cart_name.setText(mDatas.get(position).getProduct_name() + " " + mDatas.get(position).getValid_daynum() + "天");
        holder.item_cart_price.setText("￥" + mDatas.get(position).getProduct_price());
        holder.item_cart_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's flag is toggled first and then copied to the box, so the view always
                // shows the model value rather than its own toggled state.
                mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
                holder.item_cart_cb.setChecked(mDatas.get(position).isChecked());
                // For example, with a count of 2, clicking an unchecked row checks it and the
                // count becomes 3; clicking it again brings the count back to 2.
                checkedCount += mDatas.get(position).isChecked() ? 1 : -1;
                if (onItemClickListener != null)
                    onItemClickListener.onItemCheck(checkedCount);

            }
        });
        // Set on every bind, so a recycled holder shows this entry's flag and not the flag of the
        // row it showed before.
        holder.item_cart_cb.setChecked(mDatas.get(position).isChecked());
        holder.item_cart_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemDelete(position);

            }
        });
    }

    public void checkChild() {
    }

    public void deleteData(int position) {
        // Removes the entry from the list only; it neither notifies the view nor changes
        // checkedCount.
        mDatas.remove(position);
    }

    public void notifyChangeCheck(boolean isAll) {
        LogUtils.e("TAG=notifyChangeCheck" + isAll);
        for (int i = 0; i < getItemCount(); i++) {
            mDatas.get(i).setChecked(isAll);
        }
        // If every entry was checked, the count becomes the item count, for example 4 for four
        // rows; otherwise it becomes 0.
        if (isAll)
            checkedCount = getItemCount();
        else
            checkedCount = 0;
        notifyDataSetChanged();
    }

    public float getPrice() {
        // Prices are added into an int, which is widened to float on return. With no checked rows,
        // the result is 0.
        int price = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (mDatas.get(i).isChecked())
                price += mDatas.get(i).getProduct_price();
        }
        return price;
    }

    public void setOnItemClickListener(CartAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemCheck receives the updated checked count, and onItemDelete receives the bound row
     * position.
     */
    public interface OnItemClickListener {
        public void onItemCheck(int count);

        public void onItemDelete(int postion);
    }

}
