/*
 * Uploads a merchant material change on one screen. The MaterialModel arrives in the launching
 * intent, its pictures are uploaded through MarketApi one key at a time, and once no keys remain
 * the material itself is submitted. uploadNextPicture walks a single iterator over the picture
 * keys, labels the status line for the current picture, and hands the key, the file and the
 * iterator to a SubmitPhotoCallback; submitMaterial hands off to ModifySubmitCallback. A missing
 * picture file ends the flow early on the submit-failure screen. deletePictureCache removes cached
 * .jpg files named after the model's mobile number and each photo key.
 */
package com.torderel.marketbox.mymerchant;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.apply.SubmitFailResultActivity;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.util.FileUtil2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SubmittingModifyActivity extends BaseActivity {

    /**
     * Read from the intent extra bundle_material_model in initData; uploadPictures dereferences
     * it, so the launching intent must carry it.
     */
    MaterialModel materialModel;

    ProgressBar progressBar;
    TextView progressText;
    private TextView statusText;
    private Button backToHomeButton;

    int progressStep;
    int index = 0;

    ResultCallback uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitting);
        initViews();
        initData();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.status);
        backToHomeButton = (Button) findViewById(R.id.back_to_home);
        progressText = (TextView) findViewById(R.id.progress_tv);
    }

    private void initData() {
        // The back-to-home button stays hidden while the upload runs.
        backToHomeButton.setVisibility(View.GONE);
        materialModel = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
        uploadPictures();
    }

    private void uploadPictures() {
        // With no pictures the material is submitted directly, which also keeps the step
        // calculation below from dividing by zero.
        if (materialModel.mPicHash == null || materialModel.mPicHash.size() == 0) {
            submitMaterial();
        } else {

            //判断营业执照有无合一
            if (MaterialModel.IS_ONE_CERTIFICATE_YES == materialModel.getIsOneCertificate()) {
                //有合一就移除 组织机构代码证和税务登记证
                materialModel.removePic("ORGANIZATIONSTRUCTCODE");
                materialModel.removePic("TAXREGISTRATIONCERTIFICATE");
            }
            Logger.e("----商户资料上传-先从图片开始-----" + materialModel.mPicHash.toString());
            // The iterator is created after the removals, so removed keys are never visited and
            // the size used for the step already excludes them.
            Iterator<String> it = materialModel.mPicHash.keySet().iterator();

            // The pictures share 90 of the 100 percent, truncated per picture: 4 pictures give
            // 1/4*90 = 22.5, stored as 22, and 7 give 12. submitMaterial later sets the bar to
            // 100.
            progressStep = (int) (1f / materialModel.mPicHash.keySet().size() * 90);
            uploadNextPicture(it);
        }

    }

    /**
     * Takes exactly one key per call; when the iterator is exhausted it moves on to submitMaterial
     * instead.
     */
    final void uploadNextPicture(final Iterator<String> picturePathKeyIt) {
        if (picturePathKeyIt.hasNext()) {
            final String picKey = picturePathKeyIt.next();
            Logger.e("-------图片上传-现在上传的key是-------" + picKey);
            String pictureName = null;
            // Maps each known key to a display name for the status line. A key not listed leaves
            // pictureName null, and that null then appears in the status and error text.
            switch (picKey) {
                case "BUSINESSBANKCARD":
                    pictureName = getString(R.string.bankcard_photo);
                    break;
                case "IDCARDBAK":
                    pictureName = getString(R.string.idcard_back_photo);
                    break;
                case "IDCARDHAND":
                    pictureName = getString(R.string.idcard_onhand);
                    break;
                case "IDCARDPRE":
                    pictureName = getString(R.string.photo_idcard_pre);

                    break;
                case "GROUPPHOTO":
                    pictureName = getString(R.string.photo_group);

                    break;
                case "PHOTOMERCHATGROUP":

                    pictureName = getString(R.string.photo_merchantgroup);

                    break;

                case "BUSINESSLICENSE":
                    pictureName = getString(R.string.business_license_photo);
                    break;
                case "ORGANIZATIONSTRUCTCODE":
                    pictureName = getString(R.string.org_struct_certificate_photo);
                    break;
                case "TAXREGISTRATIONCERTIFICATE":
                    pictureName = getString(R.string.tax_register_license_photo);
                    break;

                case "OPENPERMITLICENCE":
                    pictureName = getString(R.string.open_permit_license_photo);
                    break;
                case "RENTAL":
                    pictureName = getString(R.string.rental_photo);
                    break;

                case "ATDOORPHOTO":
                    pictureName = getString(R.string.shop_door_photo);
                    break;

                case "STOREPHOTO":
                    pictureName = getString(R.string.shop_wholeview_photo);
                    break;

                case "PHOTOCASHER":
                    pictureName = getString(R.string.pos_photo);
                    break;

                case "GOODSPHOTO":

                    pictureName = getString(R.string.product_photo);

                    break;

                case "picture8":
                    pictureName = getString(R.string.extended_photo8);
                    break;
                case "picture9":

                    pictureName = getString(R.string.extended_photo9);
                    break;

                case "frontalPortrait":
                    pictureName = getString(R.string.front_portrait_photo);
                    break;

            }
            statusText.setText(getString(R.string.uploading_which_image, pictureName));

            // If the activity is finishing, neither an upload nor the final submission starts, so
            // the sequence stops at this key.
            if (!isFinishing()) {
                final File photo = new File(materialModel.getPicPath(picKey));
                // A missing file stops the whole submission: the failure screen receives the model
                // and a message naming the picture, and this screen closes.
                if (!photo.exists()) {
                    SubmitFailResultActivity.startWithMaterial(SubmittingModifyActivity.this, materialModel, getString(R.string.photo_does_not_exist, pictureName));
                    finish();
                } else {
                    uploadPicture(picKey, photo, picturePathKeyIt);
                }
            }
        } else {
            submitMaterial();
        }
    }

    private void uploadPicture(String photoKey, File photoFile, Iterator<String> picturePathKeyIt) {
        // Each picture gets a new callback carrying its key and the shared iterator, which is
        // already positioned after this key.
        SubmitPhotoCallback callback = new SubmitPhotoCallback(this, photoKey, picturePathKeyIt);
        MarketApi.getInstance().uploadImage(photoKey, photoFile, callback);
    }

    final void submitMaterial() {
        // The status line reuses the uploading-image template with the material label, and the bar
        // jumps to 100 before the request is sent.
        statusText.setText(getString(R.string.uploading_which_image, getString(R.string.text_material)));
        progressBar.setProgress(100);
        progressText.setText("100%");
        if (!isFinishing()) {
            ModifySubmitCallback callback = new ModifySubmitCallback(SubmittingModifyActivity.this);
            MarketApi.getInstance().submitMaterial(materialModel, callback);
        }
    }

    /**
     * Does nothing when no model was loaded. Otherwise, for each key of a PhotoKeyList, it deletes
     * the file named separator + mobile + "_" + key + ".jpg" in the pictureCache directory, so
     * mobile M and key K give M_K.jpg.
     */
    public void deletePictureCache() {
        if (materialModel != null) {
            ArrayList<String> keyList = new PhotoKeyList(this);
            String mobile = materialModel.getMobile();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                builder.append(File.separator).append(mobile)
                        .append("_").append(keyList.get(i)).append(".jpg");

                // The cache directory is looked up again for every key; an IOException from that
                // lookup is printed and the loop moves on to the next key.
                try {
                    File cutCachePath = FileUtil2.getCacheDirectory(this, "pictureCache/");
                    File file = new File(cutCachePath.getPath(),
                            builder.toString());
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reset so that each file name holds a single key.
                builder.setLength(0);
            }

        }
    }
}
