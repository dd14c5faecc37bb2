/*
 * Binds each vehicle detail of one job object to a row in a RecyclerView, showing the detail's
 * code, its begin and end node names and a start or end badge chosen by its job status. The item
 * count comes from the job's detail list, and onBindViewHolder reads that same list by position.
 * Taps on a row's content area go, with the row position, to an optional listener. With no
 * listener the row's arrow icon is hidden and taps do nothing.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;

public class TaskVehicleDetailAdapter extends RecyclerView.Adapter<TaskVehicleDetailAdapter.ViewHolder> {

    private Context mContext;
    private CarriageVehicleJobDto detailDto;

    OnTaskItemClickLitener onTaskItemClickLitener;


    /**
     * With a listener set, bound rows keep their arrow and pass content taps to it.
     */
    public TaskVehicleDetailAdapter(Context mContext, OnTaskItemClickLitener mOnClickListener, CarriageVehicleJobDto detailDto) {
        this.detailDto = detailDto;
        this.onTaskItemClickLitener = mOnClickListener;
        this.mContext = mContext;
    }

    /**
     * The listener field stays null here, so every bound row hides its arrow and ignores taps.
     */
    public TaskVehicleDetailAdapter(Context mContext, CarriageVehicleJobDto detailDto) {
        this.detailDto = detailDto;
        this.mContext = mContext;
    }

    @Override
    public TaskVehicleDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_task_car_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list is not null-checked here; this relies on getItemCount returning 0 when the job
        // or its list is null, so no rows get bound in that case.
        CarriageVehicleDetailMiniDto detailMiniDto = detailDto.getCarriageVehicleDetailList().get(position);
        holder.tv_trans_work_code.setText(detailMiniDto.getVehicleDetailCode());
        holder.tv_begin_node_name.setText(detailMiniDto.getBeginNodeName());
        holder.tv_end_node_name.setText(detailMiniDto.getEndNodeName());
        // 状态 50 显示结束标识，10 显示开始标识，其余都不显示
        if (detailMiniDto.getJobStatus() == 50) {
            holder.tvTaskStatusEnd.setVisibility(View.VISIBLE);
            holder.tvTaskStatusStart.setVisibility(View.GONE);
        } else if (detailMiniDto.getJobStatus() == 10) {
            holder.tvTaskStatusEnd.setVisibility(View.GONE);
            holder.tvTaskStatusStart.setVisibility(View.VISIBLE);
        } else {
            holder.tvTaskStatusEnd.setVisibility(View.GONE);
            holder.tvTaskStatusStart.setVisibility(View.GONE);
        }

        // The bound position is stored as the row view's tag.
        holder.itemView.setTag(position);

        // Without a listener the arrow is hidden; the click handler below is still set but drops
        // taps through its own null check.
        if (onTaskItemClickLitener == null) {
            holder.ivArrow.setVisibility(View.GONE);
        }
        // The position passed to the listener is the one captured at bind time, so a tap on the
        // third row reports 2.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTaskItemClickLitener != null) {
                    onTaskItemClickLitener.onItemContentClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // If the job or its detail list is null, the count is 0 and the list shows empty.
        if (detailDto != null && detailDto.getCarriageVehicleDetailList() != null) {
            return detailDto.getCarriageVehicleDetailList().size();
        }

        return 0;
    }

    /**
     * Holds the row's views, looked up once when the row is created so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_trans_work_code;
        TextView tv_begin_node_name;
        TextView tv_end_node_name;
        ImageView iv_status;
        LinearLayout layout_content;
        private TextView tvTaskStatusStart;
        private TextView tvTaskStatusEnd;
        private ImageView ivArrow;

        public ViewHolder(View view) {
            super(view);
            tv_trans_work_code = (TextView) view.findViewById(R.id.tv_trans_work_code);
            tv_begin_node_name = (TextView) view.findViewById(R.id.tv_begin_node_name);
            tv_end_node_name = (TextView) view.findViewById(R.id.tv_end_node_name);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            tvTaskStatusStart = view.findViewById(R.id.tv_task_status_start);
            tvTaskStatusEnd = view.findViewById(R.id.tv_task_status_end);
            ivArrow = view.findViewById(R.id.iv_arrow);
        }
    }


    /**
     * Row tap callbacks; this adapter calls onItemContentClick with the tapped row's position.
     */
    public interface OnTaskItemClickLitener {

        void onItemNavigationClick(View view, int position);

        void onItemContentClick(View view, int position);
    }

}
