/*
 * Shows the list of merchant service types and lets the user pick one. The list comes from the
 * "ServiceType" cache when it has entries; otherwise queryOverview is called and
 * ServiceTypeCallback handles the reply. showServiceTypes builds the adapter only when the intent
 * supplied a MaterialModel, and shows an error dialog otherwise. When the model is being
 * resubmitted and "serviceType" is among its flagged fields, the adapter draws the model's current
 * service type with a separate check drawable. Item clicks go to ServiceTypeItemClickListener,
 * which receives this activity.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.CacheManager;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceTypeActivity extends BaseActivity {
    private ListView serviceTypeListView;
    private ProgressBar progressBar;

    private MaterialModel materialModel;
    private String fromActivity;
    /**
     * Holds the list last loaded from the cache. loadCachedServiceTypes assigns it directly as
     * well as returning it.
     */
    ArrayList<ServiceTypeModel> serviceTypes;
    private ServiceTypeAdapter serviceTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_type);

        bindViews();

        readExtras();

        bindListeners();

        loadServiceTypes();
    }

    private void bindViews() {
        serviceTypeListView = (ListView) findViewById(R.id.service_type_lv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void readExtras() {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        materialModel = (MaterialModel) intent.getSerializableExtra("bundle_material_model");
        setTitle(R.string.merchant_range_hint);

        // The progress bar starts hidden. Nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
    }

    private void bindListeners() {
        serviceTypeListView.setOnItemClickListener(new ServiceTypeItemClickListener(this));
    }

    private void loadServiceTypes() {
        // A null return or an empty list both fall through to the network request.
        serviceTypes = loadCachedServiceTypes();

        if (serviceTypes == null || serviceTypes.size() == 0) {
            MarketApi.getInstance().queryOverview(
                    IApplication.getInstance().getUserModel().getAccessToken(), requestCallback);
        } else {
            showServiceTypes(serviceTypes);
        }

    }
    public ArrayList<ServiceTypeModel> loadCachedServiceTypes() {
        CacheManager cacheManager;
        // A failure to open the cache is treated the same as an empty cache, so the list is
        // fetched from the network instead.
        try {
            cacheManager = CacheManager.get(this, "ServiceType");
        } catch (Exception e) {
            e.printStackTrace();
            cacheManager = null;
        }
        // Returns null unless the cache is open and holds an object under "cacheServiceType". That
        // object is cast to the list type without a check.
        if (cacheManager != null
                && cacheManager.getObject("cacheServiceType") != null) {
            serviceTypes = (ArrayList<ServiceTypeModel>) cacheManager.getObject("cacheServiceType");
            return serviceTypes;
        }
        return null;
    }

    /**
     * Created when the activity is constructed. It is passed to queryOverview when the cache is
     * empty.
     */
    ResponseCallback2 requestCallback = new ServiceTypeCallback(this);

    protected void showServiceTypes(ArrayList<ServiceTypeModel> serviceTypes) {
        Logger.e("--businessScopeModelList----" + serviceTypes + "----mMaterialModel---"
                + materialModel);
        // Without a material model, no adapter is set and the list keeps its layout visibility.
        // Only the error dialog appears.
        if (materialModel != null) {
            serviceTypeAdapter = new ServiceTypeAdapter(serviceTypes, materialModel);
            serviceTypeListView.setAdapter(serviceTypeAdapter);
            serviceTypeListView.setVisibility(View.VISIBLE);
        } else {
            DialogUtil.showMessage(this, "访问数据异常");
        }
    }

    private class ServiceTypeAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        private ArrayList<ServiceTypeModel> serviceTypeList;
        private MaterialModel materialModel;
        private boolean reSubmitChecked;
        private String selectedServiceType;

        public ServiceTypeAdapter(ArrayList<ServiceTypeModel> serviceTypelits, MaterialModel model) {
            this.serviceTypeList = serviceTypelits;
            this.materialModel = model;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            // Resubmission marking needs all of these: a model, the resubmit flag, and a non-null
            // field string that contains "serviceType". Otherwise reSubmitChecked stays false.
            if (model != null && model.isReSubmit() && model.getFieldStringPinjie() != null && model.getFieldStringPinjie().contains("serviceType")) {
                setReSubmitSelection(true, model.getServiceType());
            }
        }

        @Override
        public int getCount() {
            // Assumes the list is non-null. A null list would fail as soon as the ListView asks
            // for the count.
            return serviceTypeList.size();
        }

        @Override
        public Object getItem(int pos) {
            // Returns the service id rather than the model, so getView compares ids with
            // selectedServiceType.
            return serviceTypeList.get(pos).getServiceId();
        }

        @Override
        public long getItemId(int pos) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is created on each bind and never stored as a tag, so the text view is
            // looked up again every time.
            ServiceTypeViewHolder holder = new ServiceTypeViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_service_type, null);
            }

            holder.nameTv = (CheckedTextView) convertView.findViewById(R.id.service_type_tv);
            //判断：重新提交并重新提交主动选中
            if (reSubmitChecked && getItem(position).equals(selectedServiceType)) {
                // Only the row whose id equals the model's service type gets this drawable. For
                // example, if the model holds "S1", only the row with id "S1" differs, and all
                // other rows use the orange selector.
                holder.nameTv.setCheckMarkDrawable(R.drawable.btn_radio_wrong_bg);
            } else {
                holder.nameTv.setCheckMarkDrawable(R.drawable.radio_btn_orange_selector);
            }
            String serviceName = serviceTypeList.get(position).getServiceName();
            holder.nameTv.setText(serviceName);
            return convertView;
        }

        /**
         * Called by the constructor. It fixes which id is marked for the life of the adapter.
         */
        public void setReSubmitSelection(boolean reSubmitChecked, String selectedServiceType) {
            this.reSubmitChecked = reSubmitChecked;
            this.selectedServiceType = selectedServiceType;
        }


        public final class ServiceTypeViewHolder {
            CheckedTextView nameTv;
        }
    }
}
