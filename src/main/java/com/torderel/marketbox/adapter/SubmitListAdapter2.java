/*
 * Lists audited merchant submissions with their name and modify time, grouped under day headers.
 * getView asks dayLabel for the label of the row's time and of the previous row's time. It shows
 * the header only on the first row or when the label changes. dayLabel compares a parsed time
 * against today's and yesterday's midnight to pick one of three labels.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AuditMaterialModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SubmitListAdapter2 extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<AuditMaterialModel> items;
    private Context context;


    public SubmitListAdapter2(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AuditMaterialModel> items) {
        // The list is stored as given, not copied, so later changes to the caller's list show
        // after the next refresh.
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
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // First use inflates the row and caches its views in a tagged holder; recycled rows reuse
        // that holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_merchant, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_merchant_name);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_submit_time);
            viewHolder.dayView = (TextView) view.findViewById(R.id.today_tomorrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        AuditMaterialModel model = items.get(i);
        viewHolder.nameView.setText(model.getMerchantName());
        viewHolder.timeView.setText(model.getModifyTime());
        String modifyTime = model.getModifyTime();
        // Rows labelled today, today, yesterday show headers on rows 0 and 2 only.
        if (i == 0) {
            viewHolder.dayView.setVisibility(View.VISIBLE);
            viewHolder.dayView.setText(dayLabel(modifyTime));
        } else {
            String previousDayLabel = dayLabel(items.get(i - 1).getModifyTime());
            if (dayLabel(modifyTime).equals(previousDayLabel)) {
                // Both visibility and text are reset because a recycled row may have shown a
                // header before.
                viewHolder.dayView.setVisibility(View.GONE);
                viewHolder.dayView.setText("");
            } else {
                viewHolder.dayView.setVisibility(View.VISIBLE);
                viewHolder.dayView.setText(dayLabel(modifyTime));
            }
        }
        return view;
    }

    /**
     * Returns "" for null or empty input. Otherwise it parses "yyyy-MM-dd HH:mm" in the default
     * time zone and returns the today label for times from today's midnight on. It returns the
     * yesterday label for times from yesterday's midnight up to today's, and the earlier label
     * for anything else.
     */
    public static String dayLabel(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String flag = "";
        if (null == time || "".equals(time)) {
            return flag;
        } else {
            Date date = null;
            try {
                date = df.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                return flag;
            }
            Calendar current = Calendar.getInstance();
            // today is set to local midnight of the current day.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.YEAR, current.get(Calendar.YEAR));
            today.set(Calendar.MONTH, current.get(Calendar.MONTH));
            today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
//  Calendar.HOUR——12小时制的小时数 Calendar.HOUR_OF_DAY——24小时制的小时数
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            Calendar yesterday = Calendar.getInstance();
            yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
            // Calendar is lenient by default, so on the first of a month, day 0 rolls back to the
            // last day of the previous month.
            yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
            yesterday.set(Calendar.MILLISECOND, 0);
            // current is reused to hold the parsed time once its fields have been read.
            current.setTime(date);
            // Anything at or after today's midnight counts as today, future times included.
            if (!current.before(today)) {
                return flag = "今天";
            } else if (current.before(today) && !current.before(yesterday)) {
                return flag = "昨天";
            } else {
                return flag = "更早";

            }
        }
    }

    static class ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView dayView;
    }
}
