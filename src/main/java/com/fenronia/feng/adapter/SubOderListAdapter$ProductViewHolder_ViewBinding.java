/*
 * Connects the courseName and coursePrice fields of SubOderListAdapter.ProductViewHolder to the
 * course_name and course_price views of the row, and clears them on unbind. Both ids must exist
 * with TextView type, and unbind may be called only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class SubOderListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private SubOderListAdapter.ProductViewHolder target;

  @UiThread
  public SubOderListAdapter$ProductViewHolder_ViewBinding(SubOderListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // The field name courseName differs from the id course_name; the quoted field name is only
    // used in the error text when the lookup fails.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOderListAdapter.ProductViewHolder target = this.target;
    // Throws on a second unbind, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
    target.coursePrice = null;
  }
}
