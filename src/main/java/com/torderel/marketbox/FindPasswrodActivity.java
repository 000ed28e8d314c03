/*
 * Second step of password recovery: the screen receives the mobile number, verification code and
 * system type through start, and the user types a new password twice. onCreate binds the views,
 * reads the extras, installs input filters and then attaches the checker, the text watcher and the
 * next-button listener. Each helper receives this activity, and the fields it might use are
 * package-private. FindPasswordCallback handles the server reply, and navigateToLoginAfterReset
 * shows a success toast and brings the login screen forward.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

/**
 * 找回密码输入密码页
 *
 */
public class FindPasswrodActivity extends BaseActivity {

    @Bind(R.id.nbtn_next)
    NextButton mNbtnNext;
    @Bind(R.id.tet_confirm_password)
    TipsEditText mTetConfirmPassword;
    @Bind(R.id.tet_new_password)
    TipsEditText mTetNewPassword;

    /**
     * Filled by readIntent; they stay null, or 0 for systemType, when no intent is present.
     */
    String mobile;
    String verifyCode;
    int systemType;

    public static void start(Context context, String mobile, String verifyCode, int systemType) {
        Intent starter = new Intent(context, FindPasswrodActivity.class);
        starter.putExtra("mobile", mobile);
        starter.putExtra("verifyCode", verifyCode);
        starter.putExtra("systemType", systemType);
        context.startActivity(starter);
    }

    final void navigateToLoginAfterReset() {
        DialogUtil.showLongToastRes(this, R.string.notice_change_password_success);
        Intent intent = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, if a LoginActivity already sits in the task, the activities above it are
        // finished and it is brought forward. The extra tells it the user arrived from password
        // recovery.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_find_password", true);
        startActivity(intent);
    }

    /**
     * These helpers are built while the activity is constructed, before onCreate, and each keeps
     * this activity.
     */
    ResponseCallback2<JSONObject> requestCallback = new FindPasswordCallback(this);
    private View.OnClickListener nextClickListener = new FindPasswordSubmitListener(
            this);
    private TipsEditText.TipsEditTextChecker passwordChecker = new FindPasswordFieldValidator(
            this);
    private TextWatcher passwordWatcher = new FindPasswordTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);
        readIntent();
        initFilters();
        bindListeners();

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            verifyCode = intent.getStringExtra("verifyCode");
            // systemType falls back to 0 when the extra is missing.
            systemType = intent.getIntExtra("systemType", 0);
        }

    }

    private void initFilters() {
        setTitle(R.string.title_find_passwrod);

        InputFilter pswFilter = new FindPasswordInputFilter(this);
        // Both fields get the same custom filter followed by a 20-character cap. Filters run in
        // array order, so the cap applies to text the custom filter has already passed through.
        mTetNewPassword.getEditText().setFilters(new InputFilter[]{pswFilter, new InputFilter.LengthFilter(20)});
        mTetConfirmPassword.getEditText().setFilters(new InputFilter[]{pswFilter, new InputFilter.LengthFilter(20)});
    }

    private void bindListeners() {
        // Both password fields share one checker instance and one watcher instance.
        mTetNewPassword.setChecker(passwordChecker);
        mTetConfirmPassword.setChecker(passwordChecker);
        mNbtnNext.setOnClickListener(nextClickListener);

        mTetNewPassword.getEditText().addTextChangedListener(passwordWatcher);
        mTetConfirmPassword.getEditText().addTextChangedListener(passwordWatcher);
    }

}
