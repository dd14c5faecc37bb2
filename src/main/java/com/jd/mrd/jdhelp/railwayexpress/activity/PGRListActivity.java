/*
 * Lists bills waiting for pickup registration, which the base list queries with pageType 30 and
 * dataType 1. Each row shows the received cargo amount and the planned arrival time. A tap opens
 * PGRDetailActivity for result with code 301, and the right title button opens
 * PGRHistoryListActivity.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

/**
 * 提货登记列表界面
 */
public class PGRListActivity extends BaseExpressListActivity<RailBillMixedDto> {

    @Override
    public String getSearchHint() {
        return getString(R.string.railwayexpress_rgc_list_edit_hint);
    }

    @Override
    public void setQueryParams(RailBillQueryParamDto params) {
        // PGRHistoryListActivity uses the same pageType with dataType 2, so dataType is what
        // separates the pending list from the history list.
        params.pageType = 30;
        params.dataType = 1;
    }

    @Override
    public void onRightTitleClick() {
        Intent intent = new Intent();
        intent.setClass(PGRListActivity.this, PGRHistoryListActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindItemView(BaseExpressListActivity.ViewHolder viewHolder, RailBillMixedDto dto) {
        // This list uses the received amount, not the arrival amount, matching the value
        // PGRDetailActivity prefills. A null or 0 amount shows blank, and 6 shows the formatted
        // delivery count.
        int cargoAmount = dto.getReceiveCargoAmount() == null ? 0 : dto.getReceiveCargoAmount();
        viewHolder.cargoAmountView.setText(cargoAmount == 0 ? "" : getString(R.string.railwayexpress_deliverycargoamount, cargoAmount));
        viewHolder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, dto.getTransBillCode()));
        viewHolder.tplBillCodeView.setText(getString(R.string.railwayexpress_tplbillcode, dto.getTplBillCode()));
        viewHolder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, dto.getEclpOrderCode()));
        viewHolder.senderInfoView.setVisibility(View.GONE);
        viewHolder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, dto.getVehicleNumber()));
        viewHolder.beginNodeNameView.setText(dto.getBeginNodeName());
        viewHolder.endNodeNameView.setText(dto.getEndNodeName());
        // The plan-depart slot shows the planned arrival time here, and is cleared when the bill
        // has none.
        if (dto.getPlanArriveTime() != null) {
            viewHolder.planDepartTimeView.setText(
                getString(R.string.railwayexpress_planarrivetime, dateTimeFormat.format(dto.getPlanArriveTime())));
        } else {
            viewHolder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto dto) {
        // Opened for result with request code 301. PGRDetailActivity's createIntent puts the bill
        // code under the key it reads back.
        startActivityForResult(PGRDetailActivity.createIntent(this, dto.getTransBillCode()),
            301);
    }

    @Override
    public String getBarTitle() {
        return "提货登记";
    }

    @Override
	public String getRightTitle() { return "提货历史"; }
}
