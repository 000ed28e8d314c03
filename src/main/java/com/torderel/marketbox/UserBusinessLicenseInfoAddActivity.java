/*
 * Hosts the business license screen and picks which fragment fills its one container. A caller
 * passes a license model through start. onCreate reads the model back from the intent and shows
 * either an audit view of existing license data or an empty add form.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.torderel.marketbox.model.UserBusinessLicenseModel;

public class UserBusinessLicenseInfoAddActivity extends BaseActivity {

    /**
     * The model travels as a parcelable extra and may be null; onCreate handles null by opening
     * the add form.
     */
    public static void start(Context context, UserBusinessLicenseModel info) {
        Intent starter = new Intent(context, UserBusinessLicenseInfoAddActivity.class);
        starter.putExtra(UserBusinessLicenseInfoAddActivity.EXTRA_USER_BUSINESS_LICENSE_INFO, info);
        context.startActivity(starter);
    }

    public static final String EXTRA_USER_BUSINESS_LICENSE_INFO = "extra_user_business_license_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_business_license_info_add);
        Intent intent = getIntent();
        UserBusinessLicenseModel info = intent.getParcelableExtra(EXTRA_USER_BUSINESS_LICENSE_INFO);
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_USER_BUSINESS_LICENSE_INFO, info);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // After recreation a fragment may already sit in the container. Removing it in the same
        // transaction as the add keeps two fragments from stacking.
        Fragment prev = fm.findFragmentById(R.id.fl_fragment_container);
        if (prev != null) {
            ft.remove(prev);
        }
        Fragment fragment;
        // A model with a non-empty license number opens the audit fragment. A null model, or a
        // number that is null or "", opens the add fragment, because TextUtils.isEmpty treats null
        // and "" alike.
        if (info != null && !TextUtils.isEmpty(info.getBusinessLicNo())) {
            fragment = UserBusinessLicenseInfoAuditFragment.newInstance(info);
        } else {
            fragment = new UserBusinessLicenseInfoAddFragment();
        }
        ft.add(R.id.fl_fragment_container, fragment).commit();
    }
}
