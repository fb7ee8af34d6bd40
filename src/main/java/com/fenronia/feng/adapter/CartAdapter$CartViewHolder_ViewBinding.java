/*
 * Binds the four view fields of a cart row holder to views looked up by id in the row view, and
 * clears them again on unbind. The constructor fills the fields in order, and unbind nulls them; a
 * binding can be unbound only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class CartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartViewHolder target;

  @UiThread
  public CartAdapter$CartViewHolder_ViewBinding(CartAdapter.CartViewHolder target, View source) {
    this.target = target;

    // If the id is not in the row layout or the view has another type, Butter Knife throws, and
    // the quoted field name appears in its message.
    target.item_cart_cb = Utils.findRequiredViewAsType(source, R.id.item_cart_cb, "field 'item_cart_cb'", CheckBox.class);
    target.item_cart_name = Utils.findRequiredViewAsType(source, R.id.item_cart_name, "field 'item_cart_name'", TextView.class);
    target.item_cart_price = Utils.findRequiredViewAsType(source, R.id.item_cart_price, "field 'item_cart_price'", TextView.class);
    target.item_cart_delete = Utils.findRequiredViewAsType(source, R.id.item_cart_delete, "field 'item_cart_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.CartViewHolder target = this.target;
    // The first unbind clears target, so any later call fails here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_cart_cb = null;
    target.item_cart_name = null;
    target.item_cart_price = null;
    target.item_cart_delete = null;
  }
}
