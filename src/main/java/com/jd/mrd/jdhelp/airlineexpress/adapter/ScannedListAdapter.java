/*
 * Renders scanned waybills as rows showing the waybill and customer order codes, flight number,
 * take-off and touch-down times with their airports, and the received piece count. Views are found
 * once per inflated row and cached in a holder kept in the row's tag.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;

import java.text.SimpleDateFormat;

public class ScannedListAdapter extends AirlineexpressBaseListAdapter<AirTransportBillDto> {
	/**
	 * One formatter per adapter is shared by every row and gives year-month-day hour:minute text.
	 */
	private SimpleDateFormat   dateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm");  

	public ScannedListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airline_order_detail_list_item, null);

			//运单号
			holder.transbillCode = (TextView)convertView.findViewById(R.id.tv_transbillCode);
			holder.companyBillCode=(TextView)convertView.findViewById(R.id.tv_company_billcode);

			holder.airlineNo = (TextView)convertView.findViewById(R.id.tv_airline_no);
			holder.beginTime = (TextView)convertView.findViewById(R.id.tv_airline_begin_time);
			holder.beginAirportName = (TextView)convertView.findViewById(R.id.tv_beginAirportName);
			holder.arriveTime = (TextView)convertView.findViewById(R.id.tv_airline_arrive_time);
			holder.endAirportName = (TextView)convertView.findViewById(R.id.tv_endAirportName);

			holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// The item at this position feeds every field set below.
		AirTransportBillDto transportBillDto = getItem(position);

		//运单号/订单号
		holder.transbillCode.setText(context.getString(R.string.transport_order_no,transportBillDto.getTransbillCode()));

		holder.companyBillCode.setText(context.getString(R.string.company_order_no,transportBillDto.getShipperOrderCode()));

		//航班号
		holder.airlineNo.setText(context.getString(R.string.airline_no,transportBillDto.getFlightNumber()));

		//起飞时间
		if(transportBillDto.getTakeOffTime() != null){
			holder.beginTime.setText(dateFormat.format(transportBillDto.getTakeOffTime()));
		}else{
			// Cleared on null so a recycled row does not keep the previous waybill's time; the
			// arrival time below follows the same rule.
			holder.beginTime.setText("");
		}

		//起飞站点
		holder.beginAirportName.setText(transportBillDto.getBeginNodeName());

		//实收件数
		holder.amount.setText("实收" + transportBillDto.getReceiveCargoAmount() + "件");

		//实际到达
		if(transportBillDto.getTouchDownTime() != null){
			holder.arriveTime.setText(dateFormat.format(transportBillDto.getTouchDownTime()));
		}else{
			holder.arriveTime.setText("");
		}

		//实际到达站点
		holder.endAirportName.setText(transportBillDto.getEndNodeName());

		return convertView;
	}



	/**
	 * Caches the eight text views of one row so getView finds them only once.
	 */
	public final class ViewHolder{
		TextView transbillCode;
		TextView companyBillCode;

		TextView airlineNo;
		TextView beginTime;
		TextView beginAirportName;
		TextView arriveTime;
		TextView endAirportName;
		TextView amount;
	}

}
