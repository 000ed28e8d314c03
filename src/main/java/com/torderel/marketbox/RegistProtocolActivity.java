/*
 * Shows a signing agreement in a web view and lets the user move on only after signing. The
 * registration model and type come from the launching intent. The next menu item is enabled from
 * the signed flag each time the menu is prepared and again on resume. signed changes only when a
 * result with request code 43555 arrives. Choosing next passes the model and type to
 * TakePhotoRegActivity when the type is 1, and to RegistLoginInfoActivity otherwise.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.ui.AdvancedWebView;
import com.orhanobut.logger.Logger;

public class RegistProtocolActivity extends BaseActivity {
    RegistModel registModel;
    /**
     * Starts false and is set only in onActivityResult. onPrepareOptionsMenu and onResume copy it
     * to the next menu item.
     */
    boolean signed = false;
    int registType;
    @Bind(R.id.btn_click_signature_or_check)
    Button mBtnClickSignatureOrCheck;
    @Bind(R.id.wb_signature_protocol)
    AdvancedWebView mWbSignatureProtocol;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    private Menu optionsMenu;
    /**
     * Stays null until onPrepareOptionsMenu first runs, which is why onResume checks for null.
     */
    private MenuItem menuNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate--------------");
        setContentView(R.layout.activity_regist_protocol);
        ButterKnife.bind(this);

        readIntentExtras();
        setupTitle();

        mWbSignatureProtocol.loadUrl("http://m.paymentco.example/other/kaitongbao/20150706/");
        bindSignButton();
    }

    private void bindSignButton() {
        mBtnClickSignatureOrCheck.setOnClickListener(new SignButtonClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(tag, "onResume--------------");
        if (null != menuNext) {
            // onActivityResult runs before onResume, so a signature result is applied to the menu
            // here.
            menuNext.setEnabled(signed);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.d(tag, "onCreateOptionsMenu--------------");
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.d(tag, "onPrepareOptionsMenu--------------");
        optionsMenu = menu;
        // Keeps the item so onResume can update it later, and syncs its enabled state each time
        // the menu is prepared.
        menuNext = optionsMenu.findItem(R.id.menu_next);
        menuNext.setEnabled(signed);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        Logger.d(tag, "onOptionsItemSelected--------------");
        switch (item.getItemId()) {
            case R.id.menu_next:
                // A type of 1 goes to the photo step. Any other value, including the default 0,
                // goes to the login-info step.
                if (1 == registType) {
                    gotoTakePhoto();
                } else {
                    gotoLoginInfo();
                }
                break;
        }
        // super is called even after menu_next was handled here, and its return value is what gets
        // reported and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void gotoTakePhoto() {
        Intent intent = new Intent(this, TakePhotoRegActivity.class);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", registType);
        startActivity(intent);
    }

    private void gotoLoginInfo() {
        Intent intent = new Intent();
        intent.setClass(this, RegistLoginInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("systemType", 1);
        startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        registType = intent.getIntExtra("regist_type", 0);
        registModel = (RegistModel) intent
                .getSerializableExtra("regist_model");
    }

    private void setupTitle() {
        setTitle(R.string.signature_protocol);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(tag, "onActivityResult--------------");
        // Results that are not RESULT_OK or carry no data leave signed and the button text
        // unchanged.
        if (RESULT_OK == resultCode && null != data) {
            switch (requestCode) {
                // result of the signature screen
                case 43555:
                    // The boolean extra defaults to false, so a result without it marks the
                    // protocol as unsigned and restores the button text to its click-to-sign
                    // label.
                    signed = data.getBooleanExtra("signature_img", false);
                    if (signed) {
                        mBtnClickSignatureOrCheck.setText(getResources().getText(R.string.check_signature));
                    } else {
                        mBtnClickSignatureOrCheck.setText(getResources().getText(R.string.click_sign));
                    }
                    break;
            }
        }
    }
}
