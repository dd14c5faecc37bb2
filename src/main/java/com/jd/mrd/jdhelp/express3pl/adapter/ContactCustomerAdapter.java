/*
 * Backs a contact-customer list in which each row shows a waybill's receiver, address and
 * dial/sign state, with buttons to dial the receiver and to start signing. Rows are bound through
 * a recycled view holder. The call button opens the phone dialer, raises the row's in-memory dial
 * count and reports the row to the page handler. The sign button stores the row index in
 * selectedIndex before invoking the listener, so the listener can read the row through
 * getSelectedOrder; that row is drawn with a highlight background.
 */
package com.jd.mrd.jdhelp.express3pl.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

import java.util.List;

/**
 * 联系客户列表：每行可拨打收件人电话、进入签名。
 * 拨打后发 MSG_DIALED（obj 为该行）给页面的 handler；点签名时记下选中行并回调 OnSignSelectedListener。
 */
public class ContactCustomerAdapter extends BaseAdapter {

	/** 拨打过电话，obj 为 OrderContactBean */
	public static final int MSG_DIALED = 4;

	private final Context context;
	private final List<OrderContactBean> list;
	private final Handler handler;
	private final OnSignSelectedListener signSelectedListener;
	/**
	 * -1 means no row is selected; set by the sign button or setSelectedIndex and read by
	 * getSelectedOrder and getView.
	 */
	private int selectedIndex = -1;

	public ContactCustomerAdapter(Context context, List<OrderContactBean> list, Handler handler,
			OnSignSelectedListener signSelectedListener) {
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.signSelectedListener = signSelectedListener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * 选中行；没有选中或越界时为 null
	 */
	public OrderContactBean getSelectedOrder() {
		// Covers -1 and an index left over after the list shrank, e.g. index 5 with 3 rows returns
		// null.
		if (selectedIndex < 0 || list == null || selectedIndex >= list.size()) {
			return null;
		}
		return list.get(selectedIndex);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public OrderContactBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.express3pl_item_contact_customer, parent, false);
			holder = new ViewHolder();
			holder.codeTv = (TextView) convertView.findViewById(R.id.express3pl_tv_waybill_code);
			holder.receiverTv = (TextView) convertView.findViewById(R.id.express3pl_tv_receiver);
			holder.addressTv = (TextView) convertView.findViewById(R.id.express3pl_tv_address);
			holder.stateTv = (TextView) convertView.findViewById(R.id.express3pl_tv_state);
			holder.callBtn = (Button) convertView.findViewById(R.id.express3pl_btn_call);
			holder.signBtn = (Button) convertView.findViewById(R.id.express3pl_btn_sign);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are reattached on every bind because a recycled row would otherwise still
		// point at the order and position it showed before.
		final OrderContactBean order = getItem(position);
		holder.codeTv.setText(order.getDeliveryId());
		holder.receiverTv.setText((order.getReceiveName() == null ? "" : order.getReceiveName()) + "  "
				+ (order.getReceiveMobile() == null ? "" : order.getReceiveMobile()));
		holder.addressTv.setText(order.getReceiveAddress());
		StringBuilder state = new StringBuilder();
		// Example: dial count 2 and signatureType 1 give "已拨打2次  已签名"; a count of 0 leaves out the
		// dial part.
		if (order.getDialCount() > 0) {
			state.append("已拨打").append(order.getDialCount()).append("次  ");
		}
		state.append(order.getSignatureType() == 1 ? "已签名" : "未签名");
		holder.stateTv.setText(state.toString());
		// Recycled rows must have their background reset, so unselected rows get 0, which is
		// transparent.
		convertView.setBackgroundColor(position == selectedIndex
				? context.getResources().getColor(R.color.express3pl_selected_bg) : 0);

		holder.callBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dial(order);
			}
		});
		holder.signBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is stored before the callback so the listener sees this row through
				// getSelectedOrder.
				selectedIndex = position;
				if (signSelectedListener != null) {
					signSelectedListener.signSelected();
				}
			}
		});
		return convertView;
	}

	/**
	 * Opens the dialer with the number filled in rather than placing the call; an empty or null
	 * number only shows a toast and leaves the count and handler untouched.
	 */
	private void dial(OrderContactBean order) {
		if (TextUtils.isEmpty(order.getReceiveMobile())) {
			Toast.makeText(context, "没有收件人电话", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getReceiveMobile()));
		// The new-task flag lets startActivity work when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		// The count rises only after the dialer was started, and the state text shows it the next
		// time the row binds.
		order.setDialCount(order.getDialCount() + 1);
		if (handler != null) {
			Message msg = handler.obtainMessage(MSG_DIALED, order);
			handler.sendMessage(msg);
		}
	}

	static class ViewHolder {
		TextView codeTv;
		TextView receiverTv;
		TextView addressTv;
		TextView stateTv;
		Button callBtn;
		Button signBtn;
	}
}
