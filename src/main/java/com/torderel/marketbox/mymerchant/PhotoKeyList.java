/*
 * Holds a fixed, ordered list of fifteen photo keys, filled in the constructor.
 */
package com.torderel.marketbox.mymerchant;

import java.util.ArrayList;

class PhotoKeyList extends ArrayList<String> {
    final SubmittingModifyActivity activity;

    PhotoKeyList(SubmittingModifyActivity activity) {
        this.activity = activity;
        // Each key here matches a case in SubmitPhotoCallback.onSuccess, which picks the model
        // field that gets the uploaded URL.
        this.add("IDCARDPRE");
        this.add("IDCARDBAK");
        this.add("IDCARDHAND");
        this.add("BUSINESSBANKCARD");
        this.add("BUSINESSLICENSE");
        this.add("ORGANIZATIONSTRUCTCODE");
        this.add("TAXREGISTRATIONCERTIFICATE");
        this.add("OPENPERMITLICENCE");
        this.add("RENTAL");
        this.add("GROUPPHOTO");
        this.add("PHOTOMERCHATGROUP");
        this.add("ATDOORPHOTO");
        this.add("PHOTOCASHER");
        this.add("STOREPHOTO");
        this.add("GOODSPHOTO");
    }
}
