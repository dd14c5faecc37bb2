/*
 * Shows a list of stations in a RecyclerView, one row per StationEntity showing its name, and
 * reports a tapped row's station to a listener. The adapter keeps the caller's list and inflater.
 * onCreateViewHolder builds a ContactsViewHolder, and onBindViewHolder fills it through
 * bindStation, which also attaches the click handler.
 */
package com.jd.mrd.jdhelp.railwayexpress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.StationEntity;

import java.util.ArrayList;

/**
 * 铁路货签车站列表Adapter
 */
public class StationListAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy, so changes made to it appear only after the
     * caller notifies the adapter.
     */
    private ArrayList<StationEntity> stations;
    private LayoutInflater inflater;
    private OnContactsBeanClickListener clickListener;

    public StationListAdapter(LayoutInflater inflater, ArrayList<StationEntity> stations) {
        this.stations = stations;
        this.inflater = inflater;
    }

    public void setClickListener(OnContactsBeanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private StationEntity getStation(int position) {
        return stations.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while the row still takes its
        // layout params from parent.
        return new ContactsViewHolder(inflater.inflate(R.layout.railwayexpress_item_station_content,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StationEntity station = getStation(position);
        // Only ContactsViewHolder is ever created above, so the exception branch is reached only
        // by a holder built elsewhere.
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder) holder).bindStation(station);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        ContactsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.list_item_contact_name);
        }

        void bindStation(final StationEntity station) {
            nameView.setText(station.getName());
            // Each bind replaces the previous handler, so a recycled row reports the station it
            // currently shows. clickListener is read at click time, so a listener set after
            // binding still applies.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onStationClick(station);
                }
            });
        }
    }

    public interface OnContactsBeanClickListener {
        void onStationClick(StationEntity station);

    }
}
