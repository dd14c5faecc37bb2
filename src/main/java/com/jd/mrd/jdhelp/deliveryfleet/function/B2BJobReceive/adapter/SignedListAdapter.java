/*
 * Builds the same pickup-job rows as the plain job list, and adds a sign-in status line and a sign
 * button for each row. The status comes from the job's extend data: only an endSignStatus of 1
 * shows as signed in (green). A missing extend object, a null status or any other value shows as
 * not signed in (red). Tapping the sign button passes that row's job code to the
 * IB2BSignedListener given to the constructor. Rows are recycled, so every bind replaces the
 * button's click listener with one that holds the row's current job. Without that, a reused row
 * would report the code of the job it showed before.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder.IB2BSignedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SignedListAdapter extends BaseAdapter {
    /**
     * Caches the row's TextViews, including the status label and the sign button, so that a
     * recycled row is rebound without new lookups.
     */
    static class ViewHolder {
        TextView jobCodeView;
        TextView amountView;
        TextView timeView;
        TextView addrView;
        TextView nameAndNumView;
        TextView stateView;
        TextView signView;
    }

    /**
     * The constructor replaces this with the caller's list, which may be null; getCount then
     * reports zero rows.
     */
    private List<ReceiveJobDto> jobs = new ArrayList<ReceiveJobDto>();
    private LayoutInflater inflater;
    /**
     * Formats the booked times as month/day and 24-hour time, for example "03/05 09:00:00".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
    /**
     * May be null; sign clicks then do nothing.
     */
    IB2BSignedListener listener;

    public SignedListAdapter(Context context, List<ReceiveJobDto> jobs, IB2BSignedListener listener) {
        this.jobs = jobs;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return jobs == null ? 0 : jobs.size();
    }

    public Object getItem(int position) {
        return jobs == null ? null : jobs.get(position);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.fleet_item_b2b_list_signed, null);
            holder.jobCodeView = (TextView) view.findViewById(R.id.tv_receive_job_code);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.addrView = (TextView) view.findViewById(R.id.tv_addr);
            holder.nameAndNumView = (TextView) view.findViewById(R.id.tv_name_and_num);
            holder.amountView = (TextView) view.findViewById(R.id.tv_amount);
            holder.stateView = (TextView) view.findViewById(R.id.tv_state);
            holder.signView = (TextView) view.findViewById(R.id.tv_sign);
            // Each bind further down replaces this listener with one that holds the row's job.
            holder.signView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Declared final so that the click listener created below can capture this row's job.
        final ReceiveJobDto dto = jobs.get(position);
        holder.jobCodeView.setText(dto.getReceiveJobCode());
        holder.timeView.setText("预约提货时间:"
                + timeFormat.format(dto.getReceiveBeginTime()) + " - "
                + timeFormat.format(dto.getReceiveEndTime()));
        holder.addrView.setText(dto.getBeginAddress());
        holder.nameAndNumView.setText(dto.getSenderName() + " "
                + dto.getSenderPhone());
        holder.amountView.setText("运单数:"
                + (dto.getTransbillAmount() == null ? "--" : dto
                .getTransbillAmount()));
        // The checks run in order, so a null extend object or a null status falls through to "未签到"
        // without calling intValue on null. For example, status 1 shows "- 已签到 -" and status 0
        // shows "- 未签到 -".
        if (dto.getReceiveJobExtend() != null &&
                dto.getReceiveJobExtend().getEndSignStatus() != null &&
                dto.getReceiveJobExtend().getEndSignStatus().intValue() == 1) {
            holder.stateView.setText("- 已签到 -");
            holder.stateView.setTextColor(Color.parseColor("#88D51F"));
        } else {
            holder.stateView.setText("- 未签到 -");
            holder.stateView.setTextColor(Color.parseColor("#E12219"));
        }

        // A new listener is set on every bind, so a recycled row reports the job it shows now.
        holder.signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSignClick(dto.getReceiveJobCode());
                }
            }
        });
        return view;
    }
}
