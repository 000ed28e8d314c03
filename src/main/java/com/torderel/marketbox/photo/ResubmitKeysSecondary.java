/*
 * The two keys that ResubmitPhotoHelper uses for resubmit type "1".
 */
package com.torderel.marketbox.photo;

import java.util.ArrayList;

final class ResubmitKeysSecondary extends ArrayList<String> {
    ResubmitKeysSecondary() {
        super();
        add("GROUPPHOTO");
        add("PHOTOMERCHATGROUP");
    }
}
