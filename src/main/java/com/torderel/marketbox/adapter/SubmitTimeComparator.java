/*
 * Orders submissions by submit time, newest first, for SubmitListAdapter.
 */
package com.torderel.marketbox.adapter;

import com.torderel.marketbox.model.AuditMaterialModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class SubmitTimeComparator implements Comparator {
    final SubmitListAdapter adapter;

    SubmitTimeComparator(SubmitListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSubmitTime((AuditMaterialModel) o1, (AuditMaterialModel) o2);
    }

    public int compareSubmitTime(AuditMaterialModel o1, AuditMaterialModel o2) {
        String time2 = o2.getSubmitTime();
        String time1 = o1.getSubmitTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // The operands are swapped so that o2's time is compared to o1's. If o1 is at 10:00
            // and o2 at 09:00, the result is negative and o1 comes first.
            Date date1 = sdf.parse(time2);
            Date date2 = sdf.parse(time1);
            return Long.valueOf(date1.getTime()).compareTo(Long.valueOf(date2.getTime()));
        } catch (ParseException e) {
            // A time that does not parse makes the pair compare as equal.
            e.printStackTrace();
        }
        return 0;
    }
}
