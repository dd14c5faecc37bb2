/*
 * Fills a read-only list row for each PickUpOrderBean with its order id, pickup time, remaining
 * time and address. A new row view is inflated only when the list offers none to reuse. Its four
 * text views are looked up once and cached in a holder kept as the view's tag, so recycled rows
 * skip the lookups.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;

import java.util.List;

/**
 * @ClassName: PickUpOrderListAdapter
 */
public class PickUpOrderListAdapter extends LDBaseAdapter<PickUpOrderBean> {

	public PickUpOrderListAdapter(List<PickUpOrderBean> items,
			BaseActivity activity) {
		super(items, activity);
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHold hold;

		if (arg1 == null) {
			hold = new ViewHold();
			arg1 = LayoutInflater.from(activity).inflate(
					R.layout.largedelivery_pickup_order_item, null);
			hold.orderNoView = ((TextView) arg1
					.findViewById(R.id.pickup_order_no_tv));
			hold.timeView = ((TextView) arg1
					.findViewById(R.id.pickup_time_tv));
			hold.remainView = ((TextView) arg1
					.findViewById(R.id.pickup_remain_tv));
			hold.addressView = ((TextView) arg1
					.findViewById(R.id.pickup_address_tv));
			arg1.setTag(hold);
		} else {
			hold = (ViewHold) arg1.getTag();
		}

		// Values are shown exactly as the bean returns them, with no formatting or null handling
		// here.
		PickUpOrderBean item = items.get(arg0);
		hold.orderNoView.setText(item.getOrderId());
		hold.timeView.setText(item.getPickUpTime());
		hold.remainView.setText(item.getRemainingTime());
		hold.addressView.setText(item.getAddress());

		return arg1;
	}

	class ViewHold {
		TextView orderNoView;
		TextView timeView;
		TextView remainView;
		TextView addressView;
	}

}
