/*
 * Uploads a saved merchant application's photos one at a time, then submits the material, showing
 * progress. onCreate loads the MaterialModel stored under the intent's merchant key. startUpload
 * removes photo types according to the level and one-certificate flag, then walks the remaining
 * types with one iterator. uploadNextPicture takes one type per call, and when the iterator is
 * empty submitMaterial sends the whole model. A missing photo file stops the chain and opens
 * SubmitFailResultActivity.
 */
package com.torderel.marketbox.apply;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class SubmittingActivity extends BaseActivity {
    ProgressBar progressBar;
    TextView progressText;
    private TextView statusText;
    private Button backButton;
    int progressStep;
    MaterialModel material;
    int index = 0;
    BaseActivity.ResultCallback callback;
    String merchantInfoKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitting2);
        // The same key is handed to SubmitFailResultActivity when a photo file is missing, and
        // material must load as non-null because startUpload reads it at once.
        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        material = MaterialStore.loadMaterial(merchantInfoKey);

        initViews();
        bindListeners();
        // Upload starts only after initViews, because uploadNextPicture writes to statusText.
        startUpload();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        statusText = (TextView) findViewById(R.id.status);
        backButton = (Button) findViewById(R.id.back_to_home);
        progressText = (TextView) findViewById(R.id.progress_tv);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new SubmitConfirmClickListener(SubmittingActivity.this));
    }

    private void startUpload() {
        // Removals happen before the iterator and progressStep are built, so removed types are
        // neither uploaded nor counted.
        if ("1".equals(material.getLevel())) {
            removeUnusedPics(material);
        }
        if (MaterialModel.IS_ONE_CERTIFICATE_YES == material.getIsOneCertificate()) {
            material.removePic("ORGANIZATIONSTRUCTCODE");
            material.removePic("TAXREGISTRATIONCERTIFICATE");
        }
        setProgress(0);
        Iterator<String> picTypes = material.mPicHash.keySet().iterator();
        // Per-photo share of a 0–90 range. For example, 4 photo types give 1/4 × 90 = 22.5,
        // truncated to 22. With none, the float division gives Infinity, the int cast gives
        // Integer.MAX_VALUE, and uploadNextPicture goes straight to submitMaterial.
        progressStep = (int) (1f / material.mPicHash.keySet().size() * 90);
        material.setLongitude(IApplication.getInstance().longitude);
        material.setLatitude(IApplication.getInstance().latitude);
        uploadNextPicture(picTypes);
    }

    void uploadNextPicture(Iterator<String> iterator) {
        if (iterator.hasNext()) {
            String picType = iterator.next();
            String picName = null;
            // Maps the type to a readable name for the status and error texts; a type not listed
            // leaves picName null, which the format string prints as "null".
            switch (picType) {
                case "BUSINESSBANKCARD":
                    picName = getString(R.string.bankcard_photo);
                    break;
                case "IDCARDBAK":
                    picName = getString(R.string.idcard_back_photo);
                    break;
                case "IDCARDHAND":
                    picName = getString(R.string.idcard_onhand);
                    break;
                case "IDCARDPRE":
                    picName = getString(R.string.photo_idcard_pre);
                    break;
                case "PHOTOMERCHATGROUP":
                    picName = getString(R.string.photo_merchantgroup);
                    break;
                case "GROUPPHOTO":
                    picName = getString(R.string.photo_group);
                    break;
                case "BUSINESSLICENSE":
                    picName = getString(R.string.business_license_photo);
                    break;
                case "ORGANIZATIONSTRUCTCODE":
                    picName = getString(R.string.org_struct_certificate_photo);
                    break;
                case "TAXREGISTRATIONCERTIFICATE":
                    picName = getString(R.string.tax_register_license_photo);
                    break;
                case "OPENPERMITLICENCE":
                    picName = getString(R.string.open_permit_license_photo);
                    break;
                case "RENTAL":
                    picName = getString(R.string.rental_photo);
                    break;
                case "ATDOORPHOTO":
                    picName = getString(R.string.shop_door_photo);
                    break;
                case "STOREPHOTO":
                    picName = getString(R.string.shop_wholeview_photo);
                    break;
                case "PHOTOCASHER":
                    picName = getString(R.string.pos_photo);
                    break;
                case "GOODSPHOTO":
                    picName = getString(R.string.product_photo);
                    break;
                case "frontalPortrait":
                    picName = getString(R.string.front_portrait_photo);
                    break;
                default:
                    break;
            }
            statusText.setText(getString(R.string.uploading_which_image, picName));
            // Returns before any file or network work, so a closing screen starts no further
            // upload.
            if (isFinishing()) return;
            File photo = new File(material.getPicPath(picType));
            // A missing file ends the whole submission: the failure screen gets the merchant key
            // and a message naming the photo, and the remaining types are not tried.
            if (!photo.exists()) {
                SubmitFailResultActivity.startWithMerchantKey(SubmittingActivity.this,
                        merchantInfoKey, getString(R.string.photo_does_not_exist, picName));
                finish();
                return;
            }
            uploadPicture(picType, photo, iterator);
        } else {
            submitMaterial();
        }
    }

    /**
     * The iterator goes to ImageUploadCallback, and nothing here calls uploadNextPicture again, so
     * moving to the next type is left to that callback.
     */
    private void uploadPicture(String picType, File photo, Iterator<String> iterator) {
        ImageUploadCallback callback = new ImageUploadCallback(SubmittingActivity.this, picType, iterator);
        MarketApi.getInstance().uploadImage(picType, photo, callback);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void submitMaterial() {
        // The bar and label reach 100 before the request is sent, marking the material itself as
        // the last item.
        statusText.setText(getString(R.string.uploading_which_image, getString(R.string.text_material)));
        progressBar.setProgress(100);
        progressText.setText("100%");
        if (isFinishing()) return;
        SubmitResultCallback callback = new SubmitResultCallback(SubmittingActivity.this);
        MarketApi.getInstance().submitMaterial(material, callback);
    }

    /**
     * Removes each photo type listed by RequiredPhotoTypeList from the material; types it does not
     * list stay and are uploaded.
     */
    private void removeUnusedPics(MaterialModel material) {
        ArrayList<String> picTypeList = new RequiredPhotoTypeList(this);
        for (int i = 0; i < picTypeList.size(); i++) {
            material.removePic(picTypeList.get(i));
        }
    }
}
