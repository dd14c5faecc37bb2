/*
 * Renders a waybill row with only the waybill code, customer order code and received piece count,
 * reusing views through a holder kept in each row's tag.
 */
package com.jd.mrd.jdhelp.airlineexpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;

public class SendGoodsRegisterDetailListAdapter extends AirlineexpressBaseListAdapter<AirTransportBillDto> {

	public SendGoodsRegisterDetailListAdapter(Context context) {
		super(context);
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.airline_sgr_detail_list_item, null);
			//运单号
			holder.transbillCode = (TextView)convertView.findViewById(R.id.tv_transbillCode);
			holder.companyBillCode=(TextView)convertView.findViewById(R.id.tv_company_billcode);
			holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Both codes are formatted through string resources with one argument each; the count is
		// concatenated raw, so 5 shows as 实收5件.
		AirTransportBillDto airTransportBillDto = getItem(position);

		//运单号/订单号
		holder.transbillCode.setText(context.getString(R.string.transport_order_no,airTransportBillDto.getTransbillCode()));

		holder.companyBillCode.setText(context.getString(R.string.company_order_no,airTransportBillDto.getShipperOrderCode()));

		//实收件数
		holder.amount.setText("实收" + airTransportBillDto.getReceiveCargoAmount() + "件");

		return convertView;
	}



	public final class ViewHolder{
		TextView transbillCode;
		TextView companyBillCode;
		TextView amount;
	}

}
