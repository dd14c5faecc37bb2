/*
 * Shows a dialog on how freight is billed: a weight-to-volume ratio of 330 or more bills by
 * weight. For example, 700 kg over 2 m3 gives 350, so it is billed by weight.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * “类型说明”：说明重货与泡货的区分。
 */
class TypeHelpClickListener implements View.OnClickListener {

	private final FreightActivity_new activity;

	TypeHelpClickListener(FreightActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("重货与泡货的区分为：货物的总重量（KG）和总体积（m3）的比值大于或等于330为重货，按重量计费；"
						+ "若比值低于330为泡货，按体积计费。如有疑问请联系当地转运中心咨询。")
				.setPositiveButton("确定", null).show();
	}
}
