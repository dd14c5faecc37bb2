package com.jd.mrd.jdhelp.prewarehousedelivery.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * list base
 *
 * @param <T> model
 */
abstract public class PreWarehouseBaseListAdapter<T> extends BaseAdapter {

    /**
     * Context
     */
    protected Context context;

    /**
     * list
     */
    protected List<T> list = new ArrayList<>();

    /**
     * Keeps its own list; callers never replace it, only change its contents.
     */
    public PreWarehouseBaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * clear data and refrash view
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * get list
     *
     * @return List<T> list
     */
    public List<T> getList() {
        // Returns the internal list itself. Changes made through it need notifyDataSetChanged to
        // show.
        return list;
    }


    /**
     * set list
     *
     * @param lists list
     */
    public void setList(List<T> lists) {
        // Copies the given elements, so later changes to the argument do not reach the adapter.
        // Null throws NullPointerException.
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }


    /**
     * add list
     *
     * @param lists list
     */
    public void addList(List<T> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }


    /**
     * remove
     *
     * @param item item
     */
    public void remove(T item) {
        if (list != null) {
            list.remove(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are removed.
        return position;
    }


}
