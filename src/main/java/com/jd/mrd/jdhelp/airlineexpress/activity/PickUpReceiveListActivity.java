/*
 * Fills in the BaseAirlineListActivity hooks for the list of bills currently awaiting pick-up, and
 * adds a right-hand title whose click opens PickUpReceiveHistoryListActivity. It differs from the
 * history list in four ways: the data type sent with the query, the extra history entry, the
 * detail screen a row click opens (PickUpReceiveDetailActivity) and which amount and time fields
 * each row shows. Rows are cast to AirTransportBillMixViewHolder and AirTransportBillMixBean, and
 * the transport bill code is passed under "billCode".
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillQueryCondtionRequestDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillMixBean;
import com.jd.mrd.jdhelp.airlineexpress.holder.AirTransportBillMixViewHolder;

public class PickUpReceiveListActivity extends BaseAirlineListActivity {

	@Override
	public void bindItem(Object holder, Object item) {
		// Both casts must match what createViewHolder returns and what the list holds, or
		// ClassCastException is thrown.
		this.bindBillItem((AirTransportBillMixViewHolder)holder ,(AirTransportBillMixBean)item);
	}

	@Override
	public void onItemClick(Object item) {
		this.openBillDetail((AirTransportBillMixBean)item);
	}

	@Override
	public void applyQueryCondition(
			AirBillQueryCondtionRequestDto queryCondtionRequestDto) {
		//4 提货签收
		queryCondtionRequestDto.setQueryType(4);
		//1 当前数据
		queryCondtionRequestDto.setDataType(1);
	}

	@Override
	public String getPageTitle() {
		return "提货签收";
	}


	@Override
	public String getRightTitle() {
		return "签收历史";
	}

	@Override
	public void onRightTitleClick() {
		Intent intent = new Intent();
		// hostActivity is used as the context here. The history list starts on top of this screen,
		// so back returns to it.
		intent.setClass(hostActivity, PickUpReceiveHistoryListActivity.class);
		startActivity(intent);
	}



	/**
	 * Shows the arrival amount and arrival operate time. The history list shows the delivery
	 * fields in the same slots.
	 */
	public void bindBillItem(AirTransportBillMixViewHolder holder ,AirTransportBillMixBean item){
		holder.billCode1.setText("运单号："+item.getTransbillCode());
		
		holder.billCode2.setText("主运单号："+item.getTplBillCode());
		holder.billCode2.setVisibility(View.VISIBLE);

		holder.airlineNo.setText(item.getFlightNumber());
		
		holder.beginAirportName.setText(item.getBeginNodeName());
		
		holder.endAirportName.setText(item.getEndNodeName());
		
		holder.airlineNo.setText("航班号："+item.getFlightNumber());
		
		// Null times become empty strings, so a reused row never keeps the previous bill's time.
		holder.airlineBeginTime.setText(item.getTakeOffTime() != null ? DateUtil.formatDate(item.getTakeOffTime(), "yyyy-MM-dd HH:mm"):"");

		
		holder.beginAirportName.setText(item.getBeginNodeName());

		holder.airlineArriveTime.setText(item.getTouchDownTime() != null ? DateUtil.formatDate(item.getTouchDownTime(), "yyyy-MM-dd HH:mm"):"");

		
		holder.endAirportName.setText(item.getEndNodeName());

		// A null arrive amount shows as "提货0件". Otherwise the amount's intValue is shown, for
		// example 5 gives "提货5件".
		holder.count.setText("提货"+(item.getArriveCargoAmount() == null ? 0 :item.getArriveCargoAmount().intValue())+"件");
		
		// A missing arrive time leaves only the label. Visibility is set on each bind instead of
		// relying on the layout default.
		holder.operateTime.setText("提货操作时间："+(item.getArriveOperateTime() != null ? DateUtil.formatDate(item.getArriveOperateTime(), "yyyy-MM-dd HH:mm") :""));
		holder.operateTime.setVisibility(View.VISIBLE);

	}

	public void openBillDetail(AirTransportBillMixBean item){
		Intent intent = new Intent(this, PickUpReceiveDetailActivity.class);
		// Passes the transport bill code, not the master bill code, under "billCode".
		intent.putExtra("billCode", item.getTransbillCode());
		this.startActivity(intent);
	}

	@Override
	public String getSearchHint() {
		return "支持主运单号";
	}


	@Override
	public Pair<View, AirTransportBillMixViewHolder> createViewHolder() {
		// The null parent means the layout parameters from the XML root are not applied to the
		// row.
		View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout ,null);
		return new Pair<View, AirTransportBillMixViewHolder>(view ,AirTransportBillMixViewHolder.bind(view));
	}
}
