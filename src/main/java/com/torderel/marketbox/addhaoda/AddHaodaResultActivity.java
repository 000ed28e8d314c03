/*
 * Shows the outcome of a device activation from the "result" and "reason" intent extras. When
 * result equals "1" it shows the SN and rate rows, filled from reason; otherwise it shows only the
 * failure row, with reason as its text. onCreate has to bind the views and read the extras before
 * showResult runs. The confirm button just finishes the screen.
 */
package com.torderel.marketbox.addhaoda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

/**
 * 功能说明:浩大收款设备装备结果界面
 */
public class AddHaodaResultActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.tv_result_add_haoda)
	TextView mTvResultAddHaoda;// 成功or失败

	@Bind(R.id.tv_sn_content)
	TextView mTvSnContent;// 终端号码
	@Bind(R.id.tv_rate_content)
	TextView mTvRateContent;// 结算费率内容
	@Bind(R.id.tv_reason_faliure)
	TextView mTvReasonFaliure;// 失败原因内容
	@Bind(R.id.btn_sure)
	Button mBtnSure;
	@Bind(R.id.ll_sn)
	LinearLayout mLlSn;
	@Bind(R.id.ll_rate)
	LinearLayout mLlRate;
	@Bind(R.id.ll_failure)
	LinearLayout mLlFailure;

	private String result;//提交的结果
	private String reason;//提交的失败原因
	private String merchantNo;
	private String merchantId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_haoda_result);
		ButterKnife.bind(this);

		initData();

		showResult();

		bindListeners();
	}

	/**
	 * 功能说明: <br>
	 * 1.对所有组件进行监听
	 */
	private void bindListeners() {
		mBtnSure.setOnClickListener(this);
	}

	/**
	 * 功能说明: <br>
	 * 1.如果 result = 1 ,表示成功,显示第一部分UI；
	 * 2.否则表示失败，显示第二部分UI；
     */
	private void showResult() {
		// TextUtils.equals accepts a null result, which counts as failure.
		boolean isSuccess = TextUtils.equals(result, "1");
		if (isSuccess) {

			// On success, reason has the form "SN&cycles,rate" built by AddHaodaCommitListener, so
			// "123&T1,0.6" gives "123" as the SN and "T1,0.6" as the rate text.
			String[] parts = reason.split("&");

			//成功则显示第一部分
			mLlRate.setVisibility(View.VISIBLE);
			mLlSn.setVisibility(View.VISIBLE);
			mLlFailure.setVisibility(View.GONE);

			//设置标题
			setTitle(getString(R.string.commit_success));
			//设置成功显示文本
			mTvResultAddHaoda.setText(R.string.add_haoda_success);
			//设置sn内容
			mTvSnContent.setText(parts[0]);
			mTvRateContent.setText(parts[1]);

		} else {
			//失败则显示第二部分
			mLlRate.setVisibility(View.GONE);
			mLlSn.setVisibility(View.GONE);
			mLlFailure.setVisibility(View.VISIBLE);

			//设置失败原因
			mTvReasonFaliure.setText(reason);
			//标题
			setTitle(getString(R.string.commit_faliure));
			mTvResultAddHaoda.setText(R.string.add_haoda_faliure);

		}

	}

	/**
	 * 功能说明: <br>
	 * 1.初始化相关数据,从上一个界面传递过来的数据
	 */
	private void initData() {
		// Both extras must be read here, before showResult uses them.
		reason = getIntent().getStringExtra("reason");
		result = getIntent().getStringExtra("result");

		merchantId = getIntent().getStringExtra("merchantId");
		merchantNo = getIntent().getStringExtra("merchantno");

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);

		switch (v.getId()) {
			case R.id.btn_sure://确定
				finish();
				return;
		}

	}
}
