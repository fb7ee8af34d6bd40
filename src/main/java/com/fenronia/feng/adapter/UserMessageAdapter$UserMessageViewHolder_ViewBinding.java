/*
 * Fills the row layout and the two TextView fields of a UserMessageViewHolder from its item view,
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

public class UserMessageAdapter$UserMessageViewHolder_ViewBinding implements Unbinder {
  private UserMessageAdapter.UserMessageViewHolder target;

  @UiThread
  public UserMessageAdapter$UserMessageViewHolder_ViewBinding(
      UserMessageAdapter.UserMessageViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type makes construction fail with an exception naming the field.
    target.item_usermessage = Utils.findRequiredViewAsType(source, R.id.item_usermessage, "field 'item_usermessage'", RelativeLayout.class);
    target.usermessage_content = Utils.findRequiredViewAsType(source, R.id.usermessage_content, "field 'usermessage_content'", TextView.class);
    target.usermessage_time = Utils.findRequiredViewAsType(source, R.id.usermessage_time, "field 'usermessage_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageAdapter.UserMessageViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's hold on the row's views.
    target.item_usermessage = null;
    target.usermessage_content = null;
    target.usermessage_time = null;
  }
}
