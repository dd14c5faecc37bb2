/*
 * Binds CarrierReceivedOrderDto items to order rows that show the waybill code, the quantity and
 * the previous carrier's name. Clicking the head area or the CheckBox flips the item's select flag
 * in the caller's list and posts a message to the given Handler: what 100 when it becomes
 * selected, 101 when cleared, with the item as obj. Clicking the root layout opens
 * OrderDetailActivity for the waybill through the hosting PickUpTaskActivity.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskActivity;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity;

import java.util.List;

public class PickUpOrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, so flag changes made by clicks are visible to whoever owns the list.
	 */
	private List<CarrierReceivedOrderDto> receivedOrders;
	private LayoutInflater inflater;
	private Handler handler;

	public PickUpOrderListAdapter(Context context,
			List<CarrierReceivedOrderDto> receivedOrders,Handler handler) {
		this.context = context;
		this.receivedOrders = receivedOrders;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	public int getCount() {
		return receivedOrders.size();
	}

	public Object getItem(int position) {
		return receivedOrders.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so an id is not stable across reordering.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflation and view lookup happen only for a fresh row; recycled rows take their
		// ViewHolder from the tag.
		if(null == convertView){
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.multistage_activity_send_order_listview_item, null);
			mHolder.orderId = (TextView)convertView.findViewById(R.id.tv_send_listview_orderid);
			mHolder.goodsNum = (TextView)convertView.findViewById(R.id.tv_send_listview_goodsnum);
			mHolder.nextCarrier = (TextView)convertView.findViewById(R.id.tv_send_listview_next_carrier);
			mHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_send_listview_check);
			mHolder.rootLayout = (LinearLayout)convertView.findViewById(R.id.lv_send_order_listview_root);
			mHolder.headLayout = (RelativeLayout)convertView.findViewById(R.id.lv_send_task_list_head);
			convertView.setTag(mHolder);
		}else{
			mHolder= (ViewHolder)convertView.getTag();
		}
		// Unlike PickUpOperateListAdapter, the order is used here without a null test, so each
		// item must carry an order. The quantity is appended to an empty string because setText
		// with a bare int would be read as a resource id; a quantity of 12 shows as "12".
		final OrderDto order = receivedOrders.get(position).getOrder();
		CarrierDto preCarrierDto = receivedOrders.get(position).getPreviousCarrier();
		mHolder.orderId.setText(order.getWaybillCode());
		mHolder.goodsNum.setText(order.getQuantity()+"");
		// The nextCarrier view shows the previous carrier's name (a CarrierRouteStatusDto read as
		// its CarrierDto base); an empty string clears a recycled row when there is none.
		if(preCarrierDto!=null){
			mHolder.nextCarrier.setText(preCarrierDto.getCarrierName());
		}else{
			mHolder.nextCarrier.setText("");
		}
		mHolder.checkBox.setChecked(receivedOrders.get(position).isSelect());
		// Listeners are rebound on each call so that they capture the current position. The flag
		// is flipped before the message is sent, so the handler sees the new state; a head click
		// does not redraw the CheckBox until the row is bound again.
		mHolder.headLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				if(receivedOrders.get(position).isSelect()){
					receivedOrders.get(position).setSelect(false);
					msg.what = 101;
				}else{
					receivedOrders.get(position).setSelect(true);
					msg.what = 100;
				}
				msg.obj = receivedOrders.get(position);
				handler.sendMessage(msg);
			}
		});
		// Same toggle as the head area; the CheckBox has already flipped its own checked state
		// when this runs.
		mHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				if(receivedOrders.get(position).isSelect()){
					receivedOrders.get(position).setSelect(false);
					msg.what = 101;
				}else{
					receivedOrders.get(position).setSelect(true);
					msg.what = 100;
				}
				msg.obj = receivedOrders.get(position);
				handler.sendMessage(msg);
			}
		});
		mHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be a PickUpTaskActivity, because it is cast to start
				// OrderDetailActivity for result with request code 100, passing the waybill code
				// as "orderid" and its waybillType.
				Intent intent = new Intent();
				intent.putExtra("orderid", order.getWaybillCode());
				intent.putExtra("waybillType", order.getWaybillType());
				intent.setClass(context, OrderDetailActivity.class);
				((PickUpTaskActivity)context).startActivityForResult(intent, 100);
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's child views so that rebinding avoids repeated lookups.
	 */
	public final class ViewHolder  {
		RelativeLayout headLayout;
		TextView orderId;
		TextView goodsNum;
		TextView nextCarrier;
		CheckBox checkBox;
		LinearLayout rootLayout;
	}
}
