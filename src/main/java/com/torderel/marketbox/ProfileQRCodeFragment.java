/*
 * Shows the signed-in user's name, mobile number, optional invite code and a QR code image in a
 * dialog. The QR bitmap reaches the fragment through newInstance in its arguments bundle.
 * onCreateView binds the views before showUserInfo fills them from the application's user model,
 * and onDestroyView unbinds them again.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.StringUtil;

/**
 * Description:展示用户的二维码和基本信息
 */
public class ProfileQRCodeFragment extends DialogFragment {

    @Bind(R.id.tv_real_name)
    TextView mRealNameTv;
    @Bind(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @Bind(R.id.tv_mobile)
    TextView mMobileTv;
    @Bind(R.id.iv_qr_code)
    ImageView mQRCodeIv;
    @Bind(R.id.iv_avatar)
    ImageView mAvatarIv;


    /**
     * Use this rather than the constructor so the bitmap is kept in the arguments when the
     * fragment is recreated; a null bitmap is stored as null and later hides the avatar.
     */
    public static ProfileQRCodeFragment newInstance(Bitmap qrBitmap) {
        Bundle args = new Bundle();
        args.putParcelable("bundle_qr_code_bitmap", qrBitmap);
        ProfileQRCodeFragment fragment = new ProfileQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.cusdom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root takes no layout parameters from
        // container; binding must come before showUserInfo, because the view fields stay null
        // until then.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_profile_qr_code, null);
        ButterKnife.bind(this, view);
        showUserInfo();
        return view;
    }

    private void showUserInfo() {
        UserModel user = IApplication.getInstance().getUserModel();
        mRealNameTv.setText(user.getUserName());
        mMobileTv.setText(user.getMobile());
        // An empty invite code hides its view entirely rather than showing a blank line.
        if (StringUtil.isNotEmpty(user.getOprInviteCode())) {
            mInviteCodeTv.setText(user.getOprInviteCode());
            mInviteCodeTv.setVisibility(View.VISIBLE);
        } else {
            mInviteCodeTv.setVisibility(View.GONE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bitmap qrCodeBitmap = bundle.getParcelable("bundle_qr_code_bitmap");
            // Only a non-null bitmap stored under the key used by newInstance makes the avatar
            // visible; every other path falls through to the GONE below.
            if (qrCodeBitmap != null) {
                mQRCodeIv.setImageBitmap(qrCodeBitmap);
                mAvatarIv.setVisibility(View.VISIBLE);
                return;
            }
        }
        mAvatarIv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
