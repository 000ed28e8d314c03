/*
 * Lists location sign records in ListView rows that hold a single text field. mode chooses what
 * that field shows: 0 shows the user name, and any other value shows the sign time. Records
 * accumulate through addRecords until clearRecords empties them.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.OLocationModel;

import java.util.ArrayList;

public class SignRecordAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OLocationModel> records;

    private int mode = 0;

    public SignRecordAdapter(Context context, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        records = new ArrayList<OLocationModel>();
    }

    public void addRecords(ArrayList<OLocationModel> records) {
        // Appends to what is already shown, so a fresh load must call clearRecords first.
        this.records.addAll(records);

        notifyDataSetChanged();

    }

    public void clearRecords() {
        this.records.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OLocationModel record = records.get(position);

        if (convertView == null) {
            // Recycled rows are reused, but the text view is looked up again on every call.
            convertView = inflater.inflate(R.layout.item_sign_record, null);
        }

        TextView dateView = (TextView) convertView.findViewById(R.id.tv_date);
        if(mode == 0) {
            dateView.setText(record.getUserName());
        } else {
            dateView.setText(record.getSignTime());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The record's sign id serves as the row id.
        return records.get(position).getSignId();
    }
}
