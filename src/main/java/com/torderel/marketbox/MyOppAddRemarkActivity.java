/*
 * Lets the user type a remark for the member whose ID arrives in the intent extra memberId, which
 * defaults to -1 when absent. The text watcher and the next-button listener are separate classes
 * built with this activity, and doSubmitRemark is their way into the private submitRemark.
 * submitRemark opens a progress dialog and sends the remark to the API with the stored user's
 * access token, handing the result to RemarkSubmitCallback.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.StringUtils;

/**
 * 我的业务中添加备注
 */

public class MyOppAddRemarkActivity extends BaseActivity {


    EditText remarkEdit;

    NextButton nextButton;

    private long memberId;

    private View.OnClickListener nextClickListener = new NextClickListener(this);

    /**
     * 供同包的监听器提交备注
     */
    static void doSubmitRemark(MyOppAddRemarkActivity activity, String remark) {
        activity.submitRemark(remark);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_add_remark);
        setTitle(R.string.add_remark);

        memberId = getIntent().getLongExtra("memberId", -1);
        remarkEdit = (EditText) findViewById(R.id.et_reamrk);
        nextButton = (NextButton) findViewById(R.id.btn_next);

        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));

        nextButton.setOnClickListener(nextClickListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        StringUtils.release(this);

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item, not just home, finishes the screen; the superclass result is then
        // reported to the analytics agent and returned.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void submitRemark(String remark) {
        showProgress(getString(R.string.load_waiting), true);
        RemarkSubmitCallback callback = new RemarkSubmitCallback(this);
        // The user model is read from the application at submit time, so it must be non-null when
        // the button is pressed.
        UserModel userModel = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().updateLatentMerchantRemark(memberId, remark, userModel.getAccessToken(), callback);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

}
