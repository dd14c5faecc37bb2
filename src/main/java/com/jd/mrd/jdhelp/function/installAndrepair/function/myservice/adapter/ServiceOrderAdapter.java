/*
 * Renders service orders as list rows and starts the next step for an order from its row button.
 * The list type passed in decides both the button label and the target screen. Types 101 and 103
 * open appointment screens with date and time extras, all other types open feedback screens, and
 * order types 21 and 22 select the clean variants. The type is reused as the request code and the
 * intent type, and launching through the fragment when one is given routes the result to it.
 * Opening an order also clears its new mark and refreshes the list.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.AppintmentCustomerActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.AppintmentCustomerForCleanActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.ResultFeedBackActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.ResultFeedBackforCleanActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker;

import java.util.List;

/**
 * 待预约（type 101 安装单、103 售后单）和待反馈（102、104）列表的适配器。
 * 点击按钮打开预约客户或结果反馈界面，requestCode 和 intent 的 type 都是列表类型，结果回到 fragment。
 * 净洗单（订单类型 21、22）打开净洗专用界面。
 */
public class ServiceOrderAdapter extends BaseAdapter {

	private Activity activity;
	private List<OrderInfo> orders;
	private int type;
	private Fragment fragment;

	/**
	 * The order list is held, not copied, so later changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	public ServiceOrderAdapter(Activity activity, List<OrderInfo> orders, int type, Fragment fragment) {
		this.activity = activity;
		this.orders = orders;
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public OrderInfo getItem(int position) {
		// Unlike getCount, this assumes the list is not null; the list view asks only for
		// positions below the count.
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean isAppointment() {
		// Example: 103 gives appointment mode with the label 预约客户, while 102, 104 or any other
		// type gives feedback mode.
		return type == 101 || type == 103;
	}

	private static boolean isCleanOrder(OrderInfo info) {
		// Comparing from the constant side means a null order type simply counts as not clean.
		return "21".equals(info.getOrderType()) || "22".equals(info.getOrderType());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated once and its child views are cached in a holder, so recycled rows skip
		// the lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.function_install_service_order_item, parent, false);
			holder = new ViewHolder();
			holder.orderIdText = (TextView) convertView.findViewById(R.id.service_order_id_tv);
			holder.newText = (TextView) convertView.findViewById(R.id.service_order_new_tv);
			holder.nameText = (TextView) convertView.findViewById(R.id.service_order_name_tv);
			holder.phoneText = (TextView) convertView.findViewById(R.id.service_order_phone_tv);
			holder.addressText = (TextView) convertView.findViewById(R.id.service_order_address_tv);
			holder.productText = (TextView) convertView.findViewById(R.id.service_order_product_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.service_order_time_tv);
			holder.actionButton = (Button) convertView.findViewById(R.id.service_order_action_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderInfo info = getItem(position);
		holder.orderIdText.setText(info.getImOrderId());
		// Visibility is set in both directions because a recycled row may still carry the previous
		// order's state.
		holder.newText.setVisibility(info.isNew() ? View.VISIBLE : View.GONE);
		holder.nameText.setText(info.getCustomerName());
		String phone = info.getCustomerMobile();
		// The mobile number is preferred, and the landline is used when mobile is null or empty;
		// the chosen number is masked before display.
		if (phone == null || "".equals(phone)) {
			phone = info.getCustomerPhone();
		}
		holder.phoneText.setText(PhoneMasker.mask(phone));
		holder.addressText.setText(info.getCustomerAddress());
		// Null parts become empty; for example, brand X with a null category shows X.
		String product = (info.getProductBrandName() == null ? "" : info.getProductBrandName())
				+ (info.getProductcategoryName() == null ? "" : info.getProductcategoryName());
		holder.productText.setText(product);
		String time = (info.getServiceDate() == null ? "" : info.getServiceDate())
				+ " " + (info.getServiceTime() == null ? "" : info.getServiceTime());
		// Trimming removes the joining space when one part is missing; for example, a null date
		// with time 09:00 shows 09:00, and both null show an empty string.
		holder.timeText.setText(time.trim());
		holder.actionButton.setText(isAppointment() ? "预约客户" : "结果反馈");
		// A new listener is set on every bind, so a recycled button opens the order now shown in
		// that row, captured through the final info.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrder(info);
			}
		});
		return convertView;
	}

	private void openOrder(OrderInfo info) {
		Intent intent = new Intent();
		if (isAppointment()) {
			intent.setClass(activity, isCleanOrder(info) ? AppintmentCustomerForCleanActivity.class
					: AppintmentCustomerActivity.class);
			intent.putExtra("imOrderId", info.getImOrderId());
			intent.putExtra("orderType", info.getOrderType());
			intent.putExtra("appintmentData", info.getServiceDate());
			intent.putExtra("appintmentTime", info.getServiceTime());
		} else {
			intent.setClass(activity, isCleanOrder(info) ? ResultFeedBackforCleanActivity.class
					: ResultFeedBackActivity.class);
		}
		intent.putExtra("orderInfo", info);
		// The intent type carries the list type as text, for example 101.
		intent.setType(String.valueOf(type));
		// Cleared before launch so that the refresh below redraws the row without the new mark.
		info.setNew(false);
		// Starting from the fragment sends the result to the fragment's onActivityResult instead
		// of the activity's.
		if (fragment != null) {
			fragment.startActivityForResult(intent, type);
		} else {
			activity.startActivityForResult(intent, type);
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches one row's child views and is stored as that row's tag.
	 */
	static class ViewHolder {
		TextView orderIdText;
		TextView newText;
		TextView nameText;
		TextView phoneText;
		TextView addressText;
		TextView productText;
		TextView timeText;
		Button actionButton;
	}
}
