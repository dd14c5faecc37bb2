/*
 * Renders the activity's received-order list as rows showing the waybill code with SKU/quantity
 * counts, the previous carrier's name, the send date, and a checkbox that mirrors each order's
 * select flag. The checkbox is display only here: ReceiptTaskActivity flips the flag in its item
 * click and then refreshes the adapter. The right-hand area opens OrderDetailActivity for that
 * row's waybill.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierRouteStatusDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity;

import java.util.List;

public class ReceiptTaskListAdapter extends BaseAdapter {
	private LayoutInflater inflater;//信息，界面载入
	/**
	 * Same list instance as the activity's receivedOrders, so appends there show up after
	 * notifyDataSetChanged.
	 */
	private List<CarrierReceivedOrderDto> orders;
	 //自定义控件集合
    public final class ViewHolder{
        TextView orderIdText;
        TextView supCarrierText;
        TextView supCarrierSendTimeText;
        LinearLayout rightClickLayout;
        CheckBox checkBox;
    }
    
	public ReceiptTaskListAdapter(Context context, 
			List<CarrierReceivedOrderDto> orders){
		this.inflater = LayoutInflater.from(context);//加载XML文本，取得布局属性
		this.orders = orders;
		this.context = context;
	}
	private Context context;
 
	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder = null;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflated against the parent without attaching it, so the parent's layout params
			// apply to the row.
			convertView=this.inflater.inflate(
					R.layout.multistage_activity_receipt_task_listview_item_layout, parent, false);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_check_orders );
			holder.orderIdText = (TextView)convertView.findViewById(R.id.tv_receipt_task_orderid );
			holder.supCarrierText = (TextView)convertView.findViewById(R.id.tv_receipt_task_supcarrier );
			holder.supCarrierSendTimeText = (TextView)convertView.findViewById(R.id.tv_receipt_task_supcarrier_sendtime );
			holder.rightClickLayout = (LinearLayout)convertView.findViewById(R.id.lv_right_click );

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Used without a null check, so every item must carry an order.
		final OrderDto order = orders.get(position).getOrder();
		CarrierRouteStatusDto previousCarrier = orders.get(position).getPreviousCarrier();
		
		holder.orderIdText.setText(order.getWaybillCode()+"("+order.getSkuNum()+"/"+order.getQuantity()+")");
		// Blanked when there is no previous carrier, so a recycled row does not show a stale name.
		if(previousCarrier!=null)
			holder.supCarrierText.setText(previousCarrier.getCarrierName());
		else
			holder.supCarrierText.setText("");
		holder.supCarrierSendTimeText.setText(CommonUtil.formatDate(order.getSendDate()));
		// Drawn from the flag on every bind, because views are recycled.
		holder.checkBox.setChecked(orders.get(position).isSelect());
		holder.rightClickLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,OrderDetailActivity.class);
				// Looks up the order by position when clicked, so it uses whatever the list holds
				// at that moment.
				i.putExtra("orderid", orders.get(position).getOrder().getWaybillCode());
				i.putExtra("waybillType", orders.get(position).getOrder().getWaybillType());
				context.startActivity(i);
			}
		});
 
		return convertView;
	}

}
