/*
 * Fixed list of the eight keys that PhotoRepository requires individually whenever the request
 * string names them. BUSINESSLICENSE and RENTAL are not here; a separate rule handles them.
 */
package com.torderel.marketbox.photo;

import java.util.ArrayList;

class FullPhotoKeyList extends ArrayList<String> {
    final PhotoRepository repository;

    FullPhotoKeyList(final PhotoRepository repository) {
        super();
        this.repository = repository;
        add("IDCARDPRE");
        add("IDCARDBAK");
        add("IDCARDHAND");
        add("BUSINESSBANKCARD");
        add("ATDOORPHOTO");
        add("STOREPHOTO");
        add("GOODSPHOTO");
        add("PHOTOCASHER");
    }
}
