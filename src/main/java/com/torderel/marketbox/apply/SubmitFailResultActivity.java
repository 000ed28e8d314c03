/*
 * Shows the error message after a merchant submission has failed and offers a retry or a later
 * return. onCreate reads the merchant key or the serialized model from the intent, then marks the
 * model finished and saves it through MaterialStore. Both buttons branch on whether this was the
 * first submission. A first submission retries through SubmittingActivity or returns to
 * DraftListActivity; a later one goes to SubmittingModifyActivity or MyMerchantActivity. The back
 * key is swallowed, so the buttons are the only way out. Callers start the screen through
 * startWithMaterial or startWithMerchantKey.
 */
package com.torderel.marketbox.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.mymerchant.SubmittingModifyActivity;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.util.StringUtils;

public class SubmitFailResultActivity extends BaseActivity implements
        View.OnClickListener {

    private MaterialModel materialModel;

    private String errorMsg;
    /**
     * Null when the screen was started with a model instead of a key. submitAgain still forwards
     * it on the first-submit path.
     */
    private String merchantInfoKey;

    @Bind(R.id.tips)
    TextView mTipsTv;

    @Bind(R.id.submit_later)
    Button mSubmitLaterBtn;

    @Bind(R.id.submit_again)
    Button mSubmitAgainBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result_fail);
        ButterKnife.bind(this);
        setTitle(R.string.submit_material_faild);
        readIntent();
        // Must follow readIntent, because it needs the loaded model.
        markFinished();

        showTips();
        bindListeners();
     }

    private void bindListeners() {
        mSubmitLaterBtn.setOnClickListener(this);
        mSubmitAgainBtn.setOnClickListener(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        merchantInfoKey = intent.getStringExtra("extra_merchant_info_key");
        errorMsg = intent.getStringExtra("extra_error_msg");

        // A non-empty key takes priority, and the model is reloaded from MaterialStore. Only
        // without a key is the serialized model used.
        if (StringUtils.isNotEmpty(merchantInfoKey)) {
            materialModel = MaterialStore.loadMaterial(merchantInfoKey);
        } else {
            materialModel = (MaterialModel) intent
                    .getSerializableExtra("bundle_material_model");
        }
    }

    private void markFinished() {
        if (materialModel != null) {
            materialModel.setFinished(true);
            // The model is saved under its mobile number with the finished flag set.
            MaterialStore.saveMaterial(this, materialModel.getMobile(),
                    materialModel);
        }
    }

    private void showTips() {
        mTipsTv.setText(errorMsg);
        // A model that is not a first submission relabels the "later" button as "back", because
        // that path returns to the merchant list.
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            mSubmitLaterBtn.setText(R.string.back);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super means the activity's default back handling
            // never starts.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the buttons are handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.submit_later:
                submitLater();
                break;
            case R.id.submit_again:
                submitAgain();
                break;
        }

    }

    private void submitAgain() {
        Intent mIntent;
        // A resubmission carries the whole model into the modify flow. A first submission, or a
        // missing model, passes only the merchant key.
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            mIntent = new Intent(this, SubmittingModifyActivity.class);
            mIntent.putExtra("bundle_material_model", materialModel);
        } else {
            mIntent = new Intent(this, SubmittingActivity.class);
            mIntent.putExtra("extra_merchant_info_key", merchantInfoKey);
        }
        startActivity(mIntent);
        finish();
    }

    private void submitLater() {
        Intent mIntent;
        if (materialModel != null && !materialModel.isFirstSubmit()) {
            mIntent = new Intent(this, MyMerchantActivity.class);
        } else {
            mIntent = new Intent(this, DraftListActivity.class);
        }

        // CLEAR_TOP returns to an existing instance of the target screen and drops the screens
        // above it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
    }

    public static void startWithMaterial(Context context,
                                         MaterialModel materialModel, String errorMsg) {
        // Passes a null key, so readIntent falls back to the serialized model.
        launch(context, null, materialModel, errorMsg);
    }

    public static void startWithMerchantKey(Context context,
                                            String merchantInfoKey, String errorMsg) {
        // Passes a null model, so readIntent loads the model from MaterialStore by this key.
        launch(context, merchantInfoKey, null, errorMsg);
    }

    private static void launch(Context context, String merchantInfoKey,
                               MaterialModel materialModel, String errorMsg) {
        // Both extras are always written and one of them is null. The receiver tells them apart by
        // checking whether the key is empty.
        Intent intent = new Intent(context, SubmitFailResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_error_msg", errorMsg);
        intent.putExtra("bundle_material_model", materialModel);
        intent.putExtra("extra_merchant_info_key", merchantInfoKey);
        context.startActivity(intent);
    }

}
