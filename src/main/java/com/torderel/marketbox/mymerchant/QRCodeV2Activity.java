/*
 * Renders the merchant id from the launching Intent as a 400 by 400 QR code in an ImageView that
 * serves as the whole content view.
 */
package com.torderel.marketbox.mymerchant;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.orhanobut.logger.Logger;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

/**
 * Shows the QR code of a merchant that was taken back ("bundle_merchant_id").
 */
public class QRCodeV2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qrcode);
        ImageView qrView = new ImageView(this);
        setContentView(qrView);
        String merchantId = getIntent().getStringExtra("bundle_merchant_id");
        try {
            // BarcodeEncoder draws the bitmap from the id string. If encoding throws
            // WriterException, the error is logged and the view stays empty.
            qrView.setImageBitmap(new BarcodeEncoder().encodeBitmap(merchantId, BarcodeFormat.QR_CODE, 400, 400));
        } catch (WriterException e) {
            Logger.e(e, "");
        }
    }
}
