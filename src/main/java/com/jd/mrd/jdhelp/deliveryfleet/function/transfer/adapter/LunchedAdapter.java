/*
 * Renders transfer records as RecyclerView rows from the caller's list instance, so the owner
 * edits that list and calls notifyDataSetChanged to refresh. Each holder receives the context and
 * the one shared listener, which reports row actions such as cancelling a transfer back to the
 * owner.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.ILunchListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.LunchedViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LunchedAdapter extends RecyclerView.Adapter<LunchedViewHolder>{

    private List<TransWorkItemTransferDto> items = new ArrayList<>();
    private LayoutInflater inflater;
    private ILunchListener listener;
    /**
     * Kept only to pass into each new holder; the inflater is derived from it once in the
     * constructor.
     */
    private Context context;

    public LunchedAdapter(Context context, List<TransWorkItemTransferDto> items, ILunchListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public LunchedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.fleet_item_transfer_lunched, parent, false);
        return new LunchedViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(LunchedViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
