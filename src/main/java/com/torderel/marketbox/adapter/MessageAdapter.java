package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.CacheManager;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Message rows showing time, title, a read/unread flag and a divider.
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MessageModel> messages;
    private UserModel user;

    public MessageAdapter(Context context, List<MessageModel> messages, UserModel user) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.user = user;
    }

    public void setMessages(List<MessageModel> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the message.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);

            holder = new MessageViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.item_message_time_tv);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_message_title_tv);
            holder.flagView = (ImageView) convertView.findViewById(R.id.msg_flag);
            holder.divider = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        MessageModel message = messages.get(position);
        if (StringUtils.isNotEmpty(message.getAddtime())) {
            Calendar cal = Calendar.getInstance();
            // Parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. On a parse
            // failure, the time text is not set here.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                cal.setTime(format.parse(message.getAddtime()));
                // Calendar months are zero-based, hence the +1. For example, a March time gives
                // MONTH 2 and is shown as 3.
                holder.timeView.setText(context.getString(
                        R.string.message_date,
                        StringUtils.formatNumber(cal.get(Calendar.MONTH) + 1),
                        StringUtils.formatNumber(cal.get(Calendar.DAY_OF_MONTH)),
                        StringUtils.formatNumber(cal.get(Calendar.HOUR_OF_DAY)),
                        StringUtils.formatNumber(cal.get(Calendar.MINUTE))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.titleView.setText(message.getTitle());

        try {
            // The read flag is a cache entry keyed by message id, plus the user's system id when a
            // user is present. For example, message 42 for system id 7 reads
            // "cachedir_message_read_flag_42_7". Any non-empty value counts as read.
            String format = "cachedir_message_read_flag_%1$s";
            if (null != user)
                format = format + "_" + user.getSystemId();
            final String file = String.format(format, message.getId() + "");
            String msgRead = CacheManager.getInstance(context).getString(file);
            if (StringUtils.isNotEmpty(msgRead)) {
                holder.flagView.setVisibility(View.INVISIBLE);
                holder.titleView.getPaint().setFakeBoldText(false);
            } else {
                // Unread rows show the flag and a fake-bold title. Both states are set on every
                // bind because views are recycled.
                holder.flagView.setVisibility(View.VISIBLE);
                holder.titleView.getPaint().setFakeBoldText(true);
            }
        } catch (Exception e) {
            // Any failure while reading the flag is logged, and the flag and bold state stay as
            // they were.
            Logger.e(e, "");
        }

        // The last row's divider runs full width, while other rows are inset by 38dp.
        if (position == getCount() - 1) {
            ((LinearLayout.LayoutParams) holder.divider.getLayoutParams()).leftMargin = 0;
        } else {
            ((LinearLayout.LayoutParams) holder.divider.getLayoutParams()).leftMargin =
                    StringUtils.dpToPx(context, 38);
        }

        return convertView;
    }

    static class MessageViewHolder {
        TextView timeView;
        TextView titleView;
        ImageView flagView;
        View divider;
    }
}
