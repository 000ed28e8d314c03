package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

/**
 * Hosts AssessmentMethodSelectedFragment. The intent extras "extra_request_type" and
 * "extra_box_sn" become the fragment's arguments.
 */
public class AssessmentMethodSelectedActivity extends BaseActivity {

    /**
     * The chosen method comes back in "extra_selected_assessment_method".
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AssessmentMethodSelectedActivity.class), requestCode);
    }

    /**
     * With request type 43521 the chosen method is sent for the box before the screen closes.
     */
    public static void start(Activity activity, int requestCode, String boxSn, int requestType) {
        Intent intent = new Intent(activity, AssessmentMethodSelectedActivity.class);
        intent.putExtra("extra_request_type", requestType);
        intent.putExtra("extra_box_sn", boxSn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_method_selected);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, AssessmentMethodSelectedFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
