/*
 * Drives the final confirm-password step of a password flow. newInstance packs the flow parameters
 * into the arguments Bundle, and onCreateView binds the views and unpacks them into fields.
 * submitByType then picks one of three MarketApi requests by the control type, and each request is
 * handed a callback built with this fragment. handleSetResult and handleFailResult close or
 * redirect the host SetAlipayPasActivity according to the input flag. The fragment must be hosted
 * by SetAlipayPasActivity, since it casts its activity to that type.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.useraccount.UserAccountInfoActivity;
import com.torderel.marketbox.util.DialogUtil;

public class SureAlipayPasFragment extends BaseFragment {

    /**
     * Kept only in this field, not in the arguments Bundle, so it is not part of the state the
     * Bundle carries.
     */
    PasswordProcessor listener;
    private String controlType;
    private String smsCode;
    private String oldPassword;
    private String newPassword;
    /**
     * Not assigned in this class; whatever it holds when submitByType runs is sent as the
     * confirmation password in all three requests.
     */
    String confirmPassword;
    /**
     * Read from the "Mpssim" argument, 0 when absent, and sent only by the comeback request.
     */
    private double mpsScore;
    private String mobile;
    String inputFlag;
    SetAlipayPasActivity activity;

    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_error_des)
    TextView mTvErrorDes;

    public interface PasswordProcessor{
        String process(String password);
    }

    /**
     * The argument keys here must match those read back in loadArguments; the listener goes in
     * through setListener instead of the Bundle.
     */
    public static SureAlipayPasFragment newInstance(PasswordProcessor listener,
            String accountControlType, String smsCode, String oldPassword, String newPassword,
            String mobile, String inputFlag, double mpssim) {
        SureAlipayPasFragment sureAlipayPasFragment = new SureAlipayPasFragment();
        sureAlipayPasFragment.setListener(listener);
        Bundle args = new Bundle();
        args.putString("account_control_type", accountControlType);
        args.putString("sms_code",smsCode);
        args.putString("oldPassword",oldPassword);
        args.putString("newPassword",newPassword);
        args.putString("mobile",mobile);
        args.putString("input_flag", inputFlag);
        args.putDouble("Mpssim", mpssim);
        sureAlipayPasFragment.setArguments(args);
        return sureAlipayPasFragment;
    }

    public void setListener(PasswordProcessor listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        // Views are bound before loadArguments and resetInputView because resetInputView writes to
        // mTvDesc, mTvErrorDes and mEtPassword.
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if another activity hosts this fragment;
        // handleSetResult and handleFailResult rely on this field.
        activity = (SetAlipayPasActivity) getActivity();
        loadArguments();
        resetInputView();
        addPasswordWatcher();
        return rootView;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        controlType = args.getString("account_control_type", null);
        smsCode = args.getString("sms_code", null);
        oldPassword = args.getString("oldPassword",null);
        newPassword = args.getString("newPassword",null);
        // String keys default to null and the score to 0 when the caller left them out.
        mpsScore = args.getDouble("Mpssim",0);
        mobile = args.getString("mobile",null);
        inputFlag = args.getString("input_flag",null);
    }

    private void addPasswordWatcher() {
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(this));
    }

    final void submitByType() {

        // A timed-out session aborts before any request, leaving the user on this screen with a
        // toast.
        if (UserSession.getInstance().isTimeout()){
            DialogUtil.showLongToast(getActivity(), "操作超时,返回重试");
            return;
        }

        // A null controlType makes the string switch throw NullPointerException; an unknown value
        // sends nothing.
        switch (controlType) {
            case "setting_password":
                submitSetting();
                break;

            case "change_password":
                submitChange();
                break;

            case "comeback_password":
                submitComeback();
                break;
        }
    }

    private void submitSetting() {
        final UserModel user = IApplication.getInstance().getUserModel();
        switch (inputFlag){
            case "input_flag_account":
                new Intent(getActivity(), UserAccountInfoActivity.class);
                break;
            case "input_flag_xd":
            default:
                break;
        }
        // The server reply goes to SetPasswordCallback, built with this fragment.
        MarketApi.getInstance().resetPasswordByMobile(user.getAccessToken(), mobile,
                newPassword, confirmPassword, smsCode, new SetPasswordCallback(this));
    }

    /**
     * Called with the input flag after a successful request; the null check comes first because a
     * string switch on null throws. For "input_flag_xd" the host is marked verified and successful
     * before closing. For "input_flag_account" the account-info screen is opened with a success
     * flag and the session's real-name model. Anything else just closes the host.
     */
    void handleSetResult(String inputFlag){

        if (inputFlag == null) {
            getActivity().finish();
            return;
        }

        switch (inputFlag) {
            case "input_flag_xd":
                activity.setVerified(true);
                activity.setSuccess(true);
                activity.finish();
                break;

            case "input_flag_account":
                Intent resultIntent = new Intent(getActivity(), UserAccountInfoActivity.class);
                RealNameAuthModel realNameAuthModel = UserSession.getInstance().getRealNameAuthModel();
                resultIntent.putExtra("init_password_flag",
                        "init_password_flag_success");
                resultIntent.putExtra("mRealNameAuthModel", realNameAuthModel);
                getActivity().startActivity(resultIntent);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }

    /**
     * Failure counterpart of handleSetResult. "input_flag_xd" marks the host verified but not
     * successful. "input_flag_account" opens the account-info screen with a fail flag and leaves
     * the host activity open. Other flags and null close the host.
     */
    void handleFailResult(String inputFlag){
        if (inputFlag == null) {
            getActivity().finish();
            return;
        }

        switch (inputFlag) {
            case "input_flag_xd":
                activity.setVerified(true);
                activity.setSuccess(false);
                getActivity().finish();
                break;

            case "input_flag_account":
                Intent resultIntent = new Intent(getActivity(), UserAccountInfoActivity.class);
                resultIntent.putExtra("mRealNameAuthModel",
                        UserSession.getInstance().getRealNameAuthModel());
                resultIntent.putExtra("init_password_flag",
                        "init_password_flag_fail");
                getActivity().startActivity(resultIntent);
                break;
            default:
                getActivity().finish();
                break;
        }
    }

    private void submitChange() {
        final UserModel user = IApplication.getInstance().getUserModel();
        // Only this path sends oldPassword.
        MarketApi.getInstance().changeOldPasswordByMobile(user.getAccessToken(),
                mobile, oldPassword, newPassword, confirmPassword, smsCode,
                new ChangePasswordCallback(this));
    }

    private void submitComeback() {
        ((SetAlipayPasActivity) getActivity()).showProgress(getString(R.string.loading_wait), false);
        final UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().changePasswordWithScoreByMobile(user.getAccessToken(), mobile,
                newPassword, confirmPassword, mpsScore, smsCode,
                new ComebackPasswordCallback(this));
    }

    private void resetInputView() {
        mTvDesc.setText(R.string.please_input_again);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView so the fragment does not keep the
        // destroyed view tree.
        ButterKnife.unbind(this);
    }
}
