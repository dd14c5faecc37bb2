/*
 * Lists package receipt records in a RecyclerView with one row layout and no click callback. Each
 * row is bound to the record at its position, and the list reference is kept as given, so a null
 * list shows no rows.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveInfo;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder.TakeDeliveryViewHolder;

import java.util.List;

public class TakeDeliveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PackageReceiveInfo> receiveInfos;
    private LayoutInflater inflater;

    public TakeDeliveryAdapter(Context context, List<PackageReceiveInfo> receiveInfos) {
        this.receiveInfos = receiveInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TakeDeliveryViewHolder(inflater.inflate(R.layout.largedelivery_item_takedelivery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TakeDeliveryViewHolder) holder).bind(holder, receiveInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return receiveInfos == null ? 0 : receiveInfos.size();
    }

}
