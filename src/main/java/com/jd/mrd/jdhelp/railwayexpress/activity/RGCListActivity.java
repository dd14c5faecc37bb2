/*
 * Lists rail bills awaiting receiving handover on top of BaseExpressListActivity, which runs the
 * query and the list. This subclass sets dataType 1, supplies a search hint and a right title that
 * opens RGCHistoryListActivity, and binds each row with the arriving cargo amount and planned
 * departure time. Tapping a row opens RGCDetailActivity for a result under request code 301.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

public class RGCListActivity extends BaseExpressListActivity<RailBillMixedDto> {
    @Override
    public String getSearchHint() {
        return getString(R.string.railwayexpress_rgc_list_edit_hint);
    }

    @Override
    public void setQueryParams(RailBillQueryParamDto queryParam) {
        queryParam.pageType = 10;
        // dataType 1 is what separates this list from the history list, which uses 2 with the same
        // pageType.
        queryParam.dataType = 1;
    }

    @Override
    public void onRightTitleClick() {
        Intent intent = new Intent();
        intent.setClass(this, RGCHistoryListActivity.class);
        startActivity(intent);
    }

    @Override
    public void bindItemView(ViewHolder holder, RailBillMixedDto bill) {
        // Uses the bill's cargo amount rather than the received amount; null and 0 both leave the
        // count text blank.
        int cargoAmount = bill.getCargoAmount() == null ? 0 : bill.getCargoAmount();
        holder.cargoAmountView.setText(cargoAmount == 0 ? "" : getString(R.string.railwayexpress_arrivecargoamount, cargoAmount));
        holder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, bill.getTransBillCode()));
        holder.tplBillCodeView.setVisibility(View.GONE);
        holder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, bill.getEclpOrderCode()));
        if (!TextUtils.isEmpty(bill.getSenderName()) && !TextUtils.isEmpty(bill.getSenderPhone())) {
            holder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo, bill.getSenderName(), bill.getSenderPhone()));
        } else {
            holder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo_empty));
        }
        holder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, bill.getVehicleNumber()));
        holder.beginNodeNameView.setText(bill.getBeginNodeName());
        holder.endNodeNameView.setText(bill.getEndNodeName());
        // A null planned time sets empty text so a reused holder does not show an earlier row's
        // time.
        if (bill.getPlanDepartTime() != null) {
            holder.planDepartTimeView.setText(getString(R.string.railwayexpress_plandeparttime, dateTimeFormat.format(bill.getPlanDepartTime())));
        } else {
            holder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto bill) {
        // Any code handling this screen's result must match request code 301.
        startActivityForResult(RGCDetailActivity.createIntent(this, bill.getTransBillCode()), 301);
    }

    @Override
    public String getBarTitle() {
        return "收货交接";
    }

    @Override
    public String getRightTitle() {
        return "交接历史";
    }
}
