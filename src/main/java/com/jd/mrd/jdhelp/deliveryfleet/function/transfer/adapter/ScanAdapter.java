/*
 * Lists scanned strings in reverse order with a running number. It reads from the caller's list,
 * so scans appended to that list appear at the top after a data-set refresh.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.viewholder.ScanViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScanAdapter extends RecyclerView.Adapter<ScanViewHolder> {

    /**
     * Must be non-null; indices are recomputed from its size on every bind.
     */
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ScanAdapter(Context context, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public ScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.transfer_item_scan, parent, false);
        return new ScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanViewHolder holder, int position) {
        // Newest entry first; the number is the entry's 1-based position in the list
        holder.bind(items.get(items.size()-1-position), items.size() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
