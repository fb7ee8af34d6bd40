/*
 * Connects ActFeedBack's annotated fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id and keeps the commit button and
 * back icon in fields, so unbind can later detach their listeners. unbind then nulls both the
 * activity's fields and its own, which leaves the binding unusable.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActFeedBack_ViewBinding implements Unbinder {
  private ActFeedBack target;

  private View view2131230801;

  private View view2131230975;

  @UiThread
  public ActFeedBack_ViewBinding(ActFeedBack target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActFeedBack_ViewBinding(final ActFeedBack target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // or the view has another type.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.userfeedback_content = Utils.findRequiredViewAsType(source, R.id.userfeedback_content, "field 'userfeedback_content'", EditText.class);
    target.tv_xianzhi = Utils.findRequiredViewAsType(source, R.id.tv_xianzhi, "field 'tv_xianzhi'", TextView.class);
    target.userfeedback_bg = Utils.findRequiredViewAsType(source, R.id.userfeedback_bg, "field 'userfeedback_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131230801 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send the
    // feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFeedBack target = this.target;
    // A second call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.userfeedback_content = null;
    target.tv_xianzhi = null;
    target.userfeedback_bg = null;
    target.btn_commit = null;

    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
