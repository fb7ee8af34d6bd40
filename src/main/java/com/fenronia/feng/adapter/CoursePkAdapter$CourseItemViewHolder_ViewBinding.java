/*
 * Binds the five view fields of a course item holder to views looked up by id in the row view: the
 * row container, the image, the name, the day count and the price. unbind nulls them and may run
 * only once for each binding.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class CoursePkAdapter$CourseItemViewHolder_ViewBinding implements Unbinder {
  private CoursePkAdapter.CourseItemViewHolder target;

  @UiThread
  public CoursePkAdapter$CourseItemViewHolder_ViewBinding(CoursePkAdapter.CourseItemViewHolder target,
      View source) {
    this.target = target;

    // This container is the view the adapter attaches its row click listener to.
    target.courseitem_ll = Utils.findRequiredViewAsType(source, R.id.courseitem_ll, "field 'courseitem_ll'", LinearLayout.class);
    target.courseitem_iv = Utils.findRequiredViewAsType(source, R.id.courseitem_iv, "field 'courseitem_iv'", ImageView.class);
    target.courseitem_name = Utils.findRequiredViewAsType(source, R.id.courseitem_name, "field 'courseitem_name'", TextView.class);
    target.courseitem_num = Utils.findRequiredViewAsType(source, R.id.courseitem_num, "field 'courseitem_num'", TextView.class);
    // Each lookup throws if its id is absent or its view has another type, so the item layout must
    // define all five views.
    target.courseitem_price = Utils.findRequiredViewAsType(source, R.id.courseitem_price, "field 'courseitem_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePkAdapter.CourseItemViewHolder target = this.target;
    // target is null after the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseitem_ll = null;
    target.courseitem_iv = null;
    target.courseitem_name = null;
    target.courseitem_num = null;
    target.courseitem_price = null;
  }
}
