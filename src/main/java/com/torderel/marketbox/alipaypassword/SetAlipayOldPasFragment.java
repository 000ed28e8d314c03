/*
 * Shows the old-password step of the change-password flow and sends the typed value off for
 * checking. onCreateView inflates the shared password layout, binds its views with ButterKnife,
 * caches the host activity, sets the prompt and attaches an OldPasswordWatcher to the field.
 * submitPassword shows the host's progress dialog and hands the trimmed text to MarketApi with an
 * OldPasswordCheckListener. The host supplies the listener through setListener.
 */
package com.torderel.marketbox.alipaypassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.BaseFragment;

public class SetAlipayOldPasFragment extends BaseFragment {

    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_error_des)
    TextView mTvErrorDes;

    SetAlipayPasActivity activity;
    OldPasswordListener listener;

    public void setListener(OldPasswordListener l) {
        this.listener = l;
    }

    public static SetAlipayOldPasFragment newInstance() {
        SetAlipayOldPasFragment fragment = new SetAlipayOldPasFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        ButterKnife.bind(this, view);
        // The cast means this fragment can only be hosted by SetAlipayPasActivity; any other host
        // throws ClassCastException here.
        activity = (SetAlipayPasActivity) getActivity();
        initViews();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        mEtPassword.addTextChangedListener(new OldPasswordWatcher(this));
    }

    /**
     * Package-private, so classes in this package can call it. It reads mEtPassword and activity,
     * so it works only between onCreateView and onDestroyView.
     */
    final void submitPassword() {
        activity.showProgressDialog(getString(R.string.loading_wait), false);

        OldPasswordCheckListener checkListener = new OldPasswordCheckListener(this);
        MarketApi.getInstance().verifyOldPassword(mEtPassword.getText().toString().trim(), checkListener);
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_input_old_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and drops the references to the destroyed views.
        ButterKnife.unbind(this);
    }

    public interface OldPasswordListener {
        void onPasswordEntered(String pin);
    }

}
