/*
 * Connects ExamWriteFragment to its layout: the constructor looks up each annotated view by id in
 * the given root, stores it in the fragment's field and attaches click listeners to the delete and
 * edit note buttons that both call onViewClicked. unbind reverses this by clearing every field and
 * listener, and it may run only once per binding.
 */
package com.fenronia.feng.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.fenronia.feng.weight.CusListView;
import com.fenronia.feng.weight.CusRecycleView;

public class ExamWriteFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private ExamWriteFragment target;

  /**
   * Kept apart from the fragment fields so unbind can still remove the listeners after it has
   * nulled those fields.
   */
  private View noteWriteDelView;
  private View noteWriteEditView;

  @UiThread
  public ExamWriteFragment_ViewBinding(final ExamWriteFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, and the
    // message names the field through the description string.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", NestedScrollView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_imgrcy = Utils.findRequiredViewAsType(source, R.id.tk_doexam_imgrcy, "field 'tk_doexam_imgrcy'", CusRecycleView.class);
    target.tk_doexam_writeet = Utils.findRequiredViewAsType(source, R.id.tk_doexam_writeet, "field 'tk_doexam_writeet'", EditText.class);
    target.tk_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis, "field 'tk_analysis'", LinearLayout.class);
    target.tk_analysis_rightanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rightanswer, "field 'tk_analysis_rightanswer'", TextView.class);
    target.tk_analysis_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysis, "field 'tk_analysis_analysis'", TextView.class);
    // Bound as a plain View, so no type check is made.
    target.tk_analysis_divider = Utils.findRequiredView(source, R.id.tk_analysis_divider, "field 'tk_analysis_divider'");
    target.my_write_ll = Utils.findRequiredViewAsType(source, R.id.my_write_ll, "field 'my_write_ll'", LinearLayout.class);
    View view;
    // Found once, then cast into the field and given the listener, so the field and the clicked
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.note_write_del, "field 'note_write_del' and method 'onViewClicked'");
    target.note_write_del = Utils.castView(view, R.id.note_write_del, "field 'note_write_del'", TextView.class);
    noteWriteDelView = view;
    // ButterKnife's debouncing listener drops clicks that come before its posted reset runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_write_edit, "field 'note_write_edit' and method 'onViewClicked'");
    target.note_write_edit = Utils.castView(view, R.id.note_write_edit, "field 'note_write_edit'", TextView.class);
    noteWriteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.note_my_recycle = Utils.findRequiredViewAsType(source, R.id.note_my_recycle, "field 'note_my_recycle'", CusListView.class);
    target.all__writenote_ll = Utils.findRequiredViewAsType(source, R.id.all__writenote_ll, "field 'all__writenote_ll'", LinearLayout.class);
    target.note__writeall_recycle = Utils.findRequiredViewAsType(source, R.id.note__writeall_recycle, "field 'note__writeall_recycle'", CusListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamWriteFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked released before the fields are nulled.
    this.target = null;

    target.ll_parent = null;
    target.tk_doexam_title = null;
    target.tk_doexam_imgrcy = null;
    target.tk_doexam_writeet = null;
    target.tk_analysis = null;
    target.tk_analysis_rightanswer = null;
    target.tk_analysis_analysis = null;
    target.tk_analysis_divider = null;
    target.my_write_ll = null;
    target.note_write_del = null;
    target.note_write_edit = null;
    target.note_my_recycle = null;
    target.all__writenote_ll = null;
    target.note__writeall_recycle = null;

    // Removing the listeners stops the views from holding references back to this binding and its
    // fragment.
    noteWriteDelView.setOnClickListener(null);
    noteWriteDelView = null;
    noteWriteEditView.setOnClickListener(null);
    noteWriteEditView = null;
  }
}
