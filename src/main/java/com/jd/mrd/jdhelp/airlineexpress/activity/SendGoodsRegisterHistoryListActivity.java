/*
 * Lists past dispatch records and opens one in the detail screen when tapped. The shared list base
 * class calls back here to inflate each row, bind it, react to clicks, adjust the query condition
 * and supply the page title and search hint.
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

/**
 * 功能 ：历史发货列表
 *
 */
public class SendGoodsRegisterHistoryListActivity extends BaseAirlineListActivity<AirTransportBillMixBean, AirTransportBillMixViewHolder> {

    @Override
    public void bindItem(AirTransportBillMixViewHolder holder, AirTransportBillMixBean data) {
        bindBillView(holder,data);
    }

    @Override
    public void onItemClick(AirTransportBillMixBean item) {
        openDetail(item);
    }

    /**
     * Sets both the query type and the data type to 2 on the condition object handed in.
     */
    @Override
    public void applyQueryCondition(AirBillQueryCondtionRequestDto condtionDto) {
        condtionDto.setQueryType(2);
        condtionDto.setDataType(2);
    }

    /**
     * The flight number and airport names are set twice; the later calls win, so the flight number
     * shows with its 航班号： prefix. Null times become empty text, and a null cargo amount shows as
     * 发货0件.
     */
    public void bindBillView(AirTransportBillMixViewHolder viewHolder,
                             AirTransportBillMixBean parcel) {
        viewHolder.billCode1.setText("主运单号：" + parcel.getTplBillCode());
        viewHolder.airlineNo.setText(parcel.getFlightNumber());
        viewHolder.beginAirportName.setText(parcel.getBeginNodeName());
        viewHolder.endAirportName.setText(parcel.getEndNodeName());


        viewHolder.airlineNo.setText("航班号：" + parcel.getFlightNumber());

        viewHolder.airlineBeginTime.setText(parcel.getPlanTakeOffTime() != null ? DateUtil.formatDate(parcel.getPlanTakeOffTime(), "yyyy-MM-dd HH:mm")
                : "");
        viewHolder.beginAirportName.setText(parcel.getBeginNodeName());
        viewHolder.airlineArriveTime.setText(parcel.getPlanTouchDownTime() != null ? DateUtil.formatDate(parcel.getPlanTouchDownTime(),
                "yyyy-MM-dd HH:mm") : "");
        viewHolder.endAirportName.setText(parcel.getEndNodeName());
        viewHolder.operateTime.setText("发货操作时间："
                + (parcel.getDepartOperateTime() != null ? DateUtil.formatDate(
                parcel.getDepartOperateTime(), "yyyy-MM-dd HH:mm") : ""));
        viewHolder.operateTime.setVisibility(View.VISIBLE);// 运单操作时间

        viewHolder.count.setText("发货"
                + (parcel.getDepartCargoAmount() != null ? parcel
                .getDepartCargoAmount().intValue() : 0) + "件");

    }

    /**
     * Passes the consignment code under "billCode", the extra the detail screen reads.
     */
    public void openDetail(AirTransportBillMixBean bill) {
        Intent intent = new Intent(this,
                SendGoodsRegisterHistoryDetailActivity.class);
        intent.putExtra("billCode", bill.getTplBillCode());
        startActivity(intent);
    }

    @Override
    public Pair<View, AirTransportBillMixViewHolder> createViewHolder() {
        // The Pair gives the base class both the row's root view and the holder bound to it.
        View billView = LayoutInflater.from(SendGoodsRegisterHistoryListActivity.this)
                .inflate(R.layout.airline_bill_list_item_layout,null);
        return new Pair<View, AirTransportBillMixViewHolder>(billView,AirTransportBillMixViewHolder.bind(billView));
    }

    @Override
    public String getSearchHint() {
        // The hint names the main waybill number as the searchable field.
        return "支持主运单号";
    }

    @Override
    public String getPageTitle() {
        return "发货历史";
    }

}
