package com.torderel.marketbox;

import android.text.TextUtils;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.orhanobut.logger.Logger;

import java.util.List;

class BarcodeScanCallback implements BarcodeCallback {

    final ProfileQRCodeScanBaseFragment fragment;

    BarcodeScanCallback(ProfileQRCodeScanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void barcodeResult(BarcodeResult barCodeResult) {
        // TextUtils.isEmpty covers both null and empty text, and such results are ignored. For
        // text results, mBarcodeScanner.pause() is called before the result is handled.
        if (!TextUtils.isEmpty(barCodeResult.getText())) {
            fragment.mBarcodeScanner.pause();
            Logger.t(ProfileQRCodeScanBaseFragment.tag).d("get barcode result :" + barCodeResult.getText());
            fragment.handleResult(barCodeResult.getText());
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> possibleResult) {

    }
}
