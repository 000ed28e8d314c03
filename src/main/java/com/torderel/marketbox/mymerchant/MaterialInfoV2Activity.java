/*
 * Shows one merchant's audit material and offers actions that depend on how the screen was opened.
 * onCreate binds the views and reads the merchant id, an entry flag and isHaoda from the intent.
 * Every onResume calls loadMaterial, whose reply in materialCallback stores the AuditMaterialModel
 * in materialInfo and fills the views. The options item, the common button and the unbind link
 * each start a server request whose callback shows a dialog, opens another activity or reloads the
 * material. menuNext is disabled during some of these requests and re-enabled by the callback or
 * by dismissing the dialog it opens.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseStuffActivity;
import com.torderel.marketbox.BuildConfig;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.AuditHistoryAdapter;
import com.torderel.marketbox.adapter.HaodaAdapter;
import com.torderel.marketbox.addhaoda.AddHaodaActivity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.AuditHistoryModel;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.AuditRecordsModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.MchInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.AuditQueryResult;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.CompatibleScollViewListView;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.SpUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks in onClick for the SMS, call, unbind, bank-list and common-button views;
 * the options item is handled separately in onOptionsItemSelected.
 */
public class MaterialInfoV2Activity extends BaseStuffActivity implements
        View.OnClickListener {

    @Bind(R.id.tv_reject_reason)
    TextView mRejectReasonTv;
    @Bind(R.id.tv_personal_name)
    TextView mPersonalNameTv;
    @Bind(R.id.tv_mobile)
    TextView mMobileTv;
    @Bind(R.id.iv_send_sms)
    ImageView mSendSmsIv;
    @Bind(R.id.iv_call)
    ImageView mCallIv;
    @Bind(R.id.tv_merchant_name)
    TextView mMerchantNameTv;
    @Bind(R.id.tv_merchant_type)
    TextView mMerchantTypeTv;
    @Bind(R.id.tv_merchant_address)
    TextView mMerchantAddressTv;
    @Bind(R.id.tv_service_type)
    TextView mServiceTypeTv;
    @Bind(R.id.tv_sn)
    TextView mSnTv;
    @Bind(R.id.tv_unbind_sn)
    TextView mUnbindSnTv;
    @Bind(R.id.tv_terminal_price)
    TextView mTerminalPriceTv;
    @Bind(R.id.tv_rent_sn_status)
    TextView mRentSnStatusTv;
    @Bind(R.id.tv_assessment_method)
    TextView mAssessmentMethodTv;
    @Bind(R.id.tv_pay_clear_info)
    TextView mPayClearInfoTv;
    @Bind(R.id.tv_last_time)
    TextView mLastTimeTv;
    @Bind(R.id.iv_audit_status)
    ImageView mAuditStatusIv;
    @Bind(R.id.btn_common_handle)
    Button mCommonHandleBtn;
    @Bind(R.id.tv_sn_or_qrcode)
    TextView mTvSnOrQrcode;
    @Bind(R.id.tv_haoda_bank_list)
    TextView mTvHaodaBankList;
    @Bind(R.id.lv_new_haoda)
    CompatibleScollViewListView mLvNewHaoda;

    /**
     * Set only by materialCallback after a non-null reply and replaced on each reload.
     * fillMaterialViews rewrites its card id and level in place, so later readers see those
     * normalised values. Most click handlers dereference it and so rely on a load having
     * succeeded.
     */
    AuditMaterialModel materialInfo;
    /**
     * Taken from the menu in onPrepareOptionsMenu. fillMaterialViews and every request callback
     * change its visibility or enabled state through this reference.
     */
    MenuItem menuNext;
    String merchantId;
    private boolean isHaoda;

    private UserModel user;
    private ListView auditHistoryList;
    private ImageButton auditHistoryCloseBtn;
    /**
     * These dialog views are looked up again each time showPriorityCardDialog builds a dialog, so
     * they always point at the most recent one.
     */
    private TextView priorityCardNumTv;
    private TextView priorityCardStatusPromptTv;
    private ImageView priorityCardStatusIv;
    private Button priorityCardUseBtn;
    private ImageView priorityCardCloseIv;
    private ImageView priorityCardHelpIv;
    /**
     * Recreated on every loadMaterial; both showHaodaInfo and haodaCallback fill it with box SN
     * lists.
     */
    private HaodaAdapter adapter;
    /**
     * Entry flag from the intent, 0 when absent. Values 1 and 2 select different button texts,
     * menu titles, reply handling and view visibility, while other values fall through most
     * switches untouched.
     */
    private int fromFlag;

    /**
     * Binding must come before setClickListeners, which dereferences the bound views. The material
     * is not requested here but in onResume, so it is fetched again each time the screen returns
     * to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialinfo_v2);
        ButterKnife.bind(this);

        setTitle(R.string.material_info);

        readIntentExtras();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMaterial();
    }

    /**
     * Uses the same extra keys that launch writes. With no intent, the fields keep their defaults
     * of null, 0 and false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            merchantId = intent.getStringExtra("bundle_merchant_id");
            fromFlag = intent.getIntExtra("bundle_from_flag", 0);
            isHaoda = intent.getBooleanExtra("bundle_is_haoda", false);
        }
    }

    private void setClickListeners() {
        mSendSmsIv.setOnClickListener(this);
        mCallIv.setOnClickListener(this);
        mUnbindSnTv.setOnClickListener(this);
        mCommonHandleBtn.setOnClickListener(this);
    }

    /**
     * Starts a fresh load: recreates the adapter, refreshes the user from IApplication, and closes
     * any progress dialog still open, so repeated calls do not stack dialogs. Those calls come
     * from onResume, onActivityResult and the unbind and priority flows. The common button is
     * labelled before the reply arrives in materialCallback.
     */
    protected void loadMaterial() {
        adapter = new HaodaAdapter(this);
        user = IApplication.getInstance().getUserModel();

        if (null != progressDialog) {
            DialogUtil.closeDialog(progressDialog);
        }
        progressDialog = DialogUtil.showDialogMessage(this,
                getString(R.string.loading), true);

        // Flag 1 shows the get-back text; any other flag, including 0, shows the modify text.
        // fillMaterialViews changes the button's visibility only for flags 1 and 2.
        if (1 == fromFlag) {
            mCommonHandleBtn.setText(R.string.get_back);
        } else {
            mCommonHandleBtn.setText(R.string.modify);
        }

        //获取资料详情
        MarketApi.getInstance().queryAuditMaterial(merchantId, materialCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * Caches the next item and titles it by flag. Flag 1 without isHaoda gets
     * R.string.priority_audit and is hidden until fillMaterialViews decides. Flag 1 with isHaoda
     * gets R.string.add_haoda, and flag 2 gets R.string.audit_history. Any other flag keeps the
     * title from the menu resource.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuNext = menu.findItem(R.id.menu_next);
        if (null != menuNext) {
            switch (fromFlag) {
                case 1:
                    if (!isHaoda) {
                        menuNext.setTitle(R.string.priority_audit);
                        menuNext.setVisible(false);
                    } else {
                        menuNext.setTitle(R.string.add_haoda);
                    }
                    break;
                case 2:
                    menuNext.setTitle(R.string.audit_history);
                    break;
            }
            // Returning true keeps the menu shown; the super call is used only when the resource
            // has no next item.
            return true;
        } else {
            return super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches pass their result to VdsAgent.handleClickResult before returning. The next
        // item routes by flag: flag 2 requests audit records. Otherwise, isHaoda false requests
        // the priority card count and isHaoda true queries merchant info.
        boolean result;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_next:
                Logger.e("action next clicked...");
                if (2 == fromFlag) {
                    requestAuditRecords();
                    // Disabling the item blocks a second request while one is pending.
                    // auditRecordsCallback re-enables it in its finally blocks, and the dialogs it
                    // opens do so again on dismiss.
                    menuNext.setEnabled(false);
                } else {
                    if (!isHaoda) {
                        requestPriorityCard();
                        menuNext.setEnabled(false);
                    } else {
                        // Here the item stays enabled and a progress dialog covers the wait
                        // instead; haodaCallback dismisses it on every outcome.
                        showProgress(getString(R.string.loading), true);
                        MarketApi.getInstance().queryMchInfo(merchantId, haodaCallback);
                    }
                }
                result = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    /**
     * 显示dialog弹窗
     */
    final void showMessageDialog(String title, String content) {
        // The negative button has no listener, so pressing it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(content).setNegativeButton("关闭", null).create()
                .show();
    }

    /**
     * Reads materialInfo.getPartnerNo(), so it relies on the material having loaded. haodaCallback
     * calls it only after saving the merchant info JSON through SpUtil.
     */
    final void startAddHaoda() {
        Intent intent = new Intent(this, AddHaodaActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("merchantno", materialInfo.getPartnerNo());
        startActivity(intent);
    }

    /**
     * Posts the audit_records code for this merchant with the current user's access token. The
     * reply goes to auditRecordsCallback, which reads it as history only when fromFlag is 2.
     */
    private void requestAuditRecords() {
        MarketApi.getInstance().submitMerchantBiz(IApplication.getInstance().getUserModel().getAccessToken(),
                "audit_records", merchantId, auditRecordsCallback);
    }

    /**
     * Shares auditRecordsCallback with the audit-records request. That callback reads the reply as
     * a Long count only when fromFlag is 1, so for any other flag the reply only re-enables
     * menuNext.
     */
    private void requestPriorityCard() {
        MarketApi.getInstance().submitBizCode(IApplication.getInstance().getUserModel().getAccessToken(),
                "get_priority", auditRecordsCallback);
    }

    /**
     * Builds the priority card dialog for the given count. Pressing the use button submits
     * use_priority for this merchant. On success, a message is shown through StringUtils with the
     * dialog and the material is reloaded; on failure, the server message is shown the same way.
     */
    final void showPriorityCardDialog(final long priorityCardNum) {
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_priority_audit, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // 70% of the display width and 45% of its height; setDialogSize does the arithmetic.
        setDialogSize(dialog, 0.7, 0.45);

        priorityCardHelpIv = (ImageView) dialogView
                .findViewById(R.id.iv_priority_card_help);
        priorityCardNumTv = (TextView) dialogView
                .findViewById(R.id.tv_priority_card_num);
        priorityCardCloseIv = (ImageView) dialogView
                .findViewById(R.id.iv_priority_card_close);
        priorityCardStatusPromptTv = (TextView) dialogView
                .findViewById(R.id.tv_priority_card_status_prompt);
        priorityCardStatusIv = (ImageView) dialogView
                .findViewById(R.id.iv_priority_card_status);
        priorityCardUseBtn = (Button) dialogView
                .findViewById(R.id.btn_priority_card_use);

        // 优先卡帮助
        priorityCardHelpIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialInfoV2Activity.this,
                        PriorityCardHelpActivity.class);
                startActivity(intent);
            }
        });
        // 关闭优先卡dialog
        priorityCardCloseIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A count of zero or less shows the no-card prompt and image, disables the use button and
        // leaves the count text as the layout has it. A positive count fills the count text,
        // reveals the tip and shows an HTML-formatted prompt.
        if (0 >= priorityCardNum) {
            priorityCardStatusPromptTv
                    .setText(getString(R.string.priority_card_inexistence));
            priorityCardStatusIv
                    .setImageResource(R.drawable.priority_card_inexistence);
            priorityCardUseBtn.setEnabled(false);
        } else {
            priorityCardNumTv.setText(String.format(
                    getString(R.string.priority_card_num), priorityCardNum));
            View view = dialogView.findViewById(R.id.tv_priority_card_tip);
            view.setVisibility(View.VISIBLE);
            priorityCardStatusPromptTv
                    .setText(Html.fromHtml(getString(R.string.priority_card_existence)));
            priorityCardStatusIv
                    .setImageResource(R.drawable.priority_card_existence);
        }

        // One callback is built per dialog and captures that dialog, so result messages are shown
        // against the dialog currently open.
        final ResponseCallback2 usePriorityResultCallback = new ResponseCallback2() {

            @Override
            public void onSuccess(Object result) {
                        StringUtils.showMessage(dialog, MaterialInfoV2Activity.this,
                                getString(R.string.priority_card_use_success));
                        // Reloading refreshes the status and priority fields, which decide again
                        // whether menuNext is visible.
                        loadMaterial();
            }

            @Override
            public void onFailure(String errorNo, String msg) {
                        StringUtils.showMessage(dialog, MaterialInfoV2Activity.this, msg);
            }
        };

        priorityCardUseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用优先券
                MarketApi.getInstance().submitMerchantBiz(
                        IApplication.getInstance().getUserModel().getAccessToken(),
                        "use_priority", merchantId, usePriorityResultCallback);
            }
        });

        // dialog 关闭后恢复菜单按钮可点击
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuNext.setEnabled(true);
            }
        });

        // dialog is a non-null Dialog, so the instanceof test holds and the dialog is handed to
        // VdsAgent.showDialog; the plain show call is not reached.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Sizes a dialog as fractions of the default display. On a 1080 by 1920 display, width 0.7 and
     * height 0.45 give 756 by 864 pixels, with the int casts dropping any fraction. The window is
     * centred and the changed attributes are written back with setAttributes so the new size takes
     * effect.
     */
    private void setDialogSize(Dialog dialog, double widthPercent,
                               double heightPercent) {
        Window dialogWindow = dialog.getWindow();
        WindowManager wm = dialogWindow.getWindowManager();
        Display dm = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        int mHeight = dm.getHeight();
        int mWidth = dm.getWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (mWidth * widthPercent); // 宽度
        lp.height = (int) (mHeight * heightPercent); // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Handles the get_back_merchant reply, closing the progress dialog on every outcome. It acts
     * on success only when returnCode equals BuildConfig.apiSuccess. It then calls
     * MarketApi.updateHasModifiedMerchant, opens QRCodeV2Activity for the same merchant and
     * finishes, so Back does not return here. Any other return code does nothing after closing the
     * progress dialog.
     */
    private ResponseCallback2<JSONObject> getBackCallback = new ResponseCallback2<JSONObject>() {

        @Override
        public void onSuccess(JSONObject response) {
            DialogUtil.closeDialog(progressDialog);
                if (BuildConfig.apiSuccess.equals(response.optString("returnCode"))) {
                    MarketApi.updateHasModifiedMerchant();
                    showToast(R.string.merchant_receive_success);
                    Intent intent = new Intent(MaterialInfoV2Activity.this,
                            QRCodeV2Activity.class);
                    intent.putExtra("bundle_merchant_id", merchantId);
                    startActivity(intent);
                    finish();
                }
        }

        @Override
        public void onFailure(String errorNo, String msg) {
            DialogUtil.closeDialog(progressDialog);
                    // A non-empty server message is appended after a colon; otherwise the bare
                    // failure text is shown.
                    if (StringUtils.isNotEmpty(msg)) {
                        showToast(getString(R.string.merchant_get_back_failed)
                                + ":" + msg);
                    } else {
                        showToast(R.string.merchant_get_back_failed);
                    }
        }
    };

    /**
     * Serves both the audit-records and the priority-card requests, deciding how to read getData
     * by fromFlag: a list of history entries for 2, a Long count for 1. The finally blocks
     * re-enable menuNext whatever happens, even if a cast throws.
     */
    private ResponseCallback2<AuditQueryResult> auditRecordsCallback = new ResponseCallback2<AuditQueryResult>() {
        @Override
        public void onSuccess(AuditQueryResult result) {
            try {
                    switch (fromFlag) {
                        case 2:

                            List<AuditHistoryModel> historyList =
                                    (List<AuditHistoryModel>) result.getData();
                            // A null or empty list shows a long toast instead of an empty dialog.
                            if (historyList == null || historyList.size() <= 0) {
                                DialogUtil.showLongToast(MaterialInfoV2Activity.this, getString(R.string.unavailable_query_record_notice));
                            } else {
                                showAuditHistory(historyList);
                            }
                            break;
                        case 1:
                            long priority_count = (Long) result.getData();

                            showPriorityCardDialog(priority_count);
                            break;
                    }
            }
            finally {
                menuNext.setEnabled(true);
            }
        }

        @Override
        public void onFailure(String errorNo, String msg) {
            try {
                    switch (fromFlag) {
                        case 2:
                            if (StringUtils.isNotEmpty(msg)) {
                                showToast(getString(R.string.audit_records_query_failed)
                                        + ":" + msg);
                            } else {
                                showToast(R.string.audit_records_query_failed);
                            }
                            break;
                        case 1:
                            // Even on a failed reply the priority dialog opens with no count, so
                            // it shows its no-card state with the use button disabled.
                            showPriorityCardDialog(0);
                            break;
                    }
            }
            finally {
                menuNext.setEnabled(true);
            }
        }

    };

    /**
     * Shows a waiting dialog in progressDialog and sends get_back_merchant for this merchant with
     * the user's access token; getBackCallback closes the dialog on either outcome.
     */
    private void requestGetBackMerchant() {
        // show progress dialog
        progressDialog = DialogUtil.showDialogMessage(this,
                getString(R.string.load_waiting), true);

        MarketApi.getInstance().queryMerchantInfo(
                IApplication.getInstance().getUserModel().getAccessToken(),
                "get_back_merchant", merchantId,
                getBackCallback);
    }

    /*
     * 判断商户资料是否能否修改
     */
    private void modifyMaterial() {
        // The user's auth status is checked first. When modification is allowed but materialInfo
        // has not loaded, the tap does nothing. Material whose source is MaterialModel.SOURCE_SG
        // gets a non-cancelable notice; anything else opens MaterialInfoModifyActivity with
        // request code 1018, and onActivityResult reloads on return.
        if (!isAuditModifiable(user)) {
            DialogUtil.showLongToastRes(this, R.string.audit_status_modify_not_allowed);
        } else {
            if (null != materialInfo) {
                // 双管商户
                if (MaterialModel.SOURCE_SG == materialInfo.getSource()) {
                    new MaterialDialog.Builder(this)
                            .content(R.string.notice_for_shuangguan_merchant_modify)
                            .cancelable(false)
                            .positiveText(R.string.understood).show();
                } else {
                    MaterialInfoModifyActivity.launchForResult(this,
                            materialInfo, 1018);
                }
            }
        }
    }

    /**
     * Pushes materialInfo into the views and the menu; materialCallback calls it after storing a
     * non-null reply. It also normalises materialInfo in place: every * and x in the card id
     * becomes X and the level is rewritten. menuNext must already be set, since several branches
     * change its visibility.
     */
    final void fillMaterialViews() {
        String rejectReason = "";
        // The reject reason is taken only for status "3". For other statuses the string stays
        // empty and the view keeps its layout visibility, unless the flag-1 branch below reuses
        // it.
        if ("3".equals(materialInfo.getStatus())) {
            rejectReason = materialInfo.getRejectReason();
        }

        if (StringUtils.isNotEmpty(rejectReason)) {
            mRejectReasonTv.setText(rejectReason);
            mRejectReasonTv.setVisibility(View.VISIBLE);
        }

        /*
         * 针对商户走到的入口不同给出不同的提示,并控制按钮的显示
         * fromFlag为1：取回
         * fromFlag为2：修改
         * */
        if (1 == fromFlag) {
            showRentSnInfo();
            // Under flag 1, statuses "1" and "6" reuse the reason view as a notice. It shows the
            // priority-used text when getPriorityUsed is "1" and the three-day modify notice
            // otherwise.
            if ("1".equals(materialInfo.getStatus())
                    || "6".equals(materialInfo.getStatus())) {
                mCommonHandleBtn.setVisibility(View.VISIBLE);
                mRejectReasonTv.setVisibility(View.VISIBLE);
                //填写原因
                if ("1".equals(materialInfo.getPriorityUsed()))
                    mRejectReasonTv.setText(getResources().getString(R.string.priority_card_used));
                else
                    mRejectReasonTv.setText(getResources().getString(R.string.notice_modify_three_day));

                // The next item is shown only when the user's priority is open and this material's
                // priority-used value is "2".
                if (UserModel.PRIORITY_OPEN == user.getPriorityOpen()
                        && "2".equals(materialInfo.getPriorityUsed())) {
                    menuNext.setVisible(true);
                } else {
                    menuNext.setVisible(false);
                }
            } else {
                mCommonHandleBtn.setVisibility(View.GONE);
                menuNext.setVisible(false);
            }
        } else if (2 == fromFlag) {
            mCommonHandleBtn.setVisibility(View.VISIBLE);
        }
        // Status "2" shows menuNext for every flag, overriding what the flag branch chose, and
        // also reveals the bank link and box list.
        if (materialInfo.getStatus().equals("2")) {// 资料通过
            mAuditStatusIv.setVisibility(View.VISIBLE);
            mAuditStatusIv
                    .setBackgroundResource(R.drawable.logo_merchant_audit_success);
            menuNext.setVisible(true);

            showHaodaInfo();
        } else if (materialInfo.getStatus().equals("7")) {// 异常
            mAuditStatusIv.setVisibility(View.VISIBLE);
            mAuditStatusIv
                    .setBackgroundResource(R.drawable.logo_merchant_audit_exception);
        }

        // 支付清算信息
        String cycleDisplay = materialInfo.getCycleDisplay();
        // A non-empty settle rate is appended after a comma: cycle text A and rate B give "A,B".
        // With no rate, only A is shown.
        String payClearInfo = StringUtils.isNotEmpty(materialInfo.getSettleRateDisplay())
                ? cycleDisplay + "," + materialInfo.getSettleRateDisplay() : cycleDisplay;
        mPayClearInfoTv.setText(payClearInfo);
        mMobileTv
                .setText(StringUtils.formatMobile(materialInfo.getMobile(), 1100));
        mPersonalNameTv.setText(materialInfo.getMerchantContact());
        // Normalises the card id: "12**3x" becomes "12XX3X".
        materialInfo.setCardId(materialInfo.getCardId().replace("*", "X").replace("x", "X"));

        // 账户商户
        if (materialInfo.getLevel().equals("2")
                || "3".equals(materialInfo
                .getLevel())
                || materialInfo.getLevel().equals("4")) {
            mMerchantNameTv.setText(materialInfo.getMerchantName());

            if (StringUtils.isNotEmpty(materialInfo.getBusinessLicenseNum())) {
                materialInfo.setHasBusinessLicense(true);
            } else {
                materialInfo.setHasBusinessLicense(false);
            }
            // Commas are removed from the pcc name before the address is appended: "P,C,D" and
            // "No.1" give "PCDNo.1".
            mMerchantAddressTv.setText(materialInfo
                    .getMerchantPccName().replace(",", "")
                    + materialInfo.getMerchantAddress());

            materialInfo.getMccSortName();
            String serviceTypeInfo = materialInfo.getMccInfoDescr();
            mServiceTypeTv.setText(serviceTypeInfo);
            mLastTimeTv.setText(materialInfo.getModifyTime());
        } else {
            // 个人商户
            mMerchantNameTv.setText(materialInfo.getMerchantName());
            mMerchantAddressTv.setText(materialInfo
                    .getMerchantPccName().replace(",", "")
                    + materialInfo.getMerchantAddress());

            materialInfo.getMccSortName();
            String serviceTypeInfo = materialInfo.getMccInfoDescr();
            Logger.e("----个人经营范围----" + materialInfo.getServiceTypeName());
            mServiceTypeTv.setText(serviceTypeInfo);
            mLastTimeTv.setText(materialInfo.getModifyTime());

            TableLayout.LayoutParams params = (TableLayout.LayoutParams) ((View) mPayClearInfoTv
                    .getParent()).getLayoutParams();
            params.bottomMargin = 0;
            ((View) mPayClearInfoTv.getParent()).setPadding(0, 0, 0, 0);
            ((View) mPayClearInfoTv.getParent())
                    .setBackgroundResource(0);
            ((View) mPayClearInfoTv.getParent()).setLayoutParams(params);

            // An empty or null level hides the pay-clear row. It also strips the merchant-type
            // row's margin, padding and background.
            if (!StringUtils.isNotEmpty(materialInfo.getLevel())
                    || "2".equals(materialInfo.getLevel())) {

                ((View) mPayClearInfoTv.getParent()).setVisibility(View.GONE);

                TableLayout.LayoutParams params2 = (TableLayout.LayoutParams) ((View) mMerchantTypeTv
                        .getParent()).getLayoutParams();
                params2.bottomMargin = 0;
                ((View) mMerchantTypeTv.getParent())
                        .setPadding(0, 0, 0, 0);
                ((View) mMerchantTypeTv.getParent())
                        .setBackgroundResource(0);
                ((View) mMerchantTypeTv.getParent()).setLayoutParams(params2);
            }
        }

        // Maps the level to its merchant-type text and writes the level back. Level "3" also
        // relabels the SN row for QR codes, and level "4" disables the SN view. An unrecognised
        // level shows the daily balance text built from getSaLimitAmt and is stored as "2".
        if ("2".equals(materialInfo.getLevel())) {
            mMerchantTypeTv.setText(getString(
                    R.string.account_merchant));
            materialInfo.setLevel("2");

        } else if ("1".equals(materialInfo.getLevel())) {
            mMerchantTypeTv.setText(getString(
                    R.string.personal_everyday_2w));
            materialInfo.setLevel("1");

        } else if ("3".equals(materialInfo.getLevel())) {
            mMerchantTypeTv.setText(getString(
                    R.string.account_type_qr_code));
            materialInfo.setLevel("3");

            mTvSnOrQrcode.setText(R.string.material_qrcode_number);

        } else if ("4".equals(materialInfo.getLevel())) {// 好哒商户
            mMerchantTypeTv.setText(getString(
                    R.string.haoda_merchant));
            materialInfo.setLevel("4");
            mSnTv.setEnabled(false);
        } else {
            mMerchantTypeTv.setText(getString(
                    R.string.personal_everyday_bal, StringUtils.formatAmount(materialInfo
                            .getSaLimitAmt())));
            materialInfo.setLevel("2");
        }

        // The SN text is set last, for every level.
        mSnTv.setText(materialInfo.getSN());
    }

    /**
     * Reached only for status "2". The bank link is handled by openBankList through onClick. A
     * null box list hides the list view; a non-null one, even an empty one, fills the shared
     * adapter and attaches it.
     */
    private void showHaodaInfo() {
        mTvHaodaBankList.setVisibility(View.VISIBLE);
        mTvHaodaBankList.setText(R.string.haoda_bank_list_hint);
        mTvHaodaBankList.setOnClickListener(this);

        if (materialInfo.getBoxSnList() != null) {
            mLvNewHaoda.setVisibility(View.VISIBLE);
            adapter.setItems(materialInfo.getBoxSnList());
            mLvNewHaoda.setAdapter(adapter);
        } else {
            mLvNewHaoda.setVisibility(View.GONE);
        }
    }

    /**
     * Called only under flag 1 and acts only when getSnApplication is "1". It fills the price with
     * a yuan sign prefix, the rent status and the assessment text, then reveals their three rows.
     */
    private void showRentSnInfo() {

        if ("1".equals(materialInfo.getSnApplication())) {

            mTerminalPriceTv.setText("￥" + materialInfo.getTerminalPrice());
            setRentSnStatus(materialInfo.getRentSnStatus());
            mAssessmentMethodTv.setText(getAssessmentMethodText(materialInfo
                    .getAssesExplain()));

            ((View) mTerminalPriceTv.getParent()).setVisibility(View.VISIBLE);
            ((View) mRentSnStatusTv.getParent()).setVisibility(View.VISIBLE);
            ((View) mAssessmentMethodTv.getParent())
                    .setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a string resource id: "1" gives monthly, "2" gives quarterly, and a null assessment
     * or any other value gives none.
     */
    private int getAssessmentMethodText(AssessmentMethod assessment) {
        int result = R.string.access_mode_none;
        if (null != assessment) {
            String accessMethod = assessment.getAssesMethod();
            if ("1".equals(accessMethod)) {
                result = R.string.access_mode_monthly;
            } else if ("2".equals(accessMethod)) {
                result = R.string.access_mode_quarter;
            }
        }
        return result;
    }

    /**
     * An empty or null status leaves the view untouched. Statuses "0" to "3" each pick a text, and
     * "1" and "2" may also reveal the unbind link. Any other non-empty value clears the text to an
     * empty string.
     */
    private void setRentSnStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            String textStr = "";
            switch (status) {
                case "0":

                    textStr = getString(R.string.rent_sn_never_bind);

                    break;
                case "1":

                    textStr = getString(R.string.rent_sn_status_examining);
                    showUnbindSnButton();
                    break;
                case "2":

                    textStr = getString(R.string.rent_sn_status_pause);
                    showUnbindSnButton();
                    break;
                case "3":

                    textStr = getString(R.string.rent_sn_status_examined);
                    break;
            }
            mRentSnStatusTv.setText(textStr);
        }
    }

    private void showUnbindSnButton() {
        // The unbind link needs both a non-empty SN and material status "2".
        // SnUnbindResultCallback hides it again after a successful unbind.
        if (!TextUtils.isEmpty(materialInfo.getSN()) && "2".equals(materialInfo.getStatus())) {
            mUnbindSnTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false for auth status "1", "2", "4" or "6", and true for any other status, a null
     * status, or a null user.
     */
    protected boolean isAuditModifiable(UserModel user) {
        if (null != user) {
            String authStatus = user.getAuthStatus();
            return !("2".equals(authStatus) || "1".equals(authStatus)
                    || "4".equals(authStatus) || "6".equals(authStatus));
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code, including cancellation, so returning from the
        // modify screen always refreshes the material.
        loadMaterial();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The SMS, call and unbind cases dereference materialInfo. The views reaching here are
        // those registered in setClickListeners plus the bank link registered in showHaodaInfo.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_unbind_sn:
                showUnbindDialog();
                break;
            case R.id.iv_send_sms:
                sendSms();
                break;
            case R.id.iv_call:
                callMerchant();
                break;
            case R.id.tv_haoda_bank_list:
                openBankList();
                break;
            case R.id.btn_common_handle:
                handleCommonButton();
                break;
        }
    }

    private void openBankList() {
        InnerBrowserActivity.launchWithTitleAndUpdate(this, "https://pay.example/h5/ktb2/bankList/bankList.html", getString(R.string.haoda_bank_list), false, null);
    }

    private void showUnbindDialog() {
        // cancelable(false) means the dialog closes only through its buttons; only the positive
        // button leads to unbindSn.
        new MaterialDialog.Builder(this)
                .content(
                        R.string.notice_unbind_sn)
                .positiveText(R.string.unbind).negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                        DialogAction which) {
                        unbindSn();
                    }
                }).show();
    }

    /**
     * Unbinding takes two requests. checkTerminalMerchant goes first, then SnUnbindCallback sends
     * untieTerminalSN on success, and SnUnbindResultCallback handles that result. Progress is
     * shown here and again before the second request.
     */
    final void unbindSn() {
        showProgress(getString(R.string.loading), false);

        MarketApi.getInstance().checkTerminalMerchant(materialInfo.getSN(),
                materialInfo.getMerchantId(), new SnUnbindCallback());
    }

    private void sendSms() {
        Intent sendIntent = new Intent();
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the merchant's
        // mobile without sending anything.
        sendIntent.setAction(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + materialInfo.getMobile()));
        startActivity(sendIntent);
    }

    private void callMerchant() {
        Intent callIntent = new Intent();
        // ACTION_CALL places the call directly, which on Android needs the CALL_PHONE permission.
        callIntent.setAction(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + materialInfo.getMobile()));
        startActivity(callIntent);
    }

    private void handleCommonButton() {
        // Flag 1 requests the merchant back and flag 2 goes through modifyMaterial; any other flag
        // ignores the press.
        switch (fromFlag) {
            case 1:
                requestGetBackMerchant();
                break;
            case 2:
                modifyMaterial();
                break;
        }
    }

    /**
     * Shows the history in a dialog sized 80% of the display each way, with overscroll disabled.
     * The close button or a touch outside dismisses it, and dismissal re-enables menuNext.
     */
    final void showAuditHistory(List<AuditHistoryModel> historyList) {
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_audit_history_list, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setDialogSize(dialog, 0.8, 0.8);
        auditHistoryList = (ListView) dialogView
                .findViewById(R.id.lv_audit_history_content);
        auditHistoryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        auditHistoryCloseBtn = (ImageButton) dialogView
                .findViewById(R.id.ibtn_audit_history_close);
        auditHistoryCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuNext.setEnabled(true);
            }
        });
        AuditHistoryAdapter historyAdapter = new AuditHistoryAdapter(this,
                historyList);
        auditHistoryList.setAdapter(historyAdapter);

        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Parses the merchant info JSON, refreshes the adapter with its box list, saves the raw JSON
     * through SpUtil and opens AddHaodaActivity. An exception in any of those steps shows an error
     * dialog instead. All three outcomes dismiss progress and re-enable menuNext.
     */
    private ResponseCallback2<JSONObject> haodaCallback = new ResponseCallback2<JSONObject>() {
        @Override
        public void onSuccess(JSONObject jo) {
            try {
                    MchInfoModel model = MchInfoModel.fromJSONObject(jo);
                    adapter.setItems(model.getBoxSnList());
                    adapter.notifyDataSetChanged();
                    SpUtil.getInstance().setMchInfoModel(jo.toString());
                    startAddHaoda();
            } catch (Exception e) {
                showMessageDialog("查询金帐盒信息失败", "发生异常");
            } finally {
                dismissProgress();
                menuNext.setEnabled(true);
            }
        }

        @Override
        public void onFailure(String errorNo, String msg) {
            dismissProgress();
            menuNext.setEnabled(true);
            showMessageDialog("查询金帐盒信息失败", msg);
        }

        @Override
        public void onNetworkError(VolleyError error) {
            dismissProgress();
            menuNext.setEnabled(true);
            showToast(R.string.submit_failed_retry_later);
        }
    };

    /**
     * A null result closes the progress dialog and leaves the views as they were. Network errors
     * are turned into a message by ErrorMessages and passed through onFailure, so both cases end
     * in a toast.
     */
    private ApiCallback<AuditMaterialModel> materialCallback = new ApiCallback<AuditMaterialModel>() {
        @Override
        public void onSuccess(AuditMaterialModel data) {
            DialogUtil.closeDialog(progressDialog);
            if (null != data) {
                materialInfo = data;
                fillMaterialViews();
                // Runs after fillMaterialViews, so the views reflect materialInfo as it was before
                // this call.
                materialInfo.fillAuditHaoda();
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            DialogUtil.closeDialog(progressDialog);
            DialogUtil.showToast(MaterialInfoV2Activity.this, errorMsg);
        }

        @Override
        public void onNetworkError(VolleyError error) {
            onFailure("", ErrorMessages.getMessage(error, MaterialInfoV2Activity.this));
        }
    };

    /**
     * First step of unbinding. A reply is acted on only while mSnTv is non-null and shown, which
     * needs it and every ancestor to be visible. Otherwise the reply is dropped and this callback
     * does not dismiss the progress dialog.
     */
    final class SnUnbindCallback implements ApiCallback<JSONObject> {

        @Override
        public void onSuccess(JSONObject data) {
            if (null != mSnTv && mSnTv.isShown()) {
                showProgress(getString(R.string.loading), false);

                MarketApi.getInstance().untieTerminalSN(materialInfo.getSN(),
                        materialInfo.getMerchantId(), new SnUnbindResultCallback());
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (null != mSnTv && mSnTv.isShown()) {
                dismissProgress();
                showToast(errorMsg);
            }
        }
    }

    /**
     * Second step of unbinding. When returnCode equals BuildConfig.apiSuccess, it hides the unbind
     * link and the rent-status and assessment rows, reloads the material and confirms. Any other
     * code shows the server error, and an exception shows its message. onFailure and
     * onNetworkError dismiss progress without the isShown check.
     */
    final class SnUnbindResultCallback implements ApiCallback<JSONObject> {

        @Override
        public void onSuccess(JSONObject jo) {
            if (null != mSnTv && mSnTv.isShown()) {
                dismissProgress();

                try {
                    if (BuildConfig.apiSuccess.equals(jo.optString("returnCode"))) {
                        mUnbindSnTv.setVisibility(View.GONE);
                        ((View) mRentSnStatusTv.getParent()).setVisibility(View.GONE);
                        ((View) mAssessmentMethodTv.getParent()).setVisibility(View.GONE);

                        loadMaterial();

                        showToast(R.string.unbind_success);
                    } else {
                        showToast(StringUtils.getErrorMessage(jo));
                    }
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(String errorNo, String msg) {
            dismissProgress();
            showToast(msg);
        }

        @Override
        public void onNetworkError(VolleyError error) {
            dismissProgress();
            showToast(R.string.submit_failed_retry_later);
        }
    }

    /**
     * Starts this activity from a fragment with the three extras that readIntentExtras reads back;
     * flag becomes fromFlag.
     */
    public static void launch(Fragment fragment, String merchantId, boolean isHaoda, int flag) {
        Intent intent = new Intent(fragment.getActivity(), MaterialInfoV2Activity.class);
        intent.putExtra("bundle_merchant_id", merchantId);
        intent.putExtra("bundle_from_flag", flag);
        intent.putExtra("bundle_is_haoda", isHaoda);
        fragment.startActivity(intent);
    }
}
