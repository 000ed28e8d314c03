/*
 * Lists locally saved merchant application drafts and lets the user delete them. Drafts are
 * reloaded from MaterialStore in every onResume, so edits made elsewhere appear on return; an
 * empty or missing list shows the empty-state text instead. DraftAdapter sorts the loaded list in
 * place and labels groups by their finished flag. The context menu item with id 0 deletes the
 * chosen draft's photos and record, keyed by mobile number, and then reloads the list.
 */
package com.torderel.marketbox.apply;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 未提交，编辑页面
 */
public class DraftListActivity extends BaseActivity {

	DraftAdapter adapter;
	/**
	 * This is the same list object the adapter sorts in place, so indexes taken from list
	 * positions refer to the sorted order.
	 */
	ArrayList<MaterialModel> materials;

	XListView listView;
	private TextView emptyView;

	private AdapterView.OnItemClickListener itemClickListener = new DraftItemClickListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
		loadDrafts();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draftlist);
		initViews();
		setupList();
		setListeners();
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.tv_data_null);
		listView = (XListView) findViewById(R.id.draft_list);
	}

	private void setupList() {
		setTitle(R.string.not_commit);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	private void setListeners() {
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnCreateContextMenuListener(new DraftListContextMenuListener(this));
	}

	/**
	 * Exceptions from loading or binding are printed and swallowed, so a failed load leaves the
	 * previous adapter and empty-view state as they were.
	 */
	private void loadDrafts() {
		try {
			materials = MaterialStore.loadMaterials();
			if (materials != null && !materials.isEmpty()) {
				adapter = new DraftAdapter(materials);
				listView.setAdapter(adapter);
				emptyView.setVisibility(View.GONE);
			} else {
				listView.setAdapter(null);
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			if ((materials != null) && (materials.size() > 0)) {
				int position = ((AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo()).position;
				// The list position is shifted down by one before indexing materials.
				MaterialModel material = this.materials.get(position - 1);
				MaterialStore.deleteMaterialPhotos(this, material);
				MaterialStore
						.deleteMaterial(material.getMobile());
				loadDrafts();
			}
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Any options item, including home, simply closes the screen.
		finish();
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	class DraftAdapter extends BaseAdapter {

		private ArrayList<MaterialModel> items;
		private LayoutInflater inflater;

		public DraftAdapter(ArrayList<MaterialModel> drafts) {
			// Sorting happens in place on the caller's list, which keeps materials and the
			// adapter's rows in the same order.
			Collections.sort(drafts, new DraftComparator(this, DraftListActivity.this));
			this.items = drafts;
			this.inflater = LayoutInflater.from(DraftListActivity.this);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the draft's mobile number parsed as a long; a value that is not a
			// plain number throws NumberFormatException.
			return Long.parseLong(items.get(position).getMobile());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DraftViewHolder holder = null;
			// New rows are inflated once and their views cached in a DraftViewHolder tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_draft, null);
				holder = new DraftViewHolder();
				holder.countyNameTv = (TextView) convertView
						.findViewById(R.id.tv_county_name);
				holder.merchantNameTv = (TextView) convertView
						.findViewById(R.id.tv_merchant_name);
				holder.submitTimeTv = (TextView) convertView
						.findViewById(R.id.tv_submit_time);
				holder.editSubmitTv = (TextView) convertView
						.findViewById(R.id.tv_edit_submit);
				convertView.setTag(holder);
			} else {
				holder = (DraftViewHolder) convertView.getTag();
			}
			// The display name falls back from merchant name to contact to mobile, and stays empty
			// when all three are null or empty.
			String merchantName = "";
			if (items.get(position).getMerchantName() != null
					&& StringUtils.isNotEmpty(items.get(position)
							.getMerchantName())) {
				merchantName = items.get(position).getMerchantName();
			} else if (items.get(position).getMerchantContact() != null
					&& StringUtils.isNotEmpty(items.get(position)
							.getMerchantContact())) {
				merchantName = items.get(position).getMerchantContact();
			} else if (items.get(position).getMobile() != null
					&& StringUtils.isNotEmpty(items.get(position).getMobile())) {
				merchantName = items.get(position).getMobile();
			}
			holder.merchantNameTv.setText(merchantName);
			holder.submitTimeTv.setText(items.get(position)
					.getLastModifiedTime());
			Logger.e("-------现在是资料柜排序了--状态是--------"
					+ items.get(position).isFinished());
			// A status header is shown on the first row and wherever the finished flag differs
			// from the row above. For example, flags [true, true, false] show labels on rows 0 and
			// 2 and hide the label on row 1.
			if (position == 0) {
				holder.editSubmitTv.setText(statusLabel(items.get(position)
						.isFinished()));
				holder.editSubmitTv.setVisibility(View.VISIBLE);
			} else {
				if (items
						.get(position - 1)
						.isFinished() != items.get(position).isFinished()) {
					holder.editSubmitTv.setText(statusLabel(items.get(position)
							.isFinished()));
					holder.editSubmitTv.setVisibility(View.VISIBLE);
				} else {
					holder.editSubmitTv.setVisibility(View.GONE);
				}
			}

			return convertView;

		}

		/**
		 * Finished drafts are labelled as waiting to be submitted; unfinished ones as waiting to
		 * be modified.
		 */
		public String statusLabel(boolean isFinished) {
			return isFinished ? getString(R.string.waitfor_submit)
					: getString(R.string.draft_waitfor_modify);
		}

	}

	static class DraftViewHolder {
		TextView countyNameTv;
		TextView merchantNameTv;
		TextView submitTimeTv;
		TextView editSubmitTv;
	}
}
