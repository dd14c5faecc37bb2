/*
 * Supplies a ListView with one row per pickup job, showing the job code, the booked pickup window,
 * the start address, the sender's name and phone, and the waybill count. Each row view is inflated
 * once, and its TextViews are cached in a ViewHolder stored as the view's tag. When the list hands
 * back a recycled row, getView only rebinds the text and skips the lookups. The adapter holds the
 * list given to its constructor, not a copy.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends BaseAdapter {
    /**
     * Caches a row's TextViews so that a recycled row is rebound without searching its view tree
     * again.
     */
    static class ViewHolder {
        TextView jobCodeView;
        TextView amountView;
        TextView timeView;
        TextView addrView;
        TextView nameAndNumView;
    }

    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount and
     * getItem treat null as no rows.
     */
    private List<ReceiveJobDto> jobs = new ArrayList<ReceiveJobDto>();
    private LayoutInflater inflater;
    /**
     * Shows month/day and 24-hour time with no year; for example, 5 March 14:30:00 becomes "03/05
     * 14:30:00".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm:ss");

    public CollectListAdapter(Context context, List<ReceiveJobDto> jobs) {
        this.jobs = jobs;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return jobs == null ? 0 : jobs.size();
    }

    public Object getItem(int position) {
        return jobs == null ? null : jobs.get(position);
    }

    /**
     * The position doubles as the id, so an id refers to a slot, not to a particular job.
     */
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.fleet_b2b_job_list_item, null);
            holder.jobCodeView = (TextView) view.findViewById(R.id.tv_receive_job_code);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.addrView = (TextView) view.findViewById(R.id.tv_addr);
            holder.nameAndNumView = (TextView) view.findViewById(R.id.tv_name_and_num);
            holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reads the list directly; the list asks only for positions below getCount.
        ReceiveJobDto dto = jobs.get(position);
        holder.jobCodeView.setText(dto.getReceiveJobCode());
        // Joins the begin and end times with " - ", for example "预约提货时间:03/05 09:00:00 - 03/05
        // 12:00:00".
        holder.timeView.setText("预约提货时间:"
                + timeFormat.format(dto.getReceiveBeginTime()) + " - "
                + timeFormat.format(dto.getReceiveEndTime()));
        holder.addrView.setText(dto.getBeginAddress());
        holder.nameAndNumView.setText(dto.getSenderName() + " "
                + dto.getSenderPhone());
        // A null waybill count shows as "运单数:--", and a count of 12 shows as "运单数:12".
        holder.amountView.setText("运单数:"
                + (dto.getTransbillAmount() == null ? "--" : dto
                .getTransbillAmount()));
        return view;
    }
}
