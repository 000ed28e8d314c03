/*
 * Collects the last six digits of the user's ID card and bank card, the bank-reserved phone number
 * and an SMS code, then submits them for bank-card and mobile verification. onCreate binds the
 * views, reads the intent extras and attaches the watchers. onResume fills in the known card
 * prefixes from AuthSession and picks a bank logo. The get-code button requests an SMS code, and
 * the next button compares the expected and entered codes before calling verifyBankCardAndMobile.
 * The helper classes it builds all receive this activity, and the package-private fields and
 * methods are the state and actions they can reach.
 */
package com.torderel.marketbox.alipaypassword;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.ResourceButtonDialog;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class VerificationBaseMessageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Sent as the third argument of requestSmsCode; package-private, so helper classes in this
	 * package can set it.
	 */
	String verifyToken;
	private String realName;
	private String idCard;
	private String bankCardId;
	private String bankId;
	private CountDownTimer countDownTimer;
	private Drawable bankLogo;
	private String bankCode;
	private String bankPhone;
	@Bind(R.id.tv_id_card_head)
	TextView mTvIdCardHead;
	@Bind(R.id.et_id_card_tail)
	EditText mEtIdCardTail;
	@Bind(R.id.tv_bank_id_head)
	TextView mTvBankIdHead;
	@Bind(R.id.et_bank_id_tail)
	EditText mEtBankIdTail;
	@Bind(R.id.et_input_verify)
	EditText mEtInputVerify;
	@Bind(R.id.btn_get_verify)
	Button mBtnGetVerify;
	@Bind(R.id.btn_next)
	Button mBtnNext;
	@Bind(R.id.iv_bank_logo)
	ImageView mIvBankLogo;
	/**
	 * Compared with inputCode in isCodeMatch; its length also fixes how long the verify field must
	 * be before the next button turns on.
	 */
	String expectedCode;
	/**
	 * Forwarded as the "sms_code" extra and stored as the session key, so it must hold the code
	 * the user actually entered.
	 */
	String inputCode;
	@Bind(R.id.et_input_bank_tel)
	ClearTextEditView mEtInputBankTel;
	@Bind(R.id.tv_error_msm)
	TextView mTvErrorMsm;

	private String accountControlType;
	private double amount;
	private int bankLogoRes;
	private ResourceButtonDialog dialog;
	private TextView checkResultView;
	private TextView operationView;
	/**
	 * When it equals "input_flag_xd", leaving this screen posts a cancel event.
	 */
	private String inputFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification_base_message);
		ButterKnife.bind(this);
		loadIntentExtras();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on create, so the prefixes and logo are refreshed from
		// the session whenever the screen returns.
		initUserInfo();
	}

	private void loadIntentExtras() {
		Intent intent = getIntent();
		accountControlType = intent.getStringExtra("account_control_type");
		// Falls back to 0 when the "Mpssim" extra is absent; the value is only passed on to the
		// next screen.
		amount = intent.getDoubleExtra("Mpssim", 0);
		inputFlag = intent.getStringExtra("input_flag");
	}

	private void initUserInfo() {
		setTitle(getString(R.string.base_msm_verify));
		// Without real-name data the head labels stay empty and no logo is loaded.
		if (AuthSession.getInstance().getRealNameAuth() == null)
			return;
		idCard = AuthSession.getInstance().getRealNameAuth().getSystemUser()
				.getIdCard();
		bankCardId = AuthSession.getInstance().getRealNameAuth()
				.getSystemUserBank().getBankCardId();
		// Shows all but the last six characters; for an 18-character ID the first 12 appear and
		// the user types the remaining 6 into the tail field.
		mTvIdCardHead.setText(idCard.substring(0, idCard.length() - 6));
		mTvBankIdHead.setText(bankCardId
				.substring(0, bankCardId.length() - 6));
		mEtIdCardTail.requestFocus();
		loadBankLogo(bankCardId);
	}

	private void bindListeners() {
		mBtnGetVerify.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		mEtIdCardTail.addTextChangedListener(new IdCardTextWatcher(this));
		mEtBankIdTail.addTextChangedListener(new BankIdTextWatcher(this));
		mEtInputBankTel.addTextChangedListener(new PhoneTextWatcher(this));
		mEtInputVerify.addTextChangedListener(new VerifyCodeTextWatcher(this));
		// Attaches a phone checker that reports through the tips_phone view.
		mEtInputBankTel.setChecker(R.id.tips_phone, new PhoneChecker(this));
	}

	/**
	 * 根据卡号匹配 cardBin，显示对应银行图标
	 */
	private void loadBankLogo(String bankId) {
		// The parameter shadows the bankId field; only the normalized card number is used here.
		String cardNo = StringUtil.normalizeCardNumber(bankId);

		List<CardBinModel> cardBin18 = CardBinLoader.loadCardBin18();
		if (cardBin18 == null || cardBin18.size() == 0)
			return;
		// Every entry is scanned with no early exit, so if several BINs match, the last matching
		// entry decides the logo.
		for (CardBinModel cardBin : cardBin18) {
			// 判断卡号是否以该 cardBin 开头
			boolean match18 = false;
			List<String> binNum18 = cardBin.getBinNums();
			for (String num18 : binNum18) {
				if (cardNo.startsWith(num18)) {
					match18 = true;
				}
			}

			if (match18) {
				bankCode = cardBin.getBankCode();
				// getIdentifier returns 0 when no drawable named "bankcard_" plus the bank code
				// exists, which selects the default logo below.
				int icon = getResources().getIdentifier(
						"bankcard_" + bankCode, "drawable", getPackageName());
				if (icon == 0) {
					bankLogo = getResources().getDrawable(
							R.drawable.bank_logo_default);
					bankLogoRes = R.drawable.bank_logo_default;
				} else {
					bankLogo = getResources().getDrawable(icon);
					bankLogoRes = icon;
				}
				mIvBankLogo.setImageResource(bankLogoRes);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// While the session reports isEnabled(), a timeout toast is shown and the submission
			// is blocked.
			if (AuthSession.getInstance().isEnabled()) {
				DialogUtils.showLongToast(this,
						getString(R.string.istime_out_tips));
				return;
			}
			submitVerify();
			break;
		case R.id.btn_get_verify:
			requestVerifyCode();
			break;
		// This is the retry button inside the check dialog; its clicks reach this method because
		// bindDialogListener registers the activity as its listener.
		case R.id.tv_operatation:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Holds the activity weakly, so a queued message does not keep a destroyed activity alive;
	 * message 0 starts the countdown and other codes are ignored.
	 */
	static class ActivityHandler extends Handler {
		private WeakReference<VerificationBaseMessageActivity> activityRef;

		public ActivityHandler(VerificationBaseMessageActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef == null || activityRef.get() == null)
				return;
			VerificationBaseMessageActivity activity = activityRef.get();
			switch (msg.what) {
			case 0:
				activity.startCountDown();
				break;
			}
		}
	}

	private void submitVerify() {
		if (isCodeMatch()) {
			// Disabling the button and showing a blocking progress dialog prevents a second
			// submission while the request is pending.
			mBtnNext.setEnabled(false);
			showProgressDialog(getString(R.string.load_waiting), false);
			mTvErrorMsm.setVisibility(View.GONE);
			SubmitCallback submitCallback = new SubmitCallback(
					this);
			realName = AuthSession.getInstance().getRealNameAuth()
					.getRealName();
			bankId = AuthSession.getInstance().getRealNameAuth()
					.getSystemUserBank().getBankId();
			// Rebuilds the full numbers from the shown prefix plus the typed tail; upper-casing
			// makes a lowercase letter in the ID tail match the card.
			idCard = mTvIdCardHead.getText().toString()
					+ mEtIdCardTail.getText().toString();
			idCard = idCard.toUpperCase();
			bankCardId = mTvBankIdHead.getText().toString()
					+ mEtBankIdTail.getText().toString();
			bankPhone = mEtInputBankTel.getText().toString();
			String token = IApplication.getInstance().getLoginUser()
					.getAccessToken();
			MarketApi.getInstance().verifyBankCardAndMobile(token, realName,
					idCard, bankId, bankCardId, bankPhone, submitCallback);
		} else {
			mTvErrorMsm.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes the control type, amount, SMS code, phone and flag on; finish() removes this screen
	 * so back does not return to it.
	 */
	final void goToSetPassword() {
		Intent iSetPasword = new Intent(this, SetAlipayPasActivity.class);
		iSetPasword.putExtra("account_control_type", accountControlType);
		iSetPasword.putExtra("Mpssim", amount);
		iSetPasword.putExtra("sms_code", inputCode);
		iSetPasword.putExtra("mobile", bankPhone);
		iSetPasword.putExtra("input_flag",inputFlag);
		startActivity(iSetPasword);
		finish();
	}

	/**
	 * Keeps the bank phone as the session ticket and the entered code as the session key.
	 */
	final void saveVerifyInfo() {
		AuthSession.getInstance().setTicket(bankPhone);
		AuthSession.getInstance().setSessionKey(inputCode);
	}

	/**
	 * 倒计时
	 */
	private void startCountDown() {
		mBtnGetVerify.setClickable(false);
		mBtnGetVerify.setEnabled(false);
		// Runs for 60 seconds with 1-second ticks; the button is made both unclickable and
		// disabled for that time.
		countDownTimer = new VerifyCountDownTimer(this,
				60 * 1000, 1 * 1000);
		countDownTimer.start();
	}

	private boolean isCodeMatch() {
		return TextUtils.equals(expectedCode, inputCode);
	}

	final void updateNextButton() {
		// Until a code has been requested nothing changes, so the button keeps its current state.
		if (TextUtils.isEmpty(expectedCode)) {
			return;
		}
		// For example, with a six-character expected code the button turns on only when both tails
		// have 6 characters, the phone has 11 and the verify field has 6.
		if (mEtIdCardTail.getText().toString().length() == 6
				&& mEtBankIdTail.getText().toString().length() == 6
				&& mEtInputBankTel.getText().toString().length() == 11
				&& mEtInputVerify.getText().toString().length() == expectedCode
						.length()) {
			mBtnNext.setEnabled(true);
		} else {
			mBtnNext.setEnabled(false);
		}
	}

	private void requestVerifyCode() {
		VerifyCodeCallback verifyCallback = new VerifyCodeCallback(
				this);
		// Every case falls through to the same call, so all control types request the code with
		// type "5".
		switch (accountControlType) {
		case "setting_password":
		case "change_password":
		case "comeback_password":
		default:
			MarketApi.getInstance().requestSmsCode(
					IApplication.getInstance().getLoginUser().getAccessToken(), "5",
					verifyToken, verifyCallback);
			break;
		}
	}

	final void showCheckDialog() {
		// Not cancelable and given a transparent background; it shows the failure text and a retry
		// label.
		dialog = new ResourceButtonDialog(this, R.style.MyAlertDialogStyle);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = View.inflate(this, R.layout.dialog_check_message, null);
		dialog.setDialogView(view);
		initDialogViews(view);
		bindDialogListener();
		dialog.show();
	}

	private void bindDialogListener() {
		operationView.setOnClickListener(this);
	}

	private void initDialogViews(View view) {
		checkResultView = (TextView)view.findViewById(R.id.tv_check_result);
		operationView = (TextView)view.findViewById(R.id.tv_operatation);
		checkResultView.setText(R.string.base_verify_failure);
		operationView.setText(R.string.again_one);
	}

	final void resetGetVerify() {
		mBtnGetVerify.setEnabled(true);
		if (countDownTimer != null) {
			// cancel() stops the ticks but does not call onFinish(), so onFinish() is called here
			// directly to run the timer's end handling at once.
			countDownTimer.cancel();
			countDownTimer.onFinish();
		}
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Stops the timer so it does not tick against views of a destroyed activity.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		postXdPasswordCancel();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Posts the cancel event for any selected menu item before default handling.
		postXdPasswordCancel();
		return super.onOptionsItemSelected(item);
	}
	
	private void postXdPasswordCancel(){
		if ("input_flag_xd".equals(inputFlag)){
			EventBus.getDefault().post(new SetXDpasswordEvent(false));
		}
	}
}
