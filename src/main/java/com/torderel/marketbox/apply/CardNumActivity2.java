/*
 * Lets the user type a bank card number next to a preview of the card image and identifies the
 * issuing bank from the number's prefix. onCreate runs a fixed sequence: read the extras, find the
 * views, decode the image, attach the listeners and the FormatWatcher, then load the card BIN
 * table and the bank list. The bank list comes from a local cache keyed by level, or from the
 * server when that cache is empty. matchBankByCardNum compares the number against the BIN prefixes
 * and updates bankName, bankCode and the logo shown in the watcher's tip view. saveResult
 * validates the number and returns those fields in a BankModel as the activity result.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.RefitEditText;
import com.torderel.marketbox.ui.TouchImageViewNew;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CardNumActivity2 extends BaseActivity implements View.OnClickListener {

	/**
	 * A constant empty CharSequence declared on the class.
	 */
	private static final CharSequence EMPTY = "";

	private LinearLayout linearLayout;

	RefitEditText cardNumEdit;

	/**
	 * The unrotated source image; every rotation is computed from this bitmap, not from the
	 * previously displayed one.
	 */
	private Bitmap cardBitmap;

	private ImageView rotateImage;

	private TouchImageViewNew imageView;

	private RelativeLayout imageRelative;
	// 图片
	private String imagePath;

	private ScrollView scrollView;

	public String bankName;

	/**
	 * Selects which cached bank list is read: "3" uses the BankList_18 keys and any other value,
	 * including null, uses BankList. It is also sent with the server query.
	 */
	String level;

	String bankCardNum;

	private Drawable bankLogo;

	/**
	 * Set alongside bankLogo so a resource id can be returned in the result; 0 means no supported
	 * bank was matched.
	 */
	private int bankLogoId;

	private Button cancelButton;

	FormatWatcher formatWatcher;

	private List<CardBinModel> binModels;
	ArrayList<BankModel> banks;

	private String bankCode;
	private String fromActivity = null;
	/**
	 * Accumulates 90 degrees per tap and is never reset, so after four taps it is 360 and the
	 * image is back in its original orientation.
	 */
	private int rotation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_num_v2);

		// The order matters: extras decide visibility and the image path in setupViews, and
		// setupListeners creates formatWatcher before initData, whose bank matching writes to it.
		readExtras();
		bindViews();
		setupViews();
		setupListeners();
		initData();
		Logger.d("进入银行卡号页面时间---"
				+ SystemClock.currentThreadTimeMillis());
	}

	private void readExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			level = bundle.getString("level");
			fromActivity = bundle.getString("fromActivity");
			imagePath = bundle.getString("extraImage");
			bankCardNum = bundle.getString("extraBankCardNum");
		}
	}

	private void bindViews() {
		linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
		cancelButton = (Button) findViewById(R.id.cancel);
		rotateImage = (ImageView) findViewById(R.id.rotate_imageview);
		scrollView = (ScrollView) findViewById(R.id.scrollview_one);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		imageRelative = (RelativeLayout) findViewById(R.id.image_relative);
		imageView = (TouchImageViewNew) findViewById(R.id.image);
		cardNumEdit = (RefitEditText) findViewById(R.id.edittext);
	}

	private void setupViews() {
		setTitle(R.string.bankcardnum);
		// The image preview and the rotate button stay as laid out unless the caller identifies
		// itself as "MerchantAccountInfoActivity", which makes both visible.
		linearLayout.setVisibility(View.GONE);
		if (StringUtils.isNotEmpty(fromActivity)) {
			if ("MerchantAccountInfoActivity".equals(fromActivity)) {
				rotateImage.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.VISIBLE);
			}
		}
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		// Fills dm with the current display size so the card photo is decoded to the screen width.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int width = dm.widthPixels;
		if (StringUtils.isNotEmpty(imagePath)) {
			cardBitmap = BitmapUtils.decodeBitmap(imagePath, null, this, null,
					width,true);
		} else {
			// Without an image path a bundled placeholder image is shown instead, so cardBitmap is
			// non-null either way.
			cardBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.input_banckcard_default);
		}
		cardNumEdit.setHint(R.string.input_cardnum_simple);
	}

	private void setupListeners() {
		cancelButton.setOnClickListener(this);
		rotateImage.setOnClickListener(this);
		cardNumEdit.setOnKeyListener(keyListener);
		// Numeric input type brings up the digit keyboard; the formatting and tip text are handled
		// by formatWatcher, whose tip goes to the view with id tips.
		cardNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		cardNumEdit.addTextChangedListener(textWatcher);
		formatWatcher = new FormatWatcher(this, cardNumEdit, R.id.tips);
		formatWatcher.setValidator(new CardNumValidator(this));
		StringUtils.showSoftInput(cardNumEdit);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private void initData() {
		imageView.setImageBitmap(cardBitmap);
		binModels = CardBinLoader.loadCardBins();
		loadBanks();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem nextItem = menu.findItem(R.id.menu_next);
		// Relabels the shared action menu's next item as a confirmation, since confirming here
		// ends the screen.
		nextItem.setTitle(R.string.ok);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each VdsAgent call reports the selection and its handled result to the analytics agent;
		// the switch itself decides the behaviour.
		VdsAgent.onOptionsItemSelected(this, item);
		switch (item.getItemId()) {
		case R.id.menu_next:
			saveResult();
			VdsAgent.handleClickResult(new Boolean(true));
			return true;
		case android.R.id.home:
			hideKeyboardAndFinish();
			VdsAgent.handleClickResult(new Boolean(true));
			return true;
		default:
			boolean handled = super.onOptionsItemSelected(item);
			VdsAgent.handleClickResult(new Boolean(handled));
			return handled;
		}
	}

	/**
	 * Built during field initialisation with this activity, before onCreate runs, so it exists by
	 * the time loadBanks may use it.
	 */
	ResponseCallback2 requestCallback = new BankListCallback(this);

	/**
	 * 加载银行列表，已有卡号时匹配所属银行
	 */
	private void loadBanks() {
		if ("3".equals(level)) {
			banks = CardBinLoader.getCachedBanks(this, "BankList_18",
					"cacheBankList_18");
		} else {
			banks = CardBinLoader.getCachedBanks(this, "BankList",
					"cacheBankList");
		}
		// Either branch leaves the edit text unfilled on a cache miss here; the server request is
		// sent with the logged-in user's access token and the level.
		if (banks == null || banks.size() <= 0) {
			showProgress(getString(R.string.loading), true);
			MarketApi.getInstance().queryBankList(
					IApplication.getInstance().getUserModel().getAccessToken(), level,
					requestCallback);
		} else {
			// 检测银行卡号
			if (!TextUtils.isEmpty(bankCardNum)) {
				// Placing the cursor at the end lets the user keep typing after the pre-filled
				// number.
				cardNumEdit.setText(bankCardNum);
				cardNumEdit.setSelection(bankCardNum.length());
				matchBankByCardNum(bankCardNum);
			}
		}
	}

	/**
	 * Exits without changing anything when either the BIN table or the bank list is null or empty.
	 * Every BIN model is checked and later matches overwrite earlier ones, so the last matching
	 * entry wins. For example, with prefixes [6222, 6228] and input 62284, the second prefix
	 * matches. A matched BIN whose bank code is not in banks clears the bank fields and shows a
	 * not-supported tip. Input that matches no prefix leaves the previous bank fields and tip as
	 * they were.
	 */
	void matchBankByCardNum(String text) {
		if (binModels == null || binModels.size() == 0 || banks == null
				|| banks.size() == 0) {
			return;
		}
		for (CardBinModel cardBinModel : binModels) {
			CardBinModel binModel = null;
			List<String> binNums = cardBinModel.getBinNums();
			for (String prefix : binNums) {
				if (text.startsWith(prefix)) {
					binModel = cardBinModel;
					break;
				}
			}
			if (binModel != null) {
				boolean supported = false;
				for (BankModel bankModel : banks) {
					if (bankModel.getBankCode().equals(binModel.getBankCode())) {
						supported = true;
						break;
					}
				}
				if (supported) {
					bankName = binModel.getBankName();
					bankCode = binModel.getBankCode();
					formatWatcher.setTip(bankName);
					// The logo is looked up by name as bankcard_ plus the bank code; getIdentifier
					// returns 0 when no such drawable exists, which selects the default logo.
					int bankLogoResId = getResources().getIdentifier("bankcard_"
							+ bankCode, "drawable", getPackageName());
					if (bankLogoResId == 0) {
						bankLogo = getResources().getDrawable(
								R.drawable.bank_logo_default);
						bankLogoId = R.drawable.bank_logo_default;
					} else {
						bankLogo = getResources().getDrawable(bankLogoResId);
						bankLogoId = bankLogoResId;
					}
					// A recognised bank is shown in larger text (26sp) with its logo; the
					// not-supported message uses 16sp with no logo set.
					formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
					formatWatcher.getTipView().setCompoundDrawablesWithIntrinsicBounds(
							bankLogo, null, null, null);
				} else {
					bankName = null;
					bankCode = null;
					bankLogo = null;
					bankLogoId = 0;
					formatWatcher.getTipView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					formatWatcher.setTip(getString(R.string.bank_not_surpported,
							binModel.getBankName()));
				}
			}
		}
	}

	private View.OnKeyListener keyListener = new CardNumKeyListener(this);

	private TextWatcher textWatcher = new CardNumTextWatcher(this);

	private void saveResult() {
		String bancardNumStr = formatWatcher.getInputText();
		// An invalid number only shows a toast and keeps the screen open. A valid one is returned
		// even when no bank was matched, in which case bankName and bankCode are null and
		// bankLogoId is 0.
		if (!StringUtils.isValidBankCardNum(bancardNumStr)) {
			DialogUtil
					.showLongToastRes(this, R.string.format_error_bankcardnum);
		} else {
			BankModel model = new BankModel();
			model.setBankCardNum(bancardNumStr);
			model.bankLogoId = bankLogoId;
			model.bankName = bankName;
			model.bankCode = bankCode;
			Intent intent = new Intent();
			intent.putExtra("extraBankModel", model);
			this.setResult(Activity.RESULT_OK, intent);
			hideKeyboardAndFinish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still reports false as the handled result; every other
		// key goes to the default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideKeyboardAndFinish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.rotate_imageview:
			rotateCardImage();
			break;
		case R.id.cancel:
			hideKeyboardAndFinish();
			break;
		default:
			break;
		}

	}

	final void hideKeyboardAndFinish() {
		 // Only hides the keyboard when a focused view with a window token exists, so finishing
		 // works even when nothing holds focus.
		 if(getCurrentFocus()!= null && getCurrentFocus().getWindowToken() != null) {
			 ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
			 hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
			 InputMethodManager.HIDE_NOT_ALWAYS);
		 }
		this.finish();
	}

	private void rotateCardImage() {
		// Hides the keyboard first so the rotated preview is not covered.
		StringUtils.hideSoftInput(cardNumEdit);

		int w = cardBitmap.getWidth();
		int h = cardBitmap.getHeight();

		rotation += 90;
		Matrix mtx = new Matrix();
		mtx.postScale(w, h);
		mtx.setRotate(rotation);
		// The rotated copy is made from the full source bitmap with filtering, using the
		// accumulated angle; for example the third tap draws it at 270 degrees.
		final Bitmap rotatedBMP = Bitmap.createBitmap(cardBitmap, 0, 0, w, h,
				mtx, true);
		imageView.setImageDrawable(new BitmapDrawable(rotatedBMP));

	}

}
