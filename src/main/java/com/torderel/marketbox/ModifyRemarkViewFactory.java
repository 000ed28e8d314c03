/*
 * Supplies pooled remark row views to a commons-pool object pool for MyOppModifyActivity. Each new
 * object is an inflated item_remark layout carrying a holder with its delete button, remark text
 * and date views.
 */
package com.torderel.marketbox;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.pool.BasePoolableObjectFactory;

class ModifyRemarkViewFactory extends BasePoolableObjectFactory {
    final MyOppModifyActivity activity;

    ModifyRemarkViewFactory(MyOppModifyActivity myOppModifyActivity) {
        activity = myOppModifyActivity;
    }

    @Override
    public Object makeObject() throws Exception {
        return createView();
    }

    public RelativeLayout createView() throws Exception {
        MyOppFollowActivity.RemarkViewHolder viewHolder = new MyOppFollowActivity.RemarkViewHolder();
        LayoutInflater mInflater = LayoutInflater.from(activity);
        // With no parent given, the XML root's layout attributes are not applied here.
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.item_remark, null);
        viewHolder.deleteBtn = (ImageButton) layout.findViewById(R.id.item_ibtn_del);
        viewHolder.remarkTv = (TextView) layout.findViewById(R.id.item_tv_remark);
        viewHolder.createTimeTv = (TextView) layout.findViewById(R.id.item_tv_date);
        // The holder is kept as the tag so a reused row's child views are reached without another
        // findViewById.
        layout.setTag(viewHolder);
        return layout;
    }
}
