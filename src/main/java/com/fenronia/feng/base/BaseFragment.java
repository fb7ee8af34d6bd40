/*
 * Abstract fragment base that inflates the layout a subclass names, hands the view to initViews,
 * and passes any fragment arguments to getBundle during onCreate. It also keeps one progress
 * dialog, built lazily and reused by the show and hide helpers. Subclasses must supply getLayoutId
 * and initViews; the other hooks are empty defaults.
 */
package com.fenronia.feng.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional, and getBundle only runs when some were set, so overrides never
        // receive null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            getBundle(bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // A layout id of 0 means no layout: inflation and initViews are skipped, and null is
        // returned as the view.
        if (getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(getLayoutId(), container, false);
            initViews(view);
        }
        return view;
    }

    /**
     * 获取fragment的layout
     */
    protected abstract int getLayoutId();

    /**
     * 根据布局文件初始化组件、参数等
     *
     * @param view fragment的布局
     */
    protected abstract void initViews(View view);

    /**
     * 获取bundle传入参数
     */
    protected void getBundle(Bundle bundle) {


    }

    protected String registerEvent() {
        return null;
    }

    protected void receiveEvent(Object event) {

    }

    //进度条显示
    private ProgressDialog loadingDialog;

    protected void showLoadingDialog(String msg) {
        createLoadingDialog();
        // Creation is skipped while the fragment is detached, so the dialog can still be null here
        // and the call does nothing.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setMessage(msg);
        // The message is updated even when the dialog is already showing; show is only called when
        // it is hidden.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingDialog() {
        createLoadingDialog();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void createLoadingDialog() {
        // Built at most once per fragment instance, using the attached activity as its context;
        // later calls reuse the same dialog.
        if (loadingDialog == null && getActivity() != null && isAdded()) {
            loadingDialog = new ProgressDialog(getActivity());
            // The back button may cancel the dialog, but taps outside it do not.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden; the dialog object is kept
     * for later reuse.
     */
    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
