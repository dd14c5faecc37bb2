/*
 * Lists carriage plans in a ListView, one row per CarriagePlanDto, showing the plan code, start
 * site, planned dispatch time, parking spot, a status badge and a loading marker. getView reuses
 * convertView together with the ViewHolder stored in its tag, so findViewById runs only when a row
 * is first inflated. The plans list is kept as passed in, so callers must notify the adapter after
 * changing it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CarriagePlanListAdapter extends BaseAdapter
{

    /**
     * Replaced by the constructor argument, which must not be null because getCount calls size on
     * it.
     */
    private List<CarriagePlanDto> plans = new ArrayList<CarriagePlanDto>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * Formats times to the minute and is shared by all rows; SimpleDateFormat is not thread-safe,
     * so getView must stay on the UI thread.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CarriagePlanListAdapter(Context context, List<CarriagePlanDto> plans)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.plans = plans;

    }

    @Override
    public int getCount()
    {
        return plans.size();
    }

    @Override
    public Object getItem(int position)
    {

        return plans.get(position);
    }

    @Override
    public long getItemId(int position)
    {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // view's tag so later calls can skip the lookups.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fleet_carriage_plan_item, null);
            holder.planCodeText = (TextView) convertView.findViewById(R.id.tv_carriage_plan_code);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_carriage_plan_status);
            holder.storageFlagText = (TextView) convertView.findViewById(R.id.tv_carriage_storage_flag);
            holder.sendCarTimeText = (TextView) convertView.findViewById(R.id.tv_send_car_time);
            holder.beginSiteNameText = (TextView) convertView.findViewById(R.id.tv_begin_site_name);
            holder.jumpRightButton = (ImageView) convertView.findViewById(R.id.iv_task_jumpright_btn);
            // 卡位
            holder.parkingSpaceNumText = (TextView) convertView.findViewById(R.id.tv_parkingspace_num);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        CarriagePlanDto task = plans.get(position);
        // 只为已下发(20)和已发车(30)的计划单显示状态
        if (task.getStatus() == 20)
        {
            holder.statusText.setText(context.getResources().getString(R.string.issued));
            holder.statusText.setBackgroundResource(R.drawable.fleet_carriage_plan_issued_shape);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_pink));
        }

        else if (task.getStatus() == 30)
        {
            holder.statusText.setText(context.getResources().getString(R.string.sendCar));
            holder.statusText.setBackgroundResource(R.drawable.fleet_carriage_plan_start_shape);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_blue));
        }
    	else
    	{
    		// Any other status clears both the text and the background, so a recycled row does not
    		// keep an earlier badge.
    		holder.statusText.setText("");
    		holder.statusText.setBackgroundResource(0);
    	}
    	
        // 装车标记
        if(task.getStorageFlag() != null && task.getStorageFlag().intValue() == 1){
            holder.storageFlagText.setVisibility(View.VISIBLE);
        }else{
            holder.storageFlagText.setVisibility(View.GONE);
        }
        
        holder.planCodeText.setText(task.getCarriagePlanCode());
        holder.beginSiteNameText.setText(task.getBeginSiteName());
        // 发车时间
    	String sendCarTime=dateFormat.format(task.getPlanSendCarTime());
    	holder.sendCarTimeText.setText(sendCarTime);
        holder.parkingSpaceNumText.setText("卡位："+ task.getBeginParkingSpaceNum());

        return convertView;
    }

    /**
     * Holds the child views of one row and is kept as that row view's tag.
     */
    public final class ViewHolder
    {
        TextView planCodeText;
        TextView statusText;
        TextView beginSiteNameText;
        TextView sendCarTimeText;
        ImageView jumpRightButton;
        TextView parkingSpaceNumText;
        TextView storageFlagText;
    }

}
