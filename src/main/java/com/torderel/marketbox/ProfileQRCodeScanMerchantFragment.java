/*
 * Accepts a scanned code that carries a boxSn query parameter and returns that parameter's value
 * and the "s" parameter's value, joined by "&".
 */
package com.torderel.marketbox;

import android.net.Uri;

import com.torderel.marketbox.util.DialogUtil;

public class ProfileQRCodeScanMerchantFragment extends ProfileQRCodeScanBaseFragment {

    @Override
    protected boolean checkResult(String result) {
        boolean shouldFinish;

        // Either marker is enough, so boxSn may be the first query parameter or a later one.
        if (!result.contains("?boxSn=") && !result.contains("&boxSn=")) {
            DialogUtil.showLongToastRes(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            shouldFinish = true;
        } else {
            shouldFinish = false;
        }
        return shouldFinish;
    }

    @Override
    protected String parseResult(String result) {
        Uri uri = Uri.parse(result);
        // For "x?boxSn=123&s=ab" this returns "123&ab". A missing parameter comes back as null and
        // is concatenated as the text "null".
        return uri.getQueryParameter("boxSn") + "&" + uri.getQueryParameter("s");
    }
}
