/*
 * Shows the detail entries of a single vehicle job in a RecyclerView, one item for each entry in
 * the job's detail list. onBindViewHolder fills the code and the begin and end node names, then
 * picks a status icon and label from the entry's job status. A tap on an item's content area goes
 * to the callback with the position bound at that time. The item count is 0 when the job or its
 * detail list is null.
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

public class TaskVehicleSimpleDetailAdapter extends RecyclerView.Adapter<TaskVehicleSimpleDetailAdapter.ViewHolder>  {  
	
	//接口回调
    OnTaskItemClickLitener onTaskItemClickLitener;
	// 填充数据的任务
    private CarriageVehicleJobDto detailDto;
	private Context mContext;
	
	public TaskVehicleSimpleDetailAdapter(Context context,OnTaskItemClickLitener onTaskItemClickLitener, CarriageVehicleJobDto detailDto){
		this.detailDto = detailDto;
		this.onTaskItemClickLitener = onTaskItemClickLitener;
		this.mContext = context;
	}
	
    @Override  
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
        // 加载条目布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_task_car_item, parent, false); 
        // 创建一个ViewHolder    
        ViewHolder viewHolder = new ViewHolder(view);   
        return viewHolder;  
    }  
  
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {  
    	// position is always below getItemCount, so the job and its list are non-null here; each
    	// entry is cast to the mini detail type.
    	final CarriageVehicleDetailMiniDto mini = (CarriageVehicleDetailMiniDto)detailDto.getCarriageVehicleDetailList().get(position);
    
        holder.tv_trans_work_code.setText(mini.getVehicleDetailCode());  
        holder.tv_begin_node_name.setText(mini.getBeginNodeName());  
        holder.tv_end_node_name.setText(mini.getEndNodeName());  
        // 50：已到达；10：已发车
        if(mini.getJobStatus() == 50){
        	holder.iv_status.setImageResource(R.drawable.delivery_arrow);
        	holder.tvTaskStatusEnd.setVisibility(View.VISIBLE);
        	holder.tvTaskStatusStart.setVisibility(View.GONE);
        	
        }else{
        	
        	holder.iv_status.setImageResource(R.drawable.delivery_truckstart_icon);
        	if(mini.getJobStatus() == 10){
        		holder.tvTaskStatusEnd.setVisibility(View.GONE);
        		holder.tvTaskStatusStart.setVisibility(View.VISIBLE);
        	}else{

        		holder.tvTaskStatusEnd.setVisibility(View.GONE);
        		holder.tvTaskStatusStart.setVisibility(View.GONE);
        	}
        	
        }
        // 设置点击事件
        holder.itemView.setTag(position);
        // The listener captures position at bind time; if items move without being rebound, the
        // callback gets the old position.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTaskItemClickLitener.onItemContentClick(v, position);
			}
		});
    }  
  
    @Override  
    public int getItemCount() {  
        // A null job or a null detail list gives an empty list rather than an error.
        if(detailDto != null){
        	if(detailDto.getCarriageVehicleDetailList() != null){
        		 return detailDto.getCarriageVehicleDetailList().size();
        	}
        }
        return 0;
    }  
  
    // 自定义的ViewHolder，持有每个Item的的所有界面元素   
    public static class ViewHolder extends RecyclerView.ViewHolder {  
        TextView tv_trans_work_code;  
        TextView tv_begin_node_name;  
        TextView tv_end_node_name;  
        ImageView iv_status; 
        LinearLayout layout_content;  
        /**
         * Private, but still reachable from the outer adapter because ViewHolder is nested in it.
         */
        private TextView tvTaskStatusStart;
        private TextView tvTaskStatusEnd;

        public ViewHolder(View view){  
            super(view);  
            tv_trans_work_code = (TextView) view.findViewById(R.id.tv_trans_work_code);   
            tv_begin_node_name = (TextView) view.findViewById(R.id.tv_begin_node_name);   
            tv_end_node_name = (TextView) view.findViewById(R.id.tv_end_node_name);   
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            tvTaskStatusStart = (TextView) view.findViewById(R.id.tv_task_status_start);
            tvTaskStatusEnd = (TextView) view.findViewById(R.id.tv_task_status_end);
        }  
    }  
      
    // 条目点击回调接口
    public interface OnTaskItemClickLitener  
    {
        /**
         * Receives the tapped content view and the item's position from the last bind.
         */
        void onItemContentClick(View view, int position);  
    }  
}
