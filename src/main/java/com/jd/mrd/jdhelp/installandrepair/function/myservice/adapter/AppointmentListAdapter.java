/*
 * Chooses one of nine row view types from the list mode given to the constructor and the fields of
 * each OrderInfo row. Building and binding each row is left to ItemViewFactory and the
 * ItemViewBean it returns.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.model.ItemViewBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

public class AppointmentListAdapter extends BaseAdapter<OrderInfo> {
	/**
	 * One of 101 to 104; any other value makes every row type 0.
	 */
	private int viewMode;


	public interface IView{
	}


	@Override
	public int getItemViewType(int position) {
		return resolveViewType(position);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// The factory gets the row, its type and this adapter; the bean then inflates or reuses
		// convertView and binds the same row.
		ItemViewBean itemViewBean=ItemViewFactory.createItemView(list.get(position),getItemViewType(position),this);
		View view=itemViewBean.getView(context, convertView);
		itemViewBean.bind(list.get(position));
		return view;
	}
	/**
	 * Mode 101: fast gives 1, else opType "0" gives 8, else 0. Mode 102: fast gives 5, else 4.
	 * Mode 103: order type 21/22 gives 3, else 2. Mode 104: 21/22 gives 7, else 6.
	 */
	private int  resolveViewType(int position){
		int viewType=0;
		switch (viewMode){
			case 101:
				if( list.get(position).getIsFast()==1){
					viewType=1;
					break;
				}
				if("0".equals(list.get(position).getOpType()))
					viewType=8;
				break;

			case 102:
				viewType=list.get(position).getIsFast()==1 ? 5 : 4;
				break;
			case  103:
				if("21".equals(list.get(position).getOrderType()) || "22".equals(list.get(position).getOrderType())){
					viewType=3;
				}else{
					viewType=2;
				}
				break;
			case  104:
				if("21".equals(list.get(position).getOrderType()) || "22".equals(list.get(position).getOrderType())){
					viewType=7;
				}else{
					viewType=6;
				}
				break;
			default:
				break;
		}
		return viewType;

	}
	@Override
	public int getViewTypeCount() {
		// The types returned run from 0 to 8, so the count must be 9 for the list to accept type
		// 8.
		return 9;
	}
	/**
	 * Passes null for both base constructor arguments; only the mode is stored here.
	 */
	protected AppointmentListAdapter(int viewMode) {
		super(null, null);
		this.viewMode = viewMode;
	}
}
