/*
 * Shows a feedback form in the inherited WebView. When the view is created it enables JavaScript,
 * registers a JsUdesk bridge and loads the configured offline form address, or a default feedback
 * page on the user's subdomain. After each page finishes it defines a JavaScript ticketCallBack
 * function that passes its result to the bridge, so a "200" result closes the screen.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.udesk.saas.sdk.UDeskSDK;

@SuppressLint({"NewApi", "JavascriptInterface","SetJavaScriptEnabled"})
public class UdeskFormFragment extends UdeskWebViewFragment{

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView mWebView = getWebView();
		if (mWebView != null) {
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.addJavascriptInterface(new JsUdesk(getActivity()), JsUdesk.JS_NAME);
			String url = UDeskSDK.getInstance().getOfflineWebUri();
			if(TextUtils.isEmpty(url)){
				url = "http://"+UDUserManager.getInstance().getSubDomain()+"/im_client/feedback.html";
			}else{
				if(!url.contains("http://") && !url.contains("https://")){
					url = "http://"+url;
				}
			}
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onWebPageFinished(WebView view, String url) {
		WebView mWebView = getWebView();
		if (mWebView != null) {
			// evaluateJavascript needs API 19, so older devices run the same script through a
			// javascript: URL.
			if (Build.VERSION.SDK_INT < 19) {
				mWebView.loadUrl("javascript:"+"function ticketCallBack( result){"
						+ "window."+JsUdesk.JS_NAME+".handleResult(result);" + "};");
			} else {
				mWebView.evaluateJavascript("javascript:"+"function ticketCallBack( result){"+ "window."+JsUdesk.JS_NAME+".handleResult(result);" + "};", null);
			}
		}
	}

}
