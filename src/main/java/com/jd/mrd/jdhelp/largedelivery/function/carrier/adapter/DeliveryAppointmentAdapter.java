/*
 * Shows appointment records in a RecyclerView with a single row layout. Each row holder is created
 * with the shared listener and then bound to the record at its position. The adapter keeps the
 * caller's list by reference, so later changes to that list appear after a notify call.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetail;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder.DeliveryAppointmentViewHolder;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder.IAppointmentListener;

import java.util.List;

public class DeliveryAppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; a null list counts as empty.
     */
    private List<AppointmentDetail> appointments;

    private LayoutInflater inflater;
    private IAppointmentListener listener;

    public DeliveryAppointmentAdapter(Context context, List<AppointmentDetail> appointments, IAppointmentListener listener) {
        this.appointments = appointments;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeliveryAppointmentViewHolder(inflater.inflate(R.layout.largedelivery_item_deliveryappointment, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeliveryAppointmentViewHolder) holder).bind(holder, appointments.get(position));
    }

    @Override
    public int getItemCount() {
        return appointments == null ? 0 : appointments.size();
    }
}
