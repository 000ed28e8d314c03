/*
 * Shows the user's real name and a masked ID-card number for confirmation before video
 * verification. readIntentData fills the screen from the intent and UserSession. A dialog opened
 * from the name-error text lets the user retype the name, and the confirm button forwards name, ID
 * card, control type and input flag to VideoApproveActivity. The activity stays registered on the
 * default EventBus for its whole life: a finishing SetXDpasswordEvent ends it with RESULT_OK, and
 * in the "input_flag_xd" flow back or toolbar navigation posts a cancel event.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.AppAlertDialog;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SureMessageActivity extends BaseActivity implements View.OnClickListener {

    private String idCard;
    private String realName;
    /**
     * Read from the "title_name" extra. 0 fills the screen from the session with the confirm
     * texts, and 1 takes the name from the intent with the failure texts. -1, the default, matches
     * neither case and leaves the texts unset.
     */
    private int pageMode;
    /**
     * Holds the asterisk prefix of the masked ID card; it is rebuilt from empty on each call of
     * readIntentData.
     */
    private String maskedIdCard = "";
    private AppAlertDialog dialog;
    private TextView dialogSureView, tipsText;
    private EditText nameEdit, idCardEdit;
    private ImageView ivExit;
    private String accountControlType;
    private String inputFlag;


    @Bind(R.id.tv_message_real_name)
    TextView mTvMessageRealName;
    @Bind(R.id.tv_message_id_card)
    TextView mTvMessageIdCard;
    @Bind(R.id.tv_name_error)
    TextView mTvNameError;
    @Bind(R.id.tv_sure_message)
    TextView mTvSureMessage;
    @Bind(R.id.btn_sure)
    Button mBtnSure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_message);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; between the two, postJsEvent can receive
        // events.
        registerEventBus();
        bindListeners();
        readIntentData();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
        //获取不同页面所传参数
        pageMode = intent.getIntExtra("title_name", -1);
        switch (pageMode) {
            case 0:
                // If the session has no real-name model, realName stays null, which later makes
                // the confirm button show a toast instead of continuing.
                if (UserSession.getInstance().getRealNameAuthModel() != null) {
                    realName = UserSession.getInstance().getRealNameAuthModel().getRealName();
                }
                mTvMessageRealName.setText(realName);
                setTitle(getString(R.string.sure_status_message));
                mTvSureMessage.setText(R.string.des_sure_message);
                mTvSureMessage.setTextColor(getResources().getColor(R.color.gray));
                mBtnSure.setText(R.string.ok);
                break;
            case 1:
                realName = intent.getStringExtra("real_name");
                setTitle(getString(R.string.verification_failure));
                mTvMessageRealName.setText(realName);
                mTvSureMessage.setText(R.string.sorry_not_pass);
                mTvSureMessage.setTextColor(getResources().getColor(R.color.red));
                mBtnSure.setText(R.string.again_one);
                break;
        }
        // Without the model or its system user the ID card is neither shown nor stored, so idCard
        // stays null and the confirm button only shows a toast.
        if (UserSession.getInstance().getRealNameAuthModel()==null || UserSession.getInstance().getRealNameAuthModel().getSystemUser()==null){
            return;
        }
        idCard = UserSession.getInstance().getRealNameAuthModel().getSystemUser().getIdCard();
        //将身份证号码后四位明文显示，其余用*号遮挡
        maskedIdCard = "";
        // Adds one asterisk per character except the last four: an 18-character number gives 14
        // asterisks plus its last four characters. The substring below needs at least four
        // characters, and a null idCard throws.
        for (int i = 0; i < idCard.length() - 4; i++) {
            maskedIdCard = maskedIdCard + "*";
        }
        String maskedText = maskedIdCard + idCard.substring(idCard.length() - 4, idCard.length());
        mTvMessageIdCard.setText(maskedText);
    }

    private void bindListeners() {
        mTvNameError.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Uses realName as possibly corrected through the dialog, and idCard from the session.
            case R.id.btn_sure:
                //确认信息，跳转至视频认证页面
                goToVideoApprove(realName, idCard);
                break;

            case R.id.tv_name_error: //点击姓名错误
                showNameErrorDialog();
                break;
            // The dialog's close and confirm views share this listener, so their cases only run
            // once showNameErrorDialog has created the dialog.
            case R.id.iv_exit://dialog右上角的退出按钮
                dialog.dismiss();
                break;
            case R.id.tv_dialog_sure: //姓名错误dialog中的确定按钮
                // realName is replaced before validation, so it holds the typed text even when the
                // checks below reject it and the dialog stays open.
                realName = nameEdit.getText().toString();
                if (TextUtils.isEmpty(realName)) { //如果姓名为空
                    tipsText.setText(R.string.name_isempty);
                    tipsText.setTextColor(Color.RED);
                } else if (!StringUtils.isLegalName(realName)){ //如果姓名不符合规则
                    tipsText.setText(R.string.please_input_legal_name);
                    tipsText.setTextColor(Color.RED);
                } else {
                    // On a valid name the dialog closes and the label shows the new name; only the
                    // name is read back, not the ID-card field.
                    dialog.dismiss();//关闭dialog
                    mTvMessageRealName.setText(realName);//给textview赋值，传给下个页面
                    tipsText.setText(R.string.sure_name);
                    tipsText.setTextColor(Color.BLACK);
                }
                break;

        }
    }

    private void goToVideoApprove(String realName, String idCard) {
        // Either value null, as left by readIntentData when the session lacked data, stops here
        // with a toast; an empty name is not null and passes.
        if (null == realName || null == idCard) {
            DialogUtil.showLongToast(this, getString(R.string.name_and_idcard_is_empty));

        } else {
            Intent intent = new Intent(SureMessageActivity.this, VideoApproveActivity.class);
            intent.putExtra("realName", realName);
            intent.putExtra("cardId", idCard);
            intent.putExtra("account_control_type", accountControlType);
            intent.putExtra("input_flag", inputFlag);
            startActivity(intent);
            // Finishing here keeps this screen off the back stack behind VideoApproveActivity.
            finish();
        }
    }

    private void showNameErrorDialog() {
        // A new non-cancelable dialog is built on each call, replacing the dialog, tipsText and
        // dialog view fields.
        dialog = new AppAlertDialog(SureMessageActivity.this, R.style.MyAlertDialogStyle);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(SureMessageActivity.this, R.layout.dialog_name_error, null);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        dialog.setView(view);
        bindDialogViews(view);
        fillDialogData();
        dialog.show();
    }

    private void bindDialogViews(View view) {
        ivExit = (ImageView) view.findViewById(R.id.iv_exit);
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        idCardEdit = (EditText) view.findViewById(R.id.et_id_card);
        dialogSureView = (TextView) view.findViewById(R.id.tv_dialog_sure);
    }

    private void fillDialogData() {
        // Pre-fills the name and the masked ID card as shown on screen, then routes the dialog's
        // clicks to onClick.
        nameEdit.setText(mTvMessageRealName.getText().toString());
        idCardEdit.setText(mTvMessageIdCard.getText().toString());
        ivExit.setOnClickListener(this);
        dialogSureView.setOnClickListener(this);
    }

    /**
     * Sends RESULT_OK with the boolean under "requestcode_set_xd_password_intent" and closes, so a
     * caller that started this screen for a result can read it.
     */
    private void finishWithResult(boolean finished) {

        Intent resultIntent = new Intent();
        resultIntent.putExtra("requestcode_set_xd_password_intent", finished);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void postJsEvent(SetXDpasswordEvent event) {
        // Events whose isFinish is false are ignored here.
        if (event.isFinish()) {
            finishWithResult(true);
        }
    }

    @Override
    public void onBackPressed() {
        postCancelEvent();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any menu item, not only the up button, posts the cancel event before the default
        // handling.
        postCancelEvent();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void postCancelEvent() {
        // Only the "input_flag_xd" flow is cancelled; other flows just leave the screen.
        if ("input_flag_xd".equals(inputFlag)) {
            //如果用户选择点击左上角的后退按钮或点击系统后退按钮，取消整个流程
            SetXDpasswordEvent cancelEvent = new SetXDpasswordEvent(false);
            EventBus.getDefault().post(cancelEvent);
        }
    }

}
