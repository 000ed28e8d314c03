/*
 * Uploads the real-name verification photos one at a time in a fixed order, then submits the
 * verification data and sends the user to the main screen. onCreate reads a RegistModel from the
 * intent, builds photoTable from the model's system type, and starts uploadPicture at index 0. A
 * photo with a local path goes to uploadFile, whose callback holds this activity; a photo without
 * one takes its stored image value and the chain moves on directly. Past the last index,
 * submitInfo sends the model, and onRealNameSuccess clears the cached data and leaves.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.CommonCacheHelper;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 实名认证提交界面
 * */
public class RealNameAuthCommitActivity extends BaseStuffActivity implements View.OnClickListener {

    @Bind(R.id.status)
    TextView mStatus;

    @Bind(R.id.progress_tv)
    TextView mProgressTv;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.tv_error)
    TextView mTvError;

    @Bind(R.id.btn_back)
    Button mBtnBack;

    /**
     * Never null after loadRegistModel, since an empty model replaces a missing extra;
     * onRealNameSuccess sets it to null.
     */
    RegistModel registModel;

    /**
     * Only the starting index for the upload chain; initViews resets it to 0.
     */
    int pictureIndex;

    /**
     * Row 0 holds the server keys and row 1 the matching display names, four columns for direct
     * sale (signature first) and three otherwise.
     */
    String[][] photoTable;  //照片上传与服务器端请求名的关系表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_verify_commit);
        ButterKnife.bind(this);
        loadRegistModel();
        initViews();
        initListeners();
        // Must follow initViews, which builds photoTable and resets pictureIndex before the chain
        // reads them.
        uploadPicture(pictureIndex);

    }

    private void loadRegistModel() {
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    protected void initListeners() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before the button is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    protected void initViews() {
        setTitle(R.string.data_complete_modify);
        // The back button stays hidden while the upload and submit run.
        mBtnBack.setVisibility(View.GONE);

        pictureIndex = 0;
        if(UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            photoTable = new String[][]{{"SIGNATURE_PICTURE", "IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                                        {getString(R.string.photo_signature_picture), getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}};
        }else {
            photoTable = new String[][]{{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                                        {getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}};
        }

        // Each picture gets 100 progress units, so three pictures give a maximum of 300.
        mProgressBar.setMax(registModel.getPictures().size() * 100);
    }

    void uploadPicture(final int index) {
        String picturePath;
        try {
            // With three columns, index 3 fails this test and the chain ends in submitInfo.
            if (index < photoTable[0].length) {
                picturePath = registModel.pictures.get(photoTable[0][index]);
                if (picturePath != null) {
                    // This path does not recurse, so the next index depends on the upload
                    // callback.
                    uploadFile(photoTable[0][index], new File(picturePath));
                } else {
                    // SIGNATURE_PICTURE matches no case, so a missing signature path adds nothing
                    // to netPictures.
                    switch (photoTable[0][index]){
                        case "IDCARDPRE":
                            registModel.netPictures.put(photoTable[0][index], registModel.getLegalIdPositiveImg());
                            break;

                        case "IDCARDBAK":
                            registModel.netPictures.put(photoTable[0][index], registModel.getLegalIdNegativeImg());
                            break;

                        case "IDCARDHAND":
                            registModel.netPictures.put(photoTable[0][index], registModel.getCardwhithManImg());
                            break;
                    }
                    // Recursion depth is bounded by the table width, at most four calls.
                    uploadPicture(index + 1);
                }
            } else {
                submitInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用文件上传接口
     *
     * @param pictureName
     *            照片类型名
     * @param file
     *            文件对象
     */
    private void uploadFile(final String pictureName, File file) {
        RealNameUploadCallback uploadCallback = new RealNameUploadCallback(this);
        MarketApi.getInstance().uploadImage(pictureName, file, uploadCallback);
    }

    private void submitInfo() {
        // Stays null unless the system type is direct sale.
        String signatureKey = null;
        // Submits only when checkLogin returns true.
        if (checkLogin()) {
            RealNameAuthCommitCallback callback = new RealNameAuthCommitCallback(this);
            // Clears the progress text and any earlier error before the submit request.
            mStatus.setText(R.string.isuploadinginfo);
            mProgressTv.setText(null);
            mTvError.setText("");
            if(UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
                signatureKey = registModel.netPictures.get("SIGNATURE_PICTURE");
            }
            // Needs an access token, which checkLogin above is relied on to guarantee.
            MarketApi.getInstance().submitRealNameAuth(registModel, signatureKey, IApplication.getInstance().getUserModel().getAccessToken(), callback);
        }
    }

    /**
     * 实名认证提交成功
     * */
    final void onRealNameSuccess() {
        mStatus.setText(R.string.isRealNameSuccess);
        mProgressTv.setText(null);
        // Cleanup reads registModel, so it must finish before the field is nulled below.
        deletePictureCache(registModel.phone);
        clearCacheFile(registModel.bankCardImg); // 清除银行卡缓存文件
        if(UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            deleteLocalFile(registModel.pictures.get("SIGNATURE_PICTURE"));
        }
        CommonCacheHelper.deleteRegistModel(this);
        registModel = null;
        UserModel userModel = IApplication.getInstance().getUserModel();
        // Data status "2" also opens AuthingActivity, which then sits behind the main screen
        // launched below.
        if (userModel.getDataStatus().equals("2")) {
            Intent intent = new Intent();
            intent.setClass(this, AuthingActivity.class);
            startActivity(intent);
        }
        // Agent toasts show only when the auth status is none of "2", "4" or "6".
        if(!userModel.getAuthStatus().equals("2")
                && !userModel.getAuthStatus().equals("4")
                && !userModel.getAuthStatus().equals("6")) {
            // 如果是代理商
            if ("0".equals(userModel.getProxyAdminFlag())) {
                // 获取代理商级别
                int proxyLevel = IApplication.getInstance().getUserModel().getProxyLevel();
                // 如果是1级代理商
                if (proxyLevel == UserModel.PROXY_LEVEL_1) {
                    DialogUtil.showShortToastRes(this, R.string.proxyLevel_one);
                    // 否则是2，3级代理商
                } else if (proxyLevel == UserModel.PROXY_LEVEL_2 || proxyLevel == UserModel.PROXY_LEVEL_3) {
                    DialogUtil.showShortToastRes(this, R.string.proxyLevel_two_and_three);
                }
                // 待审核代理商
            } else if ("3".equals(userModel.getProxyAdminFlag())) {
                // Flag "3" gets the wait-for-audit message; flag "0" picks a message by proxy
                // level.
                DialogUtil.showShortToastRes(this, R.string.upload_data_success_please_wait_audit);
            }
        }
        // The main screen opens, RESULT_OK goes back to the caller, and this screen closes.
        MainActivity.launch(this, 0);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 删除上传照片的本地缓存
     */
    private void clearCacheFile(String fileName) {
        try {
            // The cached file is found by taking the file name of bankCardImg and joining it to
            // the picture directory.
            FileUtil2.deleteFile(FileUtil2.getPictureDir(this).getAbsolutePath() + "/" +
                                FileUtil2.getFileName(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交成功后删除本地签名图片
     * @param filePath 签名图片路径
     * */
    private void deleteLocalFile(String filePath) {
        // Empty or absent paths and files that are already gone are skipped.
        if (StringUtils.isNotEmpty(filePath)) {
            if(new File(filePath).exists()){
                FileUtil2.deleteIfExists(filePath);
            }
        }
    }

}
