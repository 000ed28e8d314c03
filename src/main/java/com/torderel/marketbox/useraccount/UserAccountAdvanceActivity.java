/*
 * Screen for withdrawing the account balance to the bank card carried in by the launching intent.
 * onCreate fills in the card, shows the cached balance, and wires the listeners; tapping the
 * balance fetches it again. After confirmAdvance, a confirmation dialog leads to a password
 * dialog. Its keypad fills inputBuffer, and the sixth digit calls submitAdvance, which sends the
 * withdraw request with the amount, password and card id. inputBuffer, the dialogs and the views
 * are package-visible so the helper listener classes can reach them.
 */
package com.torderel.marketbox.useraccount;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.DialogUtils;

/**
 * 提现页: the amount (not above the balance) goes to the bound bank card once the six-digit pay
 * password is typed on the dialog's keypad.
 */
public class UserAccountAdvanceActivity extends BaseActivity {
    /**
     * Null when the intent lacks the extra; then the card label keeps its layout text.
     */
    UserBankModel bankCard;
    EditText amountEditText;
    NextButton commitButton;
    private TextView balanceText;
    private TextView bankCardText;

    /** Confirms amount and card before the password is asked for. */
    Dialog advanceDialog;
    /** Takes the pay password on its own keypad. */
    Dialog passwordDialog;
    private View keyboardView;
    private TextView passwordText;
    /**
     * Holds the typed password digits. PasswordKeyClickListener appends and deletes here and stops
     * at six.
     */
    final StringBuilder inputBuffer = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_advance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The card comes from the real-name model under the key "mRealNameAuthModel", not from a
        // separate card extra.
        RealNameAuthModel realNameAuth = (RealNameAuthModel) getIntent().getSerializableExtra("mRealNameAuthModel");
        if (realNameAuth != null) {
            bankCard = realNameAuth.getSystemUserBank();
        }
        balanceText = (TextView) findViewById(R.id.tv_user_account_advance_balance);
        bankCardText = (TextView) findViewById(R.id.tv_user_account_advance_bankcard);
        amountEditText = (EditText) findViewById(R.id.et_user_account_advance_amount);
        commitButton = (NextButton) findViewById(R.id.user_account_advance_commit);

        AdvanceActivityClickListener clickListener = new AdvanceActivityClickListener(this);
        commitButton.setOnClickListener(clickListener);
        findViewById(R.id.user_account_advance_factorage_info).setOnClickListener(clickListener);
        balanceText.setOnClickListener(new RefreshBalanceClickListener(this));
        amountEditText.addTextChangedListener(new AmountTextWatcher(this));
        // The commit button starts disabled both for clicks and in NextButton's own look.
        commitButton.setEnabled(false);
        commitButton.setViewEnable(false);

        if (bankCard != null && bankCard.getBankCardId() != null) {
            String card = bankCard.getBankCardId();
            // Shows only the last four characters: a card id ending in 6789 reads "BankName
            // (6789)", and Math.max keeps ids shorter than four whole.
            bankCardText.setText(bankCard.getBankName() + " (" + card.substring(Math.max(0, card.length() - 4)) + ")");
        }
        // Shows the balance cached in AuthSession first; refreshBalance replaces it with the
        // server's value.
        showBalance(AuthSession.getInstance().getUserAccountInfo());
    }

    private void showBalance(UserAccountInfoModel info) {
        if (info != null && info.getBalanceAmount() != null) {
            balanceText.setText(info.getBalanceAmount() + getString(R.string.user_account_money_unit));
        }
    }

    /**
     * Fetches account info with the user's access token. On success the result is cached in
     * AuthSession and shown; a server code error is toasted as "message[code]".
     */
    final void refreshBalance() {
        MarketApi.getInstance().queryUserAccountInfo(IApplication.getInstance().getUserModel().getAccessToken(),
                new ResponseListener<UserAccountInfoModel>() {
                    @Override
                    public void onSuccess(UserAccountInfoModel info) {
                        if (info != null) {
                            AuthSession.getInstance().setUserAccountInfo(info);
                            showBalance(info);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onCodeError(String code, String message) {
                        DialogUtils.showLongToast(UserAccountAdvanceActivity.this, message + "[" + code + "]");
                    }
                });
    }

    /**
     * Called once the amount is checked against the balance: asks to confirm, then for the
     * password.
     */
    final void confirmAdvance() {
        // A new dialog is built on every call, and the field always points at the latest one.
        advanceDialog = new Dialog(this);
        advanceDialog.setContentView(R.layout.dialog_user_account_advance);
        ((TextView) advanceDialog.findViewById(R.id.tv_dialog_advance_info)).setText(
                amountEditText.getText().toString() + getString(R.string.user_account_money_unit) + " -> " + bankCardText.getText());
        advanceDialog.findViewById(R.id.btn_dialog_advance_cancel).setOnClickListener(new DismissDialogClickListener(this));
        advanceDialog.findViewById(R.id.btn_dialog_advance_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before the password dialog opens, so only one dialog is
                // on screen.
                advanceDialog.dismiss();
                showPasswordDialog();
            }
        });
        advanceDialog.show();
    }

    private void showPasswordDialog() {
        // Also rebuilt each time; passwordText and keyboardView are rebound to the new dialog's
        // views.
        passwordDialog = new Dialog(this);
        passwordDialog.setContentView(R.layout.dialog_user_account_password);
        passwordText = (TextView) passwordDialog.findViewById(R.id.tv_dialog_password);
        keyboardView = passwordDialog.findViewById(R.id.tl_dialog_password_keyboard);
        passwordText.setOnClickListener(new AdvanceActionClickListener(this));
        passwordDialog.findViewById(R.id.iv_dialog_password_close).setOnClickListener(new DismissClickListener(this));
        // Registered before show, so closing by the close icon, back key or submitAdvance all
        // reach this listener.
        passwordDialog.setOnDismissListener(new ClearInputOnDismissListener(this));
        PasswordKeyClickListener keyListener = new PasswordKeyClickListener(this);
        // All ten digit keys and delete share one listener, which tells delete by its id and reads
        // each digit from the key's own text.
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
                R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_delete};
        for (int key : keys) {
            passwordDialog.findViewById(key).setOnClickListener(keyListener);
        }
        // Draws the six empty slots before the dialog appears.
        showPassword();
        passwordDialog.show();
    }

    final void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    /** One dot per typed digit. */
    final void showPassword() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // With two digits typed this yields "● ● _ _ _ _ " before trimming; no digit itself is
            // ever shown.
            dots.append(i < inputBuffer.length() ? '\u25CF' : '_').append(' ');
        }
        // trim drops the space after the last slot.
        passwordText.setText(dots.toString().trim());
    }

    /** The sixth digit sends the withdrawal to the bound card. */
    final void submitAdvance() {
        // The password is read before dismiss(), because dismissing runs the dialog's dismiss
        // listener.
        String password = inputBuffer.toString();
        passwordDialog.dismiss();
        String amount = amountEditText.getText().toString();
        showProgressDialog(getString(R.string.load_waiting), false);
        // bussType "1" withdrawal, origin "2" the app, withdrawType "1" to the bank card.
        MarketApi.getInstance().withdraw(IApplication.getInstance().getUserModel().getAccessToken(), amount,
                "1", "", "2", password, "1", bankCard.getBankCardId(), new AdvanceResultCallback(this, amount));
    }
}
