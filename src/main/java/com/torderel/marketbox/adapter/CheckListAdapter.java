/*
 * Feeds a ListView with rent assessment parts, one row per part, showing the check month, two
 * amounts and an achieved icon. Rows are recycled through a PartViewHolder kept in each view's
 * tag, so the findViewById lookups run only when a row is first inflated.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.RentAssessmentPartModel;

import java.util.List;

public class CheckListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference, so changes made to it show up after
     * notifyDataSetChanged.
     */
    private List<RentAssessmentPartModel> parts;
    private Context context;

    public CheckListAdapter(List<RentAssessmentPartModel> parts, Context context) {
        this.parts = parts;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return parts!=null && parts.size()>0 ?  parts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return parts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position rather than the part when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartViewHolder viewHolder;
        // A null convertView means there is no row to reuse; a new one is inflated and its holder
        // is stored as its tag for later reuse.
        if (convertView == null) {
            viewHolder = new PartViewHolder();
            convertView = View.inflate(context,R.layout.rent_assessment_part_info_item,null);
            viewHolder.checkMonth = (TextView) convertView.findViewById(R.id.tv_checkMonth);
            viewHolder.checkDateAmt = (TextView) convertView.findViewById(R.id.tv_checkDateAmt);
            viewHolder.debitAmt = (TextView) convertView.findViewById(R.id.tv_debitAmt);
            viewHolder.achievedIcon = (ImageView) convertView.findViewById(R.id.iv_isAchieved);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (PartViewHolder) convertView.getTag();
        }

        //填充数据
        viewHolder.checkMonth.setText(parts.get(position).getCheckMonth());
        // A null or empty amount is shown as "0", e.g. a debitAmt of "" displays 0; the same rule
        // holds for checkDateAmt.
        viewHolder.checkDateAmt.setText(TextUtils.isEmpty(parts.get(position).getCheckDateAmt())?"0":parts.get(position).getCheckDateAmt());
        viewHolder.debitAmt.setText(TextUtils.isEmpty(parts.get(position).getDebitAmt())?"0":parts.get(position).getDebitAmt());

        // Only the string "1" counts as achieved; null, "0" or anything else gets the not-achieved
        // icon. Both branches set a drawable, so a recycled row never keeps the previous row's
        // icon.
        if ("1".equals(parts.get(position).getIsAchieved())){
            viewHolder.achievedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.show_status_achieved));
        }else{
            viewHolder.achievedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.show_status_noachieved));
        }


        return convertView;
    }

    public static class PartViewHolder {
        TextView checkMonth;
        TextView checkDateAmt;
        TextView debitAmt;
        ImageView achievedIcon;


    }

}
