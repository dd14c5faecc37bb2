/*
 * Shows one row per CancleEntity in a RecyclerView, using a single layout and a single view holder
 * type. Each row is bound with its entity, its position and the total row count. Every holder
 * receives the same IServiceCancleListener.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.IServiceCancleListener;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.ServiceCancleViewHolder;

import java.util.List;

public class ServiceCancleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * This is the caller's list held by reference, and both the row count and binding read it
     * directly.
     */
    private List<CancleEntity> items;
    private IServiceCancleListener listener;

    public ServiceCancleAdapter(Context mContext, List<CancleEntity> items, IServiceCancleListener listener) {
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new ServiceCancleViewHolder(inflater.inflate(R.layout.largedelivery_item_service_cancle, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ServiceCancleViewHolder){
            ServiceCancleViewHolder entityHolder = (ServiceCancleViewHolder)holder;
            // Passes getItemCount(), which equals items.size(), so the holder can compare its
            // position against the list length.
            entityHolder.bind(entityHolder, getItemCount(), position, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
