package com.torderel.marketbox;

import android.support.v4.app.Fragment;

import com.torderel.marketbox.base.SingleFragmentActivity;

/**
 * Hosts RentAssessmentRecordsFragment, which casts getActivity() to this class when loading.
 */
public class RentAssessmentRecordsActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new RentAssessmentRecordsFragment();
    }
}
