/*
 * Shows the bills waiting for pickup handover, using hooks that BaseExpressListActivity calls. The
 * query params are tagged with pageType 40 and dataType 1, and each RailBillMixedDto fills one
 * row. Tapping a row opens PickGoodsConnectDetailActivity for that bill, and the title-bar right
 * button opens PGCHistoryListActivity.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

/**
 * 提货交接列表界面
 */
public class PGCListActivity extends BaseExpressListActivity<RailBillMixedDto> {

    @Override
    public String getSearchHint() {
        return getString(R.string.railwayexpress_rgc_list_edit_hint);
    }

    @Override
    public void setQueryParams(RailBillQueryParamDto params) {
        // PGRListActivity sets the same dataType with pageType 30, so pageType is the only query
        // field that differs between the two screens.
        params.pageType = 40;
        params.dataType = 1;
    }

    @Override
    public void onRightTitleClick() {
        Intent intent = new Intent();
        intent.setClass(PGCListActivity.this, PGCHistoryListActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindItemView(BaseExpressListActivity.ViewHolder viewHolder, RailBillMixedDto dto) {
        // A null arrival count becomes 0, and 0 leaves the text blank. A count of 3 shows the
        // formatted pickup count, while null or 0 shows nothing.
        int cargoAmount = dto.getArriveCargoAmount() == null ? 0 : dto.getArriveCargoAmount();
        viewHolder.cargoAmountView.setText(cargoAmount == 0 ? "" : getString(R.string.railwayexpress_pickcargoamount, cargoAmount));
        viewHolder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, dto.getTransBillCode()));
        viewHolder.tplBillCodeView.setText(getString(R.string.railwayexpress_tplbillcode, dto.getTplBillCode()));
        viewHolder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, dto.getEclpOrderCode()));
        viewHolder.senderInfoView.setVisibility(View.GONE);
        viewHolder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, dto.getVehicleNumber()));
        viewHolder.beginNodeNameView.setText(dto.getBeginNodeName());
        viewHolder.endNodeNameView.setText(dto.getEndNodeName());
        // The plan-depart slot holds the arrival operate time here. It is set to an empty string
        // when there is no time, rather than left as it was.
        if (dto.getArriveOperateTime() != null) {
            viewHolder.planDepartTimeView.setText(
                getString(R.string.railwayexpress_arriveoperatetime, dateTimeFormat.format(dto.getArriveOperateTime())));
        } else {
            viewHolder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto dto) {
        Intent intent = new Intent();
        // The bill is passed under the TRANS_BILL_CODE key, the same key the PGR detail screens'
        // createIntent helpers use. Request code 301 is also the one PGRListActivity uses.
        intent.putExtra("TRANS_BILL_CODE", dto.getTransBillCode());
        intent.setClass(PGCListActivity.this, PickGoodsConnectDetailActivity.class);
        startActivityForResult(intent, 301);
    }

    @Override
    public String getBarTitle() {
        return "提货交接";
    }

    @Override
	public String getRightTitle() { return "交接历史"; }
}
