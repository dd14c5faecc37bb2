/*
 * Caches the child views of one bill row so that a list adapter can fill them without looking them
 * up again. The static bind method resolves every widget once from an inflated row and returns a
 * holder whose public fields the caller then writes to directly.
 */
package com.jd.mrd.jdhelp.airlineexpress.holder;

import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;

/**
 * Holds no logic and keeps no link to the row, so the caller must keep each holder paired with its
 * own view, for example through View.setTag.
 */
public class AirTransportBillMixViewHolder {

    public TextView billCode1;
    public TextView billCode2;

    public TextView airlineNo;
    public TextView airlineNote;
    public TextView airlineBeginTime;
    public TextView airlineArriveTime;

    public TextView beginAirportName;
    public TextView endAirportName;

    public TextView operateTime;
    /**
     * This field is kept as a plain View rather than a TextView, so it can be shown or hidden as a
     * group but has no text of its own.
     */
    public View operateTimeLayout;

    public TextView operateStartTime;
    public TextView operateEndTime;

    public TextView count;

    /**
     * Android's findViewById returns null for an id that is absent from the row, so that field
     * stays null. A cast throws ClassCastException if an id names a widget that is not a TextView.
     */
    public static AirTransportBillMixViewHolder bind(View view) {
        AirTransportBillMixViewHolder holder = new AirTransportBillMixViewHolder();
        holder.billCode1 = (TextView) view.findViewById(R.id.tv_billcode1);
        holder.billCode2 = (TextView) view.findViewById(R.id.tv_billcode2);
        holder.airlineNo = (TextView) view.findViewById(R.id.tv_airline_no);
        holder.airlineBeginTime = (TextView) view.findViewById(R.id.tv_airline_begin_time);
        holder.beginAirportName = (TextView) view.findViewById(R.id.tv_beginAirportName);
        holder.airlineArriveTime = (TextView) view.findViewById(R.id.tv_airline_arrive_time);
        holder.endAirportName = (TextView) view.findViewById(R.id.tv_endAirportName);
        holder.operateTime = (TextView) view.findViewById(R.id.tv_operate_time);
        holder.operateTimeLayout = view.findViewById(R.id.sub_ll_operate_time);
        holder.operateStartTime = (TextView) view.findViewById(R.id.tv_operate_start_time);
        holder.operateEndTime = (TextView) view.findViewById(R.id.tv_operate_end_time);
        holder.count = (TextView) view.findViewById(R.id.tv_count);
        // The lookup order does not matter because each field is set on its own. This one simply
        // comes last, even though it is declared near the top.
        holder.airlineNote = (TextView) view.findViewById(R.id.airline_note);
        return holder;
    }
}
