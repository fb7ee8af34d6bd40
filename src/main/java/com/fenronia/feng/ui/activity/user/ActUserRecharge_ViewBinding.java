/*
 * Connects ActUserRecharge's title field and routes debounced back-arrow clicks to back. unbind
 * nulls the title, detaches the listener, and throws if called a second time.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActUserRecharge_ViewBinding implements Unbinder {
  private ActUserRecharge target;

  private View view2131230975;

  @UiThread
  public ActUserRecharge_ViewBinding(ActUserRecharge target) {
    // The decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActUserRecharge_ViewBinding(final ActUserRecharge target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // The back arrow only triggers a method and has no field, so the view is kept only for unbind.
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
    ActUserRecharge target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;

    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
