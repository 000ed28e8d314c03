/*
 * Shows audit history entries, each row pairing the operation time, formatted as a caption, with
 * the operation description. The list is given once to the constructor, and the count, item and id
 * methods treat a null list as empty. Rows are recycled through a view holder kept in the view's
 * tag.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AuditHistoryModel;
import com.torderel.marketbox.util.StringUtils;

import java.util.List;

public class AuditHistoryAdapter extends BaseAdapter {

    private List items;
    private Context context;

    public AuditHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id; -1 is returned only when no list was given.
        return items == null ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuditHistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new AuditHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audit_history, null);
            holder.captionText = (TextView) convertView.findViewById(R.id.tv_history_caption);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_history_content);
            convertView.setTag(holder);
        } else {
            holder = (AuditHistoryViewHolder) convertView.getTag();
        }
        // Items are cast to AuditHistoryModel, so the list must hold only that type.
        AuditHistoryModel item = (AuditHistoryModel) items.get(position);

        String captionStr = item.getOprTime();
        String contentStr = item.getOprDesc();

        // The raw oprTime string is reformatted by StringUtils.formatDateTime before it is
        // displayed.
        String formatCaptionStr = StringUtils.formatDateTime(captionStr);

        holder.captionText.setText(formatCaptionStr);
        holder.contentText.setText(contentStr);

        return convertView;
    }

    /**
     * 历史记录列表的 ViewHolder类
     */
    static class AuditHistoryViewHolder {
        TextView captionText;
        TextView contentText;
    }
}
