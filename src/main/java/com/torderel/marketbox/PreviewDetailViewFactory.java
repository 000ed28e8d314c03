/*
 * Commons Pool factory that builds preview item views for PreviewDetailAdapter; each makeObject
 * call inflates a new item_preview_detail layout with the adapter's activity.
 */
package com.torderel.marketbox;

import android.view.LayoutInflater;
import android.view.View;

import org.apache.commons.pool.BasePoolableObjectFactory;

class PreviewDetailViewFactory extends BasePoolableObjectFactory {
    final PhotoPreviewDetailActivity.PreviewDetailAdapter adapter;

    PreviewDetailViewFactory(PhotoPreviewDetailActivity.PreviewDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object makeObject() throws Exception {
        return createView();
    }

    public View createView() throws Exception {
        // With a null root, the view comes back unattached and the layout_ attributes of its root
        // element are not applied.
        return LayoutInflater.from(adapter.activity).inflate(R.layout.item_preview_detail, null);
    }
}
