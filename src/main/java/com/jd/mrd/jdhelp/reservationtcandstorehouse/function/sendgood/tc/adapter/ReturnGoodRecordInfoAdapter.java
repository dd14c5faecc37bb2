/*
 * Lists return records, one row per ReturnGoodBean, showing the return number, status label,
 * return quantity and actual returned quantity. Rows reuse recycled views through a ViewHolder in
 * the view's tag, and status labels come from ReservationedAdapter.statusMap.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBean;

import java.util.ArrayList;

/**
 * 
 *[功能简述]退货信息记录适配器<br />
 *
 */
public class ReturnGoodRecordInfoAdapter extends BaseAdapter {
	/**
	 * Context
	 */
	private Context context;
	/**
	 * 退货信息记录集合
	 */
	private ArrayList<ReturnGoodBean> returnGoodList;
	private LayoutInflater inflater;

	/**
	 * 退货记录适配器构造函数
	 * 
	 * @param context 上下文对象
	 * @param returnGoodList 退货信息集合
	 */
	public ReturnGoodRecordInfoAdapter(Context context, ArrayList<ReturnGoodBean> returnGoodList) {
		this.context = context;
		this.returnGoodList = returnGoodList;
		// Inflater created once from the context; the list is the caller's own, so a null list
		// makes getCount throw NullPointerException.
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {

		return returnGoodList.size();
	}

	@Override
	public Object getItem(int position) {

		return returnGoodList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		// Only a new row gets a holder; a recycled one brings it in its tag, so all four fields
		// are rewritten below.
		if (null == convertView) {
			convertView = inflater.inflate(
					R.layout.returngood_reservation_recordinfo_item, null);
			hodler = new ViewHolder();
			// The layout ids carry purchase and receive names, but they hold the return number,
			// return quantity and actual returned quantity, as the holder field names show.
			hodler.returnNoTV = (TextView) convertView.findViewById(R.id.purchase_order_no_tv);
			hodler.orderStateTV = (TextView) convertView.findViewById(R.id.order_state_tv);
			hodler.returnNumTV = (TextView) convertView.findViewById(R.id.purchase_num_tv);
			hodler.realReturnNumTV = (TextView) convertView.findViewById(R.id.receive_num_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		ReturnGoodBean returnGoodBean = returnGoodList.get(position);
		// The "" prefix makes each value text; null fields show as the word null.
		hodler.returnNoTV.setText(""+returnGoodBean.getReturnNo());
		hodler.returnNumTV.setText(""+returnGoodBean.getReturnQty());
		hodler.realReturnNumTV.setText(""+returnGoodBean.getRealReturnQty());
		// Status codes without an entry in statusMap look up to null.
		hodler.orderStateTV.setText(ReservationedAdapter.statusMap.get(returnGoodBean.getStatus()));
		
		return convertView;
	}
	

	/**
	 * Caches a row's four text views, so findViewById runs only when the row is first inflated.
	 */
	class ViewHolder {

		/**
		 * 用于保存退货单号
		 */
		TextView returnNoTV;
		/**
		 * 用于保存退货单状态
		 */
		TextView orderStateTV;
		/**
		 * 退货数量
		 */
		TextView returnNumTV;
		/**
		 * 实际退货数量
		 */
		TextView realReturnNumTV;

	}
	
}
