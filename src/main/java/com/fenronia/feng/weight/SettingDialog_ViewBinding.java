/*
 * Binds SettingDialog's two switches, the top and bottom areas and the font-size seek bar from a
 * source view. Three of these views get debounced click listeners. The note switch calls
 * onViewClicked, and the top and bottom areas call onClick with the tapped view. The binding keeps
 * its own references to those three views so that unbind can detach their listeners after it has
 * cleared the dialog's fields.
 */
package com.fenronia.feng.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronia.feng.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingDialog_ViewBinding implements Unbinder {
  private SettingDialog target;

  private View tkDoexamSettingNoteView;

  private View tkDialogSettingtopView;

  private View tkDialogSettingbottomView;

  @UiThread
  public SettingDialog_ViewBinding(SettingDialog target) {
    // The decor view is the lookup root, which is why SettingDialog binds only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDialog_ViewBinding(final SettingDialog target, View source) {
    this.target = target;

    View view;
    // This click listener is separate from the checked-change listener that SettingDialog.onCreate
    // attaches to the same switch.
    view = Utils.findRequiredView(source, R.id.tk_doexam_setting_note, "field 'tkDoexamSettingNote' and method 'onViewClicked'");
    target.tkDoexamSettingNote = Utils.castView(view, R.id.tk_doexam_setting_note, "field 'tkDoexamSettingNote'", SwitchButton.class);
    tkDoexamSettingNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tk_doexam_setting_auto = Utils.findRequiredViewAsType(source, R.id.tk_doexam_setting_auto, "field 'tk_doexam_setting_auto'", SwitchButton.class);
    // The top and bottom areas are bound as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tk_dialog_settingtop, "field 'tk_dialog_settingtop' and method 'onClick'");
    target.tk_dialog_settingtop = view;
    tkDialogSettingtopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk_dialog_settingbottom, "field 'tk_dialog_settingbottom' and method 'onClick'");
    target.tk_dialog_settingbottom = view;
    tkDialogSettingbottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tk_doexam_setting_size = Utils.findRequiredViewAsType(source, R.id.tk_doexam_setting_size, "field 'tk_doexam_setting_size'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDialog target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tkDoexamSettingNote = null;
    target.tk_doexam_setting_auto = null;
    target.tk_dialog_settingtop = null;
    target.tk_dialog_settingbottom = null;
    target.tk_doexam_setting_size = null;

    // Listeners are removed through the kept references, because the dialog's fields are already
    // null at this point.
    tkDoexamSettingNoteView.setOnClickListener(null);
    tkDoexamSettingNoteView = null;
    tkDialogSettingtopView.setOnClickListener(null);
    tkDialogSettingtopView = null;
    tkDialogSettingbottomView.setOnClickListener(null);
    tkDialogSettingbottomView = null;
  }
}
