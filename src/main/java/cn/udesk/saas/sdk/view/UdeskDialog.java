/*
 * Dialog whose onCreate sets its layout and finds its progress bar by resource name through
 * ResourceIdLoader, using the context passed to the constructor.
 */
package cn.udesk.saas.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import cn.udesk.saas.sdk.ResourceIdLoader;

public class UdeskDialog extends Dialog{
	
	Context context;
	private ProgressBar progressBar;
	public UdeskDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view IDs are looked up by the names udesk_dialog and udesk_progressbar, so
		// renaming those resources breaks this lookup.
		setContentView(ResourceIdLoader.getResIdLoaderInstance(context).getResLayoutID("udesk_dialog"));
		progressBar = (ProgressBar) findViewById(ResourceIdLoader.getResIdLoaderInstance(context).getResIdID("udesk_progressbar"));
	}
}
