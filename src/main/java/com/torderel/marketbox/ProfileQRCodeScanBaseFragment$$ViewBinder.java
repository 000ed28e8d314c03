/*
 * Binds and clears ProfileQRCodeScanBaseFragment's single mBarcodeScanner field; bind fails with a
 * message naming that field if source has no barcode_scanner view, and unbind sets the field back
 * to null.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class ProfileQRCodeScanBaseFragment$$ViewBinder<T extends com.torderel.marketbox.ProfileQRCodeScanBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.barcode_scanner, "field 'mBarcodeScanner'");
        target.mBarcodeScanner = finder.castView(view, R.id.barcode_scanner, "field 'mBarcodeScanner'");
    }

    @Override
    public void unbind(T target) {
        target.mBarcodeScanner = null;
    }
}
