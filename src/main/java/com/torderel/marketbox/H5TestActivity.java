/*
 * Test screen with a URL field and a button that opens a page in InnerBrowserActivity. The
 * button's clicks come back to the activity's onClick. shareWX and shareBrowser each take a View,
 * the signature used by click handlers named in layouts.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.util.WeChatShare;

public class H5TestActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_url)
    EditText mEtUrl;
    @Bind(R.id.bt_test)
    Button mBtTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h5_test_activity);
        ButterKnife.bind(this);
        bindListeners();
    }

    private void bindListeners() {
        mBtTest.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics SDK before dispatching by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_test:
                openTestPage();
                break;
            default:
                break;
        }

    }


    private void openTestPage() {
        String url = mEtUrl.getText().toString().trim();
        url = url.replace(" ", "");

        // Opens the bundled up3.html asset, passing two true flags through to
        // InnerBrowserActivity.launch.
        InnerBrowserActivity.launch(this, "file:///android_asset/up3.html", true, true);
    }

    public void shareWX(View view){
        // Passes fixed text, a link and an image URL to WeChatShare and starts the share at once.
        new WeChatShare(this, "主题",
                "https://blog.example/article/details/52042400",
                "博客", "https://www.baidu.com/img/bd_logo1.png").share();
    }

    public void shareBrowser(View view){
        // An ACTION_VIEW intent with an http URI lets the system pick a browser; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://www.iqiyi.com/");
        intent.setData(content_url);
        startActivity(intent);
    }

}
