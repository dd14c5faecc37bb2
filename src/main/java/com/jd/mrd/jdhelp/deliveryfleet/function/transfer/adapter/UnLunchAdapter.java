/*
 * Shows simple work items as rows with no click listener. The adapter reads the caller's list
 * directly, so changes made to that list need a notify call before they are displayed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkSimpleItemDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.UnlunchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnLunchAdapter extends RecyclerView.Adapter<UnlunchViewHolder> {

    private List<TransWorkSimpleItemDto> items = new ArrayList<>();
    private LayoutInflater inflater;

    public UnLunchAdapter(Context context, List<TransWorkSimpleItemDto> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public UnlunchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.transfer_item_apply, parent, false);
        return new UnlunchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnlunchViewHolder holder, int position) {
        // Rows follow list order one-to-one, because position is used as the index with no
        // reordering.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
