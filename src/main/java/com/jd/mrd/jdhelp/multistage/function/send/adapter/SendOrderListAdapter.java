/*
 * Turns each CarrierSentOrderDto into a list row showing its waybill code, quantity and
 * next-carrier name, with a checkbox that mirrors its select flag. The list is the caller's own
 * object, so its changes appear after notifyDataSetChanged. A checkbox tap flips the row's flag
 * and sends the row to the handler given at construction: code 101 if it is now unticked, 100 if
 * it is now ticked. Tapping the row itself opens OrderDetailActivity for that waybill. Row views
 * are reused through a ViewHolder kept as the view's tag.
 */
package com.jd.mrd.jdhelp.multistage.function.send.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierSentOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity;

import java.util.List;

public class SendOrderListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CarrierSentOrderDto> orders;
	/**
	 * Receives the 100/101 selection messages; whoever owns it keeps the selected set.
	 */
	private Handler handler;

	public SendOrderListAdapter(Context context,List<CarrierSentOrderDto> orders,Handler handler) {
		super();
		this.context = context;
		this.orders = orders;
		inflater=LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id; there is no stable id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates only when no recycled view is passed in; otherwise reuses the cached holder.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.multistage_activity_send_order_listview_item, null);
			holder.orderIdText=(TextView) convertView.findViewById(R.id.tv_send_listview_orderid);
			holder.goodsNumText=(TextView) convertView.findViewById(R.id.tv_send_listview_goodsnum);
			holder.nextCarrierText=(TextView) convertView.findViewById(R.id.tv_send_listview_next_carrier);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_send_listview_check);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.lv_send_order_listview_root);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		final OrderDto order = orders.get(position).getOrder();
		CarrierDto nextCarrier = orders.get(position).getNextCarrier();
		holder.orderIdText.setText(order.getWaybillCode());
		holder.goodsNumText.setText(order.getQuantity()+"");
		
		// Cleared explicitly so a recycled view does not keep the previous row's carrier name.
		if (nextCarrier!=null) {
			holder.nextCarrierText.setText(nextCarrier.getCarrierName());
		} else {
			holder.nextCarrierText.setText("");
		}
		
		// Set on every bind, and the listener below is replaced each time, so a reused checkbox
		// acts on its current position.
		holder.checkBox.setChecked(orders.get(position).isSelect());
		holder.checkBox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				// The flag is flipped here before messaging, so the handler only updates the
				// selected set and label.
				if(orders.get(position).isSelect()){
					orders.get(position).setSelect(false);
					msg.what = 101;
				}else{
					orders.get(position).setSelect(true);
					msg.what = 100;
				}
				msg.obj = orders.get(position);
				handler.sendMessage(msg);
			} 
		 });
		
		holder.rootLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Detail screen gets the waybill code under "orderid" and its type under
				// "waybillType".
				intent.putExtra("orderid", order.getWaybillCode());
				intent.putExtra("waybillType",order.getWaybillType());
				intent.setClass(context, OrderDetailActivity.class);
				context.startActivity(intent);
			} 
		 });
		return convertView;
	}
	/**
	 * Caches one row's child views so findViewById runs once per inflated row.
	 */
	public final class ViewHolder{
		//工单号
		TextView orderIdText;
		//下一承运商
		TextView nextCarrierText;
		//包裹数
		TextView goodsNumText;
		CheckBox checkBox;
		LinearLayout rootLayout;
	 }
}
