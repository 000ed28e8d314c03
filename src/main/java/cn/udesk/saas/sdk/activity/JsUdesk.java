/*
 * Bridge that page JavaScript calls as js_udesk; a result of "200" shows a success toast and
 * closes the hosting activity.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JsUdesk {
	
	final static String JS_NAME = "js_udesk";
	
	Activity mActivity;
	
	public JsUdesk(Activity mActivity) {
		this.mActivity = mActivity;
	}
	
	@JavascriptInterface
	public void handleResult(String result){
		// Non-numeric text makes parseInt throw, which is ignored, and any other code does
		// nothing.
		try{
		   int mCode = Integer.parseInt(result);
		   if (mCode == 200) {
				Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
				mActivity.finish();
			}
		}catch(Exception e){
		}
	}
}
