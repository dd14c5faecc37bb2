/*
 * Shows ChoiceEntity items as rows of a RecyclerView. Each row holder is inflated from
 * dialog_item_choice and receives the row click listener, and binding passes the item and its
 * position to the holder.
 */
package com.jd.mrd.jdhelp.deliveryfleet.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.IRootViewListener;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.entity.ChoiceEntity;
import com.jd.mrd.jdhelp.deliveryfleet.dialog.viewHolder.ChoiceViewHolder;

import java.util.List;

public class ChoiceAdapter<T extends ChoiceEntity> extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so flag changes made to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<T> items;
    private IRootViewListener listener;

    public ChoiceAdapter() {
    }

    public ChoiceAdapter(LayoutInflater inflater, List<T> items, IRootViewListener listener) {
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ChoiceViewHolder instances.
        bindChoiceViewHolder((ChoiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceViewHolder(parent, viewType);
    }

    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ChoiceViewHolder(inflater.inflate(R.layout.dialog_item_choice, parent, false), listener);
    }

    public void bindChoiceViewHolder(ChoiceViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return items == null? 0 : items.size();
    }
}
