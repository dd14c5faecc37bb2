/*
 * Lists shipment registrations still waiting to be handled, as data type 1 of the shared
 * BaseExpressListActivity query. The right-hand title opens the history list, and tapping a row
 * opens SGRDetailActivity for that bill with request code 301. Each row shows the sender and the
 * planned depart time, while the TPL bill code line is hidden.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;

public class SGRListActivity extends BaseExpressListActivity<RailBillMixedDto> {
    @Override
    public String getSearchHint() {
        return getString(R.string.railwayexpress_rgc_list_edit_hint);
    }

    @Override
    public void setQueryParams(RailBillQueryParamDto paramsBean) {
        paramsBean.pageType = 20;
        // Same page type as the history list; data type 1 selects pending rather than completed
        // registrations.
        paramsBean.dataType = 1;
    }

    @Override
    public void onRightTitleClick() {
        //转到发货历史页面
        Intent goHistoryIntent = new Intent();
        goHistoryIntent.setClass(this, SGRHistoryListActivity.class);
        startActivity(goHistoryIntent);
    }

    @Override
    public void bindItemView(ViewHolder viewHolder, RailBillMixedDto bean) {
        int cargoAmount = bean.getReceiveCargoAmount() == null ? 0 : bean.getReceiveCargoAmount();
        // A null count is treated as 0, and 0 leaves the label blank.
        viewHolder.cargoAmountView.setText(cargoAmount == 0 ? "" :
                getString(R.string.railwayexpress_deliverycargoamount, cargoAmount));
        viewHolder.transBillCodeView.setText(getString(R.string.railwayexpress_transbillcode, bean.getTransBillCode()));
        // The TPL bill code line is hidden here, while the history list shows it.
        viewHolder.tplBillCodeView.setVisibility(View.GONE);
        viewHolder.eclpOrderCodeView.setText(getString(R.string.railwayexpress_eclpordercode, bean.getEclpOrderCode()));
        // Name and phone are shown only when both are non-empty; if either one is missing, the
        // empty-sender text is shown instead.
        if (!TextUtils.isEmpty(bean.getSenderName()) && !TextUtils.isEmpty(bean.getSenderPhone())) {
            viewHolder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo,
                    bean.getSenderName(), bean.getSenderPhone()));
        } else {
            viewHolder.senderInfoView.setText(getString(R.string.railwayexpress_senderinfo_empty));
        }
        viewHolder.vehicleNumberView.setText(getString(R.string.railwayexpress_vehiclenumber, bean.getVehicleNumber()));
        viewHolder.beginNodeNameView.setText(bean.getBeginNodeName());
        viewHolder.endNodeNameView.setText(bean.getEndNodeName());
        if (bean.getPlanDepartTime() != null) {
            viewHolder.planDepartTimeView.setText(getString(R.string.railwayexpress_plandeparttime,
                    dateTimeFormat.format(bean.getPlanDepartTime())));
        } else {
            // Clears the time label when the plan time is null, so the row does not keep text from
            // an earlier bind.
            viewHolder.planDepartTimeView.setText("");
        }
    }

    @Override
    public void onItemClick(RailBillMixedDto bean) {
        // Opened for a result with request code 301, so a result from the detail screen comes back
        // to this activity.
        startActivityForResult(SGRDetailActivity.createIntent(this, bean.getTransBillCode()), 301);
    }

    @Override
    public String getBarTitle() {
        return "发货登记";
    }

    @Override
    public String getRightTitle() {
        return "发货历史";
    }
}
