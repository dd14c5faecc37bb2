/*
 * Binds a list of CarrierReceivedOrderDto items to pick-up operation rows, each showing the
 * order's waybill code and a "skuNum/quantity" count. Ticking a row flips that item's select flag
 * in the caller's list and posts a message to the supplied Handler: what 100 when the item becomes
 * selected, 101 when it is cleared, with the item as obj. Tapping the rest of the row opens
 * PickUpTaskDetailInfo for that waybill through the hosting PickupOperateActivity.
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
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskDetailInfo;
import com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickupOperateActivity;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;

import java.util.List;

public class PickUpOperateListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference, so select flags set by clicks land on the caller's own items, and
	 * getCount follows the list's current size.
	 */
	private List<CarrierReceivedOrderDto> receivedOrders;
	private LayoutInflater inflater;
	private Handler handler;
	public PickUpOperateListAdapter(Context context,
			List<CarrierReceivedOrderDto> receivedOrders,Handler handler) {
		super();
		this.context = context;
		this.receivedOrders = receivedOrders;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
	}
	@Override
	public int getCount() {
		return receivedOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return receivedOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id does not stay with its item if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A fresh row is inflated and its child views looked up once; a recycled row reuses the
		// ViewHolder stored in its tag.
		if(null == convertView){
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.multistage_activity_pickup_operate_listview_item, null);
			mHolder.goLayout = (LinearLayout)convertView
					.findViewById(R.id.lv_listview_item_go);
			mHolder.rootLayout = (LinearLayout)convertView.findViewById(R.id.lv_pickup_operate_list_root);
			mHolder.checkLayout = (LinearLayout)convertView.findViewById(R.id.lv_pickup_operate_listview_check);
			mHolder.orderId = (TextView)convertView.findViewById(R.id.tv_pickup_operate_list_orderid);
			mHolder.goodsTotal = (TextView)convertView.findViewById(R.id.tv_pickup_operate_list_goods_totail);
			mHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_pickup_operate_listview_check);
			convertView.setTag(mHolder);
		}else{
			mHolder= (ViewHolder)convertView.getTag();
		}
		final OrderDto order = receivedOrders.get(position).getOrder();
		// Empty strings clear values a recycled row kept from an earlier item when this item has
		// no order. Example: skuNum 3 and quantity 12 show as "3/12".
		if(null != order){
			mHolder.orderId.setText(order.getWaybillCode());
			mHolder.goodsTotal.setText(order.getSkuNum()+"/"+order.getQuantity());
		}else{
			mHolder.orderId.setText("");
			mHolder.goodsTotal.setText("");
		}
		mHolder.checkBox.setChecked(receivedOrders.get(position).isSelect());
		// Listeners are set again on every bind so that they capture this call's position; a
		// recycled row would otherwise act on the item it showed before. The flag is flipped
		// before sending, so the handler sees the new state. This click does not redraw the
		// CheckBox, which reflects the flag only when getView binds the row again.
		mHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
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
		// Same toggle as the check area; here the CheckBox also flips its own checked state on
		// click, keeping step with the flag.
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
				// Items without an order open nothing. The context must be a
				// PickupOperateActivity, because it is cast to start the detail screen for result
				// with request code 100, passing the waybill code as "orderid" together with its
				// waybillType.
				if(null == order){
					return;
				}
				Intent intent = new Intent(context, PickUpTaskDetailInfo.class);
				intent.putExtra("orderid", order.getWaybillCode());
				intent.putExtra("waybillType",order.getWaybillType());
				((PickupOperateActivity)context).startActivityForResult(intent, 100);
			}
		});
		return convertView;
	}
	/**
	 * Caches the row's child views so that rebinding skips findViewById.
	 */
	public final class ViewHolder {
		LinearLayout goLayout;
		LinearLayout rootLayout;
		LinearLayout checkLayout;
		TextView orderId;
		TextView goodsTotal;
		CheckBox checkBox;
	}
}
