/*
 * Binds the forgot-password screen's views to fields of ActForgetPwd and sends clicks on back,
 * get-code and confirm to its onClick. The constructors look up each required id and throw if it
 * is missing or the wrong type. unbind clears the fields and detaches the three listeners, and may
 * run only once.
 */
package com.fenronia.feng.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.EditTextWithDel;

public class ActForgetPwd_ViewBinding implements Unbinder {
  private ActForgetPwd target;

  /**
   * These fields keep the three clickable views so unbind can take their listeners off.
   */
  private View view2131230975;

  private View view2131231104;

  private View view2131231103;

  @UiThread
  public ActForgetPwd_ViewBinding(ActForgetPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActForgetPwd_ViewBinding(final ActForgetPwd target, View source) {
    this.target = target;

    View view;
    // The back icon is both stored in the field back and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the three input fields are stored only, with no listeners.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.regist_phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'regist_phone'", EditTextWithDel.class);
    target.regist_etcode = Utils.findRequiredViewAsType(source, R.id.regist_etcode, "field 'regist_etcode'", EditTextWithDel.class);
    target.regist_etpwd = Utils.findRequiredViewAsType(source, R.id.regist_etpwd, "field 'regist_etpwd'", EditTextWithDel.class);
    // The id regist_getcode ends up in the field registTv.
    view = Utils.findRequiredView(source, R.id.regist_getcode, "field 'registTv' and method 'onClick'");
    target.registTv = Utils.castView(view, R.id.regist_getcode, "field 'registTv'", TextView.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_confirm, "field 'regist_confirm' and method 'onClick'");
    target.regist_confirm = Utils.castView(view, R.id.regist_confirm, "field 'regist_confirm'", Button.class);
    view2131231103 = view;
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
    ActForgetPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.back = null;
    target.titlename = null;
    target.regist_phone = null;
    target.regist_etcode = null;
    target.regist_etpwd = null;
    target.registTv = null;
    target.regist_confirm = null;

    // The listeners captured target, so they are removed to stop the views from holding the
    // activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
