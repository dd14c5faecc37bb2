/*
 * Shared base for the ListView adapters here: it holds the activity, an inflater built from it,
 * the backing list and a selected position, and answers count, item and id lookups, leaving
 * getView to subclasses.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BBusinessBaseAdapter<T> extends BaseAdapter {
    public FragmentActivity activity;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    /**
     * -1 means no row is selected; subclasses compare it with each row's position.
     */
    public int selectedPosition = -1;

    public BBusinessBaseAdapter(FragmentActivity activity, List<T> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (items == null || items.isEmpty()) ? null : items.get(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so getView can show the new selection.
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
