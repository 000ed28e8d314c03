/*
 * Registration step for choosing a business province. It takes the RegistModel from the
 * "regist_model" extra, opens ProvinceActivity under request 43673, and writes the chosen province
 * code and name into the model. The next button is enabled once a province is picked, and it
 * passes the updated model on to UploadingActivity.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.RegistModel;

/**
 * 选择业务省
 *
 */
public class BusinessAreaActivity extends BaseStuffActivity implements View.OnClickListener {

    private RegistModel registModel;
    @Bind(R.id.tv_business_area)
    TextView mBusinessAreaTv;

    @Bind(R.id.btn_next)
    Button mBtnNext;

    /**
     * The model is put under "regist_model", the same key loadRegistModel reads back.
     */
    public static void start(Context context, RegistModel registModel) {
        Intent intent = new Intent(context, BusinessAreaActivity.class);
        intent.putExtra("regist_model", registModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_area);
        // Must run before loadRegistModel and bindListeners, because the @Bind fields stay null
        // until then.
        ButterKnife.bind(this);
        setTitle(R.string.regist_business_area);
        loadRegistModel();
        bindListeners();
    }

    private void loadRegistModel() {
        Intent intent = getIntent();
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
    }

    private void bindListeners() {
        mBusinessAreaTv.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent sourceIntent) {
        // Requests other than 43673, and every non-OK result, fall through to BaseStuffActivity so
        // its photo handling still sees them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 43673:
                    onAreaSelected(sourceIntent);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, sourceIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, sourceIntent);
        }

    }

    private void onAreaSelected(Intent sourceIntent) {
        // A null intent is ignored; a non-null intent is assumed to carry "extraAreaModel", and
        // the registModel from the launch intent must be non-null.
        if (sourceIntent != null) {
            DetailAreaModel detailAreaModel = (DetailAreaModel) sourceIntent.getSerializableExtra("extraAreaModel");
            mBusinessAreaTv.setText(detailAreaModel.getProvName());
            registModel.setRegionCode(detailAreaModel.getProvCode());
            registModel.setRegionName(detailAreaModel.getProvName());
            // The button is enabled here only after the province is copied into the model, so
            // "next" forwards a model that has a region.
            mBtnNext.setEnabled(true);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_business_area: // 业务省
                // Requests 43673, the same code that onActivityResult routes to onAreaSelected.
                ProvinceActivity.launchForResult(this, 433, 43673);
                break;
            case R.id.btn_next:
                UploadingActivity.start(this, registModel);
                break;
            default:
                break;
        }

    }
}
