/*
 * Binds transfer items to RecyclerView rows with an unconfirmed-item layout. It shares the
 * caller's list instance, so in-place changes plus notifyDataSetChanged update the rows.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.IScanConfirmListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.UnConfirmViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnConfirmAdapter extends RecyclerView.Adapter<UnConfirmViewHolder> {

    private List<TransWorkItemTransferSimpleDto> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * One listener serves all rows; each holder created below receives it, so scan-confirm and
     * item-click events from any row reach the same callback.
     */
    private IScanConfirmListener scanListener;

    public UnConfirmAdapter(Context context, List<TransWorkItemTransferSimpleDto> items, IScanConfirmListener scanListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.scanListener = scanListener;
    }

    @Override
    public UnConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.transfer_item_unconfirm, parent, false);
        return new UnConfirmViewHolder(view, scanListener);
    }

    @Override
    public void onBindViewHolder(UnConfirmViewHolder holder, int position) {
        // Position maps directly to the list index, so rows appear in the list's own order.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
