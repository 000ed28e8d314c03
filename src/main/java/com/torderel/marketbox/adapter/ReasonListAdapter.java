/*
 * Shows a list of reason strings in a RecyclerView, one TextView row per string, with the
 * callbacks delegating to createHolder and bindHolder.
 */
package com.torderel.marketbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.marketbox.R;

import java.util.List;

public class ReasonListAdapter extends RecyclerView.Adapter<ReasonListAdapter.ViewHolder> {

    private List<String> reasons;

    public ReasonListAdapter(List<String> reasons) {
        this.reasons = reasons;
    }

    public ViewHolder createHolder(ViewGroup parent, int type) {
        // The item layout's root must be a TextView, because it is cast and used directly as the
        // row.
        TextView itemView = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_validate_merchant_reason, parent, false);
        return new ReasonListAdapter.ViewHolder(itemView);
    }

    public void bindHolder(ViewHolder holder, int position) {
        String reason = reasons.get(position);
        holder.reasonView.setText(reason);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return null == reasons ? 0 : reasons.size();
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
        public TextView reasonView;

        /**
         * The whole item view is the text view, so no view lookup is needed.
         */
        public ViewHolder(TextView itemView) {
            super(itemView);
            this.reasonView = itemView;
        }
    }
}
