/*
 * Lists shipment registrations already handled, using the shared BaseExpressListActivity paging
 * and row layout, and opens SGRHistoryDetailActivity for the tapped row's transport bill code.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

public class SGRHistoryListActivity extends BaseExpressListActivity<RailBillMixedDto> {
    @Override
    public void setQueryParams(RailBillQueryParamDto paramsBean) {
        paramsBean.pageType = 20;
        // The page type matches SGRListActivity; only this data type, 2 instead of 1, separates
        // history from pending registrations.
        paramsBean.dataType = 2;
    }

    @Override
    public void bindItemView(ViewHolder viewHolder, RailBillMixedDto bean) {
        int cargoAmount = bean.getReceiveCargoAmount() == null ? 0 : bean.getReceiveCargoAmount();
        // A null count becomes 0, and 0 shows an empty label instead of a formatted zero.
        viewHolder.cargoAmountView.setText(cargoAmount == 0 ? "" :
                getString(R.string.railwayexpress_deliverycargoamount, cargoAmount));
        viewHolder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, bean.getTransBillCode()));
        viewHolder.tplBillCodeView.setText(getString(R.string.railwayexpress_tplbillcode, bean.getTplBillCode()));
        viewHolder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, bean.getEclpOrderCode()));
        // History rows hide the sender line, which the pending list shows.
        viewHolder.senderInfoView.setVisibility(View.GONE);
        viewHolder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, bean.getVehicleNumber()));
        viewHolder.beginNodeNameView.setText(bean.getBeginNodeName());
        viewHolder.endNodeNameView.setText(bean.getEndNodeName());
        // The actual depart operation time is shown in the view the pending list uses for the
        // planned depart time.
        if (bean.getDepartOperateTime() != null) {
            viewHolder.planDepartTimeView.setText(getString(R.string.railwayexpress_departoperatetime,
                    dateTimeFormat.format(bean.getDepartOperateTime())));
        } else {
            // Sets empty text when there is no time, so the row does not keep text from an earlier
            // bind.
            viewHolder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto bean) {
        startActivity(SGRHistoryDetailActivity.createIntent(this, bean.getTransBillCode()));
    }

    @Override
    public String getBarTitle() {
        return "发货登记历史";
    }
}
