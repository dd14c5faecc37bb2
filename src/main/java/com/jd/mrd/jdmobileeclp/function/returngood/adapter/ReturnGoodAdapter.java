/*
 * Shows a flat list of ReturnGoodEntry objects with header and item rows mixed, choosing each
 * row's style from the entry's runtime class. Two view types are declared, so the ListView hands a
 * recycled header view back only for another header and an item view only for another item. The
 * colors set when a TextView is first made therefore stay correct after reuse. No row can be
 * clicked or selected.
 */
package com.jd.mrd.jdmobileeclp.function.returngood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodEntry;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodHeader;
import com.jd.mrd.jdmobileeclp.function.returngood.model.ReturnGoodItem;

import java.util.List;

/**
 * 今日退货列表：单头行（退货单号、时间、客户和电话，灰底）后面跟着它的商品行（名称、编号、数量）。
 */
public class ReturnGoodAdapter extends BaseAdapter {

    /**
     * These are the values returned by getItemViewType; they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    private final Context context;
    private final List<ReturnGoodEntry> entries;

    public ReturnGoodAdapter(Context context, List<ReturnGoodEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public ReturnGoodEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a ReturnGoodHeader counts as an item, and getView then casts it to
        // ReturnGoodItem.
        return getItem(position) instanceof ReturnGoodHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so the list reports no clicks or selection for any position.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        boolean header = getItemViewType(position) == TYPE_HEADER;
        // Reuse relies on the view-type split: a recycled view keeps the background and text color
        // it was given at creation.
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            if (header) {
                view.setBackgroundColor(0xFFEEEEEE);
                view.setTextColor(0xFF333333);
            } else {
                view.setTextColor(0xFF666666);
            }
        }
        ReturnGoodEntry entry = getItem(position);
        if (header) {
            ReturnGoodHeader h = (ReturnGoodHeader) entry;
            // The header text spans two lines joined by a newline, and null fields print as empty.
            view.setText("退货单号：" + text(h.getOrderNo()) + "  " + text(h.getOrderDate()) + "\n"
                    + text(h.getUserName()) + "  " + text(h.getUserPhone()));
        } else {
            ReturnGoodItem item = (ReturnGoodItem) entry;
            // count is an int and prints after "×", e.g. 2 gives "×2".
            view.setText(text(item.getGoodsName()) + "  " + text(item.getGoodsNo()) + "  ×" + item.getCount());
        }
        return view;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
