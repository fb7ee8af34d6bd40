/*
 * Connects the fields of ActTKCommit to the views of its layout and routes their clicks. The four
 * text buttons tkcommit_again, tkcommit_lookerror, tkcommit_lookback and tkcommit_share all call
 * onViewClicked with the clicked view. The tkcommit_paiming layout calls rankClick, and
 * tkcommit_back calls onClick. The constructor fills every field in one pass, and unbind undoes
 * all of it, taking the listener off each clickable view, including tkcommit_back, which has no
 * field in the activity.
 */
package com.fenronia.feng.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ActTKCommit_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private ActTKCommit target;

  /**
   * Each of these view fields keeps a view that got a listener, so unbind can remove that listener
   * later.
   */
  private View view2131231343;

  private View view2131231344;

  private View view2131231345;

  private View view2131231346;

  private View view2131231335;

  private View view2131231233;

  @UiThread
  public ActTKCommit_ViewBinding(ActTKCommit target) {
    // Uses the decor view of the window as the root, so the content view of the activity must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTKCommit_ViewBinding(final ActTKCommit target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or if the view has another
    // type; the quoted text names the field in that error.
    target.tkcommit_medal = Utils.findRequiredViewAsType(source, R.id.tkcommit_medal, "field 'tkcommit_medal'", TextView.class);
    target.tkRankTv = Utils.findRequiredViewAsType(source, R.id.tk_rank_tv, "field 'tkRankTv'", TextView.class);
    target.righttheme_num = Utils.findRequiredViewAsType(source, R.id.righttheme_num, "field 'righttheme_num'", TextView.class);
    target.wrongtheme_num = Utils.findRequiredViewAsType(source, R.id.wrongtheme_num, "field 'wrongtheme_num'", TextView.class);
    target.unable_num = Utils.findRequiredViewAsType(source, R.id.unable_num, "field 'unable_num'", TextView.class);
    target.unanswer_num = Utils.findRequiredViewAsType(source, R.id.unanswer_num, "field 'unanswer_num'", TextView.class);
    target.user_times = Utils.findRequiredViewAsType(source, R.id.user_times, "field 'user_times'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tkcommit_again, "field 'tkcommitAgain' and method 'onViewClicked'");
    target.tkcommitAgain = Utils.castView(view, R.id.tkcommit_again, "field 'tkcommitAgain'", TextView.class);
    view2131231343 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other click is already
    // being handled, so a fast double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the view itself, so ActTKCommit tells the four buttons apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tkcommit_lookerror, "field 'tkcommitLookerror' and method 'onViewClicked'");
    target.tkcommitLookerror = Utils.castView(view, R.id.tkcommit_lookerror, "field 'tkcommitLookerror'", TextView.class);
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tkcommit_lookback, "field 'tkcommitLookback' and method 'onViewClicked'");
    target.tkcommitLookback = Utils.castView(view, R.id.tkcommit_lookback, "field 'tkcommitLookback'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tkcommit_share, "field 'tkcommitShare' and method 'onViewClicked'");
    target.tkcommitShare = Utils.castView(view, R.id.tkcommit_share, "field 'tkcommitShare'", TextView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tkcommit_cuewords = Utils.findRequiredViewAsType(source, R.id.tkcommit_cuewords, "field 'tkcommit_cuewords'", TextView.class);
    target.tkcommit_ll = Utils.findRequiredViewAsType(source, R.id.tkcommit_ll, "field 'tkcommit_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tkcommit_paiming, "field 'tkcommit_paiming' and method 'rankClick'");
    target.tkcommit_paiming = Utils.castView(view, R.id.tkcommit_paiming, "field 'tkcommit_paiming'", LinearLayout.class);
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // rankClick and onClick take no arguments, so the clicked view is dropped for these two.
        target.rankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tkcommit_back, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTKCommit target = this.target;
    // A second call to unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    // Setting the fields to null drops the references the activity holds to these views.
    target.tkcommit_medal = null;
    target.tkRankTv = null;
    target.righttheme_num = null;
    target.wrongtheme_num = null;
    target.unable_num = null;
    target.unanswer_num = null;
    target.user_times = null;
    target.tkcommitAgain = null;
    target.tkcommitLookerror = null;
    target.tkcommitLookback = null;
    target.tkcommitShare = null;
    target.tkcommit_cuewords = null;
    target.tkcommit_ll = null;
    target.tkcommit_paiming = null;

    // Each listener holds target, so it is removed; a view kept elsewhere would otherwise keep the
    // activity reachable.
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
  }
}
