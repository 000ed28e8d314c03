/*
 * County level of the area picker, opened from CityActivity with the county list in "regionList"
 * and the partly filled DetailAreaModel. It shows the list with the letter side bar and the search
 * box hidden, and leaves row clicks to CountyItemClickListener. Any menu item simply finishes the
 * screen.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.AreaListAdapter;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.ui.SideBarView;

import java.util.ArrayList;

public class CountyActivity extends BaseStuffActivity {
    private ListView listView;
    private EditText searchEdit;
    private SideBarView sideBar;
    private TextView overlayLetterTv;
    AreaListAdapter adapter;
    private ArrayList regionList;
    /**
     * Carries the province and city chosen earlier; it is null when the intent has no
     * "detail_area_model".
     */
    DetailAreaModel detailAreaModel;

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Finishing without a result means CityActivity gets a non-OK result and stays open.
        finish();
        boolean result= super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlist_layout);
        setTitle(getString(R.string.choose_county));

        readIntent();
        findViews();
        initList();
        bindListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            regionList = (ArrayList) intent.getSerializableExtra("regionList");
            detailAreaModel = (DetailAreaModel) intent.getSerializableExtra("detail_area_model");
        }
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.listview);
        searchEdit = (EditText) findViewById(R.id.edittext);
        sideBar = (SideBarView) findViewById(R.id.letter_bar);
        overlayLetterTv = (TextView) findViewById(R.id.overlay_letter_tv);
    }

    private void initList() {
        // Only the list and the letter side bar are used here; the search field from the shared
        // layout is hidden.
        searchEdit.setVisibility(View.GONE);
        adapter = new AreaListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setAreas(regionList);
        listView.setTextFilterEnabled(true);
        sideBar.setListView(listView);
        sideBar.setTextView(overlayLetterTv);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CountyItemClickListener(this));
    }
}
