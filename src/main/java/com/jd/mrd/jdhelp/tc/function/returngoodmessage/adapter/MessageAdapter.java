/*
 * Feeds a ListView with supplier delivery mail logs, one row per entry, in the
 * return_good_message_item layout (title, send time, body). The adapter keeps the caller's list by
 * reference rather than a copy. The owning fragment therefore edits that list in place and then
 * calls notifyDataSetChanged. getView reuses recycled rows through a ViewHolder stored as the view
 * tag, so the three findViewById lookups run only when a row is first inflated.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private List<SupplierDeliveryMailLog> mailLogs;
    private Context context;

    public MessageAdapter(Context context, List<SupplierDeliveryMailLog> mailLogs) {
        this.context = context;
        this.mailLogs = mailLogs;
    }


    @Override
    public int getCount() {
        return mailLogs.size();
    }

    @Override
    public Object getItem(int i) {
        return mailLogs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a row's id changes whenever entries are cleared or
        // inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.return_good_message_item, null);
            vh.titleView = (TextView) view.findViewById(R.id.message_title_tv);
            vh.timeView = (TextView) view.findViewById(R.id.message_time_tv);
            vh.contentView = (TextView) view.findViewById(R.id.message_content_tv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        SupplierDeliveryMailLog log = mailLogs.get(i);
        // Concatenating with an empty string turns a null title into the literal text null.
        vh.titleView.setText(log.getMailTitle() + "");
        String time = "";
        // A missing send time leaves the time view blank; otherwise it shows the date, three
        // spaces, then 24-hour hours and minutes.
        if (log.getSendTime() != null) {
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            time = sp.format(log.getSendTime());
        }
        vh.timeView.setText(time);
        vh.contentView.setText(log.getMailContent() + "");
        return view;
    }

    class ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
    }
}
