package com.fenronia.feng.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base for activities that get their layout from a resource id and can show one shared progress
 * dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initViews, so subclasses can bind views there.
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * 获取activity的layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化组件、参数等；在setContentView之后调用
     */
    protected abstract void initViews();

    //进度条显示
    private ProgressDialog loadingDialog;

    /**
     * Creates the dialog on first use and shows it only if it is hidden. Repeated calls leave one
     * dialog on screen.
     */
    protected void showLoadingDialog() {
        createLoadingDialog();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the dialog once. Back can cancel it, but a touch outside it cannot.
     */
    private void createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    protected void hideLoadingDialog() {
        // Does nothing before the first showLoadingDialog, because the dialog is only built there.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
