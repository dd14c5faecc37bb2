/*
 * Lists air express waybills still waiting for receiving handover, by filling in the hooks of
 * BaseAirlineListActivity. applyQueryCondition requests the pending data type, and bindItem
 * renders each AirTransportBillMixBean into the shared bill row. Tapping a row opens
 * ReceiveGoodsConnectDetailActivity with its waybill code. The right title action opens the
 * handed-over history list.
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
 * 航空快件收货交接 --- 未交接页面
 */
public class ReceiveGoodsConnectListActivity extends BaseAirlineListActivity<AirTransportBillMixBean, AirTransportBillMixViewHolder> {

    @Override
    public void onItemClick(AirTransportBillMixBean bill) {
        openDetail(bill);
    }

    @Override
    public void onRightTitleClick() {
        Intent intent = new Intent();
        // The intent is built from hostActivity rather than this, and it opens the history list
        // with no extras.
        intent.setClass(hostActivity, ReceiveGoodsConnectHistoryListActivity.class);
        startActivity(intent);
    }

    @Override
    public void applyQueryCondition(AirBillQueryCondtionRequestDto condition) {
        // Data type 1 selects pending bills; the history screen sends data type 2 with the same
        // query type 1.
        condition.setQueryType(1);
        condition.setDataType(1);
    }

    @Override
    public void bindItem(AirTransportBillMixViewHolder holder, AirTransportBillMixBean bill) {
        holder.billCode1.setText("运单号：" + bill.getTransbillCode());
        holder.billCode2.setText("商家单号：" + bill.getShipperOrderCode());
        holder.billCode2.setVisibility(View.VISIBLE);

        //deal with city
        holder.airlineNo.setText(bill.getFlightNumber());
        holder.beginAirportName.setText(bill.getBeginNodeName());
        holder.endAirportName.setText(bill.getEndNodeName());

        // This replaces the unprefixed flight number set just above, so only the prefixed text is
        // shown.
        holder.airlineNo.setText("航班号：" + bill.getFlightNumber());
        // A null take-off or touch-down time leaves its field empty.
        holder.airlineBeginTime.setText(bill.getTakeOffTime() != null ? DateUtil.format(bill.getTakeOffTime(), "yyyy-MM-dd HH:mm") : "");
        holder.beginAirportName.setText(bill.getBeginNodeName());
        holder.airlineArriveTime.setText(bill.getTouchDownTime() != null ? DateUtil.format(bill.getTouchDownTime(), "yyyy-MM-dd HH:mm") : "");
        holder.endAirportName.setText(bill.getEndNodeName());
        // Pending rows show the planned cargo amount, not the received amount, and show 0件 when it
        // is null. No operate time is set on this screen.
        holder.count.setText((bill.getCargoAmount() != null ? bill.getCargoAmount().intValue() : 0) + "件");

    }

    public void openDetail(AirTransportBillMixBean bill) {
        Intent intent = new Intent(this, ReceiveGoodsConnectDetailActivity.class);
        // The waybill code is passed under the key billCode, the same key the history list uses
        // for its detail screen.
        intent.putExtra("billCode", bill.getTransbillCode());
        startActivity(intent);
    }

    @Override
    public Pair<View, AirTransportBillMixViewHolder> createViewHolder() {
        View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout, null);
        // The Pair holds the inflated root view together with the holder bound to it.
        return new Pair<View, AirTransportBillMixViewHolder>(view, AirTransportBillMixViewHolder.bind(view));
    }

    @Override
    public String getSearchHint() {
        return "支持运单号/商家单号";
    }

    @Override
    public String getPageTitle() {
        return "收货交接";
    }

    @Override
    public String getRightTitle() {
        // This label is the right title, and tapping it runs onRightTitleClick to open the history
        // list.
        return "交接历史";
    }
}
