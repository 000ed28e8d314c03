/*
 * Collects a referral channel number, typed in or taken from a scanned QR code, and starts the
 * registration flow with it. onCreate reads the registration type from the launching intent.
 * initViews then creates an empty RegistModel and wires the channel watcher and the two click
 * targets. Tapping next validates the field and asks MarketApi to look up the referrer through a
 * RegChannelProxyCallback that holds this activity. Tapping the scan icon opens the scanner under
 * request code 1, and its result fills an invite dialog. openRegistActivity is package-visible and
 * forwards registType and registModel to RegistActivity.
 */
package com.torderel.marketbox;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

/**
 * 注册业务接口:第一个界面
 */
public class RegChannelActivity extends BaseStuffActivity implements View.OnClickListener {

    @Bind(R.id.et_channel_no)
    ClearTextEditView mEtChannelNo;
    @Bind(R.id.btn_recommend_next)
    NextButton mBtnRecommendNext;
    @Bind(R.id.iv_qr_code_scan)
    ImageView mQrCodeScanIv;
    /**
     * Built when the instance is constructed, before any view is bound; it is attached to the
     * channel field only in initViews.
     */
    private TextWatcher channelNoWatcher = new ChannelNoWatcher(this);
    /**
     * Package-visible and replaced by a fresh instance in initViews; whatever it holds when
     * openRegistActivity runs travels with the intent.
     */
    RegistModel registModel;
    private int registType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regchannel);
        // Binding must come before initViews, which dereferences every @Bind field.
        ButterKnife.bind(this);
        readRegistType();
        initViews();

    }

    private void readRegistType() {
        // Defaults to 0 when the caller supplied no type; this class only forwards the value and
        // never branches on it.
        registType = getIntent().getIntExtra("regist_type", 0);
    }


    protected void initViews() {

        registModel = new RegistModel();
        setTitle(R.string.regist_user);
        mEtChannelNo.addTextChangedListener(channelNoWatcher);
        // The button starts enabled, so the field content is checked on click through
        // validate(true) rather than by keeping the button disabled.
        mBtnRecommendNext.setViewEnable(true);
        mBtnRecommendNext.setOnClickListener(this);

        mQrCodeScanIv.setOnClickListener(this);

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_qr_code_scan:
                intent = new Intent(RegChannelActivity.this, ProfileQRCodeScanActivity.class);
                intent.putExtra("qrode_type", 1);
                // Request code 1 is the one onActivityResult routes to handleScanResult.
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_recommend_next:
                // Only a passing validation starts the network lookup; otherwise nothing more
                // happens on this click.
                if(mEtChannelNo.validate(true)){
                    queryChannel();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not RESULT_OK is ignored, whatever its request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    handleScanResult(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void handleScanResult(Intent data) {
        if (null != data) {
            String qrCode = data.getStringExtra("bundle_scan_result");
            Logger.e(qrCode);
            // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs, so a null
            // result, plain text or something like mailto:x is dropped before any parameter is
            // read.
            if (null == qrCode || !Uri.parse(qrCode).isHierarchical()) {
                return;
            }
            Uri qrCodeUri = Uri.parse(qrCode);
            // A missing parameter comes back as null and is passed to the dialog unchanged.
            String accountName = qrCodeUri.getQueryParameter("account");
            String inviteCode = qrCodeUri.getQueryParameter("oprInviteCode");
            String mobile = qrCodeUri.getQueryParameter("mobile");
            showInviteDialog(accountName, inviteCode, mobile);
        }
    }
    /**
     * 显示二维码扫描邀请码后得到的信息对话框
     *
     * @param account
     * @param inviteCode
     * @param mobile
     */
    private void showInviteDialog(String account, final String inviteCode, final String mobile) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_qr_code_scan_result, null);
        final Dialog inviteDialog = new Dialog(this, R.style.cusdom_dialog);
        inviteDialog.setContentView(dialogView);

        final TextView mInvitationNumberMsgTv =
                (TextView) dialogView.findViewById(R.id.tv_invite_code);
        final TextView mInvitationNameTv =
                (TextView) dialogView.findViewById(R.id.tv_invitation_name);
        final TextView mInvitationMobileTv =
                (TextView) dialogView.findViewById(R.id.tv_invitation_mobile);
        final Button mJoinBt = (Button) dialogView.findViewById(R.id.btn_join);

        mInvitationNameTv.setText(account);
        mInvitationMobileTv.setText(mobile);
        // An empty or null invite code leaves the layout's own text in place, while account and
        // mobile are set even when null.
        if (StringUtils.isNotEmpty(inviteCode)) {
            mInvitationNumberMsgTv.setText(inviteCode);
        }
        // The listener gets the dialog together with the scanned invite code and mobile, so the
        // join tap has everything it needs without rereading the views.
        mJoinBt.setOnClickListener(new ChannelSelectListener(this, inviteCode, mobile, inviteDialog));
        VdsAgent.showDialog(inviteDialog);
    }

    /**
     * 查询渠道号
     */
    private void queryChannel() {
        showProgress(getString(R.string.load_waiting), false);
        RegChannelProxyCallback callback = new RegChannelProxyCallback(this);
        // The typed value is trimmed so surrounding spaces do not change the lookup, and the
        // answer arrives later in the callback.
        MarketApi.getInstance().queryProxyByReferral(mEtChannelNo.getText().toString().trim(), callback);
    }

    /**
     * 跳转到注册页面
     */
    final void openRegistActivity() {
        // The extras use the same keys that RegistActivity reads back, "regist_type" and
        // "regist_model".
        startActivity(new Intent(this, RegistActivity.class)
                .putExtra("regist_type", registType)
                .putExtra("regist_model", registModel));
    }
}
