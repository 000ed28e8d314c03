/*
 * Click handler tied to one chat row holder that asks the chat adapter to resend that row's
 * message.
 */
package cn.udesk.saas.sdk.activity;

import android.view.View;

/** 点击后重发该条消息 */
class RetryClickListener implements View.OnClickListener {

	private final UDIMChatAdatper adapter;

	private final UDIMChatAdatper.NormalHolder holder;

	RetryClickListener(UDIMChatAdatper adapter, UDIMChatAdatper.NormalHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Reads holder.message when the click happens, not when the listener is built.
		adapter.onRertyMesssage(holder.message);
	}
}
