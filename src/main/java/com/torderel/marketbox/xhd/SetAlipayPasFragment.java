/*
 * Fragment that asks for a new pay password; SetAlipayPasActivity uses it for both setting and
 * recovering. It inflates the same layout as the old-password fragment but shows the set-password
 * prompt, hides the error label, focuses the field and attaches a NewPasswordWatcher. The activity
 * supplies the PasswordListener through setListener after it creates the fragment.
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

public class SetAlipayPasFragment extends BaseFragment {
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_error_des)
    TextView mTvErrorDes;

    PasswordListener listener;

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    public static SetAlipayPasFragment newInstance() {
        return new SetAlipayPasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        ButterKnife.bind(this, layout);
        initViews();
        initInputListener();

        return layout;
    }

    private void initInputListener() {
        mEtPassword.addTextChangedListener(new NewPasswordWatcher(this));
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_set_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call releases the view references; the bound views stay
        // null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    public interface PasswordListener {
        void onInput(String pas);
    }
}
