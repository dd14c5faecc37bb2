/*
 * Lists a job's waybill details with a check box on each row and lets ICheckListener veto a tick.
 * The adapter only reads detail.isCheck when drawing and never writes it. A change therefore
 * survives a redraw only if the listener stores it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDetail;

import java.util.List;

/**
 * 宅配任务的运单列表：运单号、包裹数、配送结果，带勾选框；勾选变化先询问 ICheckListener，返回 false 时恢复原状态
 */
public class CDispatchTaskOrderListAdapter extends BaseAdapter {

	public interface ICheckListener {
		boolean onCheckChanged(DeliveryJobDetail detail, boolean isCheck);
	}

	private LayoutInflater inflater;
	private List<DeliveryJobDetail> details;
	private ICheckListener checkListener;

	public CDispatchTaskOrderListAdapter(Context context, List<DeliveryJobDetail> details) {
		this.inflater = LayoutInflater.from(context);
		this.details = details;
	}

	public void setCheckListener(ICheckListener checkListener) {
		this.checkListener = checkListener;
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_dispatch_order, parent, false);
		}
		final DeliveryJobDetail detail = details.get(position);
		((TextView) convertView.findViewById(R.id.tv_dispatch_order_code)).setText(detail.transbillCode);
		((TextView) convertView.findViewById(R.id.tv_dispatch_order_package)).setText(detail.packageAmount + "件");
		((TextView) convertView.findViewById(R.id.tv_dispatch_order_result)).setText(resultName(convertView.getContext(), detail.deliveryResult));
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_order);
		checkBox.setChecked(detail.isCheck);
		// This is a click listener, not a checked-change listener, so the setChecked above does
		// not fire it during rebinding. It is replaced on each call, so a recycled box acts on the
		// current detail.
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the box has already toggled, so isChecked is the
				// requested state. A false answer flips it back; with no listener, the tick is
				// kept.
				boolean wanted = checkBox.isChecked();
				if (checkListener != null && !checkListener.onCheckChanged(detail, wanted)) {
					checkBox.setChecked(!wanted);
				}
			}
		});
		return convertView;
	}

	/**
	 * Maps deliveryResult 0, 10, 20 and 30 to text read from the row's Context; any other value
	 * gives an empty cell.
	 */
	private static String resultName(Context context, int deliveryResult) {
		switch (deliveryResult) {
			case 0:
				return context.getString(R.string.fleet_tcsend_delivery_unsend);
			case 10:
				return context.getString(R.string.fleet_tcsend_delivery_endsend);
			case 20:
				return context.getString(R.string.fleet_tcsend_delivery_refuse_receive);
			case 30:
				return context.getString(R.string.fleet_tcsend_delivery_resend);
			default:
				return "";
		}
	}
}
