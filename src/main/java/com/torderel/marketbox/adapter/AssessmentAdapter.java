/*
 * Shows assessment records in a RecyclerView, each row with its serial code and a formatted debit
 * amount, with an optional header view placed before them. When a header is set, it takes adapter
 * position 0 with view type 0 and every record uses type 1. The count then grows by one, and
 * getDataPosition shifts positions back by one to index the record list. Row clicks reach the
 * registered listener through ItemClickHandler, carrying the record's list index and model.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AssessmentSimpleModel;

import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AssessmentSimpleModel> items = new ArrayList<AssessmentSimpleModel>();
    private Context context;
    OnItemClickListener listener;

    private View headerView;

    public AssessmentAdapter(List<AssessmentSimpleModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the whole list because adding or removing the header shifts every position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (headerView != null && position == 0) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header View is handed over as it is rather than inflated, so that same instance
        // serves as the header row.
        if (headerView != null && viewType == 0) {
            return new ItemViewHolder(headerView);
        } else {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_assessment_item, parent, false);
            return new ItemViewHolder(itemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            // The index comes from the holder's adapter position rather than the position
            // argument, and is corrected for the header.
            int dataPosition = getDataPosition(holder);
            final AssessmentSimpleModel model = items.get(dataPosition);
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).snCodeView.setText(model.getSnCode());
                ((ItemViewHolder) holder).debitAmountView.setText(formatAmount(model.getDebitAmt()));

                // Rows bound before setOnItemClickListener is called get no click handler until
                // they are bound again.
                if (listener != null) {
                    holder.itemView.setOnClickListener(new ItemClickHandler(this, dataPosition, model));
                }
            }
        }
    }

    /**
     * A null or empty amount shows as 0. The text is the cut-payment label, then the amount, then
     * the currency unit string, so "12.5" becomes label + "12.5" + unit.
     */
    private String formatAmount(String debitAmt) {
        if (TextUtils.isEmpty(debitAmt)) {
            debitAmt = "0";
        }

        return context.getString(R.string.cut_payment) + debitAmt + context.getString(R.string.china_rmb_unit);
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // With a header, adapter position 3 maps to record index 2; without one, the position is
        // used unchanged.
        int dataPosition = holder.getAdapterPosition();
        if (headerView != null) {
            --dataPosition;
        }
        return dataPosition;
    }

    @Override
    public int getItemCount() {
        return (headerView == null) ? items.size() : items.size() + 1;
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position, AssessmentSimpleModel item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView snCodeView;
        TextView debitAmountView;

        public ItemViewHolder(View v) {
            super(v);
            // The header skips these lookups, leaving both fields null; binding never touches them
            // because header rows are skipped in onBindViewHolder.
            if (v != headerView) {
                snCodeView = (TextView) v.findViewById(R.id.tv_histroy_sn_number);
                debitAmountView = (TextView) v.findViewById(R.id.tv_cut_payment);
            }
        }
    }

}
