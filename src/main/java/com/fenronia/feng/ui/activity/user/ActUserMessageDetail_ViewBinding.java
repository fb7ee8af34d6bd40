/*
 * Connects ActUserMessageDetail's layout to its fields. The constructor looks up the title and the
 * three message text views by id under source and sends back-arrow clicks through a debounced
 * listener to back. unbind nulls those four fields and detaches the one listener. unbind can run
 * only once, because target is cleared first and a second call throws.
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

public class ActUserMessageDetail_ViewBinding implements Unbinder {
  private ActUserMessageDetail target;

  private View view2131230975;

  @UiThread
  public ActUserMessageDetail_ViewBinding(ActUserMessageDetail target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActUserMessageDetail_ViewBinding(final ActUserMessageDetail target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.usermessagedetail_title = Utils.findRequiredViewAsType(source, R.id.usermessagedetail_title, "field 'usermessagedetail_title'", TextView.class);
    target.usermessagedetail_time = Utils.findRequiredViewAsType(source, R.id.usermessagedetail_time, "field 'usermessagedetail_time'", TextView.class);
    target.usermessagedetail_content = Utils.findRequiredViewAsType(source, R.id.usermessagedetail_content, "field 'usermessagedetail_content'", TextView.class);
    // The back arrow only triggers a method, so no field is set; the view is kept only so unbind
    // can remove its listener.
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
    ActUserMessageDetail target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.usermessagedetail_title = null;
    target.usermessagedetail_time = null;
    target.usermessagedetail_content = null;

    // Removing the listener drops the reference from the view back to the activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
