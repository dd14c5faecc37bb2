/*
 * Row view for one appointment in a RecyclerView list. The constructor looks up the eight
 * TextViews once, and bind fills them from an AppointmentDetail and wires the call and appointment
 * buttons. Clicks are forwarded, together with the row's detail, to the IAppointmentListener given
 * at construction, so the hosting screen decides what each button does.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetail;

import java.util.List;

public class DeliveryAppointmentViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private TextView waybillView;
    private TextView stateView;
    private TextView nameView;
    private TextView addressView;
    private TextView telView;
    private TextView timeView;
    private TextView callView;
    private TextView appointmentView;

    /**
     * May be null; both click handlers check it before calling.
     */
    private IAppointmentListener listener;


    public DeliveryAppointmentViewHolder(View itemView, IAppointmentListener listener) {
        super(itemView);
        rootView = itemView;
        this.listener = listener;
        initViews();
    }

    /**
     * Each id must exist in the inflated layout. A missing one leaves its field null, and bind
     * then throws a NullPointerException on setText.
     */
    private void initViews() {
        waybillView = (TextView) rootView.findViewById(R.id.tv_delivery_waybill);
        stateView = (TextView) rootView.findViewById(R.id.tv_delivery_state);
        nameView = (TextView) rootView.findViewById(R.id.tv_delivery_name);
        addressView = (TextView) rootView.findViewById(R.id.tv_delivery_address);
        telView = (TextView) rootView.findViewById(R.id.tv_delivery_tel);
        timeView = (TextView) rootView.findViewById(R.id.tv_delivery_time);
        callView = (TextView) rootView.findViewById(R.id.tv_delivery_call);
        appointmentView = (TextView) rootView.findViewById(R.id.tv_delivery_appointment);

    }

    /**
     * Views come from this instance's fields. detail must be non-null, and a null waybillCode,
     * customerName, customerAddress or appointmentTimeStr prints as "null" after its label.
     */
    public void bind(RecyclerView.ViewHolder holder, final AppointmentDetail detail) {


        waybillView.setText("运单号：" + detail.waybillCode);
        stateView.setText(getAppointmentStatusText(detail));
        nameView.setText("收货人：" + detail.customerName);
        addressView.setText("收货地址：" + detail.customerAddress);
        telView.setText("电话：" + formatTelList(detail.customerTelList));
        timeView.setText("配送日期：" + detail.appointmentTimeStr);


        // A new listener is set on every bind and replaces the one from the recycled row's
        // previous item, so a click always reports the detail currently bound.
        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallClick(detail);
                }
            }
        });

        appointmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppointmentClick(detail);
                }
            }
        });
    }

    /**
     * Maps 0 to pending, 1 to success and 2 to failed; any other value falls through the switch
     * and leaves an empty label.
     */
    private String getAppointmentStatusText(AppointmentDetail detail) {
        String text = "";
        switch (detail.appointmentStatus) {
            case 0:
                text = "待预约";
                break;
            case 1:
                text = "预约成功";
                break;
            case 2:
                text = "预约失败";
                break;
        }
        return text;
    }


    /**
     * Joins the numbers with a full-width comma, so a, b, c becomes a，b，c. A null or empty list
     * gives an empty string.
     */
    private String formatTelList(List<String> telList) {
        if (telList == null || telList.isEmpty())
            return "";

        StringBuilder telListStrWithSeparator = new StringBuilder();
        for (int i = 0; i < telList.size(); i++) {
            telListStrWithSeparator.append(telList.get(i));
            // The separator is skipped after the last entry, so a single number gets no comma.
            if (i != telList.size() - 1) {
                telListStrWithSeparator.append("，");
            }
        }
        return telListStrWithSeparator.toString();
    }
}
