/*
 * Assigns HomeFragment's bound view fields from the inflated layout, wires tv4's click to
 * freeTheme, and undoes both in unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws at bind time. The clickable view is kept in view2131231256 so unbind can
 * detach its listener.
 */
package com.fenronia.feng.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.HoneycombVView;

public class HomeFragment_ViewBinding implements Unbinder {
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        // tv4 is fetched as a plain View first so the same reference can take the listener and be
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'freeTheme'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        view2131231256 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that follow another within the same
        // frame, so a double tap starts freeTheme once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.freeTheme();
            }
        });
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.homeview = Utils.findRequiredViewAsType(source, R.id.homeview, "field 'homeview'", HoneycombVView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.iv_right = null;
        target.homeview = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the fragment.
        view2131231256.setOnClickListener(null);
        view2131231256 = null;
    }

    private HomeFragment target;

    private View view2131231256;
}
