/*
 * Lists the receiving handover history on top of BaseExpressListActivity, which runs the query and
 * the list. This subclass only sets the query filters, binds each row's text and opens
 * RGCHistoryDetailActivity for a tapped bill. It differs from RGCListActivity in its dataType, in
 * showing the received piece count and receive time, and in having no search hint or right title
 * override.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

public class RGCHistoryListActivity extends BaseExpressListActivity<RailBillMixedDto> {
    @Override
    public void setQueryParams(RailBillQueryParamDto queryParam) {
        // pageType matches RGCListActivity; only dataType differs between the two lists (2 here, 1
        // there).
        queryParam.pageType = 10;
        queryParam.dataType = 2;
    }

    @Override
    public void bindItemView(ViewHolder holder, RailBillMixedDto bill) {
        // A null received count becomes 0, and 0 blanks the count text instead of showing a zero:
        // null → 0 → "".
        int cargoAmount = bill.getReceiveCargoAmount() == null ? 0 : bill.getReceiveCargoAmount();
        holder.cargoAmountView.setText(cargoAmount == 0 ? "" : getString(R.string.railwayexpress_deliverycargoamount, cargoAmount));
        holder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, bill.getTransBillCode()));
        // The third-party bill code row is hidden for every item in this list.
        holder.tplBillCodeView.setVisibility(View.GONE);
        holder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, bill.getEclpOrderCode()));
        // The sender line needs both name and phone; if either is empty the fallback string is
        // shown instead.
        if (!TextUtils.isEmpty(bill.getSenderName()) && !TextUtils.isEmpty(bill.getSenderPhone())) {
            holder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo, bill.getSenderName(), bill.getSenderPhone()));
        } else {
            holder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo_empty));
        }
        holder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, bill.getVehicleNumber()));
        holder.beginNodeNameView.setText(bill.getBeginNodeName());
        holder.endNodeNameView.setText(bill.getEndNodeName());
        // The planned departure view is reused to show the receive time; a null time sets empty
        // text so a reused holder does not keep an earlier row's value.
        if (bill.getReceiveOperateTime() != null) {
            holder.planDepartTimeView.setText(getString(R.string.railwayexpress_receiveoperatetime, dateTimeFormat.format(bill.getReceiveOperateTime())));
        } else {
            holder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto bill) {
        // Opens the read-only detail by transport bill code without expecting a result.
        startActivity(RGCHistoryDetailActivity.createIntent(this, bill.getTransBillCode()));
    }

    @Override
    public String getBarTitle() {
        return "收货交接历史";
    }
}
