/*
 * Fills ActCart's annotated view fields from a root view and sends clicks on the back and confirm
 * views to target.onClick through debouncing listeners. unbind reverses this by nulling the
 * fields, dropping the listeners and refusing a second call.
 */
package com.fenronia.feng.ui.activity.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActCart_ViewBinding implements Unbinder {
  private ActCart target;

  private View ivBackView;
  private View confirmView;

  @UiThread
  public ActCart_ViewBinding(ActCart target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCart_ViewBinding(final ActCart target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method, so the
    // error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_card = Utils.findRequiredViewAsType(source, R.id.rg_card, "field 'rg_card'", RadioGroup.class);
    target.rb_cart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'rb_cart'", RadioButton.class);
    target.rb_order = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rb_order'", RadioButton.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCart target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.titleName = null;
    target.confirm = null;
    target.rg_card = null;
    target.rb_cart = null;
    target.rb_order = null;
    target.fragment = null;

    // Detaching the listeners drops their reference to the activity as well as the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
