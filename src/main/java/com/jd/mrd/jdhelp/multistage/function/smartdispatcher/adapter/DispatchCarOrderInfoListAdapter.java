/*
 * Expandable list adapter in which each group is an Order and each child is one item of that
 * order's goods list. A group row shows order number, addresses, promise time, masked customer
 * name and phone, a checkbox from the order's select state and goods counts. It also shows or
 * hides service-type labels depending on the order type. Child rows show the goods number, name,
 * size and quantity. A null order list or a null or empty goods list yields zero counts instead of
 * an exception. Rows are recycled through holder objects kept in each view's tag.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Goods;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.util.HideNameAndTelUtil;

import java.util.List;

/**
 * 智能调度扫码或手工录入运单号的订单信息列表适配器
 */
public class DispatchCarOrderInfoListAdapter extends BaseExpandableListAdapter {

	/**
	 * Activity对象
	 */
	private BaseActivity activity;

	/**
	 * 填充视图的LayoutInflater对象
	 */
	private LayoutInflater inflater;

	/**
	 * 订单列表
	 */
	private List<Order> orders;

	/**
	 * The activity is used both as click listener for the call icon and phone text and as the
	 * source of the count format string.
	 */
	public DispatchCarOrderInfoListAdapter(BaseActivity activity,
			List<Order> orders) {
		this.activity = activity;
		this.orders = orders;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Replaces the list reference and redraws; a null list shows no groups.
	 */
	public void setOrders(List<Order> orders) {
		this.orders = orders;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		if (orders == null) {
			return 0;
		}
		return orders.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (orders == null) {
			return 0;
		}
		// A null order or a null or empty goods list reports no children, so getChildView is only
		// called for groups that have goods.
		if (orders.get(groupPosition) == null) {
			return 0;
		} else if (orders.get(groupPosition).getGoodsList() == null
				|| orders.get(groupPosition).getGoodsList().isEmpty()) {
			return 0;
		}

		return orders.get(groupPosition).getGoodsList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (orders == null) {
			return null;
		}
		return orders.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (orders == null) {
			return null;
		}

		if (orders.get(groupPosition) == null) {
			return null;

		} else if (orders.get(groupPosition).getGoodsList() == null) {
			return null;
		}

		// childPosition must lie inside the group's goods list.
		return orders.get(groupPosition).getGoodsList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Group ids are plain indexes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child ids are indexes within their group, so children of different groups share ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView == null) {
			holder = new GroupHolder();
			// The holder caches each findViewById result and is stored as the tag, so a recycled
			// view skips the lookups.
			convertView = inflater
					.inflate(
							R.layout.multistage_dispatch_order_info_level_fist_item_layout,
							null);
			holder.idView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_id_value);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_address_value);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_date_value);
			holder.deliverNumView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_deliver_num_value);
			holder.getNumView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_get_num_value);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_type_value);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_dispatch_order_item_choice);
			holder.customNameView = (TextView) convertView.findViewById(
					R.id.dispatch_order_custom_name_tv);
			holder.customTelView = (TextView) convertView
					.findViewById(R.id.dispatch_order_custom_tel_tv);
			holder.appointAddrView = (TextView) convertView.findViewById(
					R.id.dispatch_order_appoint_addr_tv);
			holder.callImage = (ImageView) convertView
					.findViewById(R.id.dispatch_order_custom_call_iv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.dispatch_order_info_time_tv);
			holder.typeKeyView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_type_key);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		Order order = orders.get(groupPosition);
		if (groupPosition > orders.size() - 1) {
			return convertView;
		}
		if (order != null) {

			holder.idView.setText(order.getOrderNo());
			holder.addressView.setText(order.getCustomerAddress());
			holder.dateView.setText(order.getPromiseTimeStr());

			// Types 1 and 2 show "标准达（全天）" with the time hidden, types 3 and 4 hide type and time,
			// and types 5 and 6 show their label plus the promise time. Any other type changes
			// none of these, so a recycled row keeps the visibility and text from the order it
			// showed before.
			if (order.getOrderType() == 1) {
				holder.typeKeyView.setVisibility(View.VISIBLE);
				holder.typeView.setVisibility(View.VISIBLE);
				holder.typeView.setText("标准达（全天）");
				holder.timeView.setVisibility(View.GONE);
			} else if (order.getOrderType() == 2) {
				holder.typeKeyView.setVisibility(View.VISIBLE);
				holder.typeView.setVisibility(View.VISIBLE);
				holder.typeView.setText("标准达（全天）");
				holder.timeView.setVisibility(View.GONE);

			} else if (order.getOrderType() == 3) {
				holder.typeKeyView.setVisibility(View.GONE);
				holder.typeView.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);

			} else if (order.getOrderType() == 4) {
				holder.typeKeyView.setVisibility(View.GONE);
				holder.typeView.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);

			} else if (order.getOrderType() == 6) {
				holder.typeKeyView.setVisibility(View.VISIBLE);
				holder.typeView.setVisibility(View.VISIBLE);
				holder.typeView.setText("半日达");
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(order.getPromiseTimeStr());

			} else if (order.getOrderType() == 5) {
				holder.typeKeyView.setVisibility(View.VISIBLE);
				holder.typeView.setVisibility(View.VISIBLE);
				holder.typeView.setText("京准达");
				holder.timeView.setVisibility(View.VISIBLE);
				
				holder.timeView.setText(order.getPromiseTimeStr());

			}
			// The checkbox only mirrors order.isSelect(); no listener is attached to it here.
			holder.checkBox.setChecked(order.isSelect());
			// Name and phone are shown masked. The Order itself is set as tag on the call icon and
			// phone text, so the activity's click handler can get it from the clicked view.
			holder.customNameView.setText(HideNameAndTelUtil.hideName(order
					.getCustomerName()));
			holder.customTelView.setText(HideNameAndTelUtil.hideTel(order.getCustomerTel()));
			holder.appointAddrView.setText(order.getCustomerNewAddress());
			holder.callImage.setTag(order);
			holder.customTelView.setTag(order);
			holder.callImage.setOnClickListener(activity);
			holder.customTelView.setOnClickListener(activity);
			bindGoodsCount(order, holder.deliverNumView, holder.getNumView);

		}
		return convertView;
	}

	/**
	 * 缓存字符串格式以避免重复new
	 */
	private String cachedFormat;

	/**
	 * 
	 * @Description: 绑定订单的商品数量
	 * @param order
	 *            订单对象
	 * @param delTxt
	 *            配送数量对应的TextView
	 * @param getTxt
	 *            提货数量对应的TextView
	 */
	public void bindGoodsCount(Order order, TextView delTxt, TextView getTxt) {
		// Loaded once on first use and reused for every row.
		if (TextUtils.isEmpty(cachedFormat)) {
			cachedFormat = activity
					.getString(R.string.multistage_dispatch_order_info_item_value);
		}

		// Without goods data both counts show the format filled with 0 and 0.
		if (order == null || order.getGoodsList() == null) {
			delTxt.setText(String.format(cachedFormat, 0, 0));
			getTxt.setText(String.format(cachedFormat, 0, 0));
			return;
		}
		// Types 3 and 4 put the goods total on the pickup side and zeros on delivery; all other
		// types do the reverse. For example, a type 5 order with 7 goods gives delivery format(1,
		// 7) and pickup format(0, 0).
		if (order.getOrderType() == 3 || order.getOrderType() == 4) {
			delTxt.setText(String.format(cachedFormat, 0, 0));
			getTxt.setText(String.format(cachedFormat, 1,
					order.getTotalGoods()));
		} else {
			delTxt.setText(String.format(cachedFormat, 1,
					order.getTotalGoods()));
			getTxt.setText(String.format(cachedFormat, 0, 0));
		}

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = inflater
					.inflate(
							R.layout.multistage_dispatch_order_info_level_second_item_layout,
							null);
			holder.goodsNoView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_id_value);
			holder.goodsNameView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_name_value);
			holder.goodsSizeView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_pay_value);
			holder.quantityView = (TextView) convertView
					.findViewById(R.id.tv_dispatch_order_info_goods_num_value);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// The group's goods list is non-null here, because getChildrenCount returns zero
		// otherwise.
		Goods goods = (Goods) orders.get(groupPosition).getGoodsList().get(childPosition);
		if (goods != null) {
			holder.goodsNoView.setText(goods.getGoodsNo());
			holder.goodsNameView.setText(goods.getGoodsName());
			holder.goodsSizeView.setText(goods.getGoodsSize());
			// The quantity is turned into a String, since setText with a bare int would be read as
			// a resource id.
			holder.quantityView.setText(goods.getQuantity() + "");
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Cached views of a goods row.
	 */
	class ItemHolder {

		/**
		 * 5.商品条码
		 */
		public TextView goodsNoView;

		/**
		 * 6.商品名称
		 */

		public TextView goodsNameView;

		/**
		 * 7.商品尺寸
		 */

		public TextView goodsSizeView;
		/**
		 * 8.本单数量
		 */

		public TextView quantityView;

	}

	/**
	 * Cached views of an order row.
	 */
	public class GroupHolder {
		/**
		 * 1.运单号
		 */

		public TextView idView;

		/**
		 * 2.地址
		 */

		public TextView addressView;

		/**
		 * 3.服务类型
		 */

		public TextView typeView;

		/**
		 * 4.承诺时间
		 */

		public TextView dateView;
		/**
		 * Reflects the order's select state only.
		 */
		public CheckBox checkBox;
		public TextView customNameView, customTelView, appointAddrView,
				timeView;

		/**
		 * Label shown or hidden together with typeView.
		 */
		public TextView typeKeyView;

		/**
		 * Call icon; it carries the Order as tag.
		 */
		public ImageView callImage;
		/**
		 * 5.配送数量
		 */

		public TextView deliverNumView;

		/**
		 * 6.提货数量
		 */

		public TextView getNumView;

	}
}
