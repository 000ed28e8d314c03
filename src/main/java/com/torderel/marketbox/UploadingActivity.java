/*
 * Uploads a merchant's signing photos one at a time, then submits the registration. onCreate first
 * reads the RegistModel from the intent. It then builds a two-row table of upload keys and display
 * labels, and sizes the progress bar. Finally it starts the expand animation together with the
 * first upload. Each upload reports to a new PictureUploadCallback. uploadPicture(index) either
 * sends picture number index or, once index passes the last picture, submits the model through the
 * shared UploadSubmitCallback. currentIndex starts at 0 and is the index handed to the first
 * upload.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 商家签约时照片上传类
 */
public class UploadingActivity extends BaseStuffActivity implements View.OnClickListener {

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.progress_tv)
    TextView mProgressTv;
    @Bind(R.id.tv_error)
    TextView mTvError;
    @Bind(R.id.btn_back)
    NextButton mBtnBack;
    @Bind(R.id.uploading)
    LinearLayout mUploading;
    @Bind(R.id.status)
    TextView mStatus;

    /**
     * Read from the "regist_model" extra. initPictureTable and uploadPicture dereference it, so
     * the extra must be present before onCreate reaches them.
     */
    RegistModel registModel;

    int currentIndex;
    /**
     * Row 0 holds the upload keys, which are also the keys into registModel.pictures. Row 1 holds
     * the label for the same column.
     */
    String[][] pictureTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploading);
        ButterKnife.bind(this);
        setTitle(R.string.complete_regist);
        // Order matters here. loadModel must run before initPictureTable, which reads the system
        // type. initPictureTable must run before playEntryAnimation, which uploads using the
        // table.
        loadModel();
        initPictureTable();
        playEntryAnimation();
    }

    public static void start(Context context, RegistModel registModel) {
        Intent intent = new Intent(context, UploadingActivity.class);
        // The extra key must match the one loadModel reads.
        intent.putExtra("regist_model", registModel);
        context.startActivity(intent);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // While canExit is true, the home press is reported as handled and super is
                // skipped. When canExit is false, the case falls through into default.
                if (canExit) {
                    handled = true;
                    VdsAgent.handleClickResult(new Boolean(true));
                    break;
                }
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                break;
        }
        return handled;
    }

    /**
     * While true, onOptionsItemSelected and onKeyDown swallow the home and back presses.
     */
    boolean canExit = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && canExit) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadModel() {
        Intent intent = getIntent();
        if (intent != null) {
            registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        }
    }

    protected void initPictureTable() {

        mBtnBack.setOnClickListener(this);
        currentIndex = 0;
        //区分收单和非收单商户
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            pictureTable = new String[][]{
                    {/*上传数据的时候的key*/"SIGNATURE_PICTURE", "IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {/*显示进度条的时候的值*/getString(R.string.photo_signature_picture), getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}
            };
        } else {//如果不是收单商户,那么不上传签单图片
            pictureTable = new String[][]{
                    {/*上传数据的时候的key*/"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"},
                    {/*显示进度条的时候的值*/getString(R.string.photo_yidcard_pre), getString(R.string.photo_yidcard_bak), getString(R.string.photo_yidcard_hand)}
            };
        }

        // Each picture gets 100 progress units, so 4 pictures give a maximum of 400 and 3 give
        // 300.
        mProgressBar.setMax(pictureTable[0].length * 100);
    }

    /**
     * 上传区域的展开动画，并开始上传第一张图片
     */
    private void playEntryAnimation() {
        // Width stays at 1.0 while height grows from 0 to 1, with the pivot at the view's top. The
        // area therefore unrolls downward over 400 ms.
        final Animation entryAni = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        entryAni.setAnimationListener(new UploadingAnimationListener(this));
        entryAni.setDuration(400);
        mUploading.startAnimation(entryAni);
        // The first upload starts at once, without waiting for the animation to end.
        uploadPicture(currentIndex);
    }

    void uploadPicture(int index) {
        // With 3 pictures, indexes 0 to 2 upload a file and index 3 submits the registration.
        if (index < pictureTable[0].length) {
            // Every key in row 0 needs a path in pictures; a missing key yields null and new
            // File(null) throws NullPointerException.
            String filePath = registModel.pictures.get(pictureTable[0][index]);
            uploadFile(pictureTable[0][index], new File(filePath));
        } else {
            submitRegistration();
        }
    }

    private void uploadFile(String fileType, File file) {
        // A fresh callback is built for each upload.
        PictureUploadCallback callback = new PictureUploadCallback(this);
        MarketApi.getInstance().uploadImage(fileType, file, callback);

    }

    /**
     * 删除图片缓存
     *
     * @param filePath 文件路径
     */
    void deleteCachedFile(String filePath) {
        // Null or empty paths are skipped; for other paths, the existence check guards the delete.
        if (StringUtils.isNotEmpty(filePath)) {
            File file = new File(filePath);//如果路径不存在，不会报错
            if (file.exists()) {
                FileUtil2.deleteIfExists(filePath);
            }
        }
    }

    /**
     * One callback instance serves every submission.
     */
    private ResponseCallback2<JSONObject> registCallback = new UploadSubmitCallback(this);

    private void submitRegistration() {
        // Both "*" and lowercase "x" become "X", so "1234x" is sent as "1234X". A null card ID is
        // left alone.
        if (null != registModel.getCardId()) {
            registModel.setCardId(registModel.getCardId().replace("*", "X"));
            registModel.setCardId(registModel.getCardId().replace("x", "X"));
        }
        MarketApi.getInstance().registerUser(registModel, registCallback);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
