package com.torderel.marketbox.material;

import android.app.Activity;

/**
 * Photo rules of a merchant with a licence: the personal photos plus the business ones.
 */
public class MerchantInstitution extends PersonalInstitution {

    public MerchantInstitution(Activity activity) {
        super(activity);
    }

    @Override
    String[] photoKeys() {
        return new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
                "ATDOORPHOTO", "PHOTOCASHER", "STOREPHOTO", "GOODSPHOTO", "BUSINESSLICENSE",
                "ORGANIZATIONSTRUCTCODE", "TAXREGISTRATIONCERTIFICATE", "OPENPERMITLICENCE", "RENTAL",
                "GROUPPHOTO", "PHOTOMERCHATGROUP"};
    }
}
