/*
 * Shows a list of transfer items as RecyclerView rows, inflating one row layout per holder and
 * giving each holder the listener the adapter was built with. The list is the caller's own
 * instance, so the owner changes it in place and then calls notifyDataSetChanged for the rows to
 * update.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.ConfirmedViewHolder;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.IScanConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class ConfirmedAdapter extends RecyclerView.Adapter<ConfirmedViewHolder> {

    /**
     * Replaced by the constructor argument, which must be non-null because getItemCount reads its
     * size.
     */
    private List<TransWorkItemTransferSimpleDto> items = new ArrayList<>();
    private LayoutInflater inflater;
    private IScanConfirmListener scanListener;

    public ConfirmedAdapter(Context context, List<TransWorkItemTransferSimpleDto> items, IScanConfirmListener scanListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.scanListener = scanListener;
    }

    @Override
    public ConfirmedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.transfer_item_confirmed, parent, false);
        // Every holder gets the same listener, so clicks from any row reach one callback.
        return new ConfirmedViewHolder(view, scanListener);
    }

    @Override
    public void onBindViewHolder(ConfirmedViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
