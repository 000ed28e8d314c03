/*
 * Validates and submits the opportunity info form of MyOppInfoActivity's fragment. It builds the
 * address, checks the name and then the phone. Only when both pass does it copy the fields into
 * the fragment's opportunity and call submitInfo.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.StringUtils;

class NextClickListener2 implements View.OnClickListener {
    final MyOppInfoActivity.PlaceholderFragment fragment;

    NextClickListener2(MyOppInfoActivity.PlaceholderFragment placeholderFragment) {
        fragment = placeholderFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String addr;
        // The two address parts are trimmed and joined with a tab, and the check runs on both
        // parts together: "A" and "" give "A\t", while two blank parts give "".
        if (StringUtils.isNotEmpty(fragment.addrEt.getText().trim() + fragment.addrContinEt.getText().toString().trim())) {
            addr = fragment.addrEt.getText().trim() + "\t" + fragment.addrContinEt.getText().toString().trim();
        } else {
            addr = "";
        }
        // Tips from an earlier attempt are cleared first, so only the current error shows.
        fragment.nameEt.hideTips();
        fragment.phoneEt.hideTips();
        String remark = fragment.remarkEt.getText().trim();
        if (!StringUtils.isNotEmpty(fragment.nameEt.getText())) {
            fragment.nameEt.showTips(R.string.input_realName);
            return;
        } else {
            fragment.nameEt.hideTips();
            // The phone must be non-empty and pass isMobile; either failure shows the same format
            // tip.
            if (!StringUtils.isNotEmpty(fragment.phoneEt.getText()) || !StringUtils.isMobile(fragment.phoneEt.getText())) {
                fragment.phoneEt.showTips(R.string.format_error_mobile);
                return;
            } else {
                fragment.phoneEt.hideTips();
                // Fields are copied only after every check passes, so a rejected form leaves the
                // opportunity unchanged.
                fragment.opportunity.setMchName(fragment.nameEt.getText());
                fragment.opportunity.setPhone(fragment.phoneEt.getText());
                fragment.opportunity.setShopName(fragment.shopNameEt.getText());
                fragment.opportunity.setMerchantAddr(addr);
                fragment.opportunity.setRemark(remark);
                fragment.submitInfo();
            }
        }
    }
}
