/*
 * Connects ActRank's annotated fields and its back-button handler to views in its layout, and
 * undoes that in unbind. The constructor finds each view by id under the source view and assigns
 * it to the activity. unbind clears those fields and can run only once.
 */
package com.fenronia.feng.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActRank_ViewBinding implements Unbinder {
  private ActRank target;

  private View view2131230975;

  @UiThread
  public ActRank_ViewBinding(ActRank target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRank_ViewBinding(final ActRank target, View source) {
    this.target = target;

    View view;
    target.rank_rcy = Utils.findRequiredViewAsType(source, R.id.rank_rcy, "field 'rank_rcy'", RecyclerView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230975 = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, then forwards to ActRank.onClick.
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
    ActRank target = this.target;
    // A second call finds target already null and throws, since the fields below were cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_rcy = null;
    target.titlename = null;
    target.confirm = null;

    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
