/*
 * Compares the server-supplied version with the installed one and, when it is newer, leads the
 * user through a notice dialog, a progress dialog and a background download. It installs the APK
 * only if its package name and signing certificates match this app. checkUpdate picks the forced
 * or the optional notice, and the update button opens showDownloadDialog, which starts
 * downloadApkThread. That thread shares progress and cancelUpdate with the UI thread and reports
 * through mHandler, whose DOWNLOAD_FINISH message triggers installApk. setUpdateInfo and the
 * version getters are static and need no instance.
 */
package com.fenronia.feng.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.UpdateInformation;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.AllAlertDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 软件自动升级
 */

public class UpdateManager {

    /**
     * Keeps the Activity used for dialogs, cache writes and the install intent. Build the instance
     * on a thread with a Looper, because the mHandler field binds to the constructing thread.
     */
    public UpdateManager(Activity context, UpdateInformation updateInformation) {
        the_Context = context;
        this.updateInformation = updateInformation;
    }


    /**
     * Does nothing when the server version is not newer. isUpdate also records the result under
     * ISUPDATE as a side effect.
     */
    public void checkUpdate() {
        if (isUpdate()) {
            if (updateInformation.isForce())
                showForceNoticeDialog();
            else
                showNoticeDialog();
        }

    }

    /**
     * Optional callback. When it is null, nobody is told that a forced update was declined.
     */
    private ForceUpdate forceUpdate;

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    private Activity the_Context;
    UpdateInformation updateInformation;
    private Dialog mDownloadDialog;

    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Written by the cancel button on the UI thread and read by the download loop on its own
     * thread. volatile makes the write visible there, so the loop stops after its current chunk.
     */
    private volatile boolean cancelUpdate = false;

    private ProgressBar mProgress;

    /**
     * Set when the forced dialog's update button is tapped, so the dismiss listener can tell an
     * accepted update from a decline.
     */
    private boolean isUpdate;

    /**
     * The forced notice offers only an update button. If the dialog is dismissed before that
     * button has set isUpdate, forceUpdate.isUpdate() is called so the caller can react.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showForceNoticeDialog() {
        // Skips the dialog when the activity is finishing, because a dialog needs a live window.
        if (the_Context.isFinishing()) {
            return;
        }
        new AllAlertDialog(the_Context).builder().setTitle("软件更新")
                .setMsg(updateInformation.getExplain()).setPositiveButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdate = true;
                showDownloadDialog();
            }
        }).setOnDissMiss(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isUpdate && forceUpdate != null) {
                    forceUpdate.isUpdate();
                }
            }
        }).show();

    }


    /**
     * Example: a server version_code of 12 against an installed 11 returns true, and an equal or
     * lower code returns false. Both outcomes overwrite the cached flag.
     */
    public boolean isUpdate() {
        int versionCode = getVersionCode(the_Context);
        LogUtils.e("TAGversionCode=" + versionCode);
        if (updateInformation.getVersion_code() > versionCode) {
            CacheUtils.putBoolen(the_Context, "ISUPDATE", true);
            return true;
        } else {
            CacheUtils.putBoolen(the_Context, "ISUPDATE", false);
            return false;
        }

    }

    /**
     * 获取软件版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, which makes any positive server version count as
        // newer.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取软件版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Stays empty if the package lookup fails.
        String versionName = "";
        try {
            // 获取软件版本名称，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Optional variant: the later button's listener is empty, so declining leaves no state behind
     * and the next checkUpdate shows the notice again.
     */
    private void showNoticeDialog() {

        if (the_Context.isFinishing()) {
            return;
        }
        new AllAlertDialog(the_Context).builder().setTitle("软件更新")
                .setMsg(updateInformation.getExplain()).setPositiveButton("现在更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDownloadDialog();

            }
        }).setNegativeButton("稍后更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * Builds the progress dialog and starts the download. A forced update gets no cancel button,
     * so the user cannot stop that download.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(the_Context);
        builder.setTitle(R.string.soft_updating);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(the_Context);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新

        if (!updateInformation.isForce()) {
            builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelUpdate = true;
                }
            });
        }
        mDownloadDialog = builder.create();

        // The download starts only after the dialog has been shown, so a finishing activity never
        // starts a background download.
        if (the_Context.isFinishing()) {
            return;
        }
        mDownloadDialog.show();
        // 下载文件
        downloadApk();
    }

    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /*
         *==========下载更新===========================================
         */

    private int progress;

    /**
     * Runs off the UI thread. Every path ends by dismissing the progress dialog, including I/O
     * errors and the case where external storage is not mounted and nothing is fetched.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否已挂载
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(updateInformation.getUrl());
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    // Must build the same file name as installApk, which looks the file up again
                    // by version name.
                    File file = FileUtils.getFile(the_Context, 4, "hangpei" + updateInformation.getVersion_name() + ".apk");
                    FileOutputStream fos = new FileOutputStream(file);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Reads up to 1024 bytes per pass. progress is a percentage of the
                        // Content-Length, e.g. 512 of 2048 bytes gives (512/2048)*100 = 25.
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // A read result of zero or less ends the loop with DOWNLOAD_FINISH. A
                        // cancel exits through the while condition instead, so no finish message
                        // is sent and nothing is installed.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    // The streams are closed only on the normal path; an exception jumps straight
                    // to the catch blocks.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
        }
    }

    /**
     * Bound to the constructing thread's Looper, so progress updates and installation run on that
     * thread rather than on the download thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    LogUtils.e("TAG-whatDOWNLOAD_FINISH=" + msg.what);
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Derives the downloaded file's path again from the version name and returns quietly if the
     * file is missing.
     */
    public void installApk() {

        File file = FileUtils.getFile(the_Context, 4, "hangpei" + updateInformation.getVersion_name() + ".apk");

        if (!file.exists()) {
            return;
        }
        // A package whose name or signatures differ from the installed app is deleted instead of
        // being installed.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            return;
        }
        // 安装软件
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        Uri fileUri;
        // 检查版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(the_Context, "com.fenronia.feng.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        the_Context.startActivity(intent);

    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedAsThisApp(File file) {
        // Reads the archive's package name and certificates without installing it. Arrays.equals
        // requires the same certificates in the same order as the installed app's.
        PackageManager pm = the_Context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Fails before querying the installed app when the archive info is missing, has no
        // signatures or names a different package.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !the_Context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(the_Context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置更新版本信息
     */

    public static void setUpdateInfo(Context the_Context) {
        // Reports this build's own version code and name to the server as the current version,
        // together with a fixed non-forced flag and message. The response is only logged.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("serverVersionNo", UpdateManager.getVersionCode(the_Context));
        map.put("serverVersionName", UpdateManager.getVersionName(the_Context));
        map.put("isForce", false);
        map.put("updateUrl", "http://www.download-host.example/download/app.apk");
        map.put("upgradeInfo", "检测到新版本,请立即更新!");
        map.put("vendor", "android");
        HttpHelper.get(MyUrl.setUpdateInfo, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAGsetUpdateInfoResponse=" + response);

            }

            @Override
            public void onFail(String info) {
                LogUtils.e("TAGsetUpdateInfonFail=" + info);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAGsetUpdateInfoInfoonError=" + e.getMessage());
            }
        });
    }

    /**
     * Implemented by the caller to learn that a forced update dialog was dismissed without the
     * update being accepted.
     */
    public interface ForceUpdate {
        void isUpdate();
    }
}
