/*
 * Lets the user pick a settlement-cycle rate from a list and returns the choice to the caller.
 * onCreate takes the MaterialModel from the intent and derives the query level, with a haoda
 * merchant at level "2" queried as "4". Rates come from the intent list when it is non-empty;
 * otherwise they are fetched through MarketApi, and CycleRateCallback handles the response.
 * RateAdapter keeps the checked row in checkedStates, keyed by the position as a string, and
 * mirrors it in the activity's selectedPosition. confirmSelection sends the chosen CycleRateModel
 * back with RESULT_OK and finishes.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentClearV3Activity extends BaseActivity {

	public ListView rateListView;

	private MaterialModel materialModel;
	ArrayList<CycleRateModel> cycleRateModels;

	/**
	 * Level used only for the rate query. It stays null when the intent carries no MaterialModel.
	 */
	private String level;
	/**
	 * The model's current rate name. Any row whose rate name equals it checks itself each time
	 * getView binds it.
	 */
	private String rateName;
	private RateAdapter rateAdapter;

	/**
	 * Rate id passed in by the caller. restoreSelection uses it to re-check the previously chosen
	 * row.
	 */
	private String cycleRateKey;

	/**
	 * A value of -1 means no row has been chosen yet. selectRate overwrites it with the chosen
	 * position.
	 */
	private int selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payment_clear_v3);

		if (null != getIntent().getSerializableExtra("bundle_material_model")) {
			materialModel = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
			//判断: 好哒商户并且等级为2
			if (materialModel.getHaodaFlag() && materialModel.getLevel().equals("2")) {
				// The substituted level is used only for queryCycleRates. The model itself keeps
				// level "2".
				level = "4";
			} else {
				level = materialModel.getLevel();
			}
			rateName = materialModel.getRateName();
			Logger.e("------mRateName---" + rateName);
		}

		bindViews();

		readExtras();

		initContent();
	}

	private void bindViews() {
		rateListView = (ListView) findViewById(R.id.listview);
	}

	private void readExtras() {
		cycleRateModels = (ArrayList<CycleRateModel>) getIntent().getSerializableExtra("extra_cycle_rate_model");
		cycleRateKey = getIntent().getStringExtra("extra_cycle_rate_key");
		// The footer is added before any adapter is set, which older ListView versions require.
		// The footer adds no header, so adapter positions still match list indexes.
		rateListView.addFooterView(new View(this), null, true);

		setTitle(R.string.payment_clear_type);
	}

	private void initContent() {
		// A null or empty list from the intent triggers a network load. Otherwise the given list
		// is shown directly.
		if (cycleRateModels == null || cycleRateModels.size() <= 0) {
			loadRates();
		} else {
			showRateList();
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new CycleRateItemClickListener(this);

	final void showRateList() {
		rateAdapter = new RateAdapter(cycleRateModels);
		rateListView.setAdapter(rateAdapter);
		rateListView.setOnItemClickListener(itemClickListener);
		rateListView.setOnItemSelectedListener(new CycleRateSelectedListener(this));
		restoreSelection();
	}

	private void loadRates() {
		requestRates();
	}

	/**
	 * The progress dialog is shown first. The query is sent only when a material model with a
	 * non-empty level exists.
	 */
	final void requestRates() {
		showProgress(getString(R.string.loading_wait), true);
		String accessToken = IApplication.getInstance().getUserModel().getAccessToken();
		CycleRateCallback callback = new CycleRateCallback(this);
		if (materialModel != null && !TextUtils.isEmpty(materialModel.getLevel())) {
			MarketApi.getInstance().queryCycleRates(accessToken, level, callback);
		}
	}

	/**
	 * 还原选中状态
	 */
	private void restoreSelection() {

		// Does nothing without a key or a list. Each row whose rate id matches is selected, so
		// when several rows match, the last one stays checked.
		if (!StringUtils.isNotEmpty(cycleRateKey) || cycleRateModels == null) {
			return;
		}
		for (int i = 0; i < cycleRateModels.size(); i++) {
			CycleRateModel rateModel = cycleRateModels.get(i);
			if (cycleRateKey.equals(rateModel.getRateId())) {
				// Builds a fresh row view, with no convertView, only to get a RadioButton to pass
				// to selectRate. The saved state lives in checkedStates, not in that throwaway
				// view.
				View itemView = rateListView.getAdapter().getView(i, null, rateListView);
				rateAdapter.selectRate(i, (RadioButton) itemView.findViewById(R.id.radio_btn));
			}
		}
	}

	class RateAdapter extends BaseAdapter {
		HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
		private final LayoutInflater inflater;
		private ArrayList<CycleRateModel> rateModels;
		private ViewGroup parentGroup;

		public RateAdapter(ArrayList<CycleRateModel> cycleRateModels) {
			this.rateModels = cycleRateModels;
			inflater = LayoutInflater.from(PaymentClearV3Activity.this);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView renders only the footer.
			return (null == rateModels || rateModels.size() == 0) ? 0 : rateModels.size();
		}

		@Override
		public Object getItem(int position) {
			return rateModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RateViewHolder holder;
			parentGroup = parent;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_payment_clear, null);
				holder = new RateViewHolder();
				holder.radioBtn = (RadioButton) convertView.findViewById(R.id.radio_btn);
				holder.rateDisplayTv = (TextView) convertView.findViewById(R.id.payment_clear_rate_display);
				holder.cyclesTv = (TextView) convertView.findViewById(R.id.payment_clear_cycle);
				convertView.setTag(holder);
			} else {
				holder = (RateViewHolder) convertView.getTag();
			}

			// The radio button is looked up again on each bind and replaces the one held in the
			// holder.
			final RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio_btn);

			holder.radioBtn = radioButton;
			holder.rateDisplayTv.setText(rateModels.get(position).getRateName());
			holder.cyclesTv.setText(rateModels.get(position).getCyclesName());

			// Rows matching the model's rate name are selected during binding. This sets their
			// checkedStates entry to true before the state lookup below.
			if (rateModels.get(position).getRateName().equals(rateName)) {
				selectRate(position, radioButton);
			}

			((View) holder.radioBtn.getParent()).setOnClickListener(
					new RadioOptionClickListener(this, position, radioButton));
			holder.radioBtn.setOnClickListener(
					new RadioOptionClickHandler(this, position, radioButton));

			boolean isChecked;
			// A row with no recorded state is recorded as false. For example, a first bind of
			// position 2 adds "2" -> false and leaves it unchecked.
			if (checkedStates.get(String.valueOf(position)) != null && checkedStates.get(String.valueOf(position))) {
				isChecked = true;
			} else {
				checkedStates.put(String.valueOf(position), false);
				isChecked = false;
			}
			holder.radioBtn.setChecked(isChecked);
			return convertView;
		}

		/**
		 * Clears every recorded position and then records pos as checked. For example, with
		 * {0:true, 1:false}, selecting 2 gives {0:false, 1:false, 2:true}, and
		 * notifyDataSetChanged redraws the rows from this map.
		 */
		public void selectRate(int pos, RadioButton radioButton) {
			selectedPosition = pos;
			radioButton.setChecked(true);
			for (String key : checkedStates.keySet()) {
				checkedStates.put(key, false);
			}
			checkedStates.put(String.valueOf(pos), radioButton.isChecked());
			notifyDataSetChanged();
		}

		/**
		 * Applies the selection and then returns the chosen rate under the "bundle_material_model"
		 * key. The rate's position is stored on it first, so the caller knows which row was
		 * chosen.
		 */
		public void confirmSelection(int pos, RadioButton radioButton) {
			selectRate(pos, radioButton);

			CycleRateModel entity = cycleRateModels.get(pos);
			entity.setPosition(pos);
			Intent result = new Intent().putExtra("bundle_material_model", entity);
			setResult(RESULT_OK, result);
			finish();
		}
	}

	static class RateViewHolder {
		RadioButton radioBtn;
		TextView rateDisplayTv;
		TextView cyclesTv;
	}

	/**
	 * Callback objects created when the activity is constructed, each holding a reference to this
	 * activity.
	 */
	BaseActivity.ResultCallback rateLoadCallback = new PaymentClearBackCallback(this);
	private View.OnClickListener confirmClickListener = new RateIntroClickListener(this);
}
