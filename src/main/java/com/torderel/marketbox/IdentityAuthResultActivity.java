/*
 * Hosts IdentityAuthResultFragment and offers two ways to start it for a result. Both pass the
 * living identity model and the image file as extras. launchWithUrl also passes the image path
 * under "URL", which makes the fragment upload the file and submit it instead of calling face
 * recognition directly. Menu items are not handled here, and back goes to the hosted fragment's
 * onLazyLoad, which sets the activity result.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.SingleFragmentActivity;
import com.torderel.marketbox.model.LivingIdentityModel;

import java.io.File;

public class IdentityAuthResultActivity extends SingleFragmentActivity {
    public static void launch(Fragment fragment, LivingIdentityModel livingIdentityModel, File file, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), IdentityAuthResultActivity.class);
        intent.putExtra("extra_living_identity_params_model", livingIdentityModel);
        intent.putExtra("extra_image_file", file);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launchWithUrl(Fragment fragment, LivingIdentityModel livingIdentityModel, File file,String path, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), IdentityAuthResultActivity.class);
        intent.putExtra("extra_living_identity_params_model", livingIdentityModel);
        intent.putExtra("extra_image_file", file);
        intent.putExtra("URL",path);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        // Forwards the launch extras unchanged as the fragment's arguments.
        return IdentityAuthResultFragment.newInstance(getIntent().getExtras());
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false lets the hosted fragment's onOptionsItemSelected handle every item, home
        // included.
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity by itself; without a fragment in
        // the container, back does nothing.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment != null) {
            fragment.onLazyLoad();
        }
    }
}
