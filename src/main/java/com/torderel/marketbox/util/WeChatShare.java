/*
 * Keeps the share content given to the constructor. On share(), it creates a WeChat API client; if
 * the WeChat app is not installed it shows a short toast, and otherwise it opens a ShareDialog
 * built from the same title, content, image and link.
 */
package com.torderel.marketbox.util;

import android.app.Activity;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ShareDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShare {

    private IWXAPI api;
    private Activity activity;
    private String title;
    private String content;
    private String imageUrl;
    private String linkUrl;

    public WeChatShare(Activity activity, String title, String content, String imageUrl, String linkUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public void share() {
        // A new client is created on each share() call and kept in the api field.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            DialogUtil.showShortToastRes(activity, R.string.uninstall_weixin);
        } else {
            ShareDialog shareDialog = new ShareDialog(activity, title, content, imageUrl, linkUrl);
            // The item listeners are bound before the dialog is shown.
            shareDialog.bindItemListeners();
            shareDialog.show();
        }
    }

}
