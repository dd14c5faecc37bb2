/*
 * Adapts a list of choice entities to a RecyclerView. Each row is inflated from one layout,
 * wrapped in a ChoiceViewHolder that receives the shared tap listener, and bound to the item at
 * its position.
 */
package com.jd.mrd.jdhelp.railwayexpress.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.dialog.IRootViewListener;
import com.jd.mrd.jdhelp.railwayexpress.dialog.entity.ChoiceEntity;
import com.jd.mrd.jdhelp.railwayexpress.dialog.viewHolder.ChoiceViewHolder;

import java.util.List;

public class ChoiceAdapter<T extends ChoiceEntity> extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Keeps the caller's list reference, not a copy, so flag changes made to that list appear once
     * notifyDataSetChanged is called.
     */
    private List<T> items;
    private IRootViewListener listener; //item点击事件回调接口

    /**
     * Leaves all fields null, so getItemCount reports 0 and RecyclerView requests no rows.
     */
    public ChoiceAdapter() {
    }

    public ChoiceAdapter(LayoutInflater inflater, List<T> items, IRootViewListener listener) {
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
           // Every holder comes from createChoiceViewHolder, so the cast matches the type created
           // there.
           bindChoiceViewHolder((ChoiceViewHolder) viewholder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChoiceViewHolder(parent, viewType);
    }

    /***
     * 创建ChoiceViewHolder的实例并返回
     *
     * @param parent
     * @param viewType
     * @return
     */
    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to its parent
        // itself.
        return new ChoiceViewHolder<T>(inflater.inflate(R.layout.railwayexpress_dialog_item_choice, parent, false), listener);
    }

    /**
     * 将实例对象与ChoiceViewHolder绑定
     *
     */
    public void bindChoiceViewHolder(ChoiceViewHolder viewholder, int position) {
        // The position passed to bind is the one later reported on tap, so it must index the same
        // list the listener updates.
        viewholder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a failure.
        return items == null ? 0 : items.size();
    }
}
