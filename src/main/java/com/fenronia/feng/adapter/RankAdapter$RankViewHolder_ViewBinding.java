/*
 * Connects the five @BindView fields of RankAdapter.RankViewHolder (number, avatar, time, name and
 * score views) to views by id in the rank row, and clears them on unbind. Every id must exist with
 * the stated view type, and unbind may be called only once.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class RankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankViewHolder target;

  @UiThread
  public RankAdapter$RankViewHolder_ViewBinding(RankAdapter.RankViewHolder target, View source) {
    this.target = target;

    target.rank_num = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rank_num'", TextView.class);
    target.rank_avator = Utils.findRequiredViewAsType(source, R.id.rank_avator, "field 'rank_avator'", ImageView.class);
    target.rank_time = Utils.findRequiredViewAsType(source, R.id.rank_time, "field 'rank_time'", TextView.class);
    target.rank_name = Utils.findRequiredViewAsType(source, R.id.rank_name, "field 'rank_name'", TextView.class);
    // The score view is looked up as a TextView; a layout that uses another type for this id makes
    // the lookup fail.
    target.rank_fenshu = Utils.findRequiredViewAsType(source, R.id.rank_fenshu, "field 'rank_fenshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankViewHolder target = this.target;
    // A repeated unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_num = null;
    target.rank_avator = null;
    target.rank_time = null;
    target.rank_name = null;
    target.rank_fenshu = null;
  }
}
