/*
 * Connects ActUserMessage's title, no-data label and RecyclerView to its fields by id under
 * source. It also sends back-arrow clicks through a debounced listener to back. unbind nulls the
 * three fields and detaches that listener, and it throws if called a second time.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActUserMessage_ViewBinding implements Unbinder {
  private ActUserMessage target;

  private View view2131230975;

  @UiThread
  public ActUserMessage_ViewBinding(ActUserMessage target) {
    // The decor view serves as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActUserMessage_ViewBinding(final ActUserMessage target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.grades_rcy = Utils.findRequiredViewAsType(source, R.id.grades_rcy, "field 'grades_rcy'", RecyclerView.class);
    // Only the back arrow has a click handler on this screen. Row clicks go through the adapter
    // instead.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230975 = view;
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
    ActUserMessage target = this.target;
    // Guard against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.nodata = null;
    target.grades_rcy = null;

    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
