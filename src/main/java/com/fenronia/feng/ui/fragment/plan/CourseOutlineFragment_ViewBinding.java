/*
 * Finds the outline RecyclerView of CourseOutlineFragment by id on construction and sets that
 * field to null on unbind, which may run only once.
 */
package com.fenronia.feng.ui.fragment.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class CourseOutlineFragment_ViewBinding implements Unbinder {
  private CourseOutlineFragment target;

  @UiThread
  public CourseOutlineFragment_ViewBinding(CourseOutlineFragment target, View source) {
    this.target = target;

    // Fails if source holds no RecyclerView with this id; the quoted field name labels the error.
    target.coursedetail_outlinercy = Utils.findRequiredViewAsType(source, R.id.coursedetail_outlinercy, "field 'coursedetail_outlinercy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOutlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursedetail_outlinercy = null;
  }
}
