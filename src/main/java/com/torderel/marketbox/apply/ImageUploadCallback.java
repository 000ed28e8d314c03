/*
 * Handles the result of one image upload in SubmittingActivity's upload chain. On success, the
 * returned string is written into the material field chosen by the photo type, the progress bar
 * moves forward by progressStep, and uploadNextPicture continues with the same iterator. Uploads
 * therefore run one after another. On an error or failure the chain stops:
 * SubmitFailResultActivity opens with merchantInfoKey and a message, and the activity finishes.
 */
package com.torderel.marketbox.apply;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;

import java.util.Iterator;

class ImageUploadCallback implements UploadCallback<String> {
    final SubmittingActivity activity;
    final String type;
    /**
     * The same iterator is handed back to uploadNextPicture, so each callback continues the walk
     * from where the previous one stopped.
     */
    final Iterator iterator;

    ImageUploadCallback(SubmittingActivity activity, String type, Iterator iterator) {
        this.activity = activity;
        this.type = type;
        this.iterator = iterator;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String response) {
        // A String switch is case-sensitive and throws NullPointerException on a null type. An
        // unknown type stores nothing but still advances progress and the chain. "frontalPortrait"
        // is the only key that is not upper case.
        switch (type) {
            case "IDCARDPRE":
                this.activity.material.setIdcardPosUrl(response);
                break;
            case "IDCARDBAK":
                this.activity.material.setIdcardNegUrl(response);
                break;
            case "IDCARDHAND":
                this.activity.material.setIdcardOnHandUrl(response);
                break;
            case "BUSINESSLICENSE":
                this.activity.material.setBusinessLicenseUrl(response);
                break;
            case "RENTAL":
                this.activity.material.setRentAgreementUrl(response);
                break;
            case "ATDOORPHOTO":
                this.activity.material.setShopDoorUrl(response);
                break;
            case "STOREPHOTO":
                this.activity.material.setShopWholeViewUrl(response);
                break;
            case "PHOTOCASHER":
                this.activity.material.setPosUrl(response);
                break;
            case "GOODSPHOTO":
                this.activity.material.setProductUrl(response);
                break;
            case "BUSINESSBANKCARD":
                this.activity.material.setBankCardUrl(response);
                break;
            case "PHOTOMERCHATGROUP":
                this.activity.material.setMerchantGroupPhotoUrl(response);
                break;
            case "GROUPPHOTO":
                this.activity.material.setGroupPhotoUrl(response);
                break;
            case "ORGANIZATIONSTRUCTCODE":
                this.activity.material.setOrganizationStructCodeUrl(response);
                break;
            case "TAXREGISTRATIONCERTIFICATE":
                this.activity.material.setTaxRegistrationNumUrl(response);
                break;
            case "OPENPERMITLICENCE":
                this.activity.material.setOpenPermitLicenceUrl(response);
                break;
            case "frontalPortrait":
                this.activity.material.setFrontalPortrait(response);
                break;
            default:
                break;
        }
        // Progress grows by a fixed step on each success, e.g. index 30 and progressStep 10 give
        // 40, shown as "40%".
        this.activity.index = this.activity.progressStep + this.activity.index;
        this.activity.progressBar.setProgress(this.activity.index);
        this.activity.progressText.setText(this.activity.index + "%");
        // This is reached only on success, so an upload that fails never starts the next one.
        this.activity.uploadNextPicture(this.iterator);
    }

    @Override
    public void onError(VolleyError error) {
        String errorMessage = ErrorMessages.getMessage(error, this.activity);
        SubmitFailResultActivity.startWithMerchantKey(this.activity, this.activity.merchantInfoKey,
                errorMessage);
        this.activity.finish();
    }

    @Override
    public void onFailure(String code, String desc) {
        // desc and code are formatted through the error_desc_code resource before the text goes to
        // the failure screen.
        String fullString = this.activity.getString(R.string.error_desc_code, new Object[]{desc, code});
        SubmitFailResultActivity.startWithMerchantKey(this.activity, this.activity.merchantInfoKey,
                fullString);
        this.activity.finish();
    }
}
