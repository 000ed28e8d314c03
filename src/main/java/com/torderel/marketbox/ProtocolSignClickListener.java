/*
 * Opens SignatureActivity for a result when the sign view is tapped, passing the registration
 * type, the current signature and the model.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

/**
 * 签名点击
 */
class ProtocolSignClickListener implements View.OnClickListener {
    final RegistProtocolActivity activity;

    ProtocolSignClickListener(RegistProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SignatureActivity.class);
        intent.putExtra("regist_type", activity.registType);
        intent.putExtra("signature_img", activity.signed);
        intent.putExtra("regist_model", activity.registModel);
        // The returned result arrives with request code 43555, which the activity's result
        // handling has to match to pick up the signature.
        activity.startActivityForResult(intent, 43555);
    }
}
