/*
 * Opens the rent assessment detail screen: start() packs the caller's Bundle into an Intent, and
 * createFragment() hands the same extras on to the detail fragment.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torderel.marketbox.base.SingleFragmentActivity;

/**
 * 租金考核明细页
 */
public class RentAssessmentDetailActivity extends SingleFragmentActivity {

    /**
     * 连接到租金明细页
     */
    public static void start(Context context, Bundle extras) {
        Intent i = new Intent(context, RentAssessmentDetailActivity.class);
        i.putExtras(extras);
        context.startActivity(i);
    }


    @Override
    protected Fragment createFragment() {
        // getExtras() returns the keys that start() copied in with putExtras, so the fragment gets
        // the caller's arguments without any renaming.
        return RentAssessmentDetailFragment.newInstance(getIntent().getExtras());
    }
}
