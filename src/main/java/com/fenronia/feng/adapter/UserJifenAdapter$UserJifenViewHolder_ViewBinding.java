/*
 * Fills the row layout and the two TextView fields of a UserJifenViewHolder from its item view,
 * and clears them on unbind.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class UserJifenAdapter$UserJifenViewHolder_ViewBinding implements Unbinder {
  private UserJifenAdapter.UserJifenViewHolder target;

  @UiThread
  public UserJifenAdapter$UserJifenViewHolder_ViewBinding(
      UserJifenAdapter.UserJifenViewHolder target, View source) {
    this.target = target;

    // If any of the three ids is missing or has the wrong view type, construction fails with an
    // exception naming the field.
    target.item_userjifen = Utils.findRequiredViewAsType(source, R.id.item_userjifen, "field 'item_userjifen'", RelativeLayout.class);
    target.userjifen_content = Utils.findRequiredViewAsType(source, R.id.userjifen_content, "field 'userjifen_content'", TextView.class);
    target.userjifen_fenshu = Utils.findRequiredViewAsType(source, R.id.userjifen_fenshu, "field 'userjifen_fenshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJifenAdapter.UserJifenViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.item_userjifen = null;
    target.userjifen_content = null;
    target.userjifen_fenshu = null;
  }
}
