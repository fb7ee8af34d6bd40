/*
 * Connects ContactUsActivity's fields to their views: the back button, the title and two QR code
 * images, looked up in a source view. A click on the back button is passed on to onViewClicked.
 * unbind clears the fields and the click listener and can run only once.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * Holds the back button so that unbind can remove its listener.
   */
  private View view2131230975;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Uses the window's decor view as the source, so views are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230975 = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.serviceAccountQr = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'serviceAccountQr'", ImageView.class);
    target.subscriptionAccountQr = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'subscriptionAccountQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titlename = null;
    target.serviceAccountQr = null;
    target.subscriptionAccountQr = null;

    // Removes the listener, which holds target, so the view no longer points back to the activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
