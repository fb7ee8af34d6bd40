/*
 * ButterKnife binder that looks up the two views of OrderFragment by id and assigns them to its
 * fields. The lookup fails if a view is missing or has the wrong type. unbind nulls those fields
 * and works only once.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.order_rcy = Utils.findRequiredViewAsType(source, R.id.order_rcy, "field 'order_rcy'", RecyclerView.class);
    target.order_nodata = Utils.findRequiredViewAsType(source, R.id.order_nodata, "field 'order_nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_rcy = null;
    target.order_nodata = null;
  }
}
