/*
 * Connects ActCoursePkDetail to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's fields, and routes taps on the back and buy views to the
 * activity's handlers; unbind clears all of those references. ButterKnife.bind(this) in the
 * activity's initViews is what creates it.
 */
package com.fenronia.feng.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActCoursePkDetail_ViewBinding implements Unbinder {
  private ActCoursePkDetail target;

  /**
   * These views have listeners set on them and are kept only so that unbind can remove those
   * listeners.
   */
  private View backView;

  private View buyView;

  @UiThread
  public ActCoursePkDetail_ViewBinding(ActCoursePkDetail target) {
    // When no root is given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCoursePkDetail_ViewBinding(final ActCoursePkDetail target, View source) {
    this.target = target;

    View view;
    // The back view is both stored in a field and given a click handler; if the id is missing, the
    // lookup throws with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.coursepk_price = Utils.findRequiredViewAsType(source, R.id.coursepk_price, "field 'coursepk_price'", TextView.class);
    target.coursepk_save = Utils.findRequiredViewAsType(source, R.id.coursepk_save, "field 'coursepk_save'", TextView.class);
    target.coursepk_name = Utils.findRequiredViewAsType(source, R.id.coursepk_name, "field 'coursepk_name'", TextView.class);
    target.coursepk_content = Utils.findRequiredViewAsType(source, R.id.coursepk_content, "field 'coursepk_content'", RecyclerView.class);
    // The buy view is not stored on the activity; onClick receives it and switches on its id.
    view = Utils.findRequiredView(source, R.id.coursepk_buy, "method 'onClick'");
    buyView = view;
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
    ActCoursePkDetail target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titlename = null;
    target.coursepk_price = null;
    target.coursepk_save = null;
    target.coursepk_name = null;
    target.coursepk_content = null;

    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
