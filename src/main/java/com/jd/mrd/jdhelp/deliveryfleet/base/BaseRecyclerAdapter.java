/*
 * Generic RecyclerView adapter that owns its item list and leaves only holder creation to
 * subclasses. Binding hands each item to the holder's setData. Data is replaced through
 * setDataList, which copies the new items into the internal list and refreshes every row.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：持有数据列表，子类只需创建 ViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract BaseViewHolder<T> createItemViewHolder(ViewGroup viewGroup, int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Subclasses pick the holder type from viewType.
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // Binding goes through getItem, so a subclass that overrides getItem changes what each
        // holder receives.
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    public List<T> getDataList() {
        // Returns the live internal list. Edits made through it are not announced to the
        // RecyclerView until someone calls a notify method.
        return mDataList;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setDataList(List<T> dataList) {
        mDataList.clear();
        // A null argument leaves the adapter empty.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
}
