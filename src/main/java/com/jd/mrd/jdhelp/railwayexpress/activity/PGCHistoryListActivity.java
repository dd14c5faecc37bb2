/*
 * Lists pick-up handover history for the shared bill-list screen. It fixes the page and data type
 * filters, fills each row with bill codes, vehicle, stations, delivered cargo amount and delivery
 * operate time, and opens the history detail screen for a tapped bill's transport bill code.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

/**
 * 提货交接历史
 */
public class PGCHistoryListActivity extends BaseExpressListActivity<RailBillMixedDto> {

    
    @Override
    public String getBarTitle() {
        
        return "提货交接历史";
    }

    @Override
    public void setQueryParams(RailBillQueryParamDto queryParam) {
        // These fixed filters are set once before the first load and go with every page request.
        queryParam.pageType = 40;
        queryParam.dataType = 2;
    }

    @Override
    public void bindItemView(ViewHolder holder, RailBillMixedDto billDto) {
        // A missing amount counts as 0, and 0 shows as blank text instead of a count.
        int amount = billDto.getDeliveryCargoAmount() == null ? 0 : billDto.getDeliveryCargoAmount();
        holder.cargoAmountView.setText(amount == 0 ? "" :getString(R.string.railwayexpress_pickconncetcargoamount, amount));
        holder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, billDto.getTransBillCode()));
        holder.tplBillCodeView.setText(getString(R.string.railwayexpress_tplbillcode, billDto.getTplBillCode()));
        holder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, billDto.getEclpOrderCode()));
        // The sender line is hidden and never made visible again in this class.
        holder.senderInfoView.setVisibility(View.GONE);
        holder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, billDto.getVehicleNumber()));
        holder.beginNodeNameView.setText(billDto.getBeginNodeName());        
        holder.endNodeNameView.setText(billDto.getEndNodeName());
        // Clearing the text when there is no time matters because rows are recycled and would
        // otherwise keep another bill's time.
        if (billDto.getDeliveryOperateTime() != null) {
            holder.planDepartTimeView.setText(getString(R.string.railwayexpress_deliveryoperatetime,
                    dateTimeFormat.format(billDto.getDeliveryOperateTime())));
        } else {
            holder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto billDto) {
        Intent intent = new Intent();
        intent.putExtra("TRANS_BILL_CODE", billDto.getTransBillCode());
        intent.setClass(PGCHistoryListActivity.this, PickGoodsConnectHistoryDetailActivity.class);
        this.startActivity(intent);
    }
}
