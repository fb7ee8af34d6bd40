/*
 * Connects UserInfoFragment to its layout. The constructor looks up each required view in the
 * source view and assigns the eight annotated fields. It also attaches a debouncing click listener
 * that forwards to onClick or, for study_plan, to onViewClicked. Each view given a listener is
 * also kept in a field of this class so unbind can detach it. unbind clears the fragment fields
 * and the listeners and may run only once per instance.
 */
package com.fenronia.feng.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private UserInfoFragment target;

  /**
   * Each field of this kind keeps a view that was given a click listener, so unbind can remove it.
   * The fragment holds no reference to most of these views.
   */
  private View view2131231296;

  private View view2131231304;

  private View view2131231294;

  private View view2131231300;

  private View view2131231299;

  private View view2131231297;

  private View view2131231298;

  private View view2131231308;

  private View view2131231295;

  private View view2131231306;

  private View view2131231305;

  private View view2131231163;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The same View local is reused for every lookup that also needs a listener.
    view = Utils.findRequiredView(source, R.id.user_grades, "field 'user_grades' and method 'onClick'");
    target.user_grades = Utils.castView(view, R.id.user_grades, "field 'user_grades'", TextView.class);
    view2131231296 = view;
    // The debouncing listener ignores clicks that follow the first too closely, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are only cast and stored, so unbind only has to null them.
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_notpaid = Utils.findRequiredViewAsType(source, R.id.user_notpaid, "field 'user_notpaid'", TextView.class);
    target.user_newmsgs = Utils.findRequiredViewAsType(source, R.id.user_newmsgs, "field 'user_newmsgs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_lianxi, "field 'user_lianxi' and method 'onClick'");
    target.user_lianxi = Utils.castView(view, R.id.user_lianxi, "field 'user_lianxi'", TextView.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_que, "field 'userQue' and method 'onClick'");
    target.userQue = Utils.castView(view, R.id.user_que, "field 'userQue'", TextView.class);
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // study_plan forwards to onViewClicked without a View argument, unlike every other row.
    view = Utils.findRequiredView(source, R.id.study_plan, "field 'studyPlan' and method 'onViewClicked'");
    target.studyPlan = Utils.castView(view, R.id.study_plan, "field 'studyPlan'", TextView.class);
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // From here on, views have a handler but no fragment field, so only this class keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.user_ordernopay, "method 'onClick'");
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_myorder, "method 'onClick'");
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "method 'onClick'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_jifen, "method 'onClick'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_user, "method 'onClick'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "method 'onClick'");
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_changecourse, "method 'onClick'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_share, "method 'onClick'");
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() { 
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields lets late callbacks detect a destroyed view, as the fragment's
    // onResponse does with user_notpaid.
    target.user_grades = null;
    target.user_avatar = null;
    target.user_name = null;
    target.user_notpaid = null;
    target.user_newmsgs = null;
    target.user_lianxi = null;
    target.userQue = null;
    target.studyPlan = null;

    // Each listener is removed before its view is dropped, so the detached views no longer reach
    // the fragment through the forwarding listener.
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
  }
}
