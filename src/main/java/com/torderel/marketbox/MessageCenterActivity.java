/*
 * Shows a paged list of user messages with pull-to-refresh and load-more. The first page either
 * arrives in the "message_list" intent extra or is fetched through MarketApi; later pages and
 * refreshes go to the same MessageListCallback. Tapping a message opens it in the in-app browser
 * and stores a per-account read flag in CacheManager. On destroy, the id of the first message is
 * saved as the account's last-seen message id.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.MessageAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.CacheManager;
import com.torderel.marketbox.util.FileUtil2;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * 消息中心
 */
@Deprecated
public class MessageCenterActivity extends BaseStuffActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {


	XListView listView;

	private TextView emptyView;

	ArrayList<MessageModel> messages;

	MessageAdapter adapter;

	private UserModel user;

	/**
	 * One-based page number sent with each list query; refresh resets it to 1 and load-more adds
	 * 1.
	 */
	private int page = 1;

	/**
	 * Total message count reported by the server, taken from the first received message.
	 */
	private int totalCount;

	int pageSize = 10;

	/**
	 * Set when no messages came with the intent, so the first page is being fetched.
	 */
	boolean initialLoading = false;

	/**
	 * Shared by the initial load, refresh and load-more, so it has to handle responses for any
	 * page.
	 */
	ResponseCallback2 messageCallback = new MessageListCallback(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		setTitle(R.string.message_center);

		initViews();

		messages = new ArrayList<MessageModel>();
		@SuppressWarnings("unchecked")
		ArrayList<MessageModel> intentMessages = (ArrayList<MessageModel>) getIntent().getSerializableExtra("message_list");

		// Each message carries the total element count, so the first one is enough to read it.
		if (intentMessages != null && intentMessages.size() > 0) {
			MessageModel message = intentMessages.get(0);
			totalCount = message.getTotalElements();
		}

		// Load-more is enabled only if a full page arrived and more remain: 10 of 25 enables it;
		// 10 of 10 or 7 of 25 does not. Without intent messages totalCount stays 0, so it is
		// disabled.
		if (intentMessages != null && intentMessages.size() >= pageSize && intentMessages.size() < totalCount) {
			// 需要上拉加载功能
			listView.setPullLoadEnable(true);
		} else {
			// 关闭上拉加载功能
			listView.setPullLoadEnable(false);
		}

		if (intentMessages != null && intentMessages.size() > 0) {
			messages.addAll(intentMessages);
		} else {
			// 查询数据
			initialLoading = true;
			// The adapter below is created with the same list object, so messages added later
			// through the callback can be shown.
			MarketApi.getInstance().queryPagedList(IApplication.getInstance().getUserModel().getAccessToken(), page, pageSize, messageCallback);
		}

		user = IApplication.getInstance().getUserModel();
		adapter = new MessageAdapter(MessageCenterActivity.this, messages, user);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(MessageCenterActivity.this);

	}

	private void initViews() {

		listView = (XListView) findViewById(R.id.trans_record_lv);
		emptyView = (TextView) findViewById(R.id.tv_data_null);

		listView.setPullRefreshEnable(true);
		emptyView.setText(R.string.message_empty);
		listView.setEmptyView(emptyView);
		listView.setXListViewListener(this);
	}

	/**
	 * 列表下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A refresh always starts again from the first page.
		page = 1;
		MarketApi.getInstance().queryPagedList(IApplication.getInstance().getUserModel().getAccessToken(), page, pageSize, messageCallback);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page is advanced before the request, e.g. page 1 becomes 2, and the next ten
		// messages are requested.
		page += 1;
		MarketApi.getInstance().queryPagedList(IApplication.getInstance().getUserModel().getAccessToken(), page, pageSize, messageCallback);
	}

	/**
	 * 消息点击事件
	 */
	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		// Position 0 is the list header row and opens nothing.
		if (position != 0) {
			Logger.d("消息中心----position==" + position + "mLv.getHeaderViewsCount()==" + (listView.getHeaderViewsCount()));
			// Header rows shift positions, so they are subtracted: with one header, position 3
			// maps to messages index 2.
			MessageModel message = messages.get(position-listView.getHeaderViewsCount());
			String title = getString(R.string.back);
			// Type 1 messages hand their content to the browser as page content; other types treat
			// the content as a URL to load.
			if (message.getMsgType() == 1) {
				InnerBrowserActivity.launchContent(
						MessageCenterActivity.this, title, message.getContent());
			} else {
				InnerBrowserActivity.launchWithTitleAndUpdate(this, message.getContent(), title, false, null);
			}

			try {
				// The systemId suffix is added before formatting, so id 42 and systemId 7 give the
				// key "cachedir_message_read_flag_42_7".
				String keyFormat = "cachedir_message_read_flag_%1$s";
				if (user != null) {
					keyFormat = keyFormat + "_"
							+ user.getSystemId();
				}
				CacheManager.getInstance(MessageCenterActivity.this).put(
						String.format(keyFormat, message.getId() + ""),
						"read");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Redraws the list so the newly read message can be shown in its read state.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Saves the current list to a per-account file "message_file_<systemId>"; nothing is written
	 * without a user.
	 */
	final void saveMessagesToFile() {
		if (this.user != null) {
			String fileName = "message_file" + "_"
							+ this.user.getSystemId();
			FileUtil2.saveList(messages, MessageCenterActivity.this, fileName);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stores the first message's id under "message_last_id_<systemId>", or "message_last_id"
		// without a user; an empty list writes nothing, and cache errors are only logged.
		if (this.messages != null && this.messages.size() > 0) {
			try {
				String key = "message_last_id";
				if (user != null) {
					key = key + "_" + user.getSystemId();
				}
				CacheManager.getInstance(MessageCenterActivity.this).put(key,
						this.messages.get(0).getId() + "");
			} catch (Exception e) {
				Logger.e(e, "");
			}
		}
	}
}
