/*
 * Hosts one merchant-info entry fragment and routes its section clicks to separate screens for
 * photos, identity, business and settlement details. Each of those screens is passed the
 * merchant's mobile number. The material arrives as a serializable intent extra. A later intent
 * that carries one replaces it and refreshes the fragment's ticks, and the current material is
 * written to MaterialStore on every pause. A local location receiver is registered in onCreate,
 * once the application's location client is initialised, and unregistered in onDestroy. Results
 * for one request code are forwarded to the fragment found by its tag.
 */
package com.torderel.marketbox.apply;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.LocationReceiver;
import com.torderel.marketbox.PhotoPreviewActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.MaterialModel;

/**
 * 资料补充页面
 */
public class MerchantInfoEntryActivity extends BaseActivity implements MerchantInfoEntryFragment.OnMerchantInfoItemSelectedListener {

    /**
     * The same key is used by start for writing and by loadMaterialFromIntent and onNewIntent for
     * reading, so the material put in by start is the one read back.
     */
    private static final String BUNDLE_MATERIAL_MODEL = "bundle_material_model";
    private static final String FRAGMENT_TAG_MERCHANT_INFO_ENTRY = "tag_merchant_info_entry_fragment";
    private static final String EXTRA_MERCHANT_INFO_KEY = "extra_merchant_info_key";
    private static final String INTENT_BROADCAST_LOCATION = "intent_broadcast_location";

    private MaterialModel material;
    private LocationReceiver locationReceiver;

    /**
     * MaterialModel travels as a Serializable extra, so whatever it holds must be serializable
     * too.
     */
    public static void start(Context context, MaterialModel material) {
        Intent intent = new Intent(context, MerchantInfoEntryActivity.class);
        intent.putExtra(BUNDLE_MATERIAL_MODEL, material);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_info_entry);

        registerLocationReceiver();
        loadMaterialFromIntent();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the tagged fragment itself. Adding it again would put a second fragment
        // under the same tag.
        if (savedInstanceState == null) {
            MerchantInfoEntryFragment merchantInfoEntryFragment = new MerchantInfoEntryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_fragment, merchantInfoEntryFragment, FRAGMENT_TAG_MERCHANT_INFO_ENTRY).commit();
        }
    }

    /**
     * The location client is initialised before the receiver starts listening for the local
     * location broadcast.
     */
    private void registerLocationReceiver() {
        IApplication.getInstance().initLocationClient();
        locationReceiver = new LocationReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver,
                new IntentFilter(INTENT_BROADCAST_LOCATION));
    }

    /**
     * Material stays null when there is no intent or no extra.
     */
    private void loadMaterialFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            material = (MaterialModel) intent.getSerializableExtra(BUNDLE_MATERIAL_MODEL);
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        if (intent == null) {
            return;
        }
        // An intent without the material extra leaves the current material and fragment untouched.
        // Only a non-null material replaces it and triggers refreshTicks.
        MaterialModel materialModel = (MaterialModel) intent.getSerializableExtra(BUNDLE_MATERIAL_MODEL);
        if (materialModel != null) {
            this.material = materialModel;

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MERCHANT_INFO_ENTRY);
            if (fragment != null && (fragment instanceof MerchantInfoEntryFragment)) {
                ((MerchantInfoEntryFragment) fragment).refreshTicks();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause, keyed by the merchant's mobile number. Without a material the
        // fragment has already finished the activity.
        if (material != null) {
            MaterialStore.saveMaterial(this, material.getMobile(), material);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that runs without the receiver ever having been created.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 266 is handed to the fragment. Every other code takes the default
        // activity handling.
        switch (requestCode) {
            case 266:
                forwardActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The lookup uses the tag from onCreate, so a restored fragment is found as well. If no
     * matching fragment exists, the result is dropped.
     */
    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MERCHANT_INFO_ENTRY);
        if (fragment != null && (fragment instanceof MerchantInfoEntryFragment)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 点击事件
     *
     * @param section 点击的是哪一项
     */
    @Override
    public void onSectionSelected(int section) {
        Intent intent;
        // Each listed section starts its screen with the merchant's mobile number under
        // EXTRA_MERCHANT_INFO_KEY. Any other section value starts nothing.
        switch (section) {
            case 529:  //拍照
                intent = new Intent(MerchantInfoEntryActivity.this, PhotoPreviewActivity.class);
                intent.putExtra(EXTRA_MERCHANT_INFO_KEY, material.getMobile());
                // Only the photo preview also gets a fromActivity extra naming this screen.
                intent.putExtra("fromActivity", "MerchantInfoEntryActivity");
                startActivity(intent);
                break;
            case 530:   //身份认证
                intent = new Intent(MerchantInfoEntryActivity.this, MerchantPersonalInfoActivity.class);
                intent.putExtra(EXTRA_MERCHANT_INFO_KEY, material.getMobile());
                startActivity(intent);
                break;
            case 531:   //营业信息
                intent = new Intent(MerchantInfoEntryActivity.this, MerchantBusinessInfoActivity.class);
                intent.putExtra(EXTRA_MERCHANT_INFO_KEY, material.getMobile());
                startActivity(intent);
                break;
            case 532:    //结算信息
                intent = new Intent(MerchantInfoEntryActivity.this, MerchantAccountInfoActivity.class);
                intent.putExtra(EXTRA_MERCHANT_INFO_KEY, material.getMobile());
                startActivity(intent);
                break;
        }

    }

    /**
     * Through this getter and the setter below, other code can read or replace the material, and
     * whatever is set here is what the next onPause saves.
     */
    public MaterialModel getMaterial() {
        return material;
    }

    public void setMaterial(MaterialModel material) {
        this.material = material;
    }
}
