/*
 * Shows the category groups for the material's level and marks the group whose code matches the
 * material's current mccSortCode. onCreate reads the MaterialModel from the intent and sends
 * queryLevelInfo with its level. Right after sending, it fills the list from the "MccSort_New"
 * cache entry when that entry holds a MccGroupModel, so rows can appear before any reply. When a
 * screen started with request code 1020 returns, this activity passes a material back to its own
 * caller with the same result code and then closes.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.MccGroupModel;
import com.torderel.marketbox.model.MccInfoModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class MccSort2Activity extends BaseActivity {

	ListView listView;
	MccSortAdapter adapter;
	ArrayList<MccInfoModel> mccSorts;
	String sourceActivity;
	MaterialModel material;
	/**
	 * Created during construction with a reference to this activity and given to the request in
	 * loadSortList.
	 */
	ResponseCallback2 callback = new MccGroupCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mcc_sort);
		initViews();
		initData();
		initListeners();
		// Runs last, because loadSortList needs the material that initData reads and the listView
		// that initViews finds.
		startLoad();
	}
	
	private void initViews() {
		listView = (ListView)findViewById(R.id.mcc_sort_lv);
	}
	
	private void initData() {
		Intent intent = getIntent();
		sourceActivity = intent.getStringExtra("fromActivity");
		material = (MaterialModel) intent.getSerializableExtra("bundle_material_model");

		setTitle(R.string.merchant_range_hint);
		// Stays empty unless the cache supplies a list.
		mccSorts = new ArrayList<MccInfoModel>();
	}
	
	private void initListeners() {
		listView.setOnItemClickListener(new MccSortItemClickListener(this));
	}
	
	private void startLoad() {
		loadSortList();
	}

	/**
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1020 is handled here; any other code goes to the superclass.
		if (requestCode == 1020) {
			Intent intent = getIntent();
			// Uses the returned material when the result has data, otherwise the current one. The
			// material is written into this activity's own launch intent, so the caller gets back
			// its original extras plus the material. For example, a child result of RESULT_OK with
			// material M makes this screen finish with RESULT_OK and M.
			intent.putExtra("bundle_material_model", data != null ? (MaterialModel) data.getSerializableExtra("bundle_material_model") : material);
			setResult(resultCode, intent);
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Any menu item closes the screen before the superclass handles it.
		finish();
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}
	
	protected void loadSortList() {
		showProgress(getString(R.string.loading), true);
		String tokenId = IApplication.getInstance().getUserModel().getAccessToken();
		MarketApi.getInstance().queryLevelInfo(tokenId, material.getLevel(), callback);
		// Runs straight after the request is sent, without waiting for the response.
		afterRequestSent();
	}

	/**
	 * Shows the sort list that MccGroupCallback cached, while the request is under way.
	 */
	private void afterRequestSent() {
		Object cached = CacheManager.get(this, "MccSort_New").getObject("cacheMccSort_New");
		// A missing entry or one of another type fails this check, leaving the list and adapter
		// untouched.
		if (cached instanceof MccGroupModel) {
			// The field and the adapter share the same list instance.
			mccSorts = ((MccGroupModel) cached).getDataList();
			adapter = new MccSortAdapter(mccSorts);
			listView.setAdapter(adapter);
		}
	}

	class MccSortAdapter extends BaseAdapter{
		private List<MccInfoModel> mccSorts;
		private final LayoutInflater inflater;

		public MccSortAdapter(List<MccInfoModel> mccInfos) {
			super();
			this.mccSorts = mccInfos;
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows instead of throwing.
			return mccSorts == null ? 0 : mccSorts.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the entry's id, or null when there is no list.
			return mccSorts == null ? null : mccSorts.get(position).getId();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = new ViewHolder();
			View rowView = convertView;

			if (rowView == null) {
				rowView = inflater.inflate(R.layout.item_mcc_sort, null);
			}

			holder.checkedTextView = (CheckedTextView) rowView.findViewById(R.id.mcc_sort_tv);
			// The row shows the type, while selection below compares the code.
			String mccDesc = mccSorts.get(position).getType();

			holder.checkedTextView.setText(mccDesc);

			// Read again for each row, so a changed material shows up when the list redraws.
			String mccSortCode = material.getMccSortCode();
			// For example, a material code "5411" checks only the row whose code is "5411". An
			// empty or null code leaves every row unchecked.
			if (!TextUtils.isEmpty(mccSortCode) && mccSortCode.equals(mccSorts.get(position).getCode())) {
				holder.checkedTextView.setTextColor(getResources().getColor(R.color.text_common_color_normal));
				holder.checkedTextView.setCheckMarkDrawable(R.drawable.radiobutton_checked);
			} else {
				holder.checkedTextView.setTextColor(getResources().getColor(R.color.darkgray));
				holder.checkedTextView.setCheckMarkDrawable(R.drawable.radiobutton_unchecked);
			}

			return rowView;
		}

		public class ViewHolder {
			CheckedTextView checkedTextView;
		}
	}
}
