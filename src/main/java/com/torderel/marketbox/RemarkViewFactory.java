/*
 * Supplies pooled remark row views for MyOppFollowActivity: makeObject inflates item_remark and
 * tags it with a holder for the remark text and date views.
 */
package com.torderel.marketbox;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.commons.pool.BasePoolableObjectFactory;

class RemarkViewFactory extends BasePoolableObjectFactory {
    final MyOppFollowActivity activity;

    RemarkViewFactory(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    public Object makeObject() throws Exception {
        return createView();
    }

    public RelativeLayout createView() throws Exception {
        MyOppFollowActivity.RemarkViewHolder viewHolder = new MyOppFollowActivity.RemarkViewHolder();
        LayoutInflater mInflater = LayoutInflater.from(activity);
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.item_remark, null);
        // Only the text and date views are bound; this factory does not assign the holder's delete
        // button.
        viewHolder.remarkTv = (TextView) layout.findViewById(R.id.item_tv_remark);
        viewHolder.createTimeTv = (TextView) layout.findViewById(R.id.item_tv_date);
        // The tag lets a pooled row be rebound without looking its views up again.
        layout.setTag(viewHolder);
        return layout;
    }
}
