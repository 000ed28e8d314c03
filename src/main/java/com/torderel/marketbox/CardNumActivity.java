/*
 * Bank card number entry screen. It loads the card BIN table and matches the typed number's prefix
 * against it to show the bank name and logo as a tip. On OK it checks the number and returns a
 * BankModel under "extraBankModel". The methods must run in onCreate's order: the initial number
 * is read before loadBankBins uses it, and formatWatcher is created before matchBank writes tips
 * to it.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.RefitEditText;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 银行卡号输入对话框
 */

public class CardNumActivity extends BaseStuffActivity implements View.OnClickListener {


    /**
     * Created in initListeners; matchBank and submitCardNum both depend on it existing.
     */
    FormatWatcher formatWatcher;
    private static final CharSequence EMPTY_TEXT = "";
    @Bind(R.id.edittext) RefitEditText mBankcardNumEt;
    @Bind(R.id.cancel) Button mCancelBtn;
    @Bind(R.id.ok) Button mOkBtn;
    private List<CardBinModel> cardBins;
    private Drawable bankLogo;
    private String bankName;
    private String bankCode;
    /**
     * Stays 0, with bankName and bankCode null, when no BIN matched the last number checked.
     */
    private int bankLogoId;
    /**
     * Optional number from "extraBankCardNum", used to prefill the field and run an initial bank
     * match.
     */
    private String initialCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_num_v2);
        ButterKnife.bind(this);
        readIntent();
        initViews();
        initListeners();
        loadBankBins();
    }

    private void readIntent() {
        initialCardNum = this.getIntent().getStringExtra("extraBankCardNum");
    }

    private void initViews() {
        setTitle(R.string.bankcardnum);
        mBankcardNumEt.setHint(R.string.input_cardnum_simple);
    }

    private void initListeners() {
        mBankcardNumEt.setOnKeyListener(keyListener);
        mBankcardNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBankcardNumEt.addTextChangedListener(textWatcher);
        formatWatcher = new FormatWatcher(this, mBankcardNumEt, R.id.tips);
        formatWatcher.setChecker(new CardNumChecker(this));
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    private void loadBankBins() {
        cardBins = CardBinLoader.loadCardBins();
        //如果初始卡号不为空，则作为初始值，并匹配银行名称
        if (!TextUtils.isEmpty(initialCardNum)) {
            mBankcardNumEt.setText(initialCardNum);
            mBankcardNumEt.setSelection(initialCardNum.length());
            matchBank(initialCardNum);
        }
    }

    /**
     * Without loaded bins it returns early and leaves the previous bank fields untouched;
     * otherwise it clears them and stops at the first bin with a prefix of the number, e.g. a
     * stored prefix "6222" matches a number "62220000".
     */
    void matchBank(String num) {
        String noblankCardNum = StringUtils.removeBlanks(num);
        if (cardBins == null || cardBins.size() == 0) {
            return;
        }
        bankName = null;
        bankCode = null;
        bankLogoId = 0;
        bankLogo = null;
        for (CardBinModel bin : cardBins) {
            List<String> binNums = bin.getBinNums();
            boolean supported = false;
            for (String binNum : binNums) {
                if (noblankCardNum.startsWith(binNum)) {
                    supported = true;
                    break;
                }
            }
            if (supported) {
                formatWatcher.setTip(bin.getBankName());
                this.bankName = bin.getBankName();
                bankCode = bin.getBankCode();
                // Looks up a drawable named "bankcard_" plus the bank code; getIdentifier returns
                // 0 when no such resource exists, which selects the default logo.
                int logoId = getResources().getIdentifier("bankcard_" + bankCode, "drawable", getPackageName());
                if (logoId == 0) {
                    bankLogo = this.getResources().getDrawable(R.drawable.bank_logo_default);
                    bankLogoId = R.drawable.bank_logo_default;
                } else {
                    bankLogo = this.getResources().getDrawable(logoId);
                    bankLogoId = logoId;
                }
                // 26sp with a matched bank, 16sp with the unsupported tip.
                formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
                formatWatcher.getTipView().setCompoundDrawablesWithIntrinsicBounds(bankLogo, null, null, null);
                break;
            }
            // Runs for each bin that does not match, so after a full miss the tip holds the
            // not-supported text built from the last bin's bank name.
            formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            formatWatcher.setTip(getString(R.string.bank_not_surpported, bin.getBankName()));
        }
    }

    /**
     * Field initializers run at construction, so both listeners exist before initListeners
     * attaches them.
     */
    private View.OnKeyListener keyListener = new CardNumKeyListener(this);

    private TextWatcher textWatcher = new BankCardNumWatcher(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hides the soft keyboard only when a focused view with a window token exists, then finishes;
     * without an earlier setResult the caller gets RESULT_CANCELED.
     */
    final void closeActivity() {
        Logger.e("--格式正确准备关闭---");
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        Logger.e("--ruanjianpoa---");
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        switch (view.getId()) {
            case R.id.cancel:
                closeActivity();
                break;
            case R.id.ok:
                submitCardNum();
                break;
        }
    }

    private void submitCardNum() {
        String cardNum = formatWatcher.getText();
        // An invalid number shows a message and keeps the screen open with nothing returned.
        if (!StringUtils.isBankCardNum(cardNum)) {
            DialogUtil.showMessage(this, R.string.format_error_bankcardnum);
            return;
        }

        BankModel model = new BankModel();
        model.setBankCardNum(cardNum);
        // If no bin matched the current number, the logo id is 0 and name and code are null.
        model.bankLogoId = this.bankLogoId;
        model.bankName = this.bankName;
        model.bankCode = this.bankCode;

        Intent intent = new Intent().putExtra("extraBankModel", model);
        setResult(RESULT_OK, intent);
        closeActivity();
    }
}
