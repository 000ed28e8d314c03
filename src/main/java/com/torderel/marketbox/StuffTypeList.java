/*
 * Fixed list of twelve upload type keys for BaseStuffActivity, filled in the constructor in this
 * order, so each index maps to the same key for every new list.
 */
package com.torderel.marketbox;

import java.util.ArrayList;

/**
 * 图片文件的类型列表
 */
class StuffTypeList extends ArrayList<String> {
    final BaseStuffActivity activity;

    StuffTypeList(BaseStuffActivity activity) {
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
