/*
 * Connects the annotated fields and click handler of ExamChoiceFragment to the views inside the
 * root it is given, and releases them again. The constructor looks up each id with ButterKnife's
 * required-view helpers, which throw when a view is missing or has the wrong type. It also
 * attaches debouncing click listeners to note_del and note_edit, and both call onViewClicked.
 * unbind nulls every field, detaches those two listeners, and can succeed only once.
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

public class ExamChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ExamChoiceFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's own fields are
   * cleared.
   */
  private View noteDelView;
  private View noteEditView;

  @UiThread
  public ExamChoiceFragment_ViewBinding(final ExamChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", NestedScrollView.class);
    target.tk_doexam_title = Utils.findRequiredViewAsType(source, R.id.tk_doexam_title, "field 'tk_doexam_title'", TextView.class);
    target.tk_doexam_imgrcy = Utils.findRequiredViewAsType(source, R.id.tk_doexam_imgrcy, "field 'tk_doexam_imgrcy'", CusRecycleView.class);
    target.tk_doexam_choice_lv = Utils.findRequiredViewAsType(source, R.id.tk_doexam_choice_lv, "field 'tk_doexam_choice_lv'", CusListView.class);
    // This view feeds both a field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.note_del, "field 'noteDel' and method 'onViewClicked'");
    target.noteDel = Utils.castView(view, R.id.note_del, "field 'noteDel'", TextView.class);
    noteDelView = view;
    // DebouncingOnClickListener drops taps that come before the previous one has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.note_edit, "field 'noteEdit' and method 'onViewClicked'");
    target.noteEdit = Utils.castView(view, R.id.note_edit, "field 'noteEdit'", TextView.class);
    noteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.noteRecycle = Utils.findRequiredViewAsType(source, R.id.note_all_recycle, "field 'noteRecycle'", CusListView.class);
    target.noteMyRecycle = Utils.findRequiredViewAsType(source, R.id.note_my_recycle, "field 'noteMyRecycle'", CusListView.class);
    target.noteEtContent = Utils.findRequiredViewAsType(source, R.id.note_et_content, "field 'noteEtContent'", EditText.class);
    target.myNoteLl = Utils.findRequiredViewAsType(source, R.id.my_note_ll, "field 'myNoteLl'", LinearLayout.class);
    target.allNoteLl = Utils.findRequiredViewAsType(source, R.id.all_note_ll, "field 'allNoteLl'", LinearLayout.class);
    target.tk_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis, "field 'tk_analysis'", LinearLayout.class);
    target.tk_analysis_rightanswer = Utils.findRequiredViewAsType(source, R.id.tk_analysis_rightanswer, "field 'tk_analysis_rightanswer'", TextView.class);
    target.tk_analysis_analysis = Utils.findRequiredViewAsType(source, R.id.tk_analysis_analysis, "field 'tk_analysis_analysis'", TextView.class);
    // The divider is bound as a plain View, so no type check is made.
    target.tk_analysis_divider = Utils.findRequiredView(source, R.id.tk_analysis_divider, "field 'tk_analysis_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamChoiceFragment target = this.target;
    // Guards against unbinding the same binding twice, for example if onDestroyView runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.tk_doexam_title = null;
    target.tk_doexam_imgrcy = null;
    target.tk_doexam_choice_lv = null;
    target.noteDel = null;
    target.noteEdit = null;
    target.noteRecycle = null;
    target.noteMyRecycle = null;
    target.noteEtContent = null;
    target.myNoteLl = null;
    target.allNoteLl = null;
    target.tk_analysis = null;
    target.tk_analysis_rightanswer = null;
    target.tk_analysis_analysis = null;
    target.tk_analysis_divider = null;

    // The listeners are removed through the kept views because the fragment's noteDel and noteEdit
    // fields were nulled above.
    noteDelView.setOnClickListener(null);
    noteDelView = null;
    noteEditView.setOnClickListener(null);
    noteEditView = null;
  }
}
