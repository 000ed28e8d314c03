/*
 * Handles the result of one photo upload in the modify flow. On success it writes the returned URL
 * into the activity's material model under the field chosen by photoKey, advances the activity's
 * shared progress counter, and passes the same iterator back to uploadNextPicture. Uploads
 * therefore run one after another, and each starts only after the previous one succeeds. A network
 * error or failure code instead opens the failure screen with the model and finishes the activity,
 * so no further upload is started.
 */
package com.torderel.marketbox.mymerchant;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.apply.SubmitFailResultActivity;
import com.torderel.marketbox.cache.PhotoCache;
import com.torderel.marketbox.network.NetworkErrorHelper;
import com.torderel.marketbox.network.callback.UploadCallback;

import java.util.Iterator;

/**
 * 记录已上传照片的地址，更新进度并继续上传下一张照片
 */
class SubmitPhotoCallback implements UploadCallback<String> {
    final SubmittingModifyActivity activity;
    /**
     * Selects the model setter; a key that matches no case leaves the model unchanged but still
     * advances the progress.
     */
    final String photoKey;
    /**
     * This callback never advances the iterator itself; it only passes it on to the activity.
     */
    final Iterator photoKeyIterator;

    SubmitPhotoCallback(SubmittingModifyActivity activity, String photoKey,
                        Iterator photoKeyIterator) {
        this.activity = activity;
        this.photoKey = photoKey;
        this.photoKeyIterator = photoKeyIterator;
    }

    @Override
    public void onSuccess(String url) {
        switch (photoKey) {
            case "PHOTOCASHER":
                activity.materialModel.setPosUrl(url);
                break;
            case "ATDOORPHOTO":
                activity.materialModel.setShopDoorUrl(url);
                break;
            case "IDCARDHAND":
                activity.materialModel.setIdcardOnHandUrl(url);
                break;
            case "GROUPPHOTO":
                activity.materialModel.setGroupPhotoUrl(url);
                // Only seven keys (GROUPPHOTO, PHOTOMERCHATGROUP, BUSINESSLICENSE,
                // ORGANIZATIONSTRUCTCODE, TAXREGISTRATIONCERTIFICATE, OPENPERMITLICENCE and
                // RENTAL) also save the model's getClearPhotoList to PhotoCache under their key,
                // right after the URL is set.
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "PHOTOMERCHATGROUP":
                activity.materialModel.setMerchantGroupPhotoUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "IDCARDPRE":
                activity.materialModel.setIdcardPosUrl(url);
                break;
            case "IDCARDBAK":
                activity.materialModel.setIdcardNegUrl(url);
                break;
            case "BUSINESSLICENSE":
                activity.materialModel.setBusinessLicenseUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "ORGANIZATIONSTRUCTCODE":
                activity.materialModel.setOrganizationStructCodeUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "TAXREGISTRATIONCERTIFICATE":
                activity.materialModel.setTaxRegistrationNumUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "BUSINESSBANKCARD":
                activity.materialModel.setBankCardUrl(url);
                break;
            case "OPENPERMITLICENCE":
                activity.materialModel.setOpenPermitLicenceUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "RENTAL":
                activity.materialModel.setRentAgreementUrl(url);
                PhotoCache.save(photoKey, activity.materialModel
                        .getClearPhotoList());
                break;
            case "GOODSPHOTO":
                activity.materialModel.setProductUrl(url);
                break;
            case "STOREPHOTO":
                activity.materialModel.setShopWholeViewUrl(url);
                break;
            case "picture8":
                activity.materialModel.setPicture8(url);
                break;
            case "picture9":
                activity.materialModel.setPicture9(url);
                break;
            case "frontalPortrait":
                activity.materialModel.setFrontalPortrait(url);
                break;
        }
        // The index grows by progressStep after every successful upload. For example, with a step
        // of 6 the index goes from 12 to 18, and the label shows "18%".
        activity.index += activity.progressStep;
        activity.progressBar.setProgress(activity.index);
        activity.progressText.setText(activity.index + "%");
        // The next upload reuses this iterator, so photos upload in the iterator's order, and
        // success keeps the chain going.
        activity.uploadNextPicture(photoKeyIterator);
    }

    @Override
    public void onError(VolleyError error) {
        String reason = NetworkErrorHelper.getErrorMessage(error, activity);
        // The failure screen is started before finish, so it replaces this activity.
        SubmitFailResultActivity.startWithMaterial(activity, activity.materialModel, reason);
        activity.finish();
    }

    /**
     * Per-upload progress is ignored; the bar moves only in whole steps in onSuccess.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFailure(String code, String extraMsg) {
        // Unlike onError, the message here is built from the error_desc_code string resource with
        // extraMsg and code.
        String msg = activity.getString(R.string.error_desc_code, extraMsg, code);
        SubmitFailResultActivity.startWithMaterial(activity, activity.materialModel, msg);
        activity.finish();
    }

}
