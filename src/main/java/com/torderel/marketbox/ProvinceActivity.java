/*
 * Shows a province list with a letter sidebar and an optional auto-located province, and passes
 * the user's choice back to the caller. With page type 433, the auto-located province is returned
 * at once. Otherwise CityActivity is opened, and any RESULT_OK coming back through
 * onActivityResult is forwarded to the caller unchanged. The calls in onCreate must keep their
 * order, because initList and bindListeners use the views that bindViews looks up.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.BiggerAreaAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.session.AreaLoader;
import com.torderel.marketbox.model.BiggerAreaModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.ui.SideBarView;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class ProvinceActivity extends BaseStuffActivity implements View.OnClickListener {

	private ListView listView;
	private EditText searchEditText;
	private TextView locateTextView;
	private LinearLayout autoLocateLayout;
	private SideBarView sideBar;
	private DetailAreaModel currentArea;
	private TextView overlayTextView;


	DetailAreaModel selectedArea;   //选择的区域对象
	BiggerAreaAdapter areaAdapter = null;
	/**
	 * Page type passed by launchForResult; it stays -1 when the activity is started through
	 * launch.
	 */
	int comeFromPageType = -1;


	public static void launch(Activity activity, int requestCode) {
		launchForResult(activity, -1, requestCode);
	}

	public static void launchForResult(Activity activity, int pageType, int requestCode) {
		Intent intent = new Intent(activity, ProvinceActivity.class);
		intent.putExtra("bundle_come_from_page_type", pageType);
		activity.startActivityForResult(intent, requestCode);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist_layout);

		setTitle(getString(R.string.choose_province));

		readIntentExtras();
		bindViews();
		initList();
		bindListeners();
	}

	/**
	 * The default is -1 if the extra is missing.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			comeFromPageType = intent.getIntExtra("bundle_come_from_page_type", -1);
		}
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.listview);
		searchEditText = (EditText) findViewById(R.id.edittext);
		locateTextView = (TextView) findViewById(R.id.tv_locate);
		autoLocateLayout = (LinearLayout) findViewById(R.id.ll_auto_locate);
		sideBar = (SideBarView) findViewById(R.id.letter_bar);
		overlayTextView = (TextView) findViewById(R.id.overlay_letter_tv);
	}

	private void initList() {

		//初期化搜索框隐藏
		searchEditText.setVisibility(View.GONE);
		//用于保存选择的省和省Id
		selectedArea = new DetailAreaModel();

		areaAdapter = new BiggerAreaAdapter(this);
		//当前位置信息
		currentArea = IApplication.getInstance().getDetailArea();
		//设置自动定位
		if (currentArea != null
				&& StringUtils.isNotEmpty(currentArea.getProvCode())
				&& currentArea.getProvCode().length() == 2) {
			autoLocateLayout.setVisibility(View.VISIBLE);
			locateTextView.setText(currentArea.getProvName());
		}

		try {
			// The adapter is attached only if loading returns a list. A JSONException is printed
			// and leaves the list empty.
			ArrayList<BiggerAreaModel> bigList = AreaLoader.loadAreas(this);
			if (bigList != null) {
				listView.setAdapter(areaAdapter);
				areaAdapter.setRegions(bigList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Together with the sidebar wiring, this lets letter taps and typed text position the
		// list.
		listView.setTextFilterEnabled(true); //支持搜索
		sideBar.setListView(listView);
		sideBar.setTextView(overlayTextView);
	}

	private void bindListeners() {
		locateTextView.setOnClickListener(this);
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Reports the handled flag to VdsAgent and otherwise leaves the item to the base class.
		boolean result = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(result));
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every successful child result, including CityActivity's on request code 1088, is passed
		// back to this activity's caller with the same data, and this activity finishes.
		if (resultCode == RESULT_OK) {

			//返回给上个页面
			setResult(RESULT_OK, data);
			//关闭页面
			finish();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		int id = v.getId();

		switch (id) {

			case R.id.tv_locate:
				onLocateClicked();
				break;

			default:
				break;
		}
	}


	/**
	 * 自动定位被点击
	 */
	private void onLocateClicked() {

		if (currentArea != null) {
			// Looks up the adapter's entry for the current province code, and copies that entry's
			// name and id into selectedArea.
			BiggerAreaModel areaModel = areaAdapter.findRegionById(currentArea.getProvCode());

			selectedArea.setProvName(areaModel.name);
			selectedArea.setProvCode(areaModel.id);
			// For page type 433 only the province is needed. The original launch intent is reused
			// as the result, with the area under "extraAreaModel".
			if (comeFromPageType == 433) {
				Intent intent = getIntent();
				intent.putExtra("extraAreaModel", selectedArea);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Other callers go on to choosing a city. The chosen province's regions and the
				// partly filled area are passed along, and the auto-locate flag is set.
				Intent intent = new Intent(this, CityActivity.class);
				intent.putExtra("regionList", areaModel.regionList)
						.putExtra("extra_auto_locate", true)
						.putExtra("detail_area_model", selectedArea);
				startActivityForResult(intent, 1088);
			}
		}
	}
}
