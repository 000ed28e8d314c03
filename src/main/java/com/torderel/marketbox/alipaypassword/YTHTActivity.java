/*
 * Runs a face liveness check, saves the captured frames to files, uploads them, and submits them
 * along with the realName and cardId extras, then shows a success dialog or moves to
 * SureMessageActivity. onResume registers the service URLs and initialises the liveness SDK,
 * passing this activity as both result listener and init listener. onFinish adds the SDK's
 * detection fragment, and onStop recycles it again. After a successful check the first saved frame
 * is uploaded; that upload's success triggers submitImages, whose LivenessCallback result reaches
 * handleLivenessResult. imagePaths and resultDialog are shared with the retry and continue
 * listeners, and onDestroy deletes the saved files.
 */
package com.torderel.marketbox.alipaypassword;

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
import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.ResourceButtonDialog;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.LiveIndentifyModel;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;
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

    private final static String logTag = YTHTActivity.class.getSimpleName();

    /**
     * Passed to SDK init; while false, onFinish also shows the liveness tips dialog.
     */
    private static boolean skipLivenessTips = false;

    private UserInfo userInfo;

    private AccessInfo accessInfo;

    private boolean debugMode;

    private LivenessDetectionFragment livenessFragment;

    /**
     * Singleton SDK fetched in startLiveness; it stays null until the first onResume and is then
     * used by onFinish, onStop and onDestroy.
     */
    LivenessDetectionSDK livenessSdk;

    private String realName;

    private String cardId;

    String accountControlType;

    String inputFlag;

    /**
     * Paths of the saved frames, in the same order as the upload indexes used by uploadImage and
     * retryUpload.
     */
    ArrayList<String> imagePaths;

    private MaterialDialog loadingDialog;

    /**
     * Holds whichever result dialog is currently shown; each show method replaces it, and
     * ContinueClickListener and RetryUploadClickListener dismiss it.
     */
    ResourceButtonDialog resultDialog;

    /**
     * Builds the default user and access info that startLiveness uses when it is given no user;
     * debug mode stays off.
     */
    public YTHTActivity() {
        this.accessInfo = new AccessInfo("YOUR_ACCESS_ID", "YOUR_ACCESS_KEY");
        this.userInfo = new UserInfo("test_uid_sample", accessInfo);
        this.debugMode = false;
    }

    List<String> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zt_ytht_activity);

        readIntent();
    }

    /**
     * Any missing extra becomes null and is passed on as null to later screens.
     */
    private void readIntent() {
        Intent intent = getIntent();

        realName = intent.getStringExtra("realName");
        cardId = intent.getStringExtra("cardId");
        accountControlType = intent.getStringExtra("account_control_type");
        inputFlag = intent.getStringExtra("input_flag");
    }

    /**
     * Registers each SDK endpoint as the base URL followed directly by its path, since "%s%s" just
     * joins the two strings. It then starts liveness, so every URL is set before the SDK is
     * initialised.
     */
    private void configureServiceUrls() {
        String urlFmf = "%s%s";

        String baseUrl = "https://www.yitu-test.com/1.2.1";

        String sessionStartUrl = "/face/v1/application/identity_verification/session_start";
        sessionStartUrl = String.format(urlFmf, baseUrl, sessionStartUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_START_PAIR_VERIFICATION, sessionStartUrl);

        String verifyWithSessionUrl = "/face/v1/application/identity_verification/verify_with_session";
        verifyWithSessionUrl = String.format(urlFmf, baseUrl, verifyWithSessionUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_PAIR_VERIFICATION, verifyWithSessionUrl);

        String sessionFinishUrl = "/face/v1/application/identity_verification/session_finish";
        sessionFinishUrl = String.format(urlFmf, baseUrl, sessionFinishUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_END_PAIR_VERIFICATION, sessionFinishUrl);

        String uploadDatabaseImageUrl = "/face/v1/application/identity_verification/user/upload_database_image";
        uploadDatabaseImageUrl = String.format(urlFmf, baseUrl, uploadDatabaseImageUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_UPLOAD_DATABASE_IMAGE, uploadDatabaseImageUrl);

        String checkDatabaseImageUrl = "/face/v1/application/identity_verification/user";
        checkDatabaseImageUrl = String.format(urlFmf, baseUrl, checkDatabaseImageUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_CHECK_DATABASE_IMAGE, checkDatabaseImageUrl);

        String userMarkUploadUrl = "/face/v1/service/user_usage_mark";
        userMarkUploadUrl = String.format(urlFmf, baseUrl, userMarkUploadUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_USER_MARK_UPLOAD_SERVICE, userMarkUploadUrl);

        String userStatusUploadUrl = "/face/v1/application/upload_user_status";
        userStatusUploadUrl = String.format(urlFmf, baseUrl, userStatusUploadUrl);
        YituServiceConfigSDK.setServiceURL(ServiceType.YITU_USER_STATUS_UPLOAD,
                userStatusUploadUrl);

        // Null user and client select verify type 0 with this activity's own userInfo.
        startLiveness(null, null);
    }

    /**
     * Runs on every resume, so returning from the background registers the URLs again and
     * re-initialises the SDK after onStop has recycled the fragment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        configureServiceUrls();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the fragment container visible, then configures the singleton SDK before calling init.
     * A client is installed only when it is non-null. A non-null userInfo selects verify type 3
     * with that user; otherwise type 0 is used with the activity's default user.
     */
    private void startLiveness(UserInfo userInfo, FaceImageVerificationClientIf faceImageVerificationClient) {
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.VISIBLE);
        livenessSdk = LivenessDetectionSDK.getInstance();
        livenessSdk.setVerificationResultListener(this);
        livenessSdk.setDebugMode(debugMode);
        if (faceImageVerificationClient != null) {
            livenessSdk.setFaceImageVerificationClient(faceImageVerificationClient);
        }
        if (userInfo != null) {
            livenessSdk.setVerifyType(3);
            try {
                // Init exceptions are logged and not rethrown, so the activity stays open.
                livenessSdk.init(this, userInfo, this, skipLivenessTips);
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        } else {
            livenessSdk.setVerifyType(0);
            try {
                livenessSdk.init(this, this.userInfo, this, skipLivenessTips);
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
            }
        }
    }

    /**
     * Writes each returned frame to its own file. If none could be saved, it goes straight to
     * SureMessageActivity. Otherwise it opens the loading dialog and uploads index 0.
     */
    @Override
    public void onVerificationSuccess(float score, String sessionId, List<byte[]> imageBuffers, String
            resultCode, String resultMsg) {
        // A fresh list on each success, so paths from an earlier run are dropped, though their
        // files stay until clearVerifyFiles.
        imagePaths = new ArrayList<>();
        if (imageBuffers != null) {
            try {
                // An IOException ends the loop, but frames saved before it keep their paths; for
                // example, three buffers failing on the second leave one path.
                for (byte[] imageBuffer : imageBuffers) {
                    imagePaths.add(saveImage(imageBuffer));
                }
            } catch (IOException e) {
                Log.e("aaa", "==============e.getMessage()=" + e.getMessage());
            }
        }

        if (imagePaths.isEmpty()) {
            goToSureMessage();
            return;
        }

        showLoading();
        // Only index 0 is uploaded here; its success callback submits the whole list.
        uploadImage(imagePaths.get(0), 0);
    }

    /**
     * Every failure reason leads to the same SureMessageActivity screen as the other unsuccessful
     * outcomes.
     */
    @Override
    public void onVerificationFail(VerificationResultListener.VerificationFailReason reason, float confidence, String sessionId,
                                   List<byte[]> imageBuffers, String failMsg) {

        goToSureMessage();
    }

    @Override
    public void onFail(final Exception exception) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Adds the SDK's detection fragment to the container. commitAllowingStateLoss lets the commit
     * go through even if instance state was already saved. When tips are not skipped, it also
     * shows a tips dialog that cannot be cancelled and closes only through its right button.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onFinish() {
        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        livenessFragment = livenessSdk.getLivenessDetectionFragment(this);
        transaction.add(R.id.livenessDetectionFragment, livenessFragment,
                LivenessDetectionFragment.TAG);
        transaction.commitAllowingStateLoss();

        if (!skipLivenessTips) {

            final MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle(R.string.live_indentify);
            dialog.setMessage(getString(R.string.live_indentify_tips));
            dialog.setCancelable(false);
            dialog.getRightButton().setTextColor(Color.BLUE);
            dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * The null checks cover a stop that comes before onResume or before onFinish has created the
     * fragment. The container is hidden until the next resume rebuilds it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (livenessSdk != null && livenessFragment != null) {
            livenessSdk.recycleFragment(livenessFragment, this);
        }
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.INVISIBLE);
    }

    /**
     * Saved frames are deleted before the SDK shuts down; the directory matches the one saveImage
     * writes to.
     */
    @Override
    protected void onDestroy() {
        clearVerifyFiles();
        livenessSdk.shutdown();
        super.onDestroy();
    }

    /**
     * Writes one frame to a uniquely named yitu_*.jpg in a subdirectory of the app's internal
     * files directory and returns its absolute path. mkdirs creates any missing parent directories
     * on first use. The finally block closes the stream even if the write fails, and the
     * IOException still reaches the caller.
     */
    @SuppressLint("SdCardPath")
    private String saveImage(byte[] imageBuffer) throws IOException {

        File dir = new File(getFilesDir(), "tordeRel/userVerfy");
        if (!dir.exists())
            dir.mkdirs();


        String path = File.createTempFile("yitu_", ".jpg", dir).getAbsolutePath();

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(path)));
        try {
            bos.write(imageBuffer);
            bos.flush();
        } finally {
            bos.close();
        }

        return path;
    }

    private void showLoading() {
        showLoadingDialog(getString(R.string.request_loading), false);
    }

    /**
     * Closing the previous dialog first keeps loadingDialog pointing at the only live loading
     * dialog, which is the one dismissLoadingDialog closes.
     */
    public MaterialDialog showLoadingDialog(String message, boolean cancelable) {
        //当前loadingDialog之前存在直接关闭
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = DialogUtils.createDialog(this, message, cancelable);
        return loadingDialog;
    }

    /**
     * Errors thrown while dismissing are logged and swallowed, so they never reach callers such as
     * LivenessCallback.onFinish.
     */
    public void dismissLoadingDialog() {
        try {
            DialogUtils.dismissDialog(loadingDialog);
        } catch (Exception e) {
            com.orhanobut.logger.a_2.a(e);
        }
    }

    /**
     * Uploads one saved file under the key from imageKey. Success at index 0 calls submitImages
     * with every saved path; success at any other index does nothing more. A network error or a
     * server code error opens the retry dialog for the same index.
     */
    private void uploadImage(String imagePath, final int resourceIndicator) {
        String paramKey = imageKey(resourceIndicator);

        File file = new File(imagePath);
        MarketApi.getInstance().upload(paramKey, file, new LoadingListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String obj) {
                if (resourceIndicator == 0) {
                    submitImages(imagePaths);
                }
            }

            @Override
            public void onError(VolleyError error) {
                showUploadFailDialog(resourceIndicator);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCodeError(String code, String msg) {
                showUploadFailDialog(resourceIndicator);
            }

        });
    }

    /**
     * Reopens the loading dialog and uploads the same index again; imagePaths must still hold that
     * entry.
     */
    void retryUpload(int resourceIndicator) {
        showLoading();

        uploadImage(imagePaths.get(resourceIndicator), resourceIndicator);

    }

    /**
     * Uses the same directory path as saveImage, so every saved frame is removed along with the
     * directory.
     */
    final void clearVerifyFiles() {
        deleteRecursively(new File(getFilesDir(), "tordeRel/userVerfy"));
    }

    /**
     * Deletes children depth first and then the directory itself. If a child fails to delete, it
     * returns false at once, leaving the directory and the remaining children in place. For a
     * plain file it returns the result of delete(), which is false when the path does not exist.
     */
    private static boolean deleteRecursively(File dir) {
        boolean result = false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return result;
                }
            }
        }
        result = dir.delete();

        return result;
    }

    /**
     * Needs at least three paths. With fewer, or with a null list, it closes the loading dialog
     * and opens SureMessageActivity. Otherwise the first three paths become action1 to action3, so
     * four saved frames submit only indexes 0 to 2. The attached LivenessCallback closes the
     * loading dialog when the request finishes and passes the result to handleLivenessResult.
     */
    private void submitImages(List<String> imageList) {
        LoadingListener loadingListener = new LivenessCallback(this);


        if (imageList == null || imageList.size() < 3) {
            dismissLoadingDialog();
            goToSureMessage();
            return;
        }
        String action1 = imageList.get(0);
        String action2 = imageList.get(1);
        String action3 = imageList.get(2);

        MarketApi.getInstance().submitLiveIdentify(realName, cardId, null, action1, action2, action3, loadingListener);
    }

    // Passes when the returned similarity reaches the required score
    void handleLivenessResult(final LiveIndentifyModel model) {
        // Both values arrive as strings and are parsed to doubles. For example, normalScore "80"
        // with mpssim "85.5" gives 85.5 >= 80 and the success dialog, while mpssim "79.9" opens
        // SureMessageActivity. A null model, or a null value in either field, makes this method do
        // nothing.
        if (model != null && model.getMpssim() != null && model.getNormalScore() != null) {
            double apiScore = Double.parseDouble(model.getNormalScore());
            double mpssim = Double.parseDouble(model.getMpssim());
            if (mpssim >= apiScore) {
                showSuccessDialog(mpssim);
            } else {
                goToSureMessage();
            }

        }
    }

    /**
     * Shared exit for every unsuccessful path: it passes title_name 1 plus the intent extras, then
     * finishes so this screen is not left on the back stack.
     */
    final void goToSureMessage() {
        Intent intent = new Intent(this, SureMessageActivity.class);
        intent.putExtra("title_name", 1);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("input_flag", inputFlag);
        intent.putExtra("real_name", realName);

        startActivity(intent);
        finish();
    }

    /**
     * Saves the score in the AuthSession singleton, then shows a dialog that cannot be cancelled,
     * so the user has to tap Next, which runs ContinueClickListener. ColorDrawable(0) is fully
     * transparent, so only the inflated layout is visible.
     */
    private void showSuccessDialog(double mpssim) {
        AuthSession.getInstance().setAmount(mpssim);

        resultDialog = new ResourceButtonDialog(this, R.style.MyAlertDialogStyle);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View layout = View.inflate(this, R.layout.dialog_check_message, null);
        resultDialog.setView(layout);

        TextView title = (TextView) layout.findViewById(R.id.tv_check_result);
        TextView operationBtn = (TextView) layout.findViewById(R.id.tv_operatation);
        title.setText(R.string.live_indentify_success);
        operationBtn.setText(R.string.next);
        operationBtn.setOnClickListener(new ContinueClickListener(this, mpssim));

        resultDialog.show();
    }

    /**
     * Uses the same layout as the success dialog, but its button retries the failed index. The
     * dialog replaces resultDialog, which RetryUploadClickListener then dismisses.
     */
    final void showUploadFailDialog(int resourceIndicator) {

        resultDialog = new ResourceButtonDialog(this, R.style.MyAlertDialogStyle);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View layout = View.inflate(this, R.layout.dialog_check_message, null);
        resultDialog.setView(layout);
        TextView title = (TextView) layout.findViewById(R.id.tv_check_result);
        TextView operationBtn = (TextView) layout.findViewById(R.id.tv_operatation);
        title.setText(R.string.up_image_fail);
        operationBtn.setText(R.string.submit_again);
        operationBtn.setOnClickListener(new RetryUploadClickListener(this, resourceIndicator));

        resultDialog.show();
    }

    /**
     * Index 0 maps to "currentPosition", and any other index n maps to "actionImage" followed by
     * n; for example, 2 gives "actionImage2".
     */
    private String imageKey(int resourceIndi) {
        String key;


        switch (resourceIndi) {
            case 0:
                key = "currentPosition";
                break;

            default:
                key = "actionImage" + resourceIndi;
                break;
        }

        return key;
    }
}
