/*
 * Binds a flat list of sign records to queue rows that show warehouse name, channel, a status
 * label on a button and an arrival label, plus a called tip that is visible only for status 1.
 * Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignRecord;

import java.util.ArrayList;
import java.util.List;

public class SignQueueListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<SignRecord> records = new ArrayList<SignRecord>();

    /**
     * The inflater is created once and reused for every row. The record list is kept by reference,
     * so changes the caller makes to it appear after notifyDataSetChanged.
     */
    public SignQueueListAdapter(Context context, List<SignRecord> _records) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = _records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_sign_queue_list_item, null);
            holder.warehouseName = (TextView) convertView.findViewById(R.id.tv_warehouse_name);
            holder.channelType = (TextView) convertView.findViewById(R.id.tv_queue_channel);
            holder.performanceStatus = (TextView) convertView.findViewById(R.id.tv_order_detail_status);
            holder.stateButton = (Button) convertView.findViewById(R.id.btn_order_state);
            holder.calledTip = (TextView) convertView.findViewById(R.id.tv_called_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignRecord record = records.get(position);
        holder.warehouseName.setText(record.getWhName());
        holder.channelType.setText(record.getChannelType());
        int status = record.getStatus();
        // status indexes statusTexts one-based and must lie in 1 to 7; status 1 gives the first
        // label.
        holder.stateButton.setText(statusTexts[status - 1]);
        // Both branches set visibility, so a recycled row that once showed the tip hides it again
        // when its new record has another status.
        if (status == 1) {
            holder.calledTip.setVisibility(View.VISIBLE);
        } else {
            holder.calledTip.setVisibility(View.GONE);
        }
        // Values 1 and 2 map to their own labels, and any other value falls to the third.
        if (record.getPerformanceStatus() == 1) {
            holder.performanceStatus.setText("早到");
        } else if (record.getPerformanceStatus() == 2) {
            holder.performanceStatus.setText("准时");
        } else {
            holder.performanceStatus.setText("晚到");
        }
        return convertView;
    }

    /**
     * Labels in status-code order: entry status - 1 for each code from 1 to 7.
     */
    private String[] statusTexts = {"叫号", "排队", "暂停", "确认", "待评价", "取消", "已评价"};

    public final class ViewHolder {
        TextView warehouseName;
        Button stateButton;
        TextView channelType;
        TextView calledTip;
        TextView performanceStatus;
    }
}
