/*
 * RecyclerView adapter that lists airports by name and reports a tapped airport to the registered
 * listener. It keeps the caller's list itself rather than a copy, so later changes to that list
 * appear once the adapter is notified.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirportEntity;

import java.util.ArrayList;

public class StationListAdapter extends RecyclerView.Adapter {

    private ArrayList<AirportEntity> stations;

    private LayoutInflater inflater;
    private OnContactsBeanClickListener listener;

    /**
     * The listener is read when a row is clicked, not when it is bound, so setting it later still
     * reaches rows already shown.
     */
    public void setListener(OnContactsBeanClickListener listener) {
        this.listener = listener;
    }

    public StationListAdapter(LayoutInflater inflater, ArrayList<AirportEntity> stations) {
        this.stations = stations;
        this.inflater = inflater;
    }

    private AirportEntity getStation(int position) {
        return stations.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row pick up the RecyclerView's
        // layout params.
        return new ContactsViewHolder(inflater.inflate(R.layout
                .airlineexpress_item_station_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AirportEntity stationBean = getStation(position);

        // Only ContactsViewHolder is ever created here, so any other holder type is rejected.
        if (holder instanceof ContactsViewHolder) {
            ContactsViewHolder viewHolder = ((ContactsViewHolder) holder);
            viewHolder.bind(stationBean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public interface OnContactsBeanClickListener {
        void onContactClick(AirportEntity stationBean);
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {


        private TextView nameView;
        ContactsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.list_item_contact_name);

        }

        void bind(final AirportEntity stationBean) {
            nameView.setText(stationBean.getName());
            // A new click listener on each bind captures this row's current airport, so a recycled
            // row reports the right one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactClick(stationBean);
                }
            });

        }
    }
}
