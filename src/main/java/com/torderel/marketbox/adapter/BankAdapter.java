/*
 * Shows banks as radio-style checked rows, one per BankModel, each labeled with the bank's
 * unionName. The list and the activity are fixed at construction.
 */
package com.torderel.marketbox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private final List<BankModel> banks;
    private final Activity activity;

    public BankAdapter(Activity activity, List<BankModel> banks) {
        this.banks = banks;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled without a holder, so the text view is looked up on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_service_type, null);
        }
        CheckedTextView serviceTypeTv = (CheckedTextView) convertView.findViewById(R.id.service_type_tv);
        // The text color and the check-mark drawable are applied on every bind, recycled rows
        // included.
        serviceTypeTv.setTextColor(activity.getResources().getColor(R.color.buy_box_checked_text_color));
        serviceTypeTv.setCheckMarkDrawable(activity.getResources().getDrawable(R.drawable.radio_btn_orange_selector));
        BankModel bankModel = banks.get(position);
        serviceTypeTv.setText(bankModel.unionName);
        return convertView;
    }
}
