/*
 * Lets the user pick from the entries of the category code held by the MaterialModel passed in the
 * launch intent. onCreate finds the views, reads the intent, attaches the click listeners and then
 * sends the request through MarketApi, handing over the callback object built when the activity is
 * constructed. MccInfoAdapter turns each MccInfoModel into a row showing its description. A row is
 * marked checked when its description equals the material's latestMccInfoDescr. showEmptyView
 * switches between the list and the empty-result text.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.MccInfoModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import java.util.ArrayList;

public class Mcc2Activity extends BaseActivity {

	ListView listView;
	MccInfoAdapter adapter;

	private TextView emptyView;
	EditText searchEt;
	String keyword;
	String mccSortCode;
	String sourceActivity;
	ArrayList<MccInfoModel> mccInfos;
	MaterialModel material;
	boolean loaded = false;
	/**
	 * Created during construction with a reference to this activity and passed to every request
	 * made by loadMccInfo.
	 */
	ResponseCallback2 callback = new MccInfoCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mcc_info);
		initViews();
		// initData must run before startLoad, because loadMccInfo sends the mccSortCode that
		// initData reads.
		initData();
		initListeners();
		startLoad();
	}
	
	private void initViews() {
		listView = (ListView)findViewById(R.id.mcc_info_lv);
		emptyView = (TextView)findViewById(R.id.tv_null_result);
		searchEt = (EditText) findViewById(R.id.et_search);
		// Starts empty, so the list holds nothing until data arrives.
		mccInfos = new ArrayList<MccInfoModel>();
	}
	
	private void initData() {
		Intent intent = getIntent();
		sourceActivity = intent.getStringExtra("fromActivity");
		material = (MaterialModel) intent.getSerializableExtra("bundle_material_model");
		// The intent must carry "bundle_material_model"; without it material is null and this call
		// throws a NullPointerException.
		mccSortCode = material.getMccSortCode();

		setTitle(R.string.merchant_sort_hint);
	}
	
	private void initListeners() {
		listView.setOnItemClickListener(new Mcc2ItemClickListener(this));
		findViewById(R.id.btn_search).setOnClickListener(new MccSearchClickListener(this));
	}
	
	private void startLoad() {
		loadMccInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Every menu item closes the screen, and it does so before the superclass handles the
		// item.
		finish();
		
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	private void loadMccInfo() {
		showProgress(getString(R.string.loading), true);
		// The access token comes from the user model held by the application singleton.
		String tokenId = IApplication.getInstance().getUserModel().getAccessToken();
		MarketApi.getInstance().verifyInviteCode(tokenId, mccSortCode, callback);
	}

	/**
	 * Exactly one of the two views is visible: true shows the empty text and hides the list.
	 */
	void showEmptyView(boolean isEmpty) {
		emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}
	
	class MccInfoAdapter extends BaseAdapter{
		private  ArrayList<MccInfoModel> mccInfos;
		private final LayoutInflater inflater;
		
		public MccInfoAdapter(ArrayList<MccInfoModel> mccInfos) {
			super();
			this.mccInfos = mccInfos;
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);;
		}
		
		/**
		 * Swapping the list does not redraw the ListView by itself; BaseAdapter's
		 * notifyDataSetChanged does that.
		 */
		public void setMccInfos(ArrayList<MccInfoModel> mccInfos) {
			this.mccInfos = mccInfos;
		}

		@Override
		public int getCount() {
			return mccInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the entry's id rather than the model itself.
			return mccInfos.get(position).getId();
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
				// A new row is inflated only when the ListView has no recycled row to reuse.
				rowView = inflater.inflate(R.layout.item_mcc_info, null);
			}

			holder.checkedTextView = (CheckedTextView) rowView.findViewById(R.id.mcc_sort_tv);

			String mccDesc = mccInfos.get(position).getDescr();

			holder.checkedTextView.setText(mccDesc);
			// For example, if latestMccInfoDescr is "X", only rows whose description is "X" get
			// the checked drawable and the normal text colour. A null or empty value leaves every
			// row unchecked.
			if (!TextUtils.isEmpty(material.latestMccInfoDescr) && material.latestMccInfoDescr.equals(mccDesc)) {
				holder.checkedTextView.setTextColor(getResources().getColor(R.color.text_common_color_normal));
				holder.checkedTextView.setCheckMarkDrawable(R.drawable.radiobutton_checked);
			} else {
				holder.checkedTextView.setTextColor(getResources().getColor(R.color.darkgray));
				holder.checkedTextView.setCheckMarkDrawable(R.drawable.radiobutton_unchecked);
			}

			return rowView;
		}

		public final class ViewHolder {
			CheckedTextView checkedTextView;
		}
	}
}
