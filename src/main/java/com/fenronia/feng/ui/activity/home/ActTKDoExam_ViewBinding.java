/*
 * Binds the exam screen's views to fields of ActTKDoExam and sends clicks from eight of those
 * views to the activity's single onClick, then undoes both in unbind. The one-argument constructor
 * searches the whole window's decor view. The two-argument constructor looks up each id with
 * Utils, which throws if a required view is missing or has the wrong type. Each view that gets a
 * listener is also kept in a numbered private field, so unbind can detach it later. unbind may run
 * only once; a second call throws.
 */
package com.fenronia.feng.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenronia.feng.weight.CusTimer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActTKDoExam_ViewBinding implements Unbinder {
  private ActTKDoExam target;

  /**
   * Numbered fields hold the views that got click listeners, because unbind needs them to remove
   * those listeners after the activity fields are cleared.
   */
  private View view2131231517;

  private View view2131231513;

  private View view2131231514;

  private View view2131231515;

  private View view2131231516;

  private View view2131231518;

  private View view2131231510;

  private View view2131230975;

  @UiThread
  public ActTKDoExam_ViewBinding(ActTKDoExam target) {
    // The decor view covers the whole window, so the layout must already be set; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTKDoExam_ViewBinding(final ActTKDoExam target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent, which names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tk_doexam_delete, "field 'tk_doexam_delete' and method 'onClick'");
    target.tk_doexam_delete = Utils.castView(view, R.id.tk_doexam_delete, "field 'tk_doexam_delete'", TextView.class);
    view2131231517 = view;
    // The debouncing listener ignores a further click on any debounced view until the current one
    // has been handled, so a double tap does not run onClick twice. All eight listeners call the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener, so it has no numbered field and unbind just nulls
    // it.
    target.tk_doexam_bottom = Utils.findRequiredViewAsType(source, R.id.tk_doexam_bottom, "field 'tk_doexam_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tk_doexam_jiexi, "field 'tk_doexam_jiexi' and method 'onClick'");
    target.tk_doexam_jiexi = Utils.castView(view, R.id.tk_doexam_jiexi, "field 'tk_doexam_jiexi'", TextView.class);
    view2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_card, "field 'tk_doexam_card' and method 'onClick'");
    target.tk_doexam_card = Utils.castView(view, R.id.tk_doexam_card, "field 'tk_doexam_card'", TextView.class);
    view2131231514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_cannot, "field 'tk_doexam_cannot' and method 'onClick'");
    target.tk_doexam_cannot = Utils.castView(view, R.id.tk_doexam_cannot, "field 'tk_doexam_cannot'", TextView.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_collect, "field 'tk_doexam_collect' and method 'onClick'");
    target.tk_doexam_collect = Utils.castView(view, R.id.tk_doexam_collect, "field 'tk_doexam_collect'", TextView.class);
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_doexam_setting, "field 'tk_doexam_setting' and method 'onClick'");
    target.tk_doexam_setting = Utils.castView(view, R.id.tk_doexam_setting, "field 'tk_doexam_setting'", TextView.class);
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tk_doexam_vp = Utils.findRequiredViewAsType(source, R.id.tk_doexam_vp, "field 'tk_doexam_vp'", ViewPager.class);
    target.doexam_questionsize = Utils.findRequiredViewAsType(source, R.id.doexam_questionsize, "field 'doexam_questionsize'", TextView.class);
    target.tk_doexam_time = Utils.findRequiredViewAsType(source, R.id.tk_doexam_time, "field 'tk_doexam_time'", CusTimer.class);
    view = Utils.findRequiredView(source, R.id.doexam_commit, "field 'doexam_commit' and method 'onClick'");
    target.doexam_commit = Utils.castView(view, R.id.doexam_commit, "field 'doexam_commit'", TextView.class);
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.doexam_questionnumber = Utils.findRequiredViewAsType(source, R.id.doexam_questionnumber, "field 'doexam_questionnumber'", TextView.class);
    // The back icon gets a click handler but no field on the activity, so this numbered field is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230975 = view;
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
    ActTKDoExam target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tk_doexam_delete = null;
    target.tk_doexam_bottom = null;
    target.tk_doexam_jiexi = null;
    target.tk_doexam_card = null;
    target.tk_doexam_cannot = null;
    target.tk_doexam_collect = null;
    target.tk_doexam_setting = null;
    target.tk_doexam_vp = null;
    target.doexam_questionsize = null;
    target.tk_doexam_time = null;
    target.doexam_commit = null;
    target.doexam_questionnumber = null;

    // Each anonymous listener captured target, so leaving it on its view would keep the activity
    // reachable for as long as the view is.
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
