/*
 * Lists transport work tasks for pickup, showing each task's required pickup time, its start and
 * end cities, and up to two of its dispatch detail items. The number of items decides the layout:
 * one item shows only the first leg, two add a second leg, and three or more also show the total
 * count and a more label. Only items 0 and 1 are ever drawn; any further items are reflected only
 * in the count. Rows are recycled through a ViewHolder kept in the view tag, so every size branch
 * sets the visibility of all three optional parts.
 */
package com.jd.mrd.jdhelp.deliveryfleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleItemDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GetTaskListAdapter extends BaseAdapter
{

    /**
     * Replaced by the constructor argument, which must not be null because getCount calls size on
     * it.
     */
    private List<TransWorkSimpleDto> transWorkList = new ArrayList<TransWorkSimpleDto>();

    private LayoutInflater inflater;

    private Context context;


    public GetTaskListAdapter(Context context, List<TransWorkSimpleDto> plans)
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
            convertView = inflater.inflate(R.layout.activity_get_task_list_item, null);
            holder.dispatchCarTimeText = (TextView) convertView.findViewById(R.id.tv_dispatch_car_time);
            holder.totalDispatchLayout = (LinearLayout) convertView.findViewById(R.id.lv_total_dispatch_num_layout);
            holder.totalDispatchNumText = (TextView) convertView.findViewById(R.id.tv_total_dispatch_num);
            holder.departureCenterText = (TextView) convertView.findViewById(R.id.tv_departure_center);
            holder.destinationCenterText = (TextView) convertView.findViewById(R.id.tv_destination_center);
            holder.secondDetailLayout = (RelativeLayout) convertView.findViewById(R.id.lv_second_dispatch_detail_layout);
            holder.secondDepartureCenterText = (TextView) convertView.findViewById(R.id.tv_second_departure_center);
            holder.secondDestinationCenterText = (TextView) convertView.findViewById(R.id.tv_second_destination_center);
            holder.moreText = (TextView) convertView.findViewById(R.id.tv_more);
            holder.beginCityText = (TextView) convertView.findViewById(R.id.tv_begin_city);
            holder.endCityText = (TextView) convertView.findViewById(R.id.tv_end_city);
            holder.secondBeginCityText = (TextView) convertView.findViewById(R.id.tv_second_begin_city);
            holder.secondEndCityText = (TextView) convertView.findViewById(R.id.tv_second_end_city);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        TransWorkSimpleDto plan = transWorkList.get(position);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getRequirePickupTime must be non-null, because format throws on a null date.
        String dispatchTime = sdf.format(plan.getRequirePickupTime());
        holder.dispatchCarTimeText.setText(dispatchTime);

        // The items list must be non-null and hold at least one entry, because item 0 is read
        // before its size is checked.
        List<TransWorkSimpleItemDto> transWorkItems=plan.getTransWorkItems();
        int size=transWorkItems.size();

        holder.departureCenterText.setText(transWorkItems.get(0).getBeginNodeName());
        holder.destinationCenterText.setText(transWorkItems.get(0).getEndNodeName());
        // The first row's cities come from the task itself, while the second row's cities come
        // from item 1.
        holder.beginCityText.setText(plan.getBeginProvinceName()+" "+plan.getBeginCityName());
        holder.endCityText.setText(plan.getEndProvinceName()+" "+plan.getEndCityName());

        if(size==1)//一条派车明细显示
        {
            // All three optional parts are set to GONE, so a row recycled from a task with more
            // items does not keep showing them.
            holder.totalDispatchLayout.setVisibility(View.GONE);
            holder.secondDetailLayout.setVisibility(View.GONE);
            holder.moreText.setVisibility(View.GONE);
        }
        else if(size==2)
        {//两条派车明细显示
            holder.totalDispatchLayout.setVisibility(View.GONE);
            holder.secondDetailLayout.setVisibility(View.VISIBLE);
            holder.moreText.setVisibility(View.GONE);
            holder.secondDepartureCenterText.setText(transWorkItems.get(1).getBeginNodeName());
            holder.secondDestinationCenterText.setText(transWorkItems.get(1).getEndNodeName());
            holder.secondBeginCityText.setText(transWorkItems.get(1).getBeginProvinceName()+" "+transWorkItems.get(1).getBeginCityName());
            holder.secondEndCityText.setText(transWorkItems.get(1).getEndProvinceName()+" "+transWorkItems.get(1).getEndCityName());

        }else if(size>1)
        {
            // Reached only for three or more items, since sizes 1 and 2 are handled above. For
            // example, 5 items show the total count text with 5, while only items 0 and 1 are
            // drawn.
            holder.totalDispatchLayout.setVisibility(View.VISIBLE);
            holder.secondDetailLayout.setVisibility(View.VISIBLE);
            holder.moreText.setVisibility(View.VISIBLE);
            holder.totalDispatchNumText.setText("共"+size+"条派车明细");
            holder.secondDepartureCenterText.setText(transWorkItems.get(1).getBeginNodeName());
            holder.secondDestinationCenterText.setText(transWorkItems.get(1).getEndNodeName());
            holder.secondBeginCityText.setText(transWorkItems.get(1).getBeginProvinceName()+" "+transWorkItems.get(1).getBeginCityName());
            holder.secondEndCityText.setText(transWorkItems.get(1).getEndProvinceName()+" "+transWorkItems.get(1).getEndCityName());
        }

        return convertView;
    }

    /**
     * Holds the row's child views and is kept as the row view's tag.
     */
    public final class ViewHolder
    {
        TextView dispatchCarTimeText, totalDispatchNumText, departureCenterText, destinationCenterText,
                 secondDepartureCenterText, secondDestinationCenterText, moreText,beginCityText, endCityText,
                 secondBeginCityText, secondEndCityText;

		/**
		 * Wraps the total-count text; it is visible only when a task has three or more items.
		 */
		LinearLayout totalDispatchLayout;

        /**
         * Holds the second dispatch leg; it is visible when a task has two or more items.
         */
        RelativeLayout secondDetailLayout;
    }

}
