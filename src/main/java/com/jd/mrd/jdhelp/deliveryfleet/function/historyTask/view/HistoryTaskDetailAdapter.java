package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;

/**
 * Binds each item of one work detail to a row showing its code, begin and end node, and begin and
 * end province with city. Every row shares this adapter as its click listener. The row position is
 * stored as the view tag in onBindViewHolder and read back in onClick. That position is forwarded
 * to the optional OnItemClickListener.
 */
public class HistoryTaskDetailAdapter extends RecyclerView.Adapter<HistoryTaskDetailAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Stays null until set; clicks are then ignored.
     */
    private OnItemClickListener itemClickListener = null;

    private Context context;
    private TransWorkDetailDto detail;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public HistoryTaskDetailAdapter(Context context, TransWorkDetailDto detail) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, so a row is only clickable
            // meaningfully after it has been bound.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View rootView = layoutInflater.inflate(R.layout.delivery_history_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        // One listener instance serves all rows; the row is told apart by its tag, not by the
        // listener.
        rootView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item list is read directly here. This is reached only when getItemCount reported
        // rows, which requires a non-null detail and list.
        TransWorkItemDetailDto detail1 = detail.getTransWorkItems().get(position);
        holder.taskCodeText.setText(detail1.getTransWorkItemCode());
        holder.beginNodeText.setText(detail1.getBeginNodeName());
        holder.endNodeText.setText(detail1.getEndNodeName());
        // Province and city are joined by one space. For example, a province "A" and city "B" give
        // "A B". A null part is printed as "null" by string concatenation.
        holder.beginCityText.setText(detail1.getBeginProvinceName() + " " + detail1.getBeginCityName());
        holder.endCityText.setText(detail1.getEndProvinceName() + " " + detail1.getEndCityName());
        // Rebinding a recycled row overwrites the tag, so the click always reports the row's
        // current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows when the detail or its item list is null, so an adapter built with no data
        // shows an empty list.
        if (detail != null && detail.getTransWorkItems() != null) {
            return detail.getTransWorkItems().size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView taskCodeText;
        TextView beginNodeText;
        TextView endNodeText;
        TextView beginCityText;
        TextView endCityText;

        public ViewHolder(View itemView) {
            super(itemView);
            taskCodeText = (TextView) itemView.findViewById(R.id.tv_trans_work_code);
            beginNodeText = (TextView) itemView.findViewById(R.id.tv_begin_node_name);
            endNodeText = (TextView) itemView.findViewById(R.id.tv_end_node_name);
            beginCityText = (TextView) itemView.findViewById(R.id.tv_begin_city);
            endCityText = (TextView) itemView.findViewById(R.id.tv_end_city);
        }
    }
}
