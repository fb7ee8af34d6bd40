/*
 * Fills ActCourseDetail's annotated view fields from a root view and attaches debouncing click
 * listeners. Clicks on back go to target.back; clicks on add-to-cart, buy, the recommendation
 * panel and the cart button all go to target.onClick, which tells them apart by view id. Each
 * clickable view is also kept in its own field so that unbind can later detach its listener.
 * unbind nulls every bound field, detaches the listeners and throws if called a second time.
 */
package com.fenronia.feng.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActCourseDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its state is how a repeated unbind is detected.
   */
  private ActCourseDetail target;

  private View ivBackView;
  private View courseDetailAddcartView;
  private View courseDetailBuyView;
  private View courseDetailForyouAllView;
  private View courseDetailCartView;

  @UiThread
  public ActCourseDetail_ViewBinding(ActCourseDetail target) {
    // With no explicit root, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCourseDetail_ViewBinding(final ActCourseDetail target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the text names the field and the method it was
    // bound for.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper drops rapid repeat taps, so one quick double tap does not close the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no click binding are found and cast in one step; a view of the wrong type throws
    // with the quoted field name.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.course_myDetail_tab = Utils.findRequiredViewAsType(source, R.id.course_myDetail_tab, "field 'course_myDetail_tab'", TabLayout.class);
    target.course_vp_detail = Utils.findRequiredViewAsType(source, R.id.course_vp_detail, "field 'course_vp_detail'", ViewPager.class);
    // The layout id coursedetail_addcart becomes the field coursedetail_addcart, while
    // coursedetail_buy below becomes coursedetailBuy.
    view = Utils.findRequiredView(source, R.id.coursedetail_addcart, "field 'coursedetail_addcart' and method 'onClick'");
    target.coursedetail_addcart = Utils.castView(view, R.id.coursedetail_addcart, "field 'coursedetail_addcart'", TextView.class);
    courseDetailAddcartView = view;
    // Four of the five click listeners forward to the same onClick, which then switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedetail_buy, "field 'coursedetailBuy' and method 'onClick'");
    target.coursedetailBuy = Utils.castView(view, R.id.coursedetail_buy, "field 'coursedetailBuy'", TextView.class);
    courseDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coursedetail_prices = Utils.findRequiredViewAsType(source, R.id.coursedetail_prices, "field 'coursedetail_prices'", TextView.class);
    target.coursedetail_name = Utils.findRequiredViewAsType(source, R.id.coursedetail_name, "field 'coursedetail_name'", TextView.class);
    target.coursedetail_foryoupk = Utils.findRequiredViewAsType(source, R.id.coursedetail_foryoupk, "field 'coursedetail_foryoupk'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ImageView.class);
    // This layout is clickable as a whole, so a tap anywhere on the recommendation panel opens the
    // package dialog.
    view = Utils.findRequiredView(source, R.id.coursedetail_foryou_all, "field 'coursedetail_foryou_all' and method 'onClick'");
    target.coursedetail_foryou_all = Utils.castView(view, R.id.coursedetail_foryou_all, "field 'coursedetail_foryou_all'", LinearLayout.class);
    courseDetailForyouAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.course_detail_bottom = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom, "field 'course_detail_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coursedetail_cart, "field 'coursedetail_cart' and method 'onClick'");
    target.coursedetail_cart = Utils.castView(view, R.id.coursedetail_cart, "field 'coursedetail_cart'", TextView.class);
    courseDetailCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCourseDetail target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing later on the
    // null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees the cleared state.
    this.target = null;

    target.iv_back = null;
    target.titlename = null;
    target.course_myDetail_tab = null;
    target.course_vp_detail = null;
    target.coursedetail_addcart = null;
    target.coursedetailBuy = null;
    target.coursedetail_prices = null;
    target.coursedetail_name = null;
    target.coursedetail_foryoupk = null;
    target.top = null;
    target.coursedetail_foryou_all = null;
    target.course_detail_bottom = null;
    target.coursedetail_cart = null;

    // Each listener holds the activity, so each stored clickable view is detached and dropped
    // here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    courseDetailAddcartView.setOnClickListener(null);
    courseDetailAddcartView = null;
    courseDetailBuyView.setOnClickListener(null);
    courseDetailBuyView = null;
    courseDetailForyouAllView.setOnClickListener(null);
    courseDetailForyouAllView = null;
    courseDetailCartView.setOnClickListener(null);
    courseDetailCartView = null;
  }
}
