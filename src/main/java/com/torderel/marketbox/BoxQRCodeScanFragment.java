/*
 * Rejects scanned QR text unless it contains both the "?account=" and "&mobile=" markers; a
 * rejected result shows a toast and goes no further.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.util.DialogUtils;

public class BoxQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    /**
     * 返回true表示拦截成功， false表示未拦截， 继续下一步操作
     */
    @Override
    protected boolean shouldInterceptResult(String result) {
        boolean intercepted = false;
        if (!result.contains("?account=") || !result.contains("&mobile=")) {
            DialogUtils.showLongToast(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            intercepted = true;
        }

        return intercepted;
    }
}
