/*
 * Routes clicks on home fragment views by view id to the matching fragment action. The two
 * purchase tiles share openPurchase, with type "0" for POS and "2" for material. The network check
 * opens the system wireless settings, and exit-account first dismisses the fragment's dialog.
 * Unknown ids do nothing.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.useraccount.listener.ActionClickListener;

class HomeClickListener2 extends ActionClickListener {
    final HomeFragment fragment;

    HomeClickListener2(HomeFragment homeActivity) {
        this.fragment = homeActivity;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice:
            case R.id.tv_auth_status:
                this.fragment.openNotice();
                return;
            case R.id.iv_right_arrow:
                this.fragment.openProfile(this.fragment.authModel);
                return;
            case R.id.rl_open:
                this.fragment.openOpenAccount();
                return;
            // The business tile opens the in-app browser at the auth model's xd_h5_url with the
            // access token appended as a query, for example base + "?access_token=" + token. When
            // no auth model is loaded yet, the click does nothing.
            case R.id.rl_business_hsd:
                String accessToken = IApplication.getInstance().getUserModel().getAccessToken();
                if (this.fragment.authModel != null) {
                    String xdh5Url = this.fragment.authModel.getXd_h5_url();
                    InnerBrowserActivity.startWithOptions(this.fragment.getActivity(), xdh5Url + "?access_token=" + IApplication.getInstance().getUserModel().getAccessToken(), false, false);
                    return;
                }
                return;
            case R.id.rl_supply_chain:
                this.fragment.openSupplyChain();
                return;
            case R.id.rl_buy_pos:
                this.fragment.openPurchase("0");
                return;
            case R.id.rl_buy_material:
                this.fragment.openPurchase("2");
                return;
            case R.id.rl_business_opportunity:
                this.fragment.openBusinessOpportunity();
                return;
            case R.id.tv_network_check:
                // Starts the system wireless settings screen by its platform action name so the
                // user can check connectivity.
                this.fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                return;
            case R.id.tv_exit_account:
                this.fragment.dialog.dismiss();
                this.fragment.exitAccount();
                return;
            default:
                return;
        }
    }
}
