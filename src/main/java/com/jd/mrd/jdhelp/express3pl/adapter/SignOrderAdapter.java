/*
 * Base list adapter shared by the to-be-uploaded and uploaded signed-order pages: it binds order
 * id, receiver, amount and sign-in time through a recycled view holder and asks the subclass for
 * each row's state text. Subclasses differ in getStateText and, for the uploaded page, in row
 * click handling. handler is only stored here for subclasses.
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.express3pl.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 签收订单列表（待上传、已上传两页共用）：单号、状态、收件人、金额、签收时间
 */
public abstract class SignOrderAdapter extends BaseAdapter {

	protected final Context context;
	protected final List<OrderInfo> list;
	/**
	 * Held for subclasses such as OrderUploadedAdapter to post page messages.
	 */
	protected final Handler handler;

	public SignOrderAdapter(Context context, List<OrderInfo> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	/**
	 * 行右上角的状态文字
	 */
	protected abstract String getStateText(OrderInfo order);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public OrderInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.express3pl_item_sign_order, parent, false);
			holder = new ViewHolder();
			holder.orderIdTv = (TextView) convertView.findViewById(R.id.express3pl_tv_order_id);
			holder.stateTv = (TextView) convertView.findViewById(R.id.express3pl_tv_state);
			holder.receiverTv = (TextView) convertView.findViewById(R.id.express3pl_tv_receiver);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.express3pl_tv_money);
			holder.signTimeTv = (TextView) convertView.findViewById(R.id.express3pl_tv_sign_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem indexes the list directly, so position must be below getCount.
		OrderInfo order = getItem(position);
		holder.orderIdTv.setText(order.getOrderId());
		holder.stateTv.setText(getStateText(order));
		// A null receiver or sign time is shown as empty text after the label rather than "null".
		holder.receiverTv.setText("收件人：" + (order.getRecievePerson() == null ? "" : order.getRecievePerson()));
		// The amount always shows two decimals, e.g. 12.5 becomes "金额：12.50" and 3 becomes
		// "金额：3.00".
		holder.moneyTv.setText("金额：" + new DecimalFormat("0.00").format(order.getSumMoney()));
		holder.signTimeTv.setText("签收时间：" + (order.getSignInTime() == null ? "" : order.getSignInTime()));
		return convertView;
	}

	static class ViewHolder {
		TextView orderIdTv;
		TextView stateTv;
		TextView receiverTv;
		TextView moneyTv;
		TextView signTimeTv;
	}
}
