/*
 * Connects the six @BindView fields of OrderAdapter.OrderViewHolder to views found by id in the
 * row view, and clears them again on unbind. Each constructor lookup must find a view of the
 * stated type, so every listed id must exist in the row layout. unbind may be called only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class OrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.OrderViewHolder target;

  @UiThread
  public OrderAdapter$OrderViewHolder_ViewBinding(OrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an error naming the quoted field if the id is
    // missing from source or has another type.
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_itemrcy = Utils.findRequiredViewAsType(source, R.id.order_itemrcy, "field 'order_itemrcy'", RecyclerView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_buy = Utils.findRequiredViewAsType(source, R.id.order_buy, "field 'order_buy'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail through the check above.
    this.target = null;

    target.order_time = null;
    target.order_itemrcy = null;
    target.order_status = null;
    target.order_price = null;
    target.order_buy = null;
    target.order_num = null;
  }
}
