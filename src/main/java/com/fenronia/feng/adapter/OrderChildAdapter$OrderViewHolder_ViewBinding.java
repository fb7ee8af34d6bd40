/*
 * Connects the order_name and order_price fields of OrderChildAdapter.OrderViewHolder to the views
 * with those ids in the item row, and clears them on unbind. Both ids must exist with TextView
 * type, and unbind may be called only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class OrderChildAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderChildAdapter.OrderViewHolder target;

  @UiThread
  public OrderChildAdapter$OrderViewHolder_ViewBinding(OrderChildAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildAdapter.OrderViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise pass silently after target was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_name = null;
    target.order_price = null;
  }
}
