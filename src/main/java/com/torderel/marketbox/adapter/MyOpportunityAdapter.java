/*
 * Feeds a ListView-style widget with rows built from a list of OpportunityModel. setItems swaps
 * the list and triggers a redraw; getView inflates or reuses a row, keeping its ViewHolder in the
 * view's tag, and bindView writes the merchant, shop, time and a colored status label into it.
 * Only the first row shows the tip view.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.OpportunityModel;

import java.util.List;

public class MyOpportunityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<OpportunityModel> items;

    public MyOpportunityAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is held by reference, not copied; passing null makes the adapter report zero rows.
     */
    public void setItems(List<OpportunityModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 only when no list is set; otherwise the id comes from the model, so a
        // position out of range throws from the list.
        return items == null ? -1 : items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no row to recycle: inflate one and cache its holder in the tag
        // so later reuse skips the view lookups.
        if (convertView == null) {
            // Inflated without a parent, so the parent's layout params are not applied to the
            // root.
            convertView = inflater.inflate(R.layout.item_opportunity, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        bindView(position, vh);

        return convertView;
    }

    /**
     * Called only from getView for positions below getCount, so items is non-null here.
     */
    private void bindView(int position, ViewHolder vh) {
        OpportunityModel item = items.get(position);
        vh.mMerchantNameTv.setText(item.getMchName());
        vh.mShopNameTv.setText(item.getShopName());
        vh.mTimeTv.setText(item.getUpdateTime());

        int statusColor;
        String statusText;
        // Status 2, 1 and 0 get red, green and gray with their own texts; any other code, for
        // example 3 or -1, falls to the default black "following" text, whatever its place in the
        // switch.
        switch (item.getStatus()) {
            default:
                statusColor = context.getResources().getColor(R.color.black);
                statusText = context.getString(R.string.opportunity_status_following);
                break;
            case 2:
                statusColor = context.getResources().getColor(R.color.red);
                statusText = context.getString(R.string.opportunity_status_wait_contact);
                break;
            case 1:
                statusColor = context.getResources().getColor(R.color.green);
                statusText = context.getString(R.string.opportunity_status_opened);
                break;
            case 0:
                statusColor = context.getResources().getColor(R.color.gray);
                statusText = context.getString(R.string.opportunity_status_give_up);
                break;

        }

        vh.mStatusTv.setTextColor(statusColor);
        vh.mStatusTv.setText(statusText);

        // The else branch is needed because a recycled view may have been row 0 with the tip
        // shown.
        if (position == 0) {
            vh.mTipTv.setVisibility(View.VISIBLE);
        } else {
            vh.mTipTv.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_tip) TextView mTipTv;
        @Bind(R.id.tv_merchant_name) TextView mMerchantNameTv;
        @Bind(R.id.tv_shop_name) TextView mShopNameTv;
        @Bind(R.id.tv_time) TextView mTimeTv;
        @Bind(R.id.tv_status) TextView mStatusTv;

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
