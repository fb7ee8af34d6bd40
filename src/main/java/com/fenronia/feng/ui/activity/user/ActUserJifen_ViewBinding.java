/*
 * Connects ActUserJifen's layout to its fields and click handlers. The constructor looks up each
 * required view by id under source and stores it in the target's field. It also attaches debounced
 * listeners that send confirm and recharge clicks to onClick and back-arrow clicks to back. unbind
 * undoes this by nulling the target's fields and detaching the three listeners whose views it
 * kept. unbind can run only once, because a second call finds target null and throws.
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

public class ActUserJifen_ViewBinding implements Unbinder {
  private ActUserJifen target;

  private View view2131230835;

  private View view2131231332;

  private View view2131230975;

  @UiThread
  public ActUserJifen_ViewBinding(ActUserJifen target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActUserJifen_ViewBinding(final ActUserJifen target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230835 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userjifen_rcy = Utils.findRequiredViewAsType(source, R.id.userjifen_rcy, "field 'userjifen_rcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.userjifen_recharge, "field 'userjifen_recharge' and method 'onClick'");
    target.userjifen_recharge = Utils.castView(view, R.id.userjifen_recharge, "field 'userjifen_recharge'", TextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userjifen_currentnum = Utils.findRequiredViewAsType(source, R.id.userjifen_currentnum, "field 'userjifen_currentnum'", TextView.class);
    // The back arrow is only a click target and has no field on the activity, so it is kept here
    // alone for unbind.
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
    ActUserJifen target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.confirm = null;
    target.userjifen_rcy = null;
    target.userjifen_recharge = null;
    target.userjifen_currentnum = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
