/*
 * Shows the step where the user enters a new password. onCreateView inflates the same layout as
 * the old-password step, binds its views, sets the new-password prompt, hides the error text,
 * focuses the field and attaches a SetPasswordWatcher that receives this fragment. setListener
 * stores the host's PasswordListener in a package-visible field.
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
import com.torderel.marketbox.base.BaseFragment;

public class SetAlipayPasFragment extends BaseFragment {

    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_error_des)
    TextView mTvErrorDes;

    PasswordListener listener;

    public void setListener(PasswordListener l){
        this.listener =l;
    }
    
    public static SetAlipayPasFragment newInstance() {
        SetAlipayPasFragment fragment = new SetAlipayPasFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        ButterKnife.bind(this, view);
        // initViews and the watcher both need bound views, so they run after ButterKnife.bind.
        initViews();
        bindListeners();
        return view;
    }

    private void bindListeners() {
        mEtPassword.addTextChangedListener(new SetPasswordWatcher(this));
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_set_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view goes away.
        ButterKnife.unbind(this);
    }

    public interface PasswordListener {
        void onPasswordEntered(String pin);
    }

}
