/*
 * Lists transport works for exception management, one row each with the work code, vehicle number,
 * start time and a state badge. The badge maps workStatus 20 to in progress and 30 to finished,
 * each with its own text color and background shape. Rows are recycled through convertView and a
 * ViewHolder kept in its tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExceptionListAdapter extends BaseAdapter
{

    /**
     * Replaced by the constructor argument, which must not be null because getCount calls size on
     * it.
     */
    private List<TransWorkSimpleDto> transWorkList = new ArrayList<TransWorkSimpleDto>();

    private LayoutInflater inflater;

    private Context context;

    public ExceptionListAdapter(Context context, List<TransWorkSimpleDto> plans)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.transWorkList = plans;

    }

    @Override
    public int getCount()
    {
        return transWorkList.size();
    }

    @Override
    public Object getItem(int position)
    {

        return transWorkList.get(position);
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

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_exception_management_list_item, null);
            holder.departCarNoText = (TextView) convertView.findViewById(R.id.tv_departcar_no);
            holder.plateNumberText = (TextView) convertView.findViewById(R.id.tv_plate_number);
            holder.taskStartTimeText = (TextView) convertView.findViewById(R.id.tv_task_start_time);
            holder.exceptionStateText = (TextView) convertView.findViewById(R.id.tv_exception_state);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        TransWorkSimpleDto plan = transWorkList.get(position);

        // A null begin time clears the text, so a recycled row does not keep the previous row's
        // time.
        if(plan.getWorkBeginTime() != null){
            // A new formatter is made on each bind, with minute precision.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dispatchTime = sdf.format(plan.getWorkBeginTime());
            holder.taskStartTimeText.setText(dispatchTime);
        }
        else
        {
            holder.taskStartTimeText.setText("");
        }

        holder.departCarNoText.setText(plan.getTransWorkCode());
        holder.plateNumberText.setText(plan.getVehicleNumber());

        // 20: 进行中, 30: 已结束
        if(plan.getWorkStatus() == 20)
        {
            // Example: status 20 sets the in-progress text with the on-state shape, and status 30
            // sets the finished text with the off-state shape and a different text color.
            holder.exceptionStateText.setTextColor(Color.parseColor("#88D51F"));
            holder.exceptionStateText.setText("进行中");
            holder.exceptionStateText.setBackgroundResource(R.drawable.delivery_exception_on_state_bg_shape);
        }
        else if(plan.getWorkStatus() == 30)
        {
            holder.exceptionStateText.setTextColor(Color.parseColor("#cccccc"));
            holder.exceptionStateText.setText("已结束");
            holder.exceptionStateText.setBackgroundResource(R.drawable.delivery_exception_off_state_bg_shape);

        }

         return convertView;
    }

    public final class ViewHolder
    {
        /**
         * Caches the row's four text views and is kept as the row view's tag.
         */
        TextView departCarNoText, plateNumberText, taskStartTimeText,exceptionStateText;
    }

}
