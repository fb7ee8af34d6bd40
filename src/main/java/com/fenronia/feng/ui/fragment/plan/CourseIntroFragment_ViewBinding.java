/*
 * Looks up the two text views of CourseIntroFragment by id on construction and sets those fields
 * back to null on unbind.
 */
package com.fenronia.feng.ui.fragment.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class CourseIntroFragment_ViewBinding implements Unbinder {
  private CourseIntroFragment target;

  @UiThread
  public CourseIntroFragment_ViewBinding(CourseIntroFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of that id and type in source; otherwise the quoted field name
    // labels the failure.
    target.courseintrotv = Utils.findRequiredViewAsType(source, R.id.courseintrotv, "field 'courseintrotv'", TextView.class);
    target.courseintroapply_crowd = Utils.findRequiredViewAsType(source, R.id.courseintroapply_crowd, "field 'courseintroapply_crowd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroFragment target = this.target;
    // A second unbind fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseintrotv = null;
    target.courseintroapply_crowd = null;
  }
}
