/*
 * Lists bills whose pickup registration is already done. It shares pageType 30 with
 * PGRListActivity but asks for dataType 2 instead of 1. Rows show the arrival count and pickup
 * time, and a tap opens PGRHistoryDetailActivity for that bill.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

/**
 * 提货登记历史列表界面
 */
public class PGRHistoryListActivity extends BaseExpressListActivity<RailBillMixedDto> {

    @Override
    public void setQueryParams(RailBillQueryParamDto params) {
        // The two values here are the only difference from PGRListActivity's query, which uses
        // dataType 1 with the same pageType.
        params.pageType = 30;
        params.dataType = 2;
    }

    @Override
    public void bindItemView(BaseExpressListActivity.ViewHolder viewHolder, RailBillMixedDto dto) {
        // A null or 0 arrival count leaves the count blank. A count of 4 shows the formatted
        // pickup count.
        int cargoAmount = dto.getArriveCargoAmount() == null ? 0 : dto.getArriveCargoAmount();
        viewHolder.cargoAmountView.setText(cargoAmount == 0 ? "" : getString(R.string.railwayexpress_pickcargoamount, cargoAmount));
        viewHolder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, dto.getTransBillCode()));
        viewHolder.tplBillCodeView.setText(getString(R.string.railwayexpress_tplbillcode, dto.getTplBillCode()));
        viewHolder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, dto.getEclpOrderCode()));
        viewHolder.senderInfoView.setVisibility(View.GONE);
        viewHolder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, dto.getVehicleNumber()));
        viewHolder.beginNodeNameView.setText(dto.getBeginNodeName());
        viewHolder.endNodeNameView.setText(dto.getEndNodeName());
        // The plan-depart slot shows the arrival operate time as a pickup time, and is cleared
        // when there is none.
        if (dto.getArriveOperateTime() != null) {
            viewHolder.planDepartTimeView.setText(
                getString(R.string.railwayexpress_picktime, dateTimeFormat.format(dto.getArriveOperateTime())));
        } else {
            viewHolder.planDepartTimeView.setText("");
        }
    }

    @Override
    public String getBarTitle() {
        return "提货登记历史";
    }

    @Override
    public void onItemClick(RailBillMixedDto dto) {
        // The detail screen is started without a request code, so no result is expected from it.
        startActivity(PGRHistoryDetailActivity.createIntent(this, dto.getTransBillCode()));
    }
}
