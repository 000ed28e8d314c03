/*
 * Fragment that asks for the current password in the change-password flow hosted by
 * SetAlipayPasActivity. Its view binds a description, a password field and an error label that
 * starts hidden; an OldPasswordWatcher watches the field. submit() shows the activity's progress
 * dialog and sends the trimmed input to MarketApi.verifyOldPassword together with a
 * VerifyOldPasswordCallback. The host must be a SetAlipayPasActivity, because onCreateView casts
 * getActivity() to that type and throws ClassCastException otherwise.
 */
package com.torderel.marketbox.xhd;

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
import com.torderel.marketbox.base.MarketApi;

public class SetAlipayOldPasFragment extends BaseFragment {

    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_error_des)
    TextView mTvErrorDes;

    PasswordListener listener;
    SetAlipayPasActivity activity;

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public static SetAlipayOldPasFragment newInstance() {
        return new SetAlipayOldPasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        ButterKnife.bind(this, layout);

        activity = (SetAlipayPasActivity) getActivity();

        initViews();
        initInputListener();
        return layout;
    }

    private void initInputListener() {
        mEtPassword.addTextChangedListener(new OldPasswordWatcher(this));
    }

    /**
     * The input is trimmed before it is sent, so leading and trailing spaces are never submitted.
     * It needs the bound views and the stored activity, so it must only run while the view exists.
     */
    final void submit() {
        activity.showProgress(getString(R.string.loading_wait), false);
        VerifyOldPasswordCallback callback = new VerifyOldPasswordCallback(this);
        MarketApi.getInstance().verifyOldPassword(mEtPassword.getText().toString().trim(), callback);
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_input_old_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    public interface PasswordListener {
        void onInput(String pas);
    }
}
