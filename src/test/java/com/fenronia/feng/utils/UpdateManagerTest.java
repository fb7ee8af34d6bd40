/*
 * Robolectric tests of the app's update check against the local server held by ServerRule. publish
 * stores a version through the app's own HttpHelper. launchAndAwaitDialog then starts MainActivity
 * and waits for the AlertDialog it shows, and the tests read its title, message and buttons or
 * click through to the install Intent. setUpdateInfoPublishesTheAppVersion goes the other way:
 * UpdateManager.setUpdateInfo publishes the installed version, and latest reads it back. Requests
 * answer asynchronously, so every wait goes through ServerRule.await with a condition.
 */
package com.fenronia.feng.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.ProgressBar;

import com.fenronia.feng.R;
import com.fenronia.feng.ServerRule;
import com.fenronia.feng.bean.UpdateInformation;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.MainActivity;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Makes a request with HttpHelper.get and waits until onResponse has filled the one-element
     * array, a writable slot the anonymous listener can capture. onFail and onError leave it null,
     * so only a successful answer ends the wait.
     */
    static String get(String url, HashMap<Object, Object> params) throws Exception {
        String[] body = new String[1];
        HttpHelper.get(url, params, new RequestListener() {
            public void onResponse(String result) { body[0] = result; }
            public void onFail(String result) { }
            public void onError(Request request, Exception e) { }
        });
        ServerRule.await(() -> body[0] != null);
        return body[0];
    }

    /** Publishes a version through setLastVersion, as UpdateManager.setUpdateInfo does. */
    static void publish(int code, boolean force) throws Exception {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("serverVersionNo", code);
        // The version name follows the code, so publish(2, ...) gives "1.2", which matches the APK
        // name hangpei1.2.apk in the first test.
        params.put("serverVersionName", "1." + code);
        params.put("isForce", force);
        params.put("updateUrl", "http://www.download-host.example/download/app.apk");
        params.put("upgradeInfo", "修复了若干问题");
        get(MyUrl.setUpdateInfo, params);
    }

    MainActivity main;

    AlertDialog launchAndAwaitDialog() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup takes the activity through create, start and resume; the dialog appears only after
        // the server answers, hence the wait.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        publish(2, false);
        AlertDialog notice = launchAndAwaitDialog();
        // The expected strings are the app's Chinese texts: "Software update" as the title, the
        // published upgradeInfo as the message, and "Update later" on the negative button of a
        // non-forced update.
        assertEquals("软件更新", shadowOf(notice).getTitle());
        assertEquals("修复了若干问题", shadowOf(notice).getMessage());
        assertEquals("稍后更新", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // storage is there, and the file the server serves stands for a signed build of this app
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // Registering archive info for this file's path lets the shadow package manager report a
        // package name and signature for the downloaded APK.
        File apk = FileUtils.getFile(app, 4, "hangpei1.2.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The installed package gets the same signature array as the archive, so both sides carry
        // matching signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the started activity rather than a dialog, because the install Intent comes
        // last; by then the latest dialog is the one titled "Updating".
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在更新", shadowOf(download).getTitle());
        assertTrue(((ProgressBar) download.findViewById(R.id.update_progress)).getProgress() > 90);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The APK is handed over as a content URI under the fileProvider authority's apk path, not
        // as a file path.
        assertEquals("content://com.fenronia.feng.fileProvider/apk/hangpei1.2.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedUpdateOffersNoLater() throws Exception {
        publish(2, true);
        AlertDialog notice = launchAndAwaitDialog();
        // A forced update labels the positive button "Update" and hides the negative one.
        assertEquals("更新", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertFalse(notice.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        // Nothing is published here. The ISUPDATE key in the "xhw" preferences is taken as the
        // sign that the check has finished, and only then is the absence of a dialog asserted.
        ServerRule.await(() -> app.getSharedPreferences("xhw", Context.MODE_PRIVATE).contains(Const.ISUPDATE));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void setUpdateInfoPublishesTheAppVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 3;
        installed.versionName = "1.3";
        UpdateManager.setUpdateInfo(app);
        // Polls getUpdateInfo until the stored code is 3, then reads it once more for the other
        // fields.
        ServerRule.await(() -> latest().getVersion_code() == 3);
        UpdateInformation info = latest();
        assertEquals("1.3", info.getVersion_name());
        assertEquals("检测到新版本,请立即更新!", info.getExplain());
        assertEquals(serverRule.server.url() + "/download/app.apk", info.getUrl());
        assertFalse(info.isForce());
    }

    static UpdateInformation latest() throws Exception {
        return JsonUtils.parseJsonToBean(get(MyUrl.getUpdateInfo, null), UpdateInformation.class);
    }
}
