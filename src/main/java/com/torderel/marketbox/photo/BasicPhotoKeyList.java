/*
 * Fixed list of the four keys that BasicPhotoRepository checks, one by one, when deciding whether
 * the requested photos are present.
 */
package com.torderel.marketbox.photo;

import java.util.ArrayList;

class BasicPhotoKeyList extends ArrayList<String> {
    final BasicPhotoRepository repository;

    BasicPhotoKeyList(final BasicPhotoRepository repository) {
        super();
        this.repository = repository;
        add("IDCARDPRE");
        add("IDCARDBAK");
        add("IDCARDHAND");
        add("BUSINESSBANKCARD");
    }
}
