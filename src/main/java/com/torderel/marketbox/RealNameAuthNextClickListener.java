/*
 * Click listener that opens RegistActivity from ReadyRealNameAuthActivity, passing regist_type 1
 * and the activity's registModel as extras; this activity is not finished and stays on the back
 * stack.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

class RealNameAuthNextClickListener implements View.OnClickListener {
    final ReadyRealNameAuthActivity activity;

    RealNameAuthNextClickListener(ReadyRealNameAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegistActivity.class);
        intent.putExtra("regist_type", 1);
        intent.putExtra("regist_model", activity.registModel);
        activity.startActivity(intent);
    }
}
