/*
 * Fixed list of the seven keys that ResubmitPhotoHelper uses when the resubmit type is "2".
 */
package com.torderel.marketbox.photo;

import java.util.ArrayList;

final class ResubmitKeysPrimary extends ArrayList<String> {
    ResubmitKeysPrimary() {
        super();
        add("BUSINESSLICENSE");
        add("ORGANIZATIONSTRUCTCODE");
        add("TAXREGISTRATIONCERTIFICATE");
        add("OPENPERMITLICENCE");
        add("RENTAL");
        add("PHOTOMERCHATGROUP");
        add("GROUPPHOTO");
    }
}
