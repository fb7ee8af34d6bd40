/*
 * Connects the item_outline_name field of OutLineAdapter.OutLineViewHolder to its TextView in the
 * item row, and clears it on unbind. The id must exist with TextView type, and unbind may be
 * called only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class OutLineAdapter$OutLineViewHolder_ViewBinding implements Unbinder {
  private OutLineAdapter.OutLineViewHolder target;

  @UiThread
  public OutLineAdapter$OutLineViewHolder_ViewBinding(OutLineAdapter.OutLineViewHolder target,
      View source) {
    this.target = target;

    target.item_outline_name = Utils.findRequiredViewAsType(source, R.id.item_outline_name, "field 'item_outline_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutLineAdapter.OutLineViewHolder target = this.target;
    // Throws on a repeated unbind, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_outline_name = null;
  }
}
