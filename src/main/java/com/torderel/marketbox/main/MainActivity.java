/*
 * Main screen that hosts the tab fragment, starts the Cashbox SDK and push services, and listens
 * for connectivity changes. launch passes a tab index in the "TAG_FRAGMENT" extra. onNewIntent
 * reads that extra back and switches tabs on the hosted fragment, while onCreate does not read it.
 * The network receiver registered in onCreate is unregistered, and Cashbox disconnected and
 * destroyed, in onDestroy. Pressing back shows a confirmation dialog instead of finishing.
 */
package com.torderel.marketbox.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.cashbox.sdk.launcher.Cashbox;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.NetworkStateReceiver;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.getuiPush.GetuiPushHelper;
import com.orhanobut.logger.Logger;

public class MainActivity extends BaseActivity {

    private MarketBoxTagsFragment marketBoxTagsFragment;
    private NetworkStateReceiver networkReceiver;

    /**
     * Starts the activity with the tab index under "TAG_FRAGMENT". The index is only used when the
     * call reaches onNewIntent.
     */
    public static void launch(Context context, int tagFragment) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("TAG_FRAGMENT", tagFragment);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        setupFragment();
        // Called with this activity as context; onDestroy later uses the no-argument form.
        Cashbox.getInstance(this);
        GetuiPushHelper.initPush(this);
        GetuiPushHelper
                .registerDevice(this, IApplication.getDeviceInfo(MainActivity.this));
        registerNetworkReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(tag, "onNewIntent........");
        // A missing extra gives 0 and a negative value is clamped to 0, so -1 opens tab 0 and 2
        // opens tab 2. Nothing happens if the fragment has not been set up.
        final int tabFragment = intent.getIntExtra("TAG_FRAGMENT", 0);
        if (marketBoxTagsFragment != null) {
            marketBoxTagsFragment.switchTab(tabFragment >= 0 ? tabFragment : 0);
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }


    private void setupFragment() {
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // ll_root_content. Reusing it here keeps a second copy from being added on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.ll_root_content);
        if (existing instanceof MarketBoxTagsFragment) {
            marketBoxTagsFragment = (MarketBoxTagsFragment) existing;
            return;
        }
        marketBoxTagsFragment = new MarketBoxTagsFragment();
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.add(R.id.ll_root_content, marketBoxTagsFragment);
        // commitAllowingStateLoss commits even when the state has already been saved, where a
        // plain commit would throw.
        mTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The push user id is fetched again only while it is null or empty. Once it is set, later
        // resumes skip the fetch.
        if (TextUtils.isEmpty(IApplication.getInstance().pushUserId)) {
            IApplication.getInstance().fetchPushUserId();
        }

        refreshOnResume();
    }


    @Override
    protected void onDestroy() {
        // This is the receiver's only unregistration, since unregisterNetworkReceiver only clears
        // its listener. The receiver must have been registered in onCreate.
        unregisterReceiver(networkReceiver);
        Cashbox.getInstance().disconnect();
        Cashbox.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (marketBoxTagsFragment != null) {
            // Passes results on to the fragment so that its own screens get them.
            marketBoxTagsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. The dialog's callback decides.
        showExitDialog();
    }

    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.exit_mess)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new ExitDialogCallback(this))
                .show();
    }

    /**
     * Does nothing when the receiver does not exist yet, so calls made before onCreate are
     * dropped.
     */
    public void setNetworkStateListener(NetworkStateReceiver.NetworkStateListener listener) {
        if (networkReceiver != null) {
            networkReceiver.setNetworkStateListener(listener);
        }
    }

    /**
     * Detaches the listener; the receiver itself stays registered until onDestroy.
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            networkReceiver.setNetworkStateListener(null);
        }
    }

    /**
     * Takes a fresh location fix each time the main screen comes back.
     */
    private void refreshOnResume() {
        IApplication.getInstance().restartLocation();
    }

}
