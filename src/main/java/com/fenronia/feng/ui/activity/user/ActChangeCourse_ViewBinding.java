/*
 * Connects ActChangeCourse to its layout. The constructor looks up every required view under the
 * root, casts each one to its field's type and stores it in the activity, then routes debounced
 * taps on the back view to back(); unbind sets those fields to null and removes the back listener.
 * The radio group's checked-change listener is not set here; the activity attaches it in
 * initViews.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.CusCircleProgressBar;

public class ActChangeCourse_ViewBinding implements Unbinder {
  private ActChangeCourse target;

  /**
   * The back view is kept here, not on the activity, so that unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public ActChangeCourse_ViewBinding(ActChangeCourse target) {
    // When no root is given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActChangeCourse_ViewBinding(final ActChangeCourse target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, with the
    // field name in the message; a layout change that drops a view or changes its type therefore
    // fails here, when the views are bound.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.changecourse_rg = Utils.findRequiredViewAsType(source, R.id.changecourse_rg, "field 'changecourse_rg'", RadioGroup.class);
    target.changecourse_my = Utils.findRequiredViewAsType(source, R.id.changecourse_my, "field 'changecourse_my'", RadioButton.class);
    target.changecourse_overdue = Utils.findRequiredViewAsType(source, R.id.changecourse_overdue, "field 'changecourse_overdue'", RadioButton.class);
    target.changecourse_rcy_my = Utils.findRequiredViewAsType(source, R.id.changecourse_rcy_my, "field 'changecourse_rcy_my'", RecyclerView.class);
    target.changecourse_rcy_overdue = Utils.findRequiredViewAsType(source, R.id.changecourse_rcy_overdue, "field 'changecourse_rcy_overdue'", RecyclerView.class);
    target.changecourse_current = Utils.findRequiredViewAsType(source, R.id.changecourse_current, "field 'changecourse_current'", LinearLayout.class);
    target.changecourse_change = Utils.findRequiredViewAsType(source, R.id.changecourse_change, "field 'changecourse_change'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.course_current_playpro = Utils.findRequiredViewAsType(source, R.id.course_current_playpro, "field 'course_current_playpro'", CusCircleProgressBar.class);
    target.course_current_coursename = Utils.findRequiredViewAsType(source, R.id.course_current_coursename, "field 'course_current_coursename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so back() does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActChangeCourse target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.changecourse_rg = null;
    target.changecourse_my = null;
    target.changecourse_overdue = null;
    target.changecourse_rcy_my = null;
    target.changecourse_rcy_overdue = null;
    target.changecourse_current = null;
    target.changecourse_change = null;
    target.nodata = null;
    target.course_current_playpro = null;
    target.course_current_coursename = null;

    // Clearing the listener removes the view's reference, through the listener, to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
