/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the back and
 * confirm views to onViewClicked. unbind reverses this by clearing the fields and removing both
 * click listeners.
 */
package com.fenronia.feng.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    private OrderSubmitActivity target;

    /**
     * Keeps the two clickable views so that unbind can remove their listeners.
     */
    private View view2131230975;
    private View view2131231053;

    @UiThread
    public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230975 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on confirm does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_sure, "field 'orderSure' and method 'onViewClicked'");
        target.orderSure = Utils.castView(view, R.id.order_sure, "field 'orderSure'", TextView.class);
        view2131231053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.subOrdRv = Utils.findRequiredViewAsType(source, R.id.sub_ord_rv, "field 'subOrdRv'", RecyclerView.class);
        target.subOrdOffer = Utils.findRequiredViewAsType(source, R.id.sub_ord_offer, "field 'subOrdOffer'", TextView.class);
        target.subOrdOffers = Utils.findRequiredViewAsType(source, R.id.sub_ord_offers, "field 'subOrdOffers'", TextView.class);
        target.subOrdBackMsg = Utils.findRequiredViewAsType(source, R.id.sub_ord_back_msg, "field 'subOrdBackMsg'", EditText.class);
        target.subOrdAllPrice = Utils.findRequiredViewAsType(source, R.id.sub_ord_all_price, "field 'subOrdAllPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSubmitActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titlename = null;
        target.orderSure = null;
        target.subOrdRv = null;
        target.subOrdOffer = null;
        target.subOrdOffers = null;
        target.subOrdBackMsg = null;
        target.subOrdAllPrice = null;

        // Removing the listeners drops their references to the activity as well as the views.
        view2131230975.setOnClickListener(null);
        view2131230975 = null;
        view2131231053.setOnClickListener(null);
        view2131231053 = null;
    }
}
