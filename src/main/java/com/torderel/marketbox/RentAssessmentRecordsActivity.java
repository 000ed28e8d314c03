package com.torderel.marketbox;

import android.content.Intent;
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

    /**
     * The fragment's rows start the assessment method picker from this activity, so its result is
     * handed on to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container).onActivityResult(requestCode, resultCode, data);
    }
}
