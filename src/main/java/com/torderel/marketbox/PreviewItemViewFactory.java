/*
 * Commons Pool factory that inflates a new item_preview_detail view for
 * PhotoPreviewDetailActivity's pager adapter each time the pool needs one.
 */
package com.torderel.marketbox;

import android.view.LayoutInflater;
import android.view.View;

import org.apache.commons.pool.BasePoolableObjectFactory;

class PreviewItemViewFactory extends BasePoolableObjectFactory {

    private final PhotoPreviewDetailActivity.PhotoPagerAdapter adapterHolder;

    PreviewItemViewFactory(PhotoPreviewDetailActivity.PhotoPagerAdapter adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public Object makeObject() throws Exception {
        return createItemView();
    }

    public View createItemView() throws Exception {
        // The view is inflated with a null parent, so the root's layout params are not applied at
        // this point.
        return LayoutInflater.from(adapterHolder.activity).inflate(R.layout.item_preview_detail, null);
    }
}
