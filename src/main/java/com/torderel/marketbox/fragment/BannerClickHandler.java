/*
 * Opens the detail link of a tapped banner in the in-app browser. The position indexes the
 * fragment's banners list, so it must line up with the image order given to the banner view. The
 * link's query string decides whether the browser shows its native title bar. A null or empty link
 * does nothing, and a link that does not parse as a URL is logged and not opened.
 */
package com.torderel.marketbox.fragment;

import android.text.TextUtils;

import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.BannerImagerModel;
import com.torderel.marketbox.ui.BannerLayout;

import java.net.MalformedURLException;
import java.net.URL;

class BannerClickHandler implements BannerLayout.OnBannerItemClickListener {
    final BannerFragment fragment;

    BannerClickHandler(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Read at click time, so the list current after the latest load is used.
        String serverDetailUrl = fragment.banners.get(position).getServerDetailUrl();
        //跳转到内置浏览器
        if (!TextUtils.isEmpty(serverDetailUrl)) {
            try {
                URL url = new URL(serverDetailUrl);
                String query = url.getQuery();//query参数
                boolean isShowTitle = false;
                if (query != null) {
                    // Only plain spaces are removed before splitting, so "a=1& NativeBar=1"
                    // becomes the parts "a=1" and "NativeBar=1", and the second matches because
                    // case is ignored.
                    String[] split = query.replaceAll(" ", "").split("&");
                    for (String str : split) {
                        if ("nativeBar=1".equalsIgnoreCase(str))
                            isShowTitle = true;
                    }
                }
                // The title flag stays false when there is no query or no part equals nativeBar=1.
                InnerBrowserActivity.launch(fragment.getActivity(), serverDetailUrl, isShowTitle, true);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }
}
