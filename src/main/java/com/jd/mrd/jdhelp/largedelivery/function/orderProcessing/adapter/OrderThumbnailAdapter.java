/*
 * Shows order photos as thumbnails in a RecyclerView, binding each PS_RevokePhoto's bitmap to an
 * ImageView. One click listener, supplied by the caller, is shared by all thumbnails. Each image
 * carries its adapter position as its tag, so the listener can tell which photo was tapped.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;

import java.util.List;

public class OrderThumbnailAdapter extends RecyclerView.Adapter<OrderThumbnailAdapter.MyViewHolder> {
    private List<PS_RevokePhoto> photos;
    private final LayoutInflater inflater;
    private final Context context;
    private View.OnClickListener clickListener;

    public OrderThumbnailAdapter(Context context, List<PS_RevokePhoto> photos, View.OnClickListener clickListener){
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.largedelivery_layout_thumbnail_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PS_RevokePhoto photo = photos.get(position);
        // A null entry leaves the holder's previous bitmap and tag in place.
        if (photo != null) {
            holder.thumbnail.setImageBitmap(photo.getBitmap());
            // The tag is refreshed on every bind because holders are reused at other positions.
            holder.thumbnail.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if(this.photos == null || this.photos.isEmpty()){
            return 0;
        }
        return photos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;

        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_order_thumbnail);
            // Set once per holder; the inner class reads the adapter's listener, which the
            // constructor stores before any holder exists.
            thumbnail.setOnClickListener(clickListener);
        }
    }
}
