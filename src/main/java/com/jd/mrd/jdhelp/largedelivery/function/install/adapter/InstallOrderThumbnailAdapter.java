/*
 * Feeds a RecyclerView of order photo thumbnails from a list of PS_RevokePhoto. An entry whose
 * state is -1 shows a fixed take-photo drawable with no delete button. Any other state shows the
 * entry's bitmap with a delete button. Both image views in every row share the one click listener
 * given to the constructor and carry their adapter position as tag, so that listener can tell
 * which entry and which view was tapped.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;

import java.util.List;

public class InstallOrderThumbnailAdapter extends RecyclerView.Adapter<InstallOrderThumbnailAdapter.MyViewHolder> {
    private List<PS_RevokePhoto> photos;
    private final LayoutInflater inflater;
    private final Context context;
    private Drawable defaultDrawable;
    private View.OnClickListener clickListener;

    public InstallOrderThumbnailAdapter(Context context, List<PS_RevokePhoto> photos, View.OnClickListener clickListener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.clickListener = clickListener;
        // Loaded once and reused by every placeholder row.
        defaultDrawable = this.context.getResources().getDrawable(R.drawable.largedelivery_photo_take);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the item's layout parameters;
        // RecyclerView attaches the view itself.
        return new MyViewHolder(this.inflater.inflate(R.layout.largedelivery_layout_install_thumbnail_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PS_RevokePhoto photo = photos.get(position);
        if (photo != null) {
            if (-1 == photo.getState()) {
                holder.thumbnail.setImageDrawable(defaultDrawable);
                // Tags are set on every bind because holders are reused for other positions.
                holder.thumbnail.setTag(position);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setImageBitmap(photo.getBitmap());
                holder.thumbnail.setTag(position);
                holder.deleteButton.setTag(position);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (photos == null || photos.isEmpty()) {
            return 0;
        }
        return photos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_order_thumbnail);
            thumbnail.setOnClickListener(clickListener);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_order_del);
            deleteButton.setOnClickListener(clickListener);
        }
    }
}
