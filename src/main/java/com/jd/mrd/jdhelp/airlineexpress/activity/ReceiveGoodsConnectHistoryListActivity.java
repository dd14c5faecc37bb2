/*
 * Lists air express waybills that have already gone through receiving handover, by filling in the
 * hooks of BaseAirlineListActivity. applyQueryCondition marks the query as the handed-over kind.
 * createViewHolder inflates the shared bill row, and bindItem fills that row from each
 * AirTransportBillMixBean. A tapped row opens ReceiveGoodsConnectHistoryDetailActivity, keyed by
 * its waybill code.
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
 * 航空快件收货交接 --- 已交接页面
 */
public class ReceiveGoodsConnectHistoryListActivity extends BaseAirlineListActivity<AirTransportBillMixBean, AirTransportBillMixViewHolder> {

    @Override
    public void onItemClick(AirTransportBillMixBean bill) {
        openDetail(bill);
    }

    @Override
    public void applyQueryCondition(AirBillQueryCondtionRequestDto condition) {
        // Query type 1 with data type 2 selects handed-over bills; the pending list uses the same
        // query type with data type 1.
        condition.setQueryType(1);
        condition.setDataType(2);
    }

    @Override
    public void bindItem(AirTransportBillMixViewHolder holder, AirTransportBillMixBean bill) {
        // The merchant order code line is made visible here because this screen shows both codes.
        holder.billCode1.setText("运单号：" + bill.getTransbillCode());
        holder.billCode2.setText("商家单号：" + bill.getShipperOrderCode());
        holder.billCode2.setVisibility(View.VISIBLE);
        holder.airlineNo.setText(bill.getFlightNumber());
        //deal with city
        holder.beginAirportName.setText(bill.getBeginNodeName());
        holder.endAirportName.setText(bill.getEndNodeName());

        // This overwrites the bare flight number set above, so the row shows the prefixed text.
        holder.airlineNo.setText("航班号：" + bill.getFlightNumber());
        // A missing take-off time leaves the field empty instead of formatting null; the same rule
        // holds for touch-down and receive times.
        holder.airlineBeginTime.setText(bill.getTakeOffTime() != null ? DateUtil.format(bill.getTakeOffTime(), "yyyy-MM-dd HH:mm") : "");
        holder.beginAirportName.setText(bill.getBeginNodeName());
        holder.airlineArriveTime.setText(bill.getTouchDownTime() != null ? DateUtil.format(bill.getTouchDownTime(), "yyyy-MM-dd HH:mm") : "");
        holder.endAirportName.setText(bill.getEndNodeName());
        holder.operateTime.setText("收货操作时间：" + (bill.getReceiveOperateTime() != null ? DateUtil.format(bill.getReceiveOperateTime(), "yyyy-MM-dd HH:mm") : ""));
        holder.operateTime.setVisibility(View.VISIBLE);
        // A missing received amount shows as 实收0件 rather than failing on null.
        holder.count.setText("实收" + (bill.getReceiveCargoAmount() != null ? bill.getReceiveCargoAmount().intValue() : 0) + "件");

    }

    public void openDetail(AirTransportBillMixBean bill) {
        Intent intent = new Intent(this, ReceiveGoodsConnectHistoryDetailActivity.class);
        // The detail screen gets only the waybill code, under the key billCode, and loads the rest
        // itself.
        intent.putExtra("billCode", bill.getTransbillCode());
        startActivity(intent);
    }

    @Override
    public Pair<View, AirTransportBillMixViewHolder> createViewHolder() {
        // The row is inflated with no parent, so the root's layout params from the XML are not
        // applied here.
        View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout, null);
        return new Pair<View, AirTransportBillMixViewHolder>(view, AirTransportBillMixViewHolder.bind(view));
    }

    @Override
    public String getSearchHint() {
        return "支持运单号/商家单号";
    }

    @Override
    public String getPageTitle() {
        return "收货交接历史";
    }
}
