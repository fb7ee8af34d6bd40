/*
 * A bottom settings dialog with an auto-skip switch, a show-note switch and a font-size seek bar.
 * onCreate reads the starting values from SettingConfig and then attaches listeners. Each change
 * is saved to the config. If a SettingListener has been set, the change is also passed to it and
 * broadcast to every SettingManager listener. Tapping the top or bottom area cancels the dialog.
 */
package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.utils.SettingConfig;
import com.fenronia.feng.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.Serializable;

public class SettingDialog extends Dialog implements View.OnClickListener,Serializable {
    private Context context;
    /**
     * This stays null until setSettingListener is called. While it is null, changes are only
     * saved, and neither this listener nor SettingManager is notified.
     */
    private SettingListener mSettingListener;
    @BindView(R.id.tk_doexam_setting_note)
    SwitchButton tkDoexamSettingNote;
    private boolean isAuto;
    @BindView(R.id.tk_doexam_setting_auto)
    SwitchButton tk_doexam_setting_auto;
    private boolean isShow;

    private SettingConfig config;

    @BindView(R.id.tk_dialog_settingtop)
    View tk_dialog_settingtop;


    @BindView(R.id.tk_dialog_settingbottom)
    View tk_dialog_settingbottom;

    @BindView(R.id.tk_doexam_setting_size)
    SeekBar tk_doexam_setting_size;

    /**
     * The bounds are assigned in onCreate as 10 and 30. The single-step helpers check against
     * them.
     */
    private int FONT_SIZE_MAX;

    /**
     * Holds the font size as an int. The seek bar moves it in steps of 5, and the helpers move it
     * in steps of 1.
     */
    private int currentFontSize;

    private int FONT_SIZE_MIN;

    public SettingDialog(@NonNull Context context) {
        this(context, R.style.setting_dialog);
    }
    public SettingDialog(@NonNull Context context, @StyleRes int themeResId){
        super(context, themeResId);

        this.context = context;
    }
    private SettingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);

        setContentView(R.layout.tk_dialog_setting);
        // This must come after setContentView so the bound views exist. The one-argument binding
        // looks them up under the window's decor view.
        ButterKnife.bind(this);

        FONT_SIZE_MIN = 10;
        FONT_SIZE_MAX = 30;

        config = SettingConfig.getInstance(getContext());
        // A fractional stored size is truncated. For example, 17.6 becomes 17.
        currentFontSize = (int) config.getFontSize();
        //自动跳转
        isAuto = config.getIsAuto();
        tk_doexam_setting_auto.setChecked(isAuto);
        tk_doexam_setting_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setIsAuto(isChecked);
                tk_doexam_setting_auto.setChecked(isChecked);
                if(mSettingListener!=null){
                    mSettingListener.changeAutoSkip(isChecked);
                    SettingManager.getInstence().sendchangeAutoSkipNotify(isChecked);
                }
            }
        });

        //显示笔记
        isShow = config.isShow();
        tkDoexamSettingNote.setChecked(isShow);
        tkDoexamSettingNote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                config.setShow(isChecked);
                tkDoexamSettingNote.setChecked(isChecked);
                if(mSettingListener!=null){
                    mSettingListener.isShowNote(isChecked);
                    SettingManager.getInstence().isShowNotes(isChecked);
                }
            }
        });




        // The bar has five positions, 0 to 4, which map to sizes 10, 15, 20, 25 and 30. A stored
        // 20 gives (20-10)/5 = 2. A stored 17 gives 1 through integer division, so moving the bar
        // then snaps the size to 15.
        tk_doexam_setting_size.setMax(4);
        tk_doexam_setting_size.setProgress((currentFontSize - 10) / 5);
        // The listener is attached after setProgress, so placing the thumb at its starting
        // position does not save or report a size.
        tk_doexam_setting_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 3 gives 10 + 15 = 25. This runs on every progress change
                // during a drag, so each step is saved and reported.
                currentFontSize = 10 + progress * 5;
                changeFontSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }


    /**
     * Reports whether the dialog is on screen, not the note setting held in the isShow field.
     */
    public Boolean isShow(){
        return isShowing();
    }

    /**
     * The top and bottom areas behave the same way. cancel() runs any cancel listener before the
     * dialog is dismissed.
     */
    @OnClick({R.id.tk_dialog_settingbottom, R.id.tk_dialog_settingtop})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tk_dialog_settingbottom:
                cancel();
                break;
            case R.id.tk_dialog_settingtop:
                cancel();
                break;

        }
    }

    /**
     * Raises the size by 1 and stops at FONT_SIZE_MAX. For example, 29 becomes 30, and at 30 a
     * toast is shown instead of any change.
     */
    private void addFontSize() {
        if (currentFontSize < FONT_SIZE_MAX) {
            currentFontSize ++;
            config.setFontSize(currentFontSize);
            if(mSettingListener!=null){
                mSettingListener.changeFontSize(currentFontSize);
                SettingManager.getInstence().sendchangeFontSizeNotify(currentFontSize);
            }
        }else{
            ToastUtils.showToast(context,"已经是最大字号了!");
        }
    }

    private void defaultFontSize() {
        // The resource dimension comes back in pixels and is truncated to int before it is saved.
        currentFontSize = (int) getContext().getResources().getDimension(R.dimen.reading_default_text_size);
        config.setFontSize(currentFontSize);
        if(mSettingListener!=null){
            mSettingListener.changeFontSize(currentFontSize);
            SettingManager.getInstence().sendchangeFontSizeNotify(currentFontSize);
        }
    }

    /**
     * Lowers the size by 1 and stops at FONT_SIZE_MIN. At 10, a toast is shown instead of any
     * change.
     */
    private void subtractFontSize() {
        if (currentFontSize > FONT_SIZE_MIN) {
            currentFontSize--;
            config.setFontSize(currentFontSize);
            if(mSettingListener!=null){
                mSettingListener.changeFontSize(currentFontSize);
                SettingManager.getInstence().sendchangeFontSizeNotify(currentFontSize);
            }
        }else{
            ToastUtils.showToast(context,"已经是最小字号了!");
        }
    }

    /**
     * Saves the current size and notifies listeners, without checking bounds. The seek bar's range
     * keeps the value between 10 and 30.
     */
    private void changeFontSize(){
        config.setFontSize(currentFontSize);
        if(mSettingListener!=null){
            mSettingListener.changeFontSize(currentFontSize);
            SettingManager.getInstence().sendchangeFontSizeNotify(currentFontSize);
        }
    }

    public void setSettingListener(SettingListener settingListener) {
        mSettingListener = settingListener;
    }

    @Override
    public void show() {
        // super.show() runs first, which creates the dialog on its first showing. The window is
        // then stretched to fill the screen, and the decor padding is removed so nothing is inset.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度
        params.height = ViewGroup.LayoutParams.MATCH_PARENT; // 设置高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 消除边距
        getWindow().setAttributes(params);
    }

    @OnClick(R.id.tk_doexam_setting_note)
    public void onViewClicked() {
    }
}
