/*
 * Connects the tab bar, pager and title fields of ActOrders and its back-icon click handler to the
 * layout's views, and clears them again in unbind. Only the back icon's view is kept, because it
 * carries the one listener unbind must remove.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActOrders_ViewBinding implements Unbinder {
  private ActOrders target;

  private View view2131230975;

  @UiThread
  public ActOrders_ViewBinding(ActOrders target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActOrders_ViewBinding(final ActOrders target, View source) {
    this.target = target;

    View view;
    target.Membetab = Utils.findRequiredViewAsType(source, R.id.member_tab, "field 'Membetab'", TabLayout.class);
    target.Membevp = Utils.findRequiredViewAsType(source, R.id.member_vp, "field 'Membevp'", ViewPager.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOrders target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Membetab = null;
    target.Membevp = null;
    target.titlename = null;

    // Removing the listener drops its reference to the activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
