/*
 * Connects ActChangePwd to its layout. The constructor looks up each bound view under a source
 * view and assigns it to the activity's fields. It also attaches click listeners to the back arrow
 * and the confirm button that forward to the activity's onClick. unbind clears all of this, and it
 * can succeed only once per binding.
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

public class ActChangePwd_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that it can clear the activity's fields. Null afterwards marks the
     * binding as cleared.
     */
    private ActChangePwd target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View ivBackView;
    private View registConfirmView;

    @UiThread
    public ActChangePwd_ViewBinding(ActChangePwd target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActChangePwd_ViewBinding(ActChangePwd target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is missing. A layout
        // without iv_back therefore fails here rather than later in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
        // onClick, the same method that handles confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);

        target.changepwd_oldpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_oldpwd, "field 'changepwd_oldpwd'", EditTextWithDel.class);
        target.changepwd_newpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_newpwd, "field 'changepwd_newpwd'", EditTextWithDel.class);
        target.changepwd_againpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_againpwd, "field 'changepwd_againpwd'", EditTextWithDel.class);

        view = Utils.findRequiredView(source, R.id.regist_confirm, "field 'regist_confirm' and method 'onClick'");
        target.regist_confirm = Utils.castView(view, R.id.regist_confirm, "field 'regist_confirm'", Button.class);
        registConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActChangePwd target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.titlename = null;

        target.changepwd_oldpwd = null;
        target.changepwd_newpwd = null;
        target.changepwd_againpwd = null;
        target.regist_confirm = null;

        // The listeners are removed from the views so they no longer call back into the released
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        registConfirmView.setOnClickListener(null);
        registConfirmView = null;
    }
}
