/*
 * Shows a dialog with a two-page swipeable pager, where each page holds a QR code image and a tip
 * text, and two dots mark the current page. onCreate sets a custom dialog style, and onCreateView
 * inflates the layout, binds the annotated views and wires up the pager. The nested adapter builds
 * one page per enum constant, so the enum's declaration order sets the page order and count.
 * onPageSelected swaps the dot backgrounds as the user swipes, and onDestroyView releases the
 * bindings.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Description: 下载盒子app的二维码对话框
 */

public class DownloadAppDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.vp_container)
    ViewPager mContainerVp;
    @Bind(R.id.iv_dot1)
    ImageView mDot1Iv;
    @Bind(R.id.iv_dot2)
    ImageView mDot2Iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, because setStyle
        // has no effect once the dialog exists.
        setStyle(STYLE_NORMAL, R.style.cusdom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_download_app, container, false);
        // Binding has to come before initViewPager, since mContainerVp stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    private void initViewPager() {
        DownloadAppPagerAdapter downloadAppPagerAdapter = new DownloadAppPagerAdapter(getActivity());
        mContainerVp.setAdapter(downloadAppPagerAdapter);
        // The fragment is the page listener, but only onPageSelected does anything; the other two
        // callbacks are empty.
        mContainerVp.setOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they no longer point into the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 切换页面时更新指示点
    @Override
    public void onPageSelected(int position) {
        // There are only two dots: position 0 lights the first dot and any other position lights
        // the second, so with the two enum constants page 1 lights dot 2.
        if (position == 0) {
            mDot1Iv.setBackgroundResource(R.drawable.dot_orange_selected);
            mDot2Iv.setBackgroundResource(R.drawable.dot_orange_normal);
        } else {
            mDot1Iv.setBackgroundResource(R.drawable.dot_orange_normal);
            mDot2Iv.setBackgroundResource(R.drawable.dot_orange_selected);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each constant pairs a QR drawable with its tip string, and its ordinal is its page position:
     * CASHBOX is page 0 and KTB is page 1.
     */
    public enum DownloadAppPagerEnum {
        CASHBOX(R.drawable.cashbox_qr, R.string.tip_scan_the_qr_code_to_download_cashbox),
        KTB(R.drawable.ktb_qr, R.string.tip_scan_the_qr_code_to_download_ktb);

        private int mQRCodeResId;
        private int mTipResId;

        DownloadAppPagerEnum(int qrCodeResId, int tipResId) {
            this.mQRCodeResId = qrCodeResId;
            this.mTipResId = tipResId;
        }

        public int getQRCodeResId() {
            return mQRCodeResId;
        }

        public int getTipResId() {
            return mTipResId;
        }

    }

    private class DownloadAppPagerAdapter extends PagerAdapter {
        private Context mContext;

        public DownloadAppPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes values() directly; ViewPager only asks for positions below
            // getCount, so the index stays in range.
            DownloadAppPagerEnum pagerEnum = DownloadAppPagerEnum.values()[position];
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.container_pager_download_app, container, false);
            ImageView qrCodeIv = (ImageView) layout.findViewById(R.id.iv_app_qr_code);
            TextView tipTv = (TextView) layout.findViewById(R.id.tv_tip_app_download);
            qrCodeIv.setBackgroundResource(pagerEnum.getQRCodeResId());
            tipTv.setText(pagerEnum.getTipResId());
            // The adapter must add the page to the container itself, and it returns the page view
            // as its key object.
            container.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            return DownloadAppPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the same view that instantiateItem added, so removing it undoes that
            // add.
            container.removeView((View) object);
        }

    }

}
