/*
 * Shows one merchant's credit entries in a RecyclerView, each row giving the subject, a signed
 * amount and the add time. The RecyclerView callbacks delegate to createHolder and bindHolder,
 * which inflate the item layout and fill it from the SingleMerchantCreditModel at that position.
 */
package com.torderel.marketbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.SingleMerchantCreditModel;
import com.torderel.marketbox.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CreditListAdapter extends RecyclerView.Adapter<CreditListAdapter.ViewHolder>{

    /**
     * This is a raw list, and bindHolder casts each element to SingleMerchantCreditModel.
     */
    private List items;

    public CreditListAdapter(ArrayList<SingleMerchantCreditModel> items) {
        super();
        this.items = items;
    }

    public ViewHolder createHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_merchant_credit, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindHolder(ViewHolder holder, int position) {
        SingleMerchantCreditModel item = (SingleMerchantCreditModel) items.get(position);
        String subject= item.getSubject();
        String amount =item.getAmount();

        // The text always starts with "+". If normalizeAmount yields "150" the row shows "+150",
        // while "0" or "-20" both show "+0".
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append("+");
        try {
            if(Integer.parseInt(StringUtils.normalizeAmount(amount))>0){
                stringBuffer.append(StringUtils.normalizeAmount(amount));
            }else {
                stringBuffer.append("0");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.nameView.setText(subject);
        holder.amountView.setText(stringBuffer.toString());
        holder.timeView.setText(item.getAddTime());

    }



    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
         TextView nameView;
        TextView amountView;
        TextView timeView;

        /**
         * Looks up the three text views once so that each later bind can reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tx_single_merchant_credit_name);
            amountView = (TextView) itemView.findViewById(R.id.tx_single_merchant_credit);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
