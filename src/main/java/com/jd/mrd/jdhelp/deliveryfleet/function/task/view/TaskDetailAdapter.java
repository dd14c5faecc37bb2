/*
 * RecyclerView adapter that shows each transport-work item of one detail object as a card. Each
 * card shows the item code, the begin and end nodes and cities, and start and arrive badges. One
 * status icon is chosen from the work status passed to the constructor. Taps on a card's content
 * area and on its navigation view go to the OnTaskItemClickLitener, along with the item's
 * position. The detail object and the work status are fixed at construction and read on every
 * bind.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;

public class TaskDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private TransWorkDetailDto detail;
    OnTaskItemClickLitener clickListener;
    /**
     * A value of 1 selects the arrow icon and a value of 2 selects the truck icon. Any other value
     * sets no image.
     */
    private int workStatus;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindItem((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent,viewType);
    }

    /**
     * detail may be null; getItemCount then reports 0, so bindItem is never called for it.
     */
    public TaskDetailAdapter(Context context,OnTaskItemClickLitener clickListener,TransWorkDetailDto detail,int workStatus){
        this.detail = detail;
        this.clickListener = clickListener;
        this.context = context;
        this.workStatus = workStatus;
    }
    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot set to false, so the RecyclerView supplies
        // the layout params and attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_task_item, parent, false);

        return new ViewHolder(v);
    }


    public void bindItem(ViewHolder holder,final int position) {
        // The position indexes getTransWorkItems() directly, the same list whose size getItemCount
        // reports.
        final TransWorkItemDetailDto itemDto  = detail.getTransWorkItems().get(position);
        holder.transWorkCodeView.setText(itemDto.getTransWorkItemCode());
        holder.beginNodeView.setText(itemDto.getBeginNodeName());
        holder.endNodeView.setText(itemDto.getEndNodeName());
        // Joins province and city with a space using string concatenation. A null part appears as
        // the text "null", for example "null Beijing".
        holder.beginCityView.setText(itemDto.getBeginProvinceName()+" "+itemDto.getBeginCityName());
        holder.endCityView.setText(itemDto.getEndProvinceName()+ " "+itemDto.getEndCityName());

        // The status is a boxed Integer. The null check prevents an unboxing NullPointerException,
        // and only the value 1 shows the badge; null or any other value hides it.
        if(itemDto.getSendCarStatus() != null && itemDto.getSendCarStatus() == 1){
            holder.startStateView.setVisibility(View.VISIBLE);
        }else {
            holder.startStateView.setVisibility(View.GONE);
        }

        if(itemDto.getArriveCarStatus() != null && itemDto.getArriveCarStatus() == 1){
            holder.arriveStateView.setVisibility(View.VISIBLE);
        }else {
            holder.arriveStateView.setVisibility(View.GONE);
        }

        // Uses the adapter-wide status, so every card shows the same icon.
        if(workStatus == 1){
            holder.statusIcon.setImageResource(R.drawable.delivery_arrow);
        }else if(workStatus == 2){
            holder.statusIcon.setImageResource(R.drawable.delivery_truckstart_icon);
        }


        // Stores the position in the item view's tag; nothing in this adapter reads it back.
        holder.itemView.setTag(position);
        //添加点击事件
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the card is bound. clickListener must be non-null
                // before the user taps.
                clickListener.onItemClick(v, position);
            }
        });
        holder.navigationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation taps are reported separately from content taps, so the listener can
                // handle them differently.
                clickListener.onNavigationClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the detail or its item list is null, which keeps bindItem from indexing a
        // missing list.
        return detail != null && detail.getTransWorkItems() != null ? detail.getTransWorkItems().size() : 0;
    }
    /**
     * Looks up every child view once per inflated card, so binding only sets values on cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView transWorkCodeView;
        TextView beginNodeView;
        TextView endNodeView;
        TextView beginCityView;
        TextView endCityView;
        ImageView statusIcon;
        View contentLayout;
        TextView navigationView;
        TextView startStateView;
        TextView arriveStateView;
        public ViewHolder(View itemView) {
            super(itemView);
            startStateView = (TextView)itemView.findViewById(R.id.tv_work_state_start);
            arriveStateView = (TextView)itemView.findViewById(R.id.tv_work_state_arrive);
            transWorkCodeView = (TextView)itemView.findViewById(R.id.tv_trans_work_code);
            beginNodeView = (TextView)itemView.findViewById(R.id.tv_begin_node_name);
            endNodeView = (TextView)itemView.findViewById(R.id.tv_end_node_name);
            navigationView = (TextView)itemView.findViewById(R.id.tv_navigation);
            statusIcon = (ImageView)itemView.findViewById(R.id.iv_status);
            contentLayout = itemView.findViewById(R.id.layout_content);
            beginCityView = (TextView)itemView.findViewById(R.id.tv_begin_city);
            endCityView = (TextView)itemView.findViewById(R.id.tv_end_city);
        }
    }

    /**
     * Implemented by the screen that owns the list. Both callbacks receive the tapped view and the
     * item's adapter position.
     */
    public interface OnTaskItemClickLitener {
        void onItemClick(View view, int position);

        void onNavigationClick(View view, int position);
    }
}
