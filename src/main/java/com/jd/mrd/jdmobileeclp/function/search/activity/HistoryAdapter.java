/*
 * Backs the search history list with search.history, read afresh on each call instead of copied.
 * The rows therefore follow whatever list Search holds when the ListView next asks. Each row is a
 * single padded TextView.
 */
package com.jd.mrd.jdmobileeclp.function.search.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 搜索历史列表，按 search.history 的顺序（最近的在前）每行一条
 */
class HistoryAdapter extends BaseAdapter {

    private final Search search;

    HistoryAdapter(Search search) {
        this.search = search;
    }

    @Override
    public int getCount() {
        // A null history shows as an empty list.
        return search.history == null ? 0 : search.history.size();
    }

    @Override
    public String getItem(int position) {
        return search.history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(search);
            // Converts twelve density-independent pixels to device pixels, e.g. 36 at density 3.
            int padding = (int) (12 * search.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(0xFF333333);
        }
        view.setText(getItem(position));
        return view;
    }
}
