/*
 * Starts a single-shot decode on the scanner view in the layout as soon as the activity is
 * created, and ties the camera preview to resume and pause. On the first decoded barcode it
 * finishes with RESULT_OK and the barcode text as an extra.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.google.zxing.ResultPoint;

import java.util.List;

/**
 * Scans the barcode on a box and returns its text as the SN under "sncode".
 */
public class SNScanActivity extends BaseActivity implements BarcodeCallback {
    private CompoundBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sn_scan);
        barcodeView = (CompoundBarcodeView) findViewById(R.id.barcode_scanner);
        // decodeSingle delivers one result only, so barcodeResult runs once per launch.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview runs only between resume and pause, so the camera is released while the
        // activity is hidden.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // The caller reads the text under sncode. Its format is not checked here.
        setResult(RESULT_OK, new Intent().putExtra("sncode", result.getText()));
        finish();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
