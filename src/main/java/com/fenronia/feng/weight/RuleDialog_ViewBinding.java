/*
 * Binds RuleDialog's content text and close icon from a source view, and sends taps on the icon to
 * the dialog's onClick through a debounced listener. Calling unbind clears the dialog's fields and
 * removes that listener, and it may be called only once.
 */
package com.fenronia.feng.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class RuleDialog_ViewBinding implements Unbinder {
  private RuleDialog target;

  private View dialogCartCloseView;

  @UiThread
  public RuleDialog_ViewBinding(RuleDialog target) {
    // Uses the dialog window's decor view as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleDialog_ViewBinding(final RuleDialog target, View source) {
    this.target = target;

    View view;
    target.dialog_cart_content = Utils.findRequiredViewAsType(source, R.id.dialog_cart_content, "field 'dialog_cart_content'", TextView.class);
    // The close view is found once and used twice: it fills the typed field and it is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.dialog_cart_close, "field 'dialog_cart_close' and method 'onClick'");
    target.dialog_cart_close = Utils.castView(view, R.id.dialog_cart_close, "field 'dialog_cart_close'", ImageView.class);
    dialogCartCloseView = view;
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
    RuleDialog target = this.target;
    // A cleared target means unbind has already run, so a second call throws instead of touching
    // the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_cart_content = null;
    target.dialog_cart_close = null;

    // The listener is removed through this binding's own reference, because the dialog's field was
    // cleared on the line above.
    dialogCartCloseView.setOnClickListener(null);
    dialogCartCloseView = null;
  }
}
