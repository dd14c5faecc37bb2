/*
 * Lists booking records made to service points, using the same row layout and display rules as the
 * warehouse list, except that the destination shown is the service-point name from getTcName. It
 * keeps its own statusMap, which has the same codes and labels as ReservationedAdapter's and is
 * read only here, so a label change has to be made in both maps for the two lists to agree. Rows
 * reuse recycled views through a ViewHolder in the view's tag. Booking number and booking time are
 * shown or hidden per record.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 *[功能简述]服务性网点预约记录适配器<br />
 *
 */
@SuppressLint("UseSparseArrays")
public class ReservationedTCAdapter extends BaseAdapter {
	/**
	 * 预约状态预约相关常量
	 */
	public static final Map<Integer, String> statusMap = new HashMap<Integer, String>(){
		{
			// Filled in an anonymous HashMap subclass's instance initializer. Only codes 1 to 5
			// and 98 to 100 are keys; any other status gives null.
			put(1, "【已保存】");
			put(2, "【已预约】");
			put(3, "【已取消】");
			put(4, "【已登记】");
			put(5, "【已收货】");
			put(98, "【已驳回】");
            put(99, "【待审核】");
            put(100, "【已删除】");
		}
	};
	/**
	 * Context
	 */
	private Context context;
	/**
	 * 服务性网点预约记录集合
	 */
	private ArrayList<ReservationRecordBean> recordList = new ArrayList<ReservationRecordBean>();
	private LayoutInflater inflater;

	/**
	 * 服务性网点预约记录适配器构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param recordList
	 *            送货预约记录集合
	 */
	public ReservationedTCAdapter(Context context,
			ArrayList<ReservationRecordBean> recordList) {
		this.context = context;
		this.recordList = recordList;
		// Built once from the context and reused for all rows.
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

		return position;
	}

	@SuppressLint("InflateParams")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodler = null;
		// The holder is created only for a new inflation; recycled rows return it from the tag, so
		// every field and visibility below is reset on each call.
		if (null == convertView) {
			hodler = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.reservation_record_item, null);
			hodler.bookNoTV = (TextView) convertView.findViewById(R.id.order_no_tv);
			hodler.bookNoLayout = (LinearLayout) convertView
					.findViewById(R.id.order_no_layout);
			hodler.destinationTV = (TextView) convertView
					.findViewById(R.id.destination_tv);
			hodler.statusTV = (TextView) convertView
					.findViewById(R.id.order_state_tv);
			hodler.bookTimeTV = (TextView) convertView.findViewById(R.id.reservation_time_tv);
			hodler.bookTimeLayout = (LinearLayout) convertView.findViewById(R.id.reservation_time_layout);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHolder) convertView.getTag();
		}
		ReservationRecordBean recordBean = recordList.get(position);
		// An empty booking number counts as missing and hides the number section. Setting
		// visibility in both branches stops a recycled row from keeping an earlier record's state.
		if(null != recordBean.getBookNo() && !"".equals(recordBean.getBookNo())){
			hodler.bookNoTV.setText(recordBean.getBookNo());
			hodler.bookNoLayout.setVisibility(android.view.View.VISIBLE);
		}else{
			hodler.bookNoLayout.setVisibility(android.view.View.GONE);
		}
		// The service-point name, not the warehouse name, is shown here; a null name becomes the
		// text null.
		hodler.destinationTV.setText(""+recordBean.getTcName());
		hodler.statusTV.setText(statusMap.get(recordBean.getStatus()));
		// Without a date the time section is hidden, even if a period exists. With date D and
		// period P the text is "D P"; with only D it is "D".
		if(null != recordBean.getBookDate() && !"".equals(recordBean.getBookDate())){
		    if(null != recordBean.getBookTimePeriod() && !"".equals(recordBean.getBookTimePeriod())){
		        hodler.bookTimeTV.setText(recordBean.getBookDate() + " " + recordBean.getBookTimePeriod());
		    }else {
		        hodler.bookTimeTV.setText(recordBean.getBookDate());
		    }
		    hodler.bookTimeLayout.setVisibility(android.view.View.VISIBLE);
		}else{
		    hodler.bookTimeLayout.setVisibility(android.view.View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 
	 *[功能简述]服务性网点预约记录项Holder<br />
	 *
	 */
	class ViewHolder{
		/**
		 * 预约单号布局
		 */
		LinearLayout bookNoLayout;
		/**
		 * 目的地服务性网点名称TV
		 */
		TextView destinationTV;
		/**
		 * 预约状态TV
		 */
		TextView statusTV;
		/**
		 * 预约时间TV
		 */
		TextView bookTimeTV;
		/**
		 * 预约时间布局
		 */
		LinearLayout bookTimeLayout;
		/**
		 * 用于保存预约单号
		 */
		TextView bookNoTV;
	}
	
	
}
