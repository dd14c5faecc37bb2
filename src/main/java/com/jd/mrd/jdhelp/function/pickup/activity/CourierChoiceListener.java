/*
 * Single-choice handler for the courier dialog. It stores the chosen index, number and name on the
 * pickup-operate screen and starts the detail query for that courier.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.content.DialogInterface;

import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierRsp;

/**
 * 选择配送员：记下选中的配送员编号和姓名，并查询该配送员的详情（名下单量），然后关闭对话框。
 */
class CourierChoiceListener implements DialogInterface.OnClickListener {

	private final PickupOperateActivity activity;

	CourierChoiceListener(PickupOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A which outside the list, such as a negative button code, changes nothing, but the
		// dialog still closes.
		if (which >= 0 && which < activity.courierList.size()) {
			CourierRsp courier = activity.courierList.get(which);
			activity.selectedCourierIndex = which;
			activity.userNo = courier.getUserNo();
			activity.userName = courier.getUserName();
			// Queried after the fields are set, so the screen already holds the chosen courier
			// when results return.
			activity.queryCourierDetail(courier.getUserNo());
		}
		dialog.dismiss();
	}
}
