/*
 * Binds ShopCarFragment's views by id from a source view and sends clicks on the submit-order
 * button to the fragment's onClick, then undoes all of it in unbind. The constructor fills five
 * fields on the target and keeps the clicked view so unbind can later detach its listener. unbind
 * may run only once, since a second call finds target already null and throws.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.SlidingUtils.SlidingItemMenuRecyclerView;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Kept only so unbind can clear the click listener; the fragment's own field for the same view
   * is nulled separately.
   */
  private View shopCarSubmitorderView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    target.totleprice = Utils.findRequiredViewAsType(source, R.id.totleprice, "field 'totleprice'", TextView.class);
    target.shop_car_checkall = Utils.findRequiredViewAsType(source, R.id.shop_car_checkall, "field 'shop_car_checkall'", CheckBox.class);
    View view;
    // The layout id is shop_car_submitorder but it fills the field shop_car_gotobuy; the
    // description string names both field and method so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.shop_car_submitorder, "field 'shop_car_gotobuy' and method 'onClick'");
    target.shop_car_gotobuy = Utils.castView(view, R.id.shop_car_submitorder, "field 'shop_car_gotobuy'", TextView.class);
    shopCarSubmitorderView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewGroup.class);
    target.coursedetail = Utils.findRequiredViewAsType(source, R.id.coursedetail, "field 'coursedetail'", SlidingItemMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // Clearing target before the views means a repeated unbind stops here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totleprice = null;
    target.shop_car_checkall = null;
    target.shop_car_gotobuy = null;
    target.nodata = null;
    target.coursedetail = null;

    shopCarSubmitorderView.setOnClickListener(null);
    shopCarSubmitorderView = null;
  }
}
