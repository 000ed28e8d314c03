/*
 * Accepts a scanned code only if it contains both "?account=" and "&mobile=", and returns the text
 * unchanged.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.util.DialogUtil;

public class ProfileQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    @Override
    protected boolean checkResult(String result) {
        boolean shouldFinish;

        // Both markers are required. "x?mobile=1&account=2" is rejected because it has "&account="
        // but not "?account=".
        if (!result.contains("?account=") || !result.contains("&mobile=")) {
            DialogUtil.showLongToastRes(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            shouldFinish = true;
        } else {
            shouldFinish = false;
        }
        return shouldFinish;
    }
}
