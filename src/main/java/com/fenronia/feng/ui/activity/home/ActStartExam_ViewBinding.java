/*
 * Wires ActStartExam's five annotated view fields and its two click targets, the start button and
 * the back icon, to views found by id, and releases them in unbind. Both clicks go to the same
 * target.onClick, which tells them apart by view id.
 */
package com.fenronia.feng.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActStartExam_ViewBinding implements Unbinder {
  private ActStartExam target;

  private View view2131231159;

  private View view2131230975;

  @UiThread
  public ActStartExam_ViewBinding(ActStartExam target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActStartExam_ViewBinding(final ActStartExam target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The start button is both a field and a click target, so it is found once as a plain View,
    // cast to Button for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.startexam_start, "field 'startexam_start' and method 'onClick'");
    // castView throws with a message naming the field if the view under that id is not a Button.
    target.startexam_start = Utils.castView(view, R.id.startexam_start, "field 'startexam_start'", Button.class);
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startexam_num = Utils.findRequiredViewAsType(source, R.id.startexam_num, "field 'startexam_num'", TextView.class);
    target.startexam_time = Utils.findRequiredViewAsType(source, R.id.startexam_time, "field 'startexam_time'", TextView.class);
    target.startexam_pass = Utils.findRequiredViewAsType(source, R.id.startexam_pass, "field 'startexam_pass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230975 = view;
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
    ActStartExam target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.startexam_start = null;
    target.startexam_num = null;
    target.startexam_time = null;
    target.startexam_pass = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
