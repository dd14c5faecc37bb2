/*
 * Fills list rows for waiting-delivery orders from WaitDeliverModel items, using the view-holder
 * pattern so recycled rows reuse their looked-up views. getView always writes the bill number,
 * time, address and promised delivery time. Unless hideExtras is set, it also colours the time by
 * overdue state, shows up to two tags and hands the type labels to bindTypeLabels. hideExtras is
 * read both when a row is inflated, to collapse the time and type sections, and on every bind, so
 * it should be set before the list first draws.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.WaitDeliverModel;

import java.util.HashMap;
import java.util.List;

public class DistributionPersonAdapter extends BaseAdapter<WaitDeliverModel> {

	/**
	 * Static lookup from delivery type code strings "1" to "5" to display labels, filled by the
	 * instance initializer of an anonymous HashMap subclass; it is shared by every adapter
	 * instance and can be changed at runtime.
	 */
	public static HashMap<String, String> deliveryTypeNames = new HashMap<String, String>() {
		{
			put("1", "标准达（全天）");
			put("2", "标准达（上午）");
			put("3", "标准达（下午）");
			put("4", "京准达");
			put("5", "极速达");
		}
	};
	/**
	 * When true, rows collapse the time and type sections and skip binding colour, tags and type
	 * labels.
	 */
	private boolean hideExtras;

    public DistributionPersonAdapter(List<WaitDeliverModel> list, BaseActivity activity) {
		super(list, activity);
	}

	/**
	 * Only rows inflated after this call get their sections collapsed, because recycled rows keep
	 * the visibility set when they were created; the binding branch in getView follows the current
	 * value.
	 */
	public void setHideExtras(boolean hide) {
		hideExtras = hide;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder caches the findViewById results in the row's tag, so the lookups happen once
		// per inflated row instead of on every bind.
		ViewHold hold = null;
		if (convertView == null) {
			hold = new ViewHold();
			// Inflating with a null parent means the root layout parameters of the item layout are
			// not resolved against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.largedelivery_distribution_order_item, null);
			hold.orderNoTv = (TextView) convertView.findViewById(R.id.order_no_tv);
			hold.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			hold.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			hold.distributionTimeTv = (TextView) convertView.findViewById(R.id.distribution_time_tv);
			hold.addressTv = (TextView) convertView.findViewById(R.id.address_tv);
			hold.tag1Tv = (TextView) convertView.findViewById(R.id.order_tag1_tv);
			hold.tag2Tv = (TextView) convertView.findViewById(R.id.order_tag2_tv);
			hold.type1Tv = (TextView) convertView.findViewById(R.id.order_type1_tv);
			hold.type2Tv = (TextView) convertView.findViewById(R.id.order_type2_tv);
			hold.type3Tv = (TextView) convertView.findViewById(R.id.order_type3_tv);
			hold.type4Tv = (TextView) convertView.findViewById(R.id.order_type4_tv);

			// Applied only at inflation, so a reused row keeps whatever GONE state it was created
			// with.
			if (hideExtras) {
				convertView.findViewById(R.id.distribution_time_ll).setVisibility(View.GONE);
				convertView.findViewById(R.id.order_type_ll).setVisibility(View.GONE);
			}
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		// position must be within dataList, which with context comes from the base adapter.
		WaitDeliverModel bean = dataList.get(position);
		String billnum = bean.getBillnum();

		hold.orderNoTv.setText(billnum);
		hold.distributionTimeTv.setText(bean.getTime());

		hold.addressTv.setText(bean.getAddress());

		// These four fields are written on every bind, so a recycled row never shows text from the
		// previous order.
		hold.timeTv.setText(bean.getPromiseDeliveryTime());
		// With extras hidden, colour, tags and type labels are not touched at all.
		if (!hideExtras) {
			// Both branches set a colour because a recycled row may still carry the other one from
			// its previous order.
			if (bean.isOverTime()) {
				hold.distributionTimeTv.setTextColor(context.getResources().getColor(R.color.largedelivery_text_color_red));
			} else {
				hold.distributionTimeTv.setTextColor(context.getResources().getColor(R.color.largedelivery_text_color_black));
			}
			// Each tag shows only when non-empty; for example tag1 "" with tag2 "X" hides tag1Tv
			// and shows tag2Tv.
			if (!TextUtils.isEmpty(bean.getTag1())) {
				hold.tag1Tv.setVisibility(View.VISIBLE);
				hold.tag1Tv.setText(bean.getTag1());
			} else {
				hold.tag1Tv.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(bean.getTag2())) {
				hold.tag2Tv.setVisibility(View.VISIBLE);
				hold.tag2Tv.setText(bean.getTag2());
			} else {
				hold.tag2Tv.setVisibility(View.GONE);
			}
			bindTypeLabels(bean, hold);
		}
		return convertView;
	}

	/**
	 * Shows the first n entries of the type list in type1Tv to typeNTv and hides the remaining
	 * views, for n from 0 to 4; a null list is handled like an empty one and hides all four. For
	 * example a list of size 2 fills type1Tv and type2Tv and hides type3Tv and type4Tv.
	 */
	private void bindTypeLabels(WaitDeliverModel bean, ViewHold hold) {
		if (bean.getTypeArray() == null) {
			hold.type1Tv.setVisibility(View.GONE);
			hold.type2Tv.setVisibility(View.GONE);
			hold.type3Tv.setVisibility(View.GONE);
			hold.type4Tv.setVisibility(View.GONE);
		} else {
			switch (bean.getTypeArray().size()) {
			case 0:
				hold.type1Tv.setVisibility(View.GONE);
				hold.type2Tv.setVisibility(View.GONE);
				hold.type3Tv.setVisibility(View.GONE);
				hold.type4Tv.setVisibility(View.GONE);
				break;

			case 1: {
				hold.type1Tv.setVisibility(View.VISIBLE);
				hold.type1Tv.setText(bean.getTypeArray().get(0));
				hold.type2Tv.setVisibility(View.GONE);
				hold.type3Tv.setVisibility(View.GONE);
				hold.type4Tv.setVisibility(View.GONE);
			}
				break;

			case 2: {
				hold.type1Tv.setVisibility(View.VISIBLE);
				hold.type1Tv.setText(bean.getTypeArray().get(0));
				hold.type2Tv.setVisibility(View.VISIBLE);
				hold.type2Tv.setText(bean.getTypeArray().get(1));
				hold.type3Tv.setVisibility(View.GONE);
				hold.type4Tv.setVisibility(View.GONE);
			}
				break;

			case 3: {
				hold.type1Tv.setVisibility(View.VISIBLE);
				hold.type1Tv.setText(bean.getTypeArray().get(0));
				hold.type2Tv.setVisibility(View.VISIBLE);
				hold.type2Tv.setText(bean.getTypeArray().get(1));
				hold.type3Tv.setVisibility(View.VISIBLE);
				hold.type3Tv.setText(bean.getTypeArray().get(2));
				hold.type4Tv.setVisibility(View.GONE);
			}
				break;

			case 4: {
				hold.type1Tv.setVisibility(View.VISIBLE);
				hold.type1Tv.setText(bean.getTypeArray().get(0));
				hold.type2Tv.setVisibility(View.VISIBLE);
				hold.type2Tv.setText(bean.getTypeArray().get(1));
				hold.type3Tv.setVisibility(View.VISIBLE);
				hold.type3Tv.setText(bean.getTypeArray().get(2));
				hold.type4Tv.setVisibility(View.VISIBLE);
				hold.type4Tv.setText(bean.getTypeArray().get(3));
			}
				break;
			}
		}
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class ViewHold {

		LinearLayout itemLayout;
		TextView orderNoTv;
		TextView timeTv;
		TextView distributionTimeTv;
		TextView addressTv;
		TextView tag1Tv;
		TextView tag2Tv;
		TextView type1Tv;
		TextView type2Tv;
		TextView type3Tv;
		TextView type4Tv;

	}
}
