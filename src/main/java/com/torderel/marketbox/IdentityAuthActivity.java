/*
 * Hosts the identity authentication fragment inside a single-fragment container. Both start
 * overloads launch it for a result and carry a LivingIdentityModel, and the second also adds a
 * MaterialModel. createFragment forwards the whole extras bundle, so the fragment reads the same
 * keys. Menu selections are not handled here, and a back press is passed to the fragment's
 * onLazyLoad instead of closing the activity.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.SingleFragmentActivity;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.MaterialModel;

/**
 * 身份验证界面
 *
 */
public class IdentityAuthActivity extends SingleFragmentActivity {

    public static void start(Activity activity, LivingIdentityModel livingIdentityModel,
                             int requestCode) {
        Intent intent = new Intent(activity, IdentityAuthActivity.class);
        intent.putExtra("extra_living_identity_params_model", livingIdentityModel);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, LivingIdentityModel livingIdentityModel,
                             MaterialModel materialModel, int requestCode) {
        Intent intent = new Intent(activity, IdentityAuthActivity.class);
        intent.putExtra("extra_living_identity_params_model", livingIdentityModel);
        intent.putExtra("extra_material_model", materialModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        // The intent extras become the fragment's arguments unchanged.
        return IdentityAuthFragment.newInstance(getIntent().getExtras());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        VdsAgent.handleClickResult(new Boolean(false));
        // Returning false reports the menu event as not handled here, so the framework goes on
        // dispatching it.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up by its container id and cast to BaseFragment.
        BaseFragment fragment =
                (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);

        if (fragment != null) {
            // super.onBackPressed is never called, so back never finishes this activity directly;
            // when no fragment is found, the press does nothing.
            fragment.onLazyLoad();
        }
    }
}
