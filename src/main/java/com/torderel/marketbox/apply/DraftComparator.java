/*
 * Orders draft material models for the draft list. Finished drafts come before unfinished ones,
 * and within each group the newer last-modified time comes first. A model whose time fails
 * validation has a fixed fallback time written into it and is then sorted at that time.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.util.StringUtil;

import java.util.Comparator;
import java.util.Date;

/**
 * Raw comparator: compare casts both arguments, so any element that is not a MaterialModel throws
 * ClassCastException.
 */
class DraftComparator implements Comparator {
    final DraftListActivity.DraftAdapter adapter;
    final DraftListActivity activity;

    DraftComparator(DraftListActivity.DraftAdapter adapter, DraftListActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        MaterialModel materialModel1 = (MaterialModel) lhs;
        MaterialModel materialModel2 = (MaterialModel) rhs;
        return compareByModifiedTime(materialModel1, materialModel2);
    }

    public int compareByModifiedTime(MaterialModel materialModel1, MaterialModel materialModel2) {
        int res;
        // This changes the models being sorted, because the fallback is stored in them and not
        // only used for this comparison.
        if (!StringUtil.isValidDateTime(materialModel1.getLastModifiedTime())) {
            materialModel1.setLastModifiedTime("2014-04-26 10:00:00");
        }
        if (!StringUtil.isValidDateTime(materialModel2.getLastModifiedTime())) {
            materialModel2.setLastModifiedTime("2014-04-26 10:00:00");
        }
        // mt2.compareTo(mt1) reverses natural order. For example, mt1 at 10:00 and mt2 at 12:00
        // gives a positive result, which puts the 12:00 draft first.
        if (materialModel1.isFinished() && materialModel2.isFinished()) {
            Date mt1 = StringUtil.parseDateTime(materialModel1.getLastModifiedTime());
            Date mt2 = StringUtil.parseDateTime(materialModel2.getLastModifiedTime());
            res = mt2.compareTo(mt1);
        } else if (materialModel1.isFinished() && !materialModel2.isFinished()) { // 已完成 < 未完成
            res = -1;
        } else if (!materialModel1.isFinished() && materialModel2.isFinished()) {
            res = 1;
        } else {
            Date mt1 = StringUtil.parseDateTime(materialModel1.getLastModifiedTime());
            Date mt2 = StringUtil.parseDateTime(materialModel2.getLastModifiedTime());
            res = mt2.compareTo(mt1);
        }
        return res;
    }
}
