/*
 * Displays queue entries as numbered rows with the sign number, status, channel name and
 * performance status. SignQueueNotCalledDetailNewActivity passes its queueList here and refills
 * that same list before notifying, so the adapter never copies the data. Rows are recycled through
 * a ViewHolder kept in the view tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsResult;

import java.util.ArrayList;
import java.util.List;

public class QueueingDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor replaces this default with its argument. The list must not be null, since
     * getCount reads its size.
     */
    List<SmcWsResult> items = new ArrayList<SmcWsResult>();

    public QueueingDetailAdapter(Context context, List<SmcWsResult> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // New rows are inflated only when no recycled view is offered. Each bind below overwrites
        // all five texts, so no value leaks from a recycled row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sign_detail_order_no_list_item_new, null);
            holder.indexText = (TextView) convertView.findViewById(R.id.index);
            holder.signNumText = (TextView) convertView.findViewById(R.id.sign_num);
            holder.signStatusText = (TextView) convertView.findViewById(R.id.sign_status);
            holder.channelNumText = (TextView) convertView.findViewById(R.id.channel_num);
            holder.onTimeStatusText = (TextView) convertView.findViewById(R.id.on_time_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SmcWsResult queuingBean = items.get(position);
        // The index is one-based and follows list order, so the third entry shows "3".
        holder.indexText.setText("" + (position + 1));
        holder.signNumText.setText(queuingBean.getSignNo());
        holder.signStatusText.setText(queuingBean.getStatus());
        holder.channelNumText.setText(queuingBean.getChannelName());
        holder.onTimeStatusText.setText(queuingBean.getPerformanceStatus());
        return convertView;
    }

    /**
     * Caches the five text views of a row.
     */
    public final class ViewHolder {
        TextView indexText;
        TextView signNumText;
        TextView signStatusText;
        TextView channelNumText;
        TextView onTimeStatusText;
    }

}
