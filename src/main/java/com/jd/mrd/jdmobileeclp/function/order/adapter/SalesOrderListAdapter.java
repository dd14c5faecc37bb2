/*
 * Backs a list view with SalesOrder rows built in code as a vertical LinearLayout of two
 * TextViews, reusing rows through a holder kept in the view tag. Null fields print as empty text,
 * and a null list shows no rows.
 */
package com.jd.mrd.jdmobileeclp.function.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.function.order.bean.SalesOrder;

import java.util.List;

/**
 * 今日订单列表：每行显示订单号和状态，下面是店铺、收货人和下单时间。
 */
public class SalesOrderListAdapter extends BaseAdapter {

	private final Context context;
	private final List<SalesOrder> orders;

	public SalesOrderListAdapter(Context context, List<SalesOrder> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public SalesOrder getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since SalesOrder has no numeric key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		// A new row creates its holder and stores it in its tag; a recycled row gets its holder
		// back from the tag, so the child views are never looked up again.
		if (convertView == null) {
			holder = new RowHolder(context);
			convertView = holder.root;
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		SalesOrder order = getItem(position);
		// For example, soNo "1001" with status "done" reads "订单号：1001  done"; a null status leaves
		// only trailing spaces.
		holder.title.setText("订单号：" + nullToEmpty(order.getSoNo()) + "  " + nullToEmpty(order.getSoStatusName()));
		holder.detail.setText(nullToEmpty(order.getShopName()) + "  " + nullToEmpty(order.getUserName()) + "  "
				+ nullToEmpty(order.getCreateTime()));
		return convertView;
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	static class RowHolder {
		final LinearLayout root;
		final TextView title;
		final TextView detail;

		RowHolder(Context context) {
			// 10 dp is converted to pixels; for example, density 3.0 gives 30 px of padding on
			// every side.
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(padding, padding, padding, padding);
			title = new TextView(context);
			title.setTextColor(0xFF333333);
			detail = new TextView(context);
			detail.setTextColor(0xFF888888);
			root.addView(title);
			root.addView(detail);
		}
	}
}
