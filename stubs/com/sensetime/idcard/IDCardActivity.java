// Stand-in for the SenseTime ID-card OCR SDK (not served by Maven Central). The scanning screen is
// an outside engine that is not rebuilt. It needs an activated SenseTime licence, which the
// stand-in STService never grants, so the screen closes at once with result code 3 ("not
// initialised"), as the real scanner reports a failed start.
package com.sensetime.idcard;

import android.app.Activity;
import android.os.Bundle;

import com.sensetime.service.STService;

public class IDCardActivity extends Activity {

    static final int RESULT_NOT_INITIALISED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!STService.getInstance(this).isActivated()) {
            setResult(RESULT_NOT_INITIALISED);
            finish();
        }
    }
}
