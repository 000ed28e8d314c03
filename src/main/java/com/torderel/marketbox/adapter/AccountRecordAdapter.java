/*
 * Backs a list view with trade records. The count and the items come straight from the list, which
 * is held by reference. Each row is inflated once and then reused, and it shows the record's type
 * name, order time, amount and status name as given. After setData, the caller must call
 * notifyDataSetChanged for the view to show the new list.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AccountTradeDetailModel;
import com.torderel.marketbox.model.UserModel;

import java.util.List;

/**
 * Wallet trade rows: type and time on the left, amount and status on the right.
 */
public class AccountRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AccountTradeDetailModel> records;
    private UserModel user;

    public AccountRecordAdapter(Context context, List<AccountTradeDetailModel> records, UserModel user) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
        this.user = user;
    }

    /**
     * Replaces only the reference. The list view keeps its old rows until notifyDataSetChanged is
     * called.
     */
    public void setData(List<AccountTradeDetailModel> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null whenever the view asks for rows.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and the four lookups
        // happen only for new rows.
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row layout's params without
            // adding the row, which the list view adds itself.
            convertView = inflater.inflate(R.layout.item_account_record, parent, false);
            holder = new RecordViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_item_account_record_type);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_account_record_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_item_account_record_amount);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_item_account_record_status);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        // All four texts are set on every call, so a reused row never keeps text from the record
        // it showed before.
        AccountTradeDetailModel record = records.get(position);
        holder.typeView.setText(record.getTradeTypeName());
        holder.timeView.setText(record.getOrderTime());
        holder.amountView.setText(record.getAmount());
        holder.statusView.setText(record.getTradeStatusName());
        return convertView;
    }

    /**
     * Caches the four text views of one row and is stored as that row's tag.
     */
    static class RecordViewHolder {
        TextView typeView;
        TextView timeView;
        TextView amountView;
        TextView statusView;
    }
}
