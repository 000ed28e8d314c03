/*
 * Shows the outcome of a withdrawal from intent extras. A true "advance_Result" shows the success
 * image, the amount with the money unit, and the arrival time. Otherwise it shows the failure
 * image, the server's remark, and its status in brackets. The done button closes the screen.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

/**
 * 提现结果页: shows the amount and the expected arrival time, or the server's reason for a refusal.
 */
public class UserAccountAdvanceResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_advance_result);
        Intent intent = getIntent();
        ImageView resultImage = (ImageView) findViewById(R.id.iv_user_account_advance_result);
        TextView resultText = (TextView) findViewById(R.id.tv_user_account_advance_result);
        TextView detailText = (TextView) findViewById(R.id.tv_user_account_advance_result_detail);
        // A missing extra defaults to false, so the screen then shows the failure layout.
        if (intent.getBooleanExtra("advance_Result", false)) {
            resultImage.setImageResource(R.drawable.user_account_advance_result_succus);
            resultText.setText(intent.getStringExtra("advance_money") + getString(R.string.user_account_money_unit));
            String time = intent.getStringExtra("toAcountTime");
            // A missing arrival time leaves the detail line empty rather than showing "null".
            detailText.setText(time == null ? "" : time);
        } else {
            resultImage.setImageResource(R.drawable.user_account_advance_result_fail);
            resultText.setText(intent.getStringExtra("advance_remark"));
            detailText.setText("[" + intent.getStringExtra("advance_status") + "]");
        }
        findViewById(R.id.btn_user_account_advance_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; no result is sent back to the caller.
                finish();
            }
        });
    }
}
