/*
 * Sorts OpRemarkModel items for MyOppFollowActivity by their create-time strings, newest first.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.OpRemarkModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class RemarkComparator implements Comparator {
    final MyOppFollowActivity activity;

    RemarkComparator(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so non-OpRemarkModel arguments fail the cast with
        // ClassCastException.
        OpRemarkModel obj1 = (OpRemarkModel) lhs;
        OpRemarkModel obj2 = (OpRemarkModel) rhs;
        return compareRemarks(obj1, obj2);
    }

    /**
     * Orders remarks by creation time, newest first; unparsable times compare as equal.
     */
    public int compareRemarks(OpRemarkModel obj1, OpRemarkModel obj2) {
        int flag = 0;
        // A fresh formatter for each call avoids sharing SimpleDateFormat state between calls.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(obj1.getCreateTime());
            Date dt2 = df.parse(obj2.getCreateTime());
            // If rhs is the later remark, dt2.compareTo(dt1) is positive and rhs sorts before lhs.
            flag = dt2.compareTo(dt1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
