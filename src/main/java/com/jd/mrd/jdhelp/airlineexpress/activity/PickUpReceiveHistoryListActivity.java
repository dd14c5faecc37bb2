/*
 * Fills in the BaseAirlineListActivity hooks for the list of bills already signed for at pick-up:
 * the query condition, page title, search hint, row creation, row binding and row click. Rows and
 * items are cast to AirTransportBillMixViewHolder and AirTransportBillMixBean. A click opens
 * PickUpReceiveHistoryDetailActivity, keyed by the row's transport bill code.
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

public class PickUpReceiveHistoryListActivity extends BaseAirlineListActivity {

	@Override
	public void bindItem(Object holder, Object item) {
		// Both casts must match what createViewHolder builds and what the list holds. Any other
		// type throws ClassCastException.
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
		//2 历史数据
		queryCondtionRequestDto.setDataType(2);
	}

	@Override
	public String getPageTitle() {
		return "提货签收历史";
	}

	/**
	 * Uses the same row layout as the current pick-up list, but the count and operate time come
	 * from the delivery fields instead of the arrive fields.
	 */
	public void bindBillItem(AirTransportBillMixViewHolder holder ,AirTransportBillMixBean item){
		
		holder.billCode1.setText("运单号："+item.getTransbillCode());
		
		holder.billCode2.setText("主运单号："+item.getTplBillCode());
		// Visibility is set on every bind rather than left to the layout's default.
		holder.billCode2.setVisibility(View.VISIBLE);

		holder.airlineNo.setText(item.getFlightNumber());
		
		holder.beginAirportName.setText(item.getBeginNodeName());
		
		holder.endAirportName.setText(item.getEndNodeName());
		
		holder.airlineNo.setText("航班号："+item.getFlightNumber());
		
		// A missing take-off or touch-down time is shown as an empty string, so a reused row never
		// keeps the previous bill's time.
		holder.airlineBeginTime.setText(item.getTakeOffTime() != null ? DateUtil.formatDate(item.getTakeOffTime(), "yyyy-MM-dd HH:mm"):"");

		
		holder.beginAirportName.setText(item.getBeginNodeName());

		holder.airlineArriveTime.setText(item.getTouchDownTime() != null ? DateUtil.formatDate(item.getTouchDownTime(), "yyyy-MM-dd HH:mm"):"");

		
		holder.endAirportName.setText(item.getEndNodeName());

        // A missing delivery time leaves only the label visible.
        holder.operateTime.setText("提货签收操作时间："+(item.getDeliveryOperateTime() != null ? DateUtil.formatDate(item.getDeliveryOperateTime(), "yyyy-MM-dd HH:mm") :""));
        holder.operateTime.setVisibility(View.VISIBLE);
        // A null delivery amount shows as 0. Otherwise the amount's intValue is shown, so 3 gives
        // "签收3件".
        holder.count.setText("签收"+ (item.getDeliveryCargoAmount() != null ? item.getDeliveryCargoAmount().intValue() : 0) +"件");
	}

	public void openBillDetail(AirTransportBillMixBean item){
		Intent intent = new Intent(this, PickUpReceiveHistoryDetailActivity.class);
		// The detail screen reads this key and skips its request when the value is empty.
		intent.putExtra("billCode", item.getTransbillCode());
		this.startActivity(intent);
	}

	@Override
	public String getSearchHint() {
		return "支持主运单号";
	}


	@Override
	public Pair<View, AirTransportBillMixViewHolder> createViewHolder() {
		// Inflated with a null parent, so the root layout parameters from the XML are not applied
		// to the row.
		View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout ,null);
		return new Pair<View, AirTransportBillMixViewHolder>(view ,AirTransportBillMixViewHolder.bind(view));
	}
}
