/*
 * Runs the face liveness check and the upload of its results. Each onResume points the liveness
 * SDK at its service endpoints and initialises it with this activity as listener; onFinish then
 * adds the detection fragment and may show an intro dialog whose button starts detection. On
 * success the captured images are cached and uploaded one by one through ImageUploadCallback,
 * which ends in submitVerification. handleLivenessResult shows a success dialog or goes to
 * SureMessageActivity, where failures also lead. checkDialog holds the success or retry dialog for
 * its listener to dismiss.
 */
package com.torderel.marketbox.xhd;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.AppAlertDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.LiveIndentifyModel;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.yitufaceverificationsdk.YituServiceConfigSDK;
import com.zaltevio.face.yitufaceverificationsdk.YituServiceConfigSDK.ServiceType;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientIf;
import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.VerificationResultListener;
import com.zaltevio.face.yitulivenessdetectionsdk.sdk.LivenessDetectionSDK;
import com.zaltevio.face.yitulivenessdetectionsdk.sdk.OnInitializeFinishEventListener;
import com.calvonix.view.MessageDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YTHTActivity extends Activity implements VerificationResultListener, OnInitializeFinishEventListener {

    private static final String TAG = YTHTActivity.class.getSimpleName();
    private AccessInfo accessInfo = new AccessInfo("YOUR_ACCESS_ID", "YOUR_ACCESS_SECRET");
    private UserInfo userInfo = new UserInfo("test_uid_sample", accessInfo);
    private boolean debugMode = false;
    private LivenessDetectionFragment livenessFragment;
    /**
     * Static, so it is shared by every instance of this activity; it is passed to sdk.init and,
     * while false, makes onFinish show the intro dialog.
     */
    private static boolean introDismissed = false;
    LivenessDetectionSDK sdk;
    /**
     * Paths of the images cached for the current success, in capture order; ImageUploadCallback
     * compares the next index with its size to find the last upload.
     */
    ArrayList<String> imagePaths;
    /**
     * Set by showSuccessDialog and showUploadFailDialog; whichever was built last is the one
     * ScoreConfirmListener or RetryUploadListener dismisses.
     */
    AppAlertDialog checkDialog;

    // 此处为识别所需信息
    private String realName;
    private String cardId;
    String accountControlType;
    String inputFlag;
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去除标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, since Android throws if a
        // feature is requested after content is added.
        setContentView(R.layout.zt_ytht_activity);

        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        cardId = intent.getStringExtra("cardId");
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
    }

    /**
     * Builds each SDK service URL as one base host plus a fixed path, then starts verification
     * with both arguments null, so the field userInfo and verify type 0 are used.
     */
    private void configServiceUrls() {
        // 测试环境
        String testOauthHost = "https://www.yitu-test.com/1.2.1";
        String baseUrl = testOauthHost;

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_START_PAIR_VERIFICATION,
                baseUrl + "/face/v1/application/identity_verification/session_start");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_PAIR_VERIFICATION,
                baseUrl + "/face/v1/application/identity_verification/verify_with_session");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_END_PAIR_VERIFICATION,
                baseUrl + "/face/v1/application/identity_verification/session_finish");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_UPLOAD_DATABASE_IMAGE,
                baseUrl + "/face/v1/application/identity_verification/user/upload_database_image");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_CHECK_DATABASE_IMAGE,
                baseUrl + "/face/v1/application/identity_verification/user");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_USER_MARK_UPLOAD_SERVICE,
                baseUrl + "/face/v1/service/user_usage_mark");

        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_USER_STATUS_UPLOAD,
                baseUrl + "/face/v1/application/upload_user_status");

        startVerification(null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning after onStop initialises the SDK
        // again and, through onFinish, adds again the fragment that onStop recycled.
        configServiceUrls();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Shows the fragment container again, since onStop hides it, then configures the SDK
     * singleton. A non-null userInfo argument selects verify type 3; null falls back to the field
     * userInfo with type 0. Exceptions from init are logged and not rethrown.
     */
    private void startVerification(UserInfo userInfo, FaceImageVerificationClientIf client) {
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.VISIBLE);

        sdk = LivenessDetectionSDK.getInstance();
        sdk.setVerificationResultListener(this);
        sdk.setDebugMode(debugMode);
        // 用户自建数据库接口
        if (client != null) {
            sdk.setFaceImageVerificationClient(client);
        }
        if (userInfo != null) {
            sdk.setVerifyType(3);
            try {
                sdk.init(YTHTActivity.this, userInfo, this, introDismissed);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            sdk.setVerifyType(0);
            try {
                sdk.init(YTHTActivity.this, this.userInfo, this, introDismissed);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }


    @Override
    public void onVerificationSuccess(float mpss, String sessionId, List<byte[]> images, String type, String bestImage) {
        // A fresh list for each success, with each file named by its position. An IOException
        // stops the loop but keeps the paths already written: if the second of three writes fails,
        // only the first image is uploaded.
        imagePaths = new ArrayList<String>();
        if (images != null) {
            try {
                for (byte[] imageBytes : images) {
                    String path = saveImageBytes(imageBytes, imagePaths.size());
                    imagePaths.add(path);
                }
            } catch (IOException e) {
                Log.e("aaa", "==============e.getMessage()=" + e.getMessage());
            }
        }
        // No saved image, a null images list included, is handled like a failed check and leads to
        // SureMessageActivity.
        if (imagePaths.isEmpty()) {
            navigateToSureMessage();
            return;
        }
        showLoading();
        uploadImage(imagePaths.get(0), 0);
    }

    @Override
    public void onVerificationFail(VerificationFailReason reason, float mpss, String sessionid,
                                   List<byte[]> images, String requestid) {
        navigateToSureMessage();
    }

    @Override
    public void onFail(Exception e) {
        runOnUiThread(new InitErrorDialogRunnable(this));
    }

    /**
     * Init-finish callback of the listener given to sdk.init; it places the SDK's detection
     * fragment into the container view.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onFinish() {

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        livenessFragment = sdk.getLivenessDetectionFragment(this);
        transaction.add(R.id.livenessDetectionFragment,
                livenessFragment,
                LivenessDetectionFragment.TAG);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // was saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
        // While introDismissed is false, detection waits for the dialog's right button, and the
        // dialog cannot be cancelled by back.
        if (!introDismissed) {
            final MessageDialog dialog = new MessageDialog(this);
            // 设置对话框抬头
            dialog.setTitle(R.string.live_indentify);

            dialog.setMessage(getString(R.string.live_indentify_tips));
            dialog.setCancelable(false);
            dialog.getRightButton().setTextColor(Color.BLUE);
            dialog.getRightButton().setOnClickListener(new StartLivenessClickListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // livenessFragment stays null until onFinish has run, so it is recycled only once it was
        // added.
        if (sdk != null && livenessFragment != null) {
            sdk.recycleFragment(livenessFragment, this);
        }
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        clearImageCache();
        sdk.shutdown();
        super.onDestroy();
    }

    @SuppressLint("SdCardPath")
    private String saveImageBytes(byte[] jpegData, int index) throws IOException {
        // The folder sits under the app cache directory and is created on demand, because
        // clearImageCache removes it along with its files.
        String fileFolder = getCacheDir() + "/tordeRel/userVerfy";
        File folderObj = new File(fileFolder);
        if (!folderObj.exists()) {
            folderObj.mkdirs();
        }

        // Names come from the current time in milliseconds and the image's index, as
        // yitu_<millis>_<index>.jpg.
        long dataTake = System.currentTimeMillis();
        String filename = fileFolder + "/yitu_" + Long.toString(dataTake) + "_" + index + ".jpg";

        File imageObj = new File(filename);

        BufferedOutputStream imageOutput = new BufferedOutputStream(
                new FileOutputStream(imageObj));
        // The stream is closed in finally even when the write fails, and the IOException still
        // reaches the loop in onVerificationSuccess.
        try {
            imageOutput.write(jpegData);
            imageOutput.flush();
        } finally {
            imageOutput.close();
        }
        return filename;
    }

    private void showLoading() {
        showProgressDialog(getString(R.string.request_loading), false);
    }

    /**
     * A loading dialog still on screen is dismissed first, so loadingDialog only tracks the newest
     * one; isCancelCurrentRequest is passed straight to DialogUtil.
     */
    public MaterialDialog showProgressDialog(String message, boolean isCancelCurrentRequest) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = DialogUtil.showDialogMessage(YTHTActivity.this, message, isCancelCurrentRequest);

        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        try {
            DialogUtil.dismissDialog(loadingDialog);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Names the upload by its index through imageKeyFor and gives MarketApi a callback bound to
     * the same index, which continues or retries the chain.
     */
    void uploadImage(String path, int index) {
        String key = imageKeyFor(index);
        File file = new File(path);
        MarketApi.getInstance().uploadImage(key, file, new ImageUploadCallback(this, index));
    }

    /**
     * Called by RetryUploadListener after onRetry has dismissed the loading dialog, so it is shown
     * again before the same index is re-sent.
     */
    void uploadImageAt(int index) {
        // （UI）显示上传对话框
        showLoading();
        uploadImage(imagePaths.get(index), index);
    }

    /**
     * Removes the whole cache folder, the folder itself included; it runs after the last upload
     * and in onDestroy.
     */
    final void clearImageCache() {
        String rootPath = getCacheDir() + "/tordeRel/userVerfy";
        File rootAsFile = new File(rootPath);
        deleteRecursively(rootAsFile);
    }

    /**
     * Depth-first delete: children go before their directory, and the first failure stops the walk
     * and returns false, leaving the rest in place.
     */
    private static boolean deleteRecursively(File f) {
        if (f.isDirectory()) {
            String[] files = f.list();
            for (int i = 0; i < files.length; i++) {
                if (!deleteRecursively(new File(f, files[i]))) {
                    return false;
                }
            }
        }
        return f.delete();
    }

    /**
     * URLs from successful uploads, appended by ImageUploadCallback in upload order and passed
     * whole to submitVerification.
     */
    List<String> resultUrls = new ArrayList<String>();

    // MarketApi委托请求提交, CallBack委托处理
    void submitVerification(List<String> resultUrls) {
        LivenessCallback callback = new LivenessCallback(this);
        String imageUrl = null, mpss = null, base64String = null;
        // Only the first three entries are read, as imageUrl, mpss and base64String in that order;
        // with fewer than three, all three stay null and are still submitted.
        if (resultUrls != null && resultUrls.size() >= 3) {
            imageUrl = resultUrls.get(0);
            mpss = resultUrls.get(1);
            base64String = resultUrls.get(2);
        }
        MarketApi.getInstance().submitLiveIdentify(realName, cardId, imageUrl, mpss, base64String, null, callback);
    }

    // xhd.SubmitCallback委托检查通过后, UI处理分支
    void handleLivenessResult(LiveIndentifyModel liveIndentifyModel) {
        // If the model or either score is null, nothing happens and the screen stays as it is.
        if (liveIndentifyModel != null
                && liveIndentifyModel.getMpssim() != null
                && liveIndentifyModel.getNormalScore() != null) {
            // Both scores arrive as strings and are parsed to double, and the check passes when
            // similarity reaches the threshold: normal score 0.75 with similarity 0.82 shows the
            // success dialog, while 0.70 goes to SureMessageActivity.
            double normalScore = Double.parseDouble(liveIndentifyModel.getNormalScore());
            double similarity = Double.parseDouble(liveIndentifyModel.getMpssim());
            if (similarity >= normalScore) {
                showSuccessDialog(similarity);
            } else {
                navigateToSureMessage();
            }
        }
    }

    // UI跳转, 验证未通过
    final void navigateToSureMessage() {
        // Sends title_name 1 with the control type, input flag and real name; finish() then takes
        // this screen off the back stack.
        Intent intent = new Intent(this, SureMessageActivity.class);
        intent.putExtra("title_name", 1);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("input_flag", inputFlag);
        intent.putExtra("real_name", realName);
        startActivity(intent);
        finish();
    }

    // 检查通过, 跳入下一页
    private void showSuccessDialog(double mpss) {
        UserSession.getInstance().setMpssim(mpss);// 记录活体检测成功的mpss
        // Not cancellable, so the only way on is its button, which ScoreConfirmListener handles.
        checkDialog = new AppAlertDialog(this, R.style.MyAlertDialogStyle);
        checkDialog.setCancelable(false);
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View checkView = View.inflate(this,
                R.layout.dialog_check_message, null);
        checkDialog.setView(checkView);
        TextView tv_check_result = (TextView) checkView
                .findViewById(R.id.tv_check_result);
        TextView tv_operation = (TextView) checkView
                .findViewById(R.id.tv_operatation);
        tv_check_result.setText(R.string.live_indentify_success);
        tv_operation.setText(R.string.next);
        tv_operation.setOnClickListener(new ScoreConfirmListener(this, mpss));
        checkDialog.show();
    }

    ///////////// ////////////////////////////////////////
    // 重新上传的业务逻辑, 对话框回调包装
    //////////////////////////////////////////////////////
    final void showUploadFailDialog(final int index) {
        // Uses the success dialog's layout with the upload-failure texts; the index kept by
        // RetryUploadListener is the image that failed, so a retry resumes the chain there and not
        // from the start.
        checkDialog = new AppAlertDialog(this, R.style.MyAlertDialogStyle);
        checkDialog.setCancelable(false);
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View checkView = View.inflate(this,
                R.layout.dialog_check_message, null);
        checkDialog.setView(checkView);
        TextView tv_check_result = (TextView) checkView
                .findViewById(R.id.tv_check_result);
        TextView tv_operation = (TextView) checkView
                .findViewById(R.id.tv_operatation);
        tv_check_result.setText(R.string.up_image_fail);
        tv_operation.setText(R.string.submit_again);
        tv_operation.setOnClickListener(new RetryUploadListener(this, index));
        checkDialog.show();
    }

    private String imageKeyFor(int index) {
        // Index 0 is sent as currentPosition and any other index as actionImage plus the number,
        // so index 2 gives actionImage2.
        String imageKey = "currentPosition";
        switch (index) {
            case 0:
                imageKey = "currentPosition";
                break;
            default:
                imageKey = "actionImage" + index;
                break;
        }
        return imageKey;
    }


}
