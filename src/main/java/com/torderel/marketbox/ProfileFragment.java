/*
 * Shows the logged-in user's profile, with name, mobile number, invite code and a QR code, plus
 * entries for the distribution certificate, an app download dialog, the personal info screen and
 * an enlarged QR view. onCreateView binds the views with ButterKnife, fills them from the
 * UserModel held by IApplication, then registers this fragment as click listener for the four
 * entries. The QR code is made only when the user status is passed and the auth status is "7". Its
 * URL carries URL-encoded user fields and the access token and is drawn by ZXing into a bitmap.
 * That bitmap is shared with the enlarged dialog and recycled in onDestroyView.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeMap;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_distribution_certificate)
    TextView mDistributionCertificateTv;
    @Bind(R.id.tv_app_download)
    TextView mAppDownloadTv;
    @Bind(R.id.tv_profile_info)
    TextView mProfileInfoTv;
    @Bind(R.id.iv_profile_qr_code)
    ImageView mProfileQrCodeIv;
    @Bind(R.id.tv_real_name)
    TextView mRealNameTv;
    @Bind(R.id.tv_mobile)
    TextView mMobileTv;
    @Bind(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @Bind(R.id.ll_invite_info)
    LinearLayout mInviteInfoLl;
    @Bind(R.id.line1)
    View mLine1;
    /**
     * Drawn by createQrCode and passed to ProfileQRCodeFragment; it stays null when no code was
     * made.
     */
    private Bitmap qrCodeBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        // Views must be bound before initUserInfo and bindListeners touch them.
        ButterKnife.bind(this, v);
        initUserInfo();
        bindListeners();
        return v;
    }

    private void bindListeners() {
        mDistributionCertificateTv.setOnClickListener(this);
        mAppDownloadTv.setOnClickListener(this);
        mProfileInfoTv.setOnClickListener(this);
        mProfileQrCodeIv.setOnClickListener(this);
    }

    private void initUserInfo() {
        getActivity().setTitle(R.string.profile);
        UserModel userModel = IApplication.getInstance().getUserModel();
        // Both conditions are required; a passed status alone, or auth status "7" alone, leaves
        // the QR image disabled.
        if (UserModel.USER_STATUS_PASSED == userModel.getUserStatus() && ("7".equals(userModel.getAuthStatus()))) {
            // 生成二维码
            createQrCode(userModel);
        } else {
            // 不允许二维码的点击事件
            mProfileQrCodeIv.setEnabled(false);
        }
        // 仅系统类型为1时显示分销证书入口
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == userModel.getSystemType()) {
            mDistributionCertificateTv.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
        } else {
            mDistributionCertificateTv.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        }
        // 姓名
        mRealNameTv.setText(userModel.getUserName());
        // 手机号
        mMobileTv.setText(userModel.getMobile());
        // 邀请码 和 邀请信息
        if (StringUtils.isNotEmpty(userModel.getOprInviteCode())) {
            mInviteCodeTv.setText(userModel.getOprInviteCode());
            mInviteInfoLl.setVisibility(View.VISIBLE);
        } else {
            mInviteInfoLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bitmap is recycled and the field cleared so it is not used after the view that
        // showed it is gone.
        ButterKnife.unbind(this);
        // 释放二维码
        if (null != qrCodeBitmap) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
    }

    private void createQrCode(UserModel userModel) {
        // Null or empty fields become "" so String.format never prints "null" and URLEncoder never
        // receives null.
        String userName = TextUtils.isEmpty(userModel.getUserName()) ? "" : userModel.getUserName
                ();
        String oprInviteCode = TextUtils.isEmpty(userModel.getOprInviteCode()) ? "" : userModel
                .getOprInviteCode();
        String mobile = TextUtils.isEmpty(userModel.getMobile()) ? "" : userModel
                .getMobile();
        String accessToken = TextUtils.isEmpty(userModel.getAccessToken()) ? "" : userModel
                .getAccessToken();
        // Direct-sale users get a different landing page than other system types.
        String connector = UserModel.SYSTEM_TYPE_DIRECT_SALE == userModel.getSystemType() ? "https://portal.example/ktb2/ktbAuth/authapp.html"
                : "https://portal.example/ktb2/ktbAuth/index.html";
        // Positional placeholders take, in order, the encoded account, invite code, mobile and
        // token, then the fixed device type "1"; a name such as "A B" is encoded as "A+B".
        String qrUrl = connector + "?account=%1$s&oprInviteCode=%2$s&mobile=%3$s&access_token=%4$s&device_type=%5$s";
        qrUrl = String.format(qrUrl, encodeParam(userName), encodeParam(oprInviteCode),
                encodeParam(mobile), encodeParam(accessToken), "1");
        try {
            // Reinterprets the UTF-8 bytes as ISO-8859-1 characters, one character per byte, so
            // the QR writer's default Latin-1 encoding puts that byte sequence into the code.
            qrUrl = new String(qrUrl.getBytes("UTF-8"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Writer writer = new QRCodeWriter();
        try {
            // matrixToBitmap takes the matrix's own width and height, so the bitmap matches
            // whatever size the writer returns.
            BitMatrix bitMatrix = writer.encode(qrUrl, BarcodeFormat.QR_CODE, 800, 800);
            qrCodeBitmap = matrixToBitmap(bitMatrix);
            mProfileQrCodeIv.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the raw value if encoding fails, though Java requires every platform to
     * support UTF-8.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private Bitmap matrixToBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Pixels are stored row by row, with module (j, i) at index i * w + j; with w = 800,
        // column 5 of row 2 lands at 1605.
        int[] rawData = new int[w * h];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Set modules become opaque black and all others opaque white.
                int color = Color.WHITE;
                if (matrix.get(j, i)) {
                    color = Color.BLACK;
                }
                rawData[i * w + j] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Entries are matched by view id, and any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_distribution_certificate:
                // 分销证书
                openDistributionCertificate();
                break;
            case R.id.tv_app_download:
                // 下载APP
                DownloadAppDialogFragment downloadAppDialogFragment = new DownloadAppDialogFragment();
                // The dialog is shown through VdsAgent when it is a DialogFragment, and directly
                // otherwise.
                if (!(downloadAppDialogFragment instanceof DialogFragment)) {
                    downloadAppDialogFragment.show(fragmentManager, "tag_download_app");
                    break;
                }
                VdsAgent.showDialogFragment((DialogFragment) downloadAppDialogFragment, fragmentManager,
                        "tag_download_app");
                break;
            case R.id.tv_profile_info:
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                break;
            case R.id.iv_profile_qr_code:
                // 二维码
                // 放大dialog
                ProfileQRCodeFragment qrCodeFragment = ProfileQRCodeFragment.newInstance(qrCodeBitmap);
                if (!(qrCodeFragment instanceof DialogFragment)) {
                    qrCodeFragment.show(fragmentManager, "tag_profile_qr_code");
                    break;
                }
                VdsAgent.showDialogFragment((DialogFragment) qrCodeFragment, fragmentManager,
                        "tag_profile_qr_code");
                break;
            default:
                break;
        }
    }

    /**
     * 查看分销证书入口
     */
    private void openDistributionCertificate() {
        // A TreeMap keeps the parameters sorted by key.
        TreeMap<String, String> param = new TreeMap<>();
        UserModel userModel = IApplication.getInstance().getUserModel();
        param.put("access_token", userModel.getAccessToken());
        param.put("device_type", "1");
        InnerBrowserActivity.launchWithTitle(getActivity(), "http://portal.example/ktb2/ktbAuth/auth.html", getString(R
                .string.distribution_certificate), param);
    }
}
