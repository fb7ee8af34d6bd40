/*
 * Fills the four TextView fields of a UserGradesViewHolder from its item view, and clears them
 * again on unbind. The target is held only between these two calls.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class UserGradesAdapter$UserGradesViewHolder_ViewBinding implements Unbinder {
  private UserGradesAdapter.UserGradesViewHolder target;

  @UiThread
  public UserGradesAdapter$UserGradesViewHolder_ViewBinding(
      UserGradesAdapter.UserGradesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or is not a TextView. The same applies to the three lines below.
    target.usergrades_coursename = Utils.findRequiredViewAsType(source, R.id.usergrades_coursename, "field 'usergrades_coursename'", TextView.class);
    target.usergrades_coursefenshu = Utils.findRequiredViewAsType(source, R.id.usergrades_coursefenshu, "field 'usergrades_coursefenshu'", TextView.class);
    target.usergrades_time = Utils.findRequiredViewAsType(source, R.id.usergrades_time, "field 'usergrades_time'", TextView.class);
    target.usergrades_from = Utils.findRequiredViewAsType(source, R.id.usergrades_from, "field 'usergrades_from'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGradesAdapter.UserGradesViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder stop pointing at views that are no longer in
    // use.
    target.usergrades_coursename = null;
    target.usergrades_coursefenshu = null;
    target.usergrades_time = null;
    target.usergrades_from = null;
  }
}
