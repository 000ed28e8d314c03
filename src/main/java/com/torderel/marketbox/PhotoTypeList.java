/*
 * Ordered list of twelve photo type keys built for a BaseStuffActivity. The constructor adds them
 * in a fixed order, so each key keeps the same index every time.
 */
package com.torderel.marketbox;

import java.util.ArrayList;

class PhotoTypeList extends ArrayList<String> {
    final BaseStuffActivity activity;

    PhotoTypeList(BaseStuffActivity activity) {
        this.activity = activity;
        add("IDCARDPRE");
        add("IDCARDBAK");
        add("IDCARDHAND");
        add("BUSINESSBANKCARD");
        add("BUSINESSLICENSE");
        add("RENTAL");
        add("GROUPPHOTO");
        add("PHOTOMERCHATGROUP");
        add("ATDOORPHOTO");
        add("PHOTOCASHER");
        add("STOREPHOTO");
        add("GOODSPHOTO");
    }

}
