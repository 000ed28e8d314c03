/*
 * Shows the submit-result screen and stops the hardware back key from leaving it; the AQuery
 * helper is created against this activity before the layout is set.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.KeyEvent;

import com.androidquery.AQuery;

public class SubmitResultActivity extends BaseStuffActivity {
    protected AQuery aQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aQuery = new AQuery(this);
        setContentView(R.layout.activity_submit_result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning here without calling super also skips the base class's own back-key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 手机的返回键被禁用
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
