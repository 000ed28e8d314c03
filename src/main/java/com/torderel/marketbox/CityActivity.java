/*
 * City level of the area picker. It lists the regions passed in "regionList" and, when asked,
 * shows the current city from IApplication as a shortcut row. Picking that row fills the city into
 * the carried DetailAreaModel and opens CountyActivity with request 1088. An OK result from
 * CountyActivity is passed straight back to this screen's caller, and the list rows are handled by
 * CityItemClickListener.
 */
package com.torderel.marketbox;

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
import com.torderel.marketbox.adapter.AreaListAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BiggerAreaModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.ui.SideBarView;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

public class CityActivity extends BaseStuffActivity implements View.OnClickListener {
    private TextView overlayLetterTv;
    private SideBarView sideBar;
    private EditText searchEdit;
    private ListView listView;
    private TextView locateTv;
    private LinearLayout autoLocateLayout;
    private DetailAreaModel currentArea;
    private boolean autoLocate;
    AreaListAdapter adapter;
    /**
     * Raw list from the "regionList" extra; it is handed to the adapter as is.
     */
    private ArrayList regionList;
    /**
     * The area being built up across levels; it must come in the intent, since onClick writes the
     * city into it.
     */
    DetailAreaModel detailAreaModel;
    /**
     * Cities lead on to their counties (CountyActivity) before the area is returned.
     */
    boolean hasNextLevel = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        VdsAgent.onOptionsItemSelected(this,menuItem);
        // Any menu item finishes the screen before the superclass handles it.
        finish();
        boolean result= super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlist_layout);
        setTitle(getString(R.string.choose_city));

        readIntent();
        findViews();
        initList();
        bindListeners();

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            autoLocate = intent.getBooleanExtra("extra_auto_locate", false);
            regionList = (ArrayList) intent.getSerializableExtra("regionList");
            detailAreaModel = (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
        }
    }

    private void findViews() {
        locateTv = (TextView) findViewById(R.id.tv_locate);
        autoLocateLayout = (LinearLayout) findViewById(R.id.ll_auto_locate);
        listView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBarView) findViewById(R.id.letter_bar);
        searchEdit = (EditText) findViewById(R.id.edittext);
        overlayLetterTv = (TextView) findViewById(R.id.overlay_letter_tv);
    }

    private void initList() {
        searchEdit.setVisibility(View.GONE);
        adapter = new AreaListAdapter(this);

        currentArea = IApplication.getInstance().getDetailArea();
        // The located-city row is only made visible here when the extra asked for it and the
        // current city code has exactly 4 characters, e.g. "1234" shows it while "12" does not.
        if (autoLocate && currentArea != null) {
            if (StringUtils.isNotEmpty(currentArea.getCityCode())) {
                if (currentArea.getCityCode().length() == 4) {
                    autoLocateLayout.setVisibility(View.VISIBLE);
                    locateTv.setText(currentArea.getCityName());
                }
            }
        }
        listView.setAdapter(adapter);
        adapter.setAreas(regionList);
        listView.setTextFilterEnabled(true);
        sideBar.setListView(listView);
        sideBar.setTextView(overlayLetterTv);
    }

    private void bindListeners() {
        locateTv.setOnClickListener(this);
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the county result unchanged as OK so the whole picker chain closes; other
        // results leave this screen open.
        if (requestCode == 1088 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.tv_locate:
                if (currentArea != null) {
                    // Assumes the located city code is in the adapter's list, since name and id
                    // are read from the result without a null check.
                    BiggerAreaModel biggerArea = adapter.findAreaById(currentArea.getCityCode());
                    detailAreaModel.setCityName(biggerArea.name);
                    detailAreaModel.setCityCode(biggerArea.id);

                    Intent intent = new Intent(this, CountyActivity.class);
                    intent.putExtra("regionList", biggerArea.regionList);
                    intent.putExtra("detail_area_model", detailAreaModel);
                    startActivityForResult(intent, 1088);
                }
                break;
        }
    }

}
