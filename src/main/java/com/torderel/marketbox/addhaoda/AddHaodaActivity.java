/*
 * Screen that activates a collection device for one merchant. It reads the merchant number and id
 * from the launching intent and loads the settlement cycles and rates. The user scans a device
 * code and may pick another cycle and rate, then submits the binding. CycleRateLoadCallback fills
 * cycleRateList and the two labels, a scan fills scanParts and the SN field, and
 * AddHaodaCommitListener handles the commit response by calling goToResult. Request codes 1010 and
 * 1011 pair the picker and scanner launches with their branches in onActivityResult.
 */
package com.torderel.marketbox.addhaoda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.ProfileQRCodeScanActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.apply.PaymentClearV3Activity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.TipsEditText;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 功能说明:浩大收款设备激活界面
 */
public class AddHaodaActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.tet_sn_num)
	TipsEditText mTetSnNum;
	@Bind(R.id.iv_sn_scan)
	ImageView mIvSnScan;
	@Bind(R.id.tv_cycles_name)
	TextView mTvCyclesName;
	@Bind(R.id.tv_rate_name)
	TextView mTvRateName;
	@Bind(R.id.rl_payment_clear)
	RelativeLayout mRlPaymentClear;
	@Bind(R.id.btn_commit)
	Button mBtnCommit;

	private String merchantNo;
	private String merchantId;
	/**
	 * One instance serves every commit; it reads the current SN and label texts only when the
	 * response arrives.
	 */
	private ResponseCallback2<JSONObject> commitListener = new AddHaodaCommitListener(this);

	/**
	 * Given to logoutWithCallback on token expiry so loadCycleRates runs again afterwards.
	 */
	BaseActivity.ResultCallback reloadListener = new ActivityReloadListener(this);

	/**
	 * Set only by CycleRateLoadCallback on a non-empty result; its first entry supplies the
	 * default labels and the rate key.
	 */
	ArrayList<CycleRateModel> cycleRateList;
	/**
	 * Scan text split on '&': index 0 is the SN shown in the field, and index 1, if present, is
	 * sent as the third commit argument.
	 */
	private String[] scanParts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_haoda);

		// Binding must come before initViews, because loadCycleRates shows progress and its
		// callback writes to the bound labels.
		ButterKnife.bind(this);

		initData();
		initViews();
		setListeners();
	}

	/**
	 * 功能说明: <br>
	 * 1.从前一个页面传递过来的数据
	 */
	private void initData() {
		merchantNo = getIntent().getStringExtra("merchantno");
		merchantId = getIntent().getStringExtra("merchantId");
	}

	/**
	 * 功能说明: <br>
	 * 1.进行初始化应用界面
	 */
	private void initViews() {
		setTitle(getString(R.string.title_add_haoda));

		loadCycleRates();

		// The SN field is read-only; its text is set only from the scanner result in
		// onActivityResult.
		mTetSnNum.setEnabled(false);
	}

	private TextWatcher snTextWatcher = new SnTextWatcher(this);

	/**
	 * 功能说明: <br>
	 * 1.进行所有的监听器设置
	 */
	private void setListeners() {
		mIvSnScan.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
		mTetSnNum.addTextWatcher(snTextWatcher);
		mRlPaymentClear.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_sn_scan:
				openScan();
				break;
			case R.id.rl_payment_clear:
				openPaymentClear();
				break;
			case R.id.btn_commit:
				// Example: a scan of "A1&B2" sends "A1" and "B2", while a scan of "A1" sends "A1"
				// and an empty string. The merchant number from the intent goes second.
				MarketApi.getInstance().bindBoxMerchant(scanParts[0], merchantNo, scanParts.length > 1 ? scanParts[1] : "", commitListener);

				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1010:
				if (resultCode == Activity.RESULT_OK && data != null) {
					// A cycle and rate picked in PaymentClearV3Activity replace the defaults shown
					// after loading.
					CycleRateModel crModel = (CycleRateModel) data.getSerializableExtra("bundle_material_model");
					showCycleRate(crModel);
				}
				break;
			case 1011:
				if (resultCode == Activity.RESULT_OK && data != null) {
					String scanResult = data.getStringExtra("bundle_scan_result");
					// String.split drops trailing empty strings, so "A1&" yields a single part and
					// the empty-string branch is used.
					scanParts = scanResult.split("&");
					mTetSnNum.setText(scanParts[0]);
				}
				break;
			default:
				break;
		}
	}

	private void showCycleRate(CycleRateModel crModel) {
		mTvCyclesName.setText(crModel.getCyclesName());
		mTvRateName.setText(crModel.getRateName());
	}

	private void openScan() {
		Intent intent = new Intent(this, ProfileQRCodeScanActivity.class);
		intent.putExtra("qrode_type", 2);
		startActivityForResult(intent,1011);
	}

	/**
	 * 功能说明: <br>
	 *
	 * @param result 提交的结果
	 * @param reason 提交的失败原因
	 */
	void goToResult(String result, String reason) {
		// Passes the outcome and both merchant extras on, then finishes so that going back skips
		// this screen.
		Intent intent = new Intent(this, AddHaodaResultActivity.class);
		intent.putExtra("result", result);
		intent.putExtra("reason", reason);
		intent.putExtra("merchantId", merchantId);
		intent.putExtra("merchantno", merchantNo);
		startActivity(intent);
		finish();
	}

	/**
	 * 功能说明: <br>
	 * 1.加载中心费率相关信息
	 *
	 */
	final void loadCycleRates() {
		// Dismissed by CycleRateLoadCallback on success or failure.
		showProgress(getString(R.string.loading), true);
		String token = IApplication.getInstance().getUserModel().getAccessToken();

		ResponseCallback<ArrayList<CycleRateModel>> listener = new CycleRateLoadCallback(this);

		MarketApi.getInstance().queryCycleRates(token, "4", listener);
	}

	/**
	 * 功能说明: <br>
	 *
	 * 1.进入结算周期与费率选择界面
	 */
	private void openPaymentClear() {
		// 费率尚未加载成功时无可选内容
		if (cycleRateList == null || cycleRateList.isEmpty()) {
			return;
		}
		Intent intent = new Intent(this, PaymentClearV3Activity.class);
		intent.putExtra("extra_cycle_rate_model", cycleRateList);
		// The whole list goes to the picker, with the first entry's rate id as the key.
		intent.putExtra("extra_cycle_rate_key", cycleRateList.get(0).getRateId());
		startActivityForResult(intent, 1010);
	}

}
