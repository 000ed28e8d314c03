/*
 * Shows bound boxes, each row giving the box serial number, the bind date, and the settlement
 * interval joined to the settlement rate. Items arrive through setItems after construction. Until
 * then the count is 0 and getModel returns null. Rows are recycled through a holder kept in the
 * view's tag.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.HaodaModel;

import java.util.ArrayList;

public class HaodaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HaodaModel> items;

    public HaodaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged before a list already
     * on screen will redraw.
     */
    public void setItems(ArrayList<HaodaModel> items){
        this.items = items;
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    public HaodaModel getModel(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HaodaViewHolder holder = null;
        if (convertView == null){
            holder = new HaodaViewHolder();
            convertView = View.inflate(context, R.layout.item_add_haoda, null);
            holder.snText = (TextView) convertView.findViewById(R.id.tv_sn_haoda);
            holder.bindDateText = (TextView) convertView.findViewById(R.id.tv_last_time_haoda);
            holder.clearInfoText = (TextView) convertView.findViewById(R.id.tv_pay_clear_info_haoda);
            convertView.setTag(holder);
        }else{
            holder = (HaodaViewHolder) convertView.getTag();
        }
        holder.snText.setText(items.get(position).getBoxSn());
        holder.bindDateText.setText(items.get(position).getBindDate());
        // The interval and the rate are joined with a comma, so interval "X" and rate "Y" display
        // as "X,Y".
        holder.clearInfoText.setText(items.get(position).getSettlementInterval() + "," + items.get(position).getSettlementRate());
        return convertView;
    }

    public class HaodaViewHolder {
        public TextView snText;
        public TextView bindDateText;
        public TextView clearInfoText;
    }

}
