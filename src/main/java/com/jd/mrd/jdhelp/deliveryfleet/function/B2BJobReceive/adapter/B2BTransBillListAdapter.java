/*
 * Renders a list of ReceiveTransbillDto bills, one row per bill. Each row's checkbox, status
 * badge, tags, pickup time window and collected amount are derived from the bill's fields. A
 * caller-set ICheckListener can veto a tick: when it returns false, the box is unchecked again.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class B2BTransBillListAdapter extends BaseAdapter {

	private List<ReceiveTransbillDto> transbills = new ArrayList<ReceiveTransbillDto>();
	private LayoutInflater inflater;
	private Context context;
	private ICheckListener checkListener;
	/**
	 * This month/day and 24-hour time pattern formats both ends of the pickup window, and one
	 * instance is shared by all rows of this adapter.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");

	public B2BTransBillListAdapter(Context context,
			List<ReceiveTransbillDto> transbills) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.transbills = transbills;
	}

	/**
	 * 设置CheckBox勾选监听器
	 */
	public void setCheckListener(ICheckListener listener) {
		// The listener may be null, in which case every tick is accepted.
		checkListener = listener;
	}

	@Override
	public int getCount() {
		return transbills.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return transbills.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fleet_b2b_transbill_list_item, null);
			holder.codeText = (TextView) convertView
					.findViewById(R.id.tv_transbill_code);
			holder.specialNeedText = (TextView) convertView
					.findViewById(R.id.tv_special_need);
			holder.detailReceiveText = (TextView) convertView
					.findViewById(R.id.tv_detail_receive);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_receive_status);
			holder.licenseText = (TextView) convertView
					.findViewById(R.id.tv_lisense);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_amount);
			holder.eclpStatusText = (TextView) convertView
					.findViewById(R.id.tv_eclp_status);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_check);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ReceiveTransbillDto item = transbills.get(position);
		holder.codeText.setText(item.getTransbillCode());

		// The listener is replaced on every bind before setChecked runs below. The callback that
		// setChecked fires, and any later tap, therefore refers to this row's item and not to the
		// item a recycled view showed before.
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// A false answer reverts the box. The resulting unchecked callback asks
						// canChecked again with isChecked false; if that is also refused,
						// setChecked(false) changes nothing and no further callback fires.
						if (checkListener != null
								&& !checkListener.canChecked(item, isChecked)) {
							holder.checkBox.setChecked(false);
						}
					}
				});

		// The checkbox appears only for printed, unblocked bills in a selectable state. For
		// example, receiveState 0 with receiveStatus 30 shows it, receiveState 1 with status 10
		// shows it, and status 60 shows it whatever the receiveState. receiveState 0 with status
		// 10 hides it.
		if (item.isPrint() && item.getBlockerStatus() == 0) {
			if ((item.getReceiveState() == 0 && item.getReceiveStatus() == 30)
					|| (item.getReceiveState() != 0 && item.getReceiveStatus() == 10)
					|| item.getReceiveStatus() == 60) {
				ViewUtil.visible(holder.checkBox);
				holder.checkBox.setEnabled(true);
				// The stored isCheck flag restores the tick, and when the state changes this also
				// fires the listener set above.
				holder.checkBox.setChecked(item.isCheck());
			} else {
				ViewUtil.gone(holder.checkBox);
			}
		} else {
			ViewUtil.gone(holder.checkBox);
		}

		if (DeliveryUtils.isPayNow(item.getWaybillSign())) {
			holder.specialNeedText.setVisibility(View.VISIBLE);
			holder.specialNeedText.setText("寄付现结");
		} else {
			holder.specialNeedText.setVisibility(View.GONE);
		}

		if (OrderUtil.isEclpBill(item)) {
			holder.eclpStatusText.setVisibility(View.VISIBLE);
		} else {
			holder.eclpStatusText.setVisibility(View.GONE);
		}

		if (item.getReceiveType() == 1 || item.getReceiveType() == 2) {
			holder.detailReceiveText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
			// between bill types.
			holder.detailReceiveText.setVisibility(View.INVISIBLE);
		}

		// A blocked bill (blockerStatus 1) shows the blocked badge whatever its receiveStatus.
		// Otherwise status 0 hides the badge, and 10, 60, 20, 30, 40 and 50 each set their own
		// text, background and colour.
		if (item.getBlockerStatus() == 1) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("已拦截");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_blue_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.blue));
		} else if (item.getReceiveStatus() == 0) {
			ViewUtil.gone(holder.statusText);
		} else if (item.getReceiveStatus() == 10) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("待揽收");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_yellow_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.color_yellow));
		} else if (item.getReceiveStatus() == 60) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("待再取");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_yellow_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.color_yellow));
		} else if (item.getReceiveStatus() == 20) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("揽收中");
			holder.statusText.setBackgroundResource(R.drawable.fleet_order_delivery_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.color_blue));
		} else if (item.getReceiveStatus() == 30) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("已揽收");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.delivery_green_bg_color));
		} else if (item.getReceiveStatus() == 40) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("已退货");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.delivery_green_bg_color));
		} else if (item.getReceiveStatus() == 50) {
			ViewUtil.visible(holder.statusText);
			holder.statusText.setText("已终止");
			holder.statusText.setBackgroundResource(R.drawable.fleet_4dp_radius_blue_shape);
			holder.statusText.setTextColor(context.getResources().getColor(R.color.blue));
		}
				
		// A missing begin or end time prints as an empty string, which leaves that side of the
		// hyphen blank.
		holder.timeText.setText("预约提货时间:" + (item.getReceiveBeginTime() == null ? "" : dateFormat.format(item.getReceiveBeginTime())) + " - " + (item.getReceiveEndTime() == null ? "" : dateFormat.format(item.getReceiveEndTime())));

		// The license label is hidden when the value is empty or the string "0", and shown for any
		// other value.
		if (TextUtils.isEmpty(item.getQuarantineLicense())
				|| item.getQuarantineLicense().equals("0")) {
			holder.licenseText.setVisibility(View.GONE);
		} else {
			holder.licenseText.setVisibility(View.VISIBLE);
		}
		// A real amount of 0 is shown as "--"; any other value is appended as it is.
		holder.amountText.setText("实收:"
				+ (item.getPackageRealAmount() == 0 ? "--" : item
						.getPackageRealAmount()));

		return convertView;
	}

	/**
	 * Lets the host decide whether a bill may take the requested checked state; returning false
	 * makes the adapter uncheck the box.
	 */
	public interface ICheckListener {
		boolean canChecked(ReceiveTransbillDto data, boolean isChecked);
	}

	public final class ViewHolder {
		CheckBox checkBox;
		TextView specialNeedText;
		TextView detailReceiveText;
		TextView codeText;
		TextView statusText;
		TextView licenseText;
		TextView timeText;
		TextView amountText;
		TextView eclpStatusText;
	}
}
