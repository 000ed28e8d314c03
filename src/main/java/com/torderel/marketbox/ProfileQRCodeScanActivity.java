/*
 * Hosts one scan fragment chosen by the integer "qrode_type" intent extra: 0 or a missing extra
 * gives the base scan fragment, 1 the profile scan fragment and 2 the merchant scan fragment.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 个人二维码扫描页面
 */
public class ProfileQRCodeScanActivity extends BaseActivity {

    // 扫码类型
    private int qrcodeType;
    private Fragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        readIntent();
        createFragment();
        // Any other type value leaves fragment null, so nothing is added and the container stays
        // empty.
        if (null != fragment) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container,
                    fragment).commit();
        }
    }

    private void readIntent() {
        qrcodeType = getIntent().getIntExtra("qrode_type", 0);
    }

    /**
     * 根据不同的扫码类型 显示不同的fragment
     */
    private void createFragment() {
        switch (qrcodeType) {
            case 0:
                fragment = new ProfileQRCodeScanBaseFragment();
                break;
            case 1:
                fragment = new ProfileQRCodeScanFragment();
                break;
            case 2:
                fragment = new ProfileQRCodeScanMerchantFragment();
                break;
            default:
                break;
        }
    }
}
