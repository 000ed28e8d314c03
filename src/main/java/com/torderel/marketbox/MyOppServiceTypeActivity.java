/*
 * Lets the user pick one service type from a list, pre-checking the row whose service id equals
 * the extra_service_type string from the intent. Loading starts in onCreateOptionsMenu, which runs
 * after onCreate has found the list view. Types already held are shown at once; otherwise cached
 * ones are used. The overview is queried with ServiceTypeCallback only when no cache exists. Row
 * clicks are handled by ServiceTypeItemClickListener.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

public class MyOppServiceTypeActivity extends BaseStuffActivity {
    private ListView serviceTypeListView;
    /**
     * Created once per activity and passed to the network query made by loadServiceTypes.
     */
    ResponseCallback2 serviceTypeCallback = new ServiceTypeCallback(this);
    private ServiceTypeAdapter serviceTypeAdapter;
    private String serviceType;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // serviceTypes is inherited rather than declared here. When the menu is rebuilt after a
        // load, the held list is shown again without a new request.
        if (serviceTypes != null) {
            showServiceTypes(serviceTypes);
        } else {
            loadServiceTypes();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_type);
        initViews();
        readServiceTypeExtra();
    }

    private void readServiceTypeExtra() {
        serviceType = getIntent().getStringExtra("extra_service_type");
        setTitle(R.string.title_service_type);
    }

    protected void showServiceTypes(ArrayList<ServiceTypeModel> serviceTypes) {
        serviceTypeAdapter = new ServiceTypeAdapter(serviceTypes);
        serviceTypeListView.setAdapter(serviceTypeAdapter);
        serviceTypeListView.setVisibility(View.VISIBLE);
        serviceTypeListView.setOnItemClickListener(new ServiceTypeItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadServiceTypes() {
        // A null cache means nothing has been loaded yet, so a progress dialog covers the request.
        if (getCachedServiceTypes() == null) {
            showProgress(getString(R.string.loading), true);
            MarketApi.getInstance().queryOverview(IApplication.getInstance().getUserModel().getAccessToken(), serviceTypeCallback);
        } else {
            serviceTypes = getCachedServiceTypes();
            showServiceTypes(serviceTypes);
        }
    }

    private void initViews() {
        serviceTypeListView = (ListView) findViewById(R.id.service_type_lv);
    }

    private class ServiceTypeAdapter extends BaseAdapter {

        private ArrayList<ServiceTypeModel> serviceTypes;
        private final LayoutInflater inflater;

        public ServiceTypeAdapter(ArrayList<ServiceTypeModel> serviceTypes) {
            super();
            this.serviceTypes = serviceTypes;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return serviceTypes.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the service id string rather than the model, and getItemId is always
            // 0.
            return serviceTypes.get(position).getServiceId();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ServiceTypeViewHolder holder = new ServiceTypeViewHolder();
            if (convertView == null)
                convertView = inflater.inflate(R.layout.item_service_type, null);
            holder.nameView = (android.widget.CheckedTextView) convertView.findViewById(R.id.service_type_tv);
            // The check state is set on the list view, not on the row. With serviceType A and row
            // 2's id A, row 2 is checked, and every other row is unchecked as it is drawn.
            if (StringUtils.isNotEmpty(serviceType) && serviceType.equals(serviceTypes.get(position).getServiceId())) {
                serviceTypeListView.setItemChecked(position, true);
            } else {
                serviceTypeListView.setItemChecked(position, false);
            }
            holder.nameView.setText(serviceTypes.get(position).getServiceName());
            return convertView;
        }

        public final class ServiceTypeViewHolder {
            CheckedTextView nameView;
        }
    }
}
