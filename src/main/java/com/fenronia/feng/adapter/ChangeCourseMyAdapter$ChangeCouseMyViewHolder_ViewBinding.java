/*
 * Binds the three view fields of a course row holder to views looked up by id in the row view, one
 * of them a custom circular progress bar. unbind nulls the fields and may run only once for each
 * binding.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.CusCircleProgressBar;

public class ChangeCourseMyAdapter$ChangeCouseMyViewHolder_ViewBinding implements Unbinder {
  private ChangeCourseMyAdapter.ChangeCouseMyViewHolder target;

  @UiThread
  public ChangeCourseMyAdapter$ChangeCouseMyViewHolder_ViewBinding(
      ChangeCourseMyAdapter.ChangeCouseMyViewHolder target, View source) {
    this.target = target;

    // The lookup also checks the type, so the view with this id must be a CusCircleProgressBar or
    // the binding throws.
    target.item_studypro = Utils.findRequiredViewAsType(source, R.id.item_studypro, "field 'item_studypro'", CusCircleProgressBar.class);
    target.item_studynow = Utils.findRequiredViewAsType(source, R.id.item_studynow, "field 'item_studynow'", TextView.class);
    target.item_studyname = Utils.findRequiredViewAsType(source, R.id.item_studyname, "field 'item_studyname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseMyAdapter.ChangeCouseMyViewHolder target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_studypro = null;
    target.item_studynow = null;
    target.item_studyname = null;
  }
}
