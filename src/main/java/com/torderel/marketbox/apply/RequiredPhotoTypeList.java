/*
 * Fixed list of nine photo type keys for SubmittingActivity. Each key matches a case in
 * ImageUploadCallback's switch, which decides which material field receives the upload result.
 */
package com.torderel.marketbox.apply;

import java.util.ArrayList;

class RequiredPhotoTypeList extends ArrayList<String> {
    final SubmittingActivity activity;

    RequiredPhotoTypeList(SubmittingActivity activity) {
        this.activity = activity;
        add("BUSINESSLICENSE");
        add("RENTAL");
        add("ATDOORPHOTO");
        add("STOREPHOTO");
        add("GOODSPHOTO");
        add("PHOTOCASHER");
        add("ORGANIZATIONSTRUCTCODE");
        add("TAXREGISTRATIONCERTIFICATE");
        add("OPENPERMITLICENCE");
    }
}
