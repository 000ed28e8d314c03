/*
 * Debounced click handler for the home page that acts on the clicked view id. It covers network
 * settings, logout, the auth page, the advert dialog, the auth check, account status, two goods
 * purchases, opportunities, and two in-app browser pages. Unknown ids do nothing.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;

/**
 * Click handler for the views of the home page.
 */
class HomeViewClickListener extends DebouncedClickListener {
    private final HomeFragment fragment;

    HomeViewClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The token is read before the switch on every click, so a logged-in user model is needed
        // even for ids that never use it.
        String accessToken = IApplication.getInstance().getUserModel().getAccessToken();
        switch (view.getId()) {
            case R.id.tv_network_check:
                fragment.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.tv_exit_account:
                // The dialog is closed before the logout request starts.
                fragment.dialog.dismiss();
                fragment.requestLogout();
                break;
            case R.id.iv_notice:
            case R.id.tv_auth_status:
                fragment.openAuthPage();
                break;
            case R.id.iv_right_arrow:
                fragment.showAdvertDialog(fragment.authModel);
                break;
            case R.id.rl_open:
                fragment.requestAuthCheck();
                break;

            case R.id.rl_supply_chain:
                fragment.loadAccountStatus();
                break;

            case R.id.rl_buy_pos:
                // buyGoods takes a type string: "0" for this row and "2" for the material row.
                fragment.buyGoods("0");
                break;

            case R.id.rl_buy_material:
                fragment.buyGoods("2");
                break;

            case R.id.rl_business_opportunity:
                fragment.openOpportunity();
                break;
            case R.id.rl_business_hsd:
                // Both browser rows need the fragment's auth model, which a successful banner
                // reply fills in. Without it, the click does nothing.
                if (fragment.authModel != null) {
                    String busLoanUrl = fragment.authModel.getXd_h5_url();
                    // Appends the token as a query string to the model's link. For link u and
                    // token t, the result is u?access_token=t.
                    String url = String.format("%s" + "?access_token=" + "%s", busLoanUrl, accessToken);
                    InnerBrowserActivity.launch(fragment.getActivity(), url, false, false);
                }
                break;
            case R.id.rl_pingan_bank:
                if (fragment.authModel != null) {
                    String pinganBankUrl = fragment.authModel.getPinganBankUrl();
                    String url = String.format("%s" + "?access_token=" + "%s", pinganBankUrl, accessToken);
                    // Built like the row above, except the last launch flag is true.
                    InnerBrowserActivity.launch(fragment.getActivity(), url, false, true);
                }
                break;

            default:
                break;
        }
    }
}
