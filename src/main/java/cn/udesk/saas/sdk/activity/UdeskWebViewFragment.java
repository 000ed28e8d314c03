/*
 * Shows web content in a WebView that is created fresh each time the view is built, then
 * configured in onViewCreated with settings, a page client, a chrome client and a download
 * listener. Page start and finish events go to empty hooks that subclasses override. File chooser
 * requests from the page open the system picker, and the chosen Uri is handed back in
 * onActivityResult. A flag makes getWebView return null outside the span between onCreateView and
 * onDestroyView, and the WebView itself is destroyed only in onDestroy.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.udesk.saas.sdk.UDeskSDK;

@SuppressLint("SetJavaScriptEnabled")
public class UdeskWebViewFragment extends UdeskMainFragment {
	
    /**
     * Request code for the file picker; onActivityResult handles a result only when it carries
     * this code.
     */
    private static final int FILECHOOSER_RESULTCODE   = 9527;
	private WebView mWebView;
	/**
	 * Callback for the pending file pick. It is non-null from chooseFile until the result arrives.
	 */
	private ValueCallback mUploadMessage;
	/**
	 * True from onCreateView until onDestroyView, which lets getWebView hide a WebView whose view
	 * has been torn down.
	 */
	private boolean mIsWebViewAvailable;

	 @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
	           Bundle savedInstanceState) {
	        // When the view is rebuilt, the old WebView is destroyed before it is replaced, so
	        // only one instance is held.
	        if (mWebView != null) {
	            mWebView.destroy();
	        }
	        mWebView = new WebView(getActivity());
	        mIsWebViewAvailable = true;
	      return mWebView;
	    }
	 @Override 
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WebView webView = getWebView();
		// setSetting returns early on a null WebView itself, so it does not need the null check
		// below.
		setSetting(webView);
		if (webView != null) {
			webView.setWebViewClient(new UdeskWebViewClient());
		}
	}

	/**
	 * 设置WebView
	 * @param webView
	 */
	protected void setSetting(WebView webView) {
		if (null == webView) {
			return;
		}

		WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setInitialScale(1);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        ws.setDefaultTextEncodingName("UTF-8");
		//设置 应在topAcitvity点击或者下载事件
		webView.setDownloadListener(new UdeskWebViewDownLoadListener());
		
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebChromeClient(new UdeskWebChromeClient());
		// setDisplayZoomControls exists only from API 11, hence the version guard.
		if (Build.VERSION.SDK_INT >= 11) {
			ws.setDisplayZoomControls(false);
		}
		
		ws.setSupportZoom(false);           // 不支持缩放
		ws.setBuiltInZoomControls(false);   // 不出现缩放工具
		
		// Together with setInitialScale above and setLoadWithOverviewMode below, this controls how
		// the page is fitted to the view's width.
		ws.setUseWideViewPort(true);        // 关键点
		ws.setLoadWithOverviewMode(true);
		
		// 启用数据缓存
		ws.setDomStorageEnabled(true);
	}

	private class UdeskWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			// The subclass hook runs after the default WebViewClient handling.
			onWebPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			onWebPageFinished(view, url);
		}
	}

	/**
	 * WebView点击下载监听
	 * 跳转到浏览器 处理
	 *
	 */
	private class UdeskWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			// The download is handed to any app that handles ACTION_VIEW for this URL, and the
			// WebView does not fetch it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes before the fragment's own onResume, mirroring onPause, where it
        // pauses after.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
	public WebView getWebView() {
        return mIsWebViewAvailable ? mWebView : null;
    }
	/**
	 * Empty hooks that subclasses can override for page events.
	 */
	public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
	}
	public void onWebPageFinished(WebView view, String url) {
	}
	private class UdeskWebChromeClient extends WebChromeClient {
		@Override
	      public void onReceivedTitle(WebView webView, String title) {
			super.onReceivedTitle(webView, title);
			// A title configured in the SDK overrides the page's title. If none is set, fixed text
			// is shown and the title argument is not used.
			String webViewtitle = UDeskSDK.getInstance().getWebViewtitle();
			if(!TextUtils.isEmpty(webViewtitle)){
				FragmentActivity activity = UdeskWebViewFragment.this.getActivity();
				if( null != activity
						&& activity instanceof UdeskMainActivity) {
					((UdeskMainActivity)activity).setNavigationTitle(webViewtitle);
				}
                return;
            }
			if(UdeskWebViewFragment.this.getActivity()!=null){
				FragmentActivity activity = UdeskWebViewFragment.this.getActivity();
				if( null != activity
						&& activity instanceof UdeskMainActivity) {
					((UdeskMainActivity)activity).setNavigationTitle(new String("提交请求"));
				}
			 } 
	      }

		    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		    	 chooseFile(uploadMsg, acceptType);
		    }
		    
		    @SuppressWarnings("unused")
	        public void openFileChooser(ValueCallback uploadMsg) {
		    	chooseFile(uploadMsg, null);
		    }

			@SuppressWarnings("all")
		    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		    	// The capture argument is ignored.
		    	chooseFile(uploadMsg, acceptType);
		    }
	}
	
	private void chooseFile(ValueCallback uploadMsg, String acceptType) {
		// While a pick is pending, new requests are dropped and their callbacks are never invoked.
		if (mUploadMessage != null) return;
		mUploadMessage = uploadMsg;
				
		Activity activity = getActivity();
		if (null != activity) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			
			// A null or empty accept type falls back to any MIME type.
			if(TextUtils.isEmpty(acceptType)){
				acceptType = "*/*";
			}
			i.setType(acceptType);
			startActivityForResult(
					Intent.createChooser(i, activity.getString(mResIDLoader.getResStringID("udesk_upload_file"))), 
					FILECHOOSER_RESULTCODE);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code, and results that arrive when no callback is pending,
		// are ignored.
		if (requestCode == FILECHOOSER_RESULTCODE && null != mUploadMessage) {
			Uri result = null;
			// A cancelled pick or a missing Intent yields null, which still completes the
			// callback.
			if (null != data && resultCode == Activity.RESULT_OK) {
				result = data.getData();
			}
			
			mUploadMessage.onReceiveValue(result);
			// Clearing the callback lets the next chooser request through.
			mUploadMessage = null;
		}
	}
}
