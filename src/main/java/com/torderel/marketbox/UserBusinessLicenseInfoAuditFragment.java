/*
 * Shows the audit state of a business licence. The model arrives as a Parcelable in the fragment
 * arguments, packed there by newInstance. onCreateView binds the views, then updateAuditView picks
 * the title, tip, icon and button listener for the status. Passed and auditing use
 * approveListener. Any other status uses rejectListener, relabels the button as "modify" and shows
 * the audit reason.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.model.UserBusinessLicenseModel;

/**
 * 营业执照审核状态 显示查看页面.
 */
public class UserBusinessLicenseInfoAuditFragment extends BaseFragment {

    @Bind(R.id.iv_audit_status)
    ImageView mAuditStatusIv;
    @Bind(R.id.tv_audit_tip)
    TextView mAuditTipTv;
    @Bind(R.id.tv_audit_no_passed_reason)
    TextView mAuditNoPassedReasonTv;
    @Bind(R.id.btn_ok)
    Button mOkBtn;

    public static UserBusinessLicenseInfoAuditFragment newInstance(UserBusinessLicenseModel model) {
        Bundle arguments = new Bundle();
        // This key must match the one updateAuditView reads.
        arguments.putParcelable("extra_user_business_license_model", model);
        UserBusinessLicenseInfoAuditFragment fragment = new UserBusinessLicenseInfoAuditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_user_business_license_info_audit, container, false);
        ButterKnife.bind(this, rootView);
        updateAuditView();
        return rootView;
    }

    /**更新营业执照审核状态显示*/
    private void updateAuditView() {
        UserBusinessLicenseModel model = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            model = arguments.getParcelable("extra_user_business_license_model");
        }

        // Without arguments or a model, the status stays at FAILURE. That falls to the default
        // branch, which shows "not passed" with a null reason.
        int auditStatus = UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_FAILURE;
        String auditDesc = null;
        if (model != null) {
            auditStatus = model.getLicNoAuditingStatus();
            auditDesc = model.getAuditDesc();

        }

        // Only the PASSED and AUDITING constants get their own branch. Every other value is
        // treated as not passed.
        switch (auditStatus) {
            case UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_PASSED://审核通过
                applyAuditStatus(R.string.title_user_business_license_info_audited,
                        R.string.tip_user_business_license_audit_passed, R.drawable.ic_success,
                        approveListener);
                //审核通过后view居中
                mAuditTipTv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_AUDITING://审核中
                // The auditing state reuses the success icon and the close listener.
                applyAuditStatus(R.string.title_user_business_license_info_auditing,
                        R.string.tip_user_business_license_info_auditing, R.drawable.ic_success,
                        approveListener);
                mAuditTipTv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default://审核未通过
                applyAuditStatus(R.string.title_user_business_license_info_audited,
                        R.string.tip_user_business_license_audit_failure, R.drawable.ic_failure,
                        rejectListener);
                mOkBtn.setText(R.string.modify);
                // auditDesc may be null here, for example when no model was given.
                mAuditNoPassedReasonTv.setText(auditDesc);
                mAuditNoPassedReasonTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The icon is set as the view's background, not its image source.
     */
    private void applyAuditStatus(int titleRes, int tipRes, int iconRes, View.OnClickListener listener) {
        getActivity().setTitle(titleRes);
        mAuditTipTv.setText(tipRes);
        mAuditStatusIv.setBackgroundResource(iconRes);
        mOkBtn.setOnClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Field initializers run when the fragment is constructed, so both listeners exist before
     * onCreateView passes them to applyAuditStatus.
     */
    private View.OnClickListener approveListener = new AuditCloseClickListener(this);
    private View.OnClickListener rejectListener = new AuditAddClickListener(this);


}
