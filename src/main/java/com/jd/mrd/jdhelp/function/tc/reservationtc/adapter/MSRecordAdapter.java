package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.MSRecordBean;

import java.util.ArrayList;

public class MSRecordAdapter extends BaseAdapter {
	/**
	 * Context
	 */
	private Context context;
	/**
	 * 服务性网点预约信息记录集合
	 */
	private ArrayList<MSRecordBean> recordList = new ArrayList<MSRecordBean>();
	private LayoutInflater inflater;

	/**
	 * 服务性网点预约记录适配器构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param recordList
	 *            送货预约记录集合
	 */
	public MSRecordAdapter(Context context, ArrayList<MSRecordBean> recordList) {
		this.context = context;
		// recordList must not be null. This assignment always replaces the empty default, and
		// getCount calls size() on it.
		this.recordList = recordList;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return recordList.size();
	}

	@Override
	public Object getItem(int position) {

		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are plain positions, so they change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		if (null == convertView) {
			hodler = new ViewHolder();
			// With a null parent, the layout_ attributes on the row's root are dropped.
			convertView = inflater.inflate(
					R.layout.reservation_info_record_item, null);
			hodler.orderNoTV = (TextView) convertView.findViewById(R.id.order_no_tv);
			hodler.orderStateTV = (TextView) convertView
					.findViewById(R.id.order_state_tv);
			hodler.purchaseNumTV = (TextView) convertView
					.findViewById(R.id.purchase_num_tv);
			hodler.receiveNumTV = (TextView) convertView
					.findViewById(R.id.receive_num_tv);
			hodler.boxNumTV = (TextView) convertView.findViewById(R.id.box_num_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		MSRecordBean recordBean = recordList.get(position);
		hodler.orderNoTV.setText(recordBean.getPoNo());
		// The labels come from ReservationRecordAdapter.statusMap. An unknown code gives null, which
		// is shown as empty text.
		hodler.orderStateTV.setText(ReservationRecordAdapter.statusMap.get(recordBean.getStatus()));
		hodler.purchaseNumTV.setText(recordBean.getPurchaseQty());
		hodler.receiveNumTV.setText(recordBean.getBookQty());
		hodler.boxNumTV.setText(recordBean.getBoxQty());
		return convertView;
	}
	

	class ViewHolder {
		/**
		 * 用于保存送货单号
		 */
		TextView orderNoTV;
		/**
		 * 用于保存送货单状态
		 */
		TextView orderStateTV;
		/**
		 * 商品采购数量
		 */
		TextView purchaseNumTV;
		/**
		 * 实收数量
		 */
		TextView receiveNumTV;
		/**
		 * 箱数
		 */
		TextView boxNumTV;
	}
}
