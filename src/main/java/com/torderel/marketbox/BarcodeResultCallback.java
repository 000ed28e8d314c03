package com.torderel.marketbox;

import android.text.TextUtils;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.orhanobut.logger.Logger;

import java.util.List;

class BarcodeResultCallback implements BarcodeCallback {

    final ProfileQRCodeScanBaseFragment fragment;

    BarcodeResultCallback(ProfileQRCodeScanBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The method will be called when a scan completes.
     *
     * @param result The scan result.
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        // Empty result text is ignored. Otherwise the scanner is called first, then the text is
        // logged and passed to handleScanResult.
        if (!TextUtils.isEmpty(result.b())) {
            fragment.mBarcodeScanner.a();
            Logger.a(ProfileQRCodeScanBaseFragment.TAG, "get barcode result :" + result.b());
            fragment.handleScanResult(result.b());
        }
    }

    /**
     * The method will be called if any potential result points were found (no full result though).
     *
     * @param resultPoints list of potential result points
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
}
