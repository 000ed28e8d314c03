/*
 * Screen that verifies a mobile number by SMS code, then hands it on to FindPasswrodActivity.
 * onCreate binds views by id and attaches a format watcher, validators and listeners. It also
 * registers an SmsCodeObserver on the SMS content URI to fill the code field. onDestroy
 * unregisters that observer and cancels any countdown. startCountdown disables the get-code button
 * and starts a timer. submitVerify opens the next screen only when both fields validate.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.SmsCodeObserver;

import org.json.JSONObject;

@Deprecated
public class VerifyMobileActivity extends BaseActivity {

    ClearTextEditView mobileEt;
    Button getVerifyBtn;
    ClearTextEditView verifyEt;
    NextButton nextBtn;
    FormatWatcher phoneFormatWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);

        bindViews();
        setupPhoneFormat();
        bindListeners();
        // Registered with notifyForDescendants true, so changes under the SMS URI also notify the
        // observer.
        smsObserver = new SmsCodeObserver(this, new Handler(), verifyEt);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    private void bindViews() {
        mobileEt = (ClearTextEditView) findViewById(R.id.register_mobile);
        getVerifyBtn = (Button) findViewById(R.id.get_verify_btn);
        verifyEt = (ClearTextEditView) findViewById(R.id.verify_et);
        nextBtn = (NextButton) findViewById(R.id.btn_register_next);
    }

    private void setupPhoneFormat() {
        setTitle(R.string.title_find_passwrod);
        // phoneFormatWatcher supplies the unformatted number that submitVerify sends.
        phoneFormatWatcher = new FormatWatcher(this, mobileEt, R.id.tips_phone, 1);
        phoneFormatWatcher.setListener(new MobileFormatWatcher(this));
    }

    String mobileNumber;

    private void bindListeners() {
        mobileEt.setChecker(R.id.tips_phone, new MobileInputValidator(this));
        verifyEt.setChecker(R.id.tips_verify_et, new VerifyCodeValidator(this));

        // A single watcher listens to both fields.
        mobileEt.addTextChangedListener(inputWatcher);
        verifyEt.addTextChangedListener(inputWatcher);

        getVerifyBtn.setOnClickListener(getVerifyClickListener);
        verifyEt.setOnKeyListener(verifyKeyListener);
        nextBtn.setOnClickListener(new VerifyMobileClickListener(this));
    }

    private SmsCodeObserver smsObserver;

    private VerifyCountdownTimer countdownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate.
        getContentResolver().unregisterContentObserver(smsObserver);
        // countdownTimer is null until startCountdown has run at least once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    final void startCountdown() {
        getVerifyBtn.setEnabled(false);
        // The timer is given 60000 ms in total and a 1000 ms step, which is 60 ticks.
        countdownTimer = new VerifyCountdownTimer(this, 60 * 1000, 1000);
        countdownTimer.start();
    }

    private View.OnClickListener getVerifyClickListener = new VerifyNextClickListener(this);

    TextWatcher inputWatcher = new InputWatcher(this);

    private View.OnKeyListener verifyKeyListener = new EnterKeyListener(this);

    ResponseCallback2<JSONObject> verifyCallback = new VerifyMobileCallback(this);

    final void submitVerify() {
        // && short-circuits, so the code field is not validated when the number fails.
        if (mobileEt.validate(true) && verifyEt.validate(true)) {
            // The number is passed as plain text from the format watcher, and the code is trimmed.
            startActivity(new Intent(this, FindPasswrodActivity.class)
                    .putExtra("mobile", phoneFormatWatcher.getPlainText())
                    .putExtra("verifyCode", verifyEt.getText().toString().trim()));
        }
    }

}
