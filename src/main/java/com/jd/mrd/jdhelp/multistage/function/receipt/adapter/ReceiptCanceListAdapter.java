/*
 * Binds route details to checkable rows that show the waybill code with SKU/quantity counts, the
 * next carrier and the send time. Tapping a row opens OrderDetailActivity. Selection lives in each
 * RouteDetailDto's select flag. A checkbox tap flips the flag and sends one message to the
 * supplied handler: what is 100 when the route becomes selected and 101 when it is cleared, and
 * obj is the route.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.adapter;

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

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierRouteStatusDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity;

import java.util.List;

public class ReceiptCanceListAdapter extends BaseAdapter {
	private LayoutInflater inflater;//信息，界面载入
	private List<RouteDetailDto> routes;
	private Context context;
	/**
	 * Gets one message per checkbox tap; it must be non-null before any row is tapped.
	 */
	private Handler handler;
	 //自定义控件集合
    public final class ViewHolder{
    	LinearLayout rootLayout;
        TextView orderIdText;
        TextView carrierText;
        TextView sendDateText;
        CheckBox checkBox;
    }
    
	public ReceiptCanceListAdapter(Context context, List<RouteDetailDto> routes, Handler handler){
		this.context = context;
		this.inflater = LayoutInflater.from(context);//加载XML文本，取得布局属性
		this.routes = routes;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return this.routes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.routes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row reuses the holder kept in its tag; a new row inflates and looks up its
		// views once.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=this.inflater.inflate(R.layout.multistage_activity_receipt_cancel_check_listview_item, null);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.lv_receipt_cancel_check_listview_root);
			holder.orderIdText = (TextView)convertView.findViewById(R.id.tv_receipt_cancel_check_listview_orderid);
			holder.carrierText=(TextView)convertView.findViewById(R.id.tv_receipt_cancel_check_listview_carrier);
			holder.sendDateText=(TextView)convertView.findViewById(R.id.tv_receipt_cancel_check_listview_datetime);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.cb_receipt_cancel_check_listview_check);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final OrderDto order = routes.get(position).getOrder();
		final CarrierRouteStatusDto carrier = routes.get(position).getNextCarrier();
		
		// A null order or carrier blanks its fields, so a recycled row does not keep text from the
		// row it showed before.
		if(order!=null){
			holder.orderIdText.setText(order.getWaybillCode()+"("+order.getSkuNum()+"/"+order.getQuantity()+")");
			holder.sendDateText.setText(CommonUtil.formatDateTime(order.getSendDate()));
		}else{
			holder.orderIdText.setText("");
			holder.sendDateText.setText("");
		}
		
		if(carrier!=null)
			holder.carrierText.setText(carrier.getCarrierName());
		else
			holder.carrierText.setText("");
		
		// Set from data on every bind, because row views are reused.
		holder.checkBox.setChecked(this.routes.get(position).isSelect());
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				// Flips the stored flag rather than reading the checkbox state.
				if(routes.get(position).isSelect()){
					routes.get(position).setSelect(false);
					msg.what = 101;
				}else{
					routes.get(position).setSelect(true);
					msg.what = 100;
				}
				msg.obj = routes.get(position);
				handler.sendMessage(msg);
			}
		});
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows with no order do not open the detail screen.
				if(order==null)
					return;
				Intent i = new Intent();
				// Waybill code and type are passed under the keys orderid and waybillType.
				i.putExtra("orderid", order.getWaybillCode());
				i.putExtra("waybillType", order.getWaybillType());
				i.setClass(context, OrderDetailActivity.class);
				context.startActivity(i);
			}
		});
		
		return convertView;
	}
}
