/*
 * Renders each grab-able order as a list row and sends a grab request when a row's button is
 * tapped. getItemView reuses recycled rows through a ViewHolder kept in the view tag, and puts the
 * row's order into the button's tag. onClick reads that order back, stores it in selectedOrder and
 * sends grabOrder with this adapter as the callback. onSuccessCallBack then removes the stored
 * order from the list and refreshes, so selectedOrder is the state shared between the tap and the
 * response.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.CanGrabOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.tencent.stat.StatService;

import java.util.List;

/********************************************************
 * 已安装-抢单-列表-适配器
 ********************************************************/
public class GrabOneAdapter<T> extends BaseAdapter<T> {


    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder{
        TextView speedTv;//"快"图标
        TextView newIconTv;//"新"图标
        TextView goodNameTv;//商品名
        TextView distanceTv;//距离 xxkm
        TextView rightOneTv;//地址
        TextView rightTwoTv;//配送时间
        TextView rightThreeTv;//送货时间
        TextView rightButton;//抢单
        LinearLayout threeLayout;
        LinearLayout estimatedArrivalLayout;//预计配送时间
    }

    /**
     * 选中的抢单条目
     */
    private CanGrabOrder selectedOrder;
    public GrabOneAdapter(List<T> lists, BaseActivity context) {
        super(lists, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder  holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // built once; otherwise the holder comes back from the tag set below.
        if(convertView==null){
             convertView = inflater.inflate(R.layout.speedjdinstalled_grab_one_list_item, null);
             holder=new ViewHolder();
             holder.speedTv=(TextView)convertView.findViewById(R.id.speed_tv);
             holder.newIconTv=(TextView)convertView.findViewById(R.id.new_icon_tv);
             holder.goodNameTv=(TextView)convertView.findViewById(R.id.good_name_tv);
             holder.distanceTv=(TextView)convertView.findViewById(R.id.distance_tv);
             holder.rightOneTv=(TextView)convertView.findViewById(R.id.right_one_tv);
             holder.rightTwoTv=(TextView)convertView.findViewById(R.id.right_two_tv);
             holder.rightThreeTv=(TextView)convertView.findViewById(R.id.right_three_tv);
             holder.rightButton=(TextView)convertView.findViewById(R.id.right_btn);
             holder.threeLayout=(LinearLayout)convertView.findViewById(R.id.three_layout);
             holder.estimatedArrivalLayout=(LinearLayout)convertView.findViewById(R.id.estimated_arrival_time_layout);
             convertView.setTag(holder);
        }else{
             holder= (ViewHolder) convertView.getTag();
        }
        CanGrabOrder order = (CanGrabOrder)list.get(position);
        holder.goodNameTv.setText(order.getProductcategoryName());
        holder.distanceTv.setText(order.getCustomerDistance());
        holder.rightOneTv.setText(order.getCustomerAddress());
        // The time row hides only when both date and time are empty. Otherwise the two are joined
        // by a space, so date D and time T display as "D T".
        if(TextUtils.isEmpty(order.getServiceDate())&&TextUtils.isEmpty(order.getServiceTime())){
            holder.estimatedArrivalLayout.setVisibility(View.GONE);
        }else {
            holder.estimatedArrivalLayout.setVisibility(View.VISIBLE);
            holder.rightTwoTv.setText(order.getServiceDate()+" "+order.getServiceTime());
        }

        // Each branch sets visibility both ways because a recycled row may still carry the
        // previous order's state.
        if(("1").equals(order.getDeliveryStatus())){
            holder.threeLayout.setVisibility(View.VISIBLE);
            holder.rightThreeTv.setText(order.getDeliveryTime());
        }else {
            holder.threeLayout.setVisibility(View.GONE);
        }

        // Speed flag "1" shows the speed icon and switches the title to the first title color; any
        // other value hides the icon and uses the second color.
        if("1".equals(order.getSpeedFlag())){
            holder.speedTv.setVisibility(View.VISIBLE);
            holder.goodNameTv.setTextColor(activity.getResources().getColor(R.color.speedjdinstalled_grab_one_item_title_color));
        }else{
            holder.speedTv.setVisibility(View.GONE);
            holder.goodNameTv.setTextColor(activity.getResources().getColor(R.color.speedjdinstalled_grab_one_item_second_title_color));
        }
        // The tag carries the order to onClick, so the handler needs no row position.
        holder.rightButton.setTag(order);
        holder.rightButton.setOnClickListener(this);
        return convertView;
    }
    @Override
    public void onClick(View v) {
         // The tag is read before the id check, and it replaces selectedOrder with the most
         // recently tapped order, which is the one the success callback later removes.
         selectedOrder = (CanGrabOrder)v.getTag();
        if(v.getId()== R.id.right_btn){
            // No request is sent unless the order and its ImOrderId are both present.
            if(selectedOrder!=null&&selectedOrder.getImOrderId()!=null){
                StatService.trackCustomKVEvent(activity, "event2",null);
                SpeedJDInstalledSendRequestControl.grabOrder(selectedOrder.getImOrderId(),activity,this);
            }
        }
    }
    @Override
    public <T> void onSuccessCallBack(T result,String method) {
        super.onSuccessCallBack(result,method);
        // Matched on the method-name suffix. The row removed is selectedOrder, found through
        // equals against the list items, and the toast confirms the grab.
        if(method.endsWith("getGrabOrder")){
            StatService.trackCustomKVEvent(activity, "event3",null);
            list.remove(selectedOrder);
            notifyDataSetChanged();
            activity.toast("抢单成功",1);
        }
    }
}
