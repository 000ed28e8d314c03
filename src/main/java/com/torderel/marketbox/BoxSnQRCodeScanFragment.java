/*
 * Accepts only scan results that carry a boxSn query parameter and shows a toast for anything
 * else; an accepted result is passed on as that parameter's value alone, not the whole text.
 */
package com.torderel.marketbox;

import android.net.Uri;

import com.torderel.marketbox.util.DialogUtils;

public class BoxSnQRCodeScanFragment extends ProfileQRCodeScanBaseFragment {

    /**
     * 返回true表示拦截成功， false表示未拦截， 继续下一步操作
     */
    @Override
    protected boolean shouldInterceptResult(String result) {
        boolean intercepted = false;
        if (!result.contains("?boxSn=") && !result.contains("&boxSn=")) {
            DialogUtils.showLongToast(getActivity(), R.string.the_qr_code_is_not_ktb_qr_code);
            intercepted = true;
        }

        return intercepted;
    }

    @Override
    protected String transformResult(String result) {
        // For a result ending in "?id=5&boxSn=A7" this returns "A7", decoded by Uri.
        String boxSn = Uri.parse(result).getQueryParameter("boxSn");

        return boxSn;
    }
}
