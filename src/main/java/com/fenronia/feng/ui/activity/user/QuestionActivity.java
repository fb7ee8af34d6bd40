/*
 * Opens the help page from MyUrl.ISSEUE_HELP in a WebView under a "常见问题" title, with a back button
 * that closes the activity.
 */
package com.fenronia.feng.ui.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.squareup.okhttp.HttpUrl;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 常见问题: the help page in a WebView.
 */
public class QuestionActivity extends BaseActivity implements CancelAdapt {

    @Override
    protected int getLayoutId() {
        return R.layout.act_question;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titlename)).setText("常见问题");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView web = findViewById(R.id.question_web);
        // The URL goes through HttpHelper.toServer: when the feng.server system property is set,
        // its scheme, host and port replace the URL's own and the path and query are kept;
        // otherwise the URL loads as written.
        web.loadUrl(HttpHelper.toServer(HttpUrl.parse(MyUrl.ISSEUE_HELP)).toString());
    }
}
