/*
 * Connects an ExamImgViewHolder to its layout. Construction finds the required item_examimg view
 * in the source and stores it in the holder, and unbind clears it again.
 */
package com.fenronia.feng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronia.feng.R;

public class ExamChoiceImgAdapter$ExamImgViewHolder_ViewBinding implements Unbinder {
  private ExamChoiceImgAdapter.ExamImgViewHolder target;

  @UiThread
  public ExamChoiceImgAdapter$ExamImgViewHolder_ViewBinding(ExamChoiceImgAdapter.ExamImgViewHolder target,
      View source) {
    this.target = target;

    target.item_examimg = Utils.findRequiredViewAsType(source, R.id.item_examimg, "field 'item_examimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamChoiceImgAdapter.ExamImgViewHolder target = this.target;
    // target is nulled before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_examimg = null;
  }
}
