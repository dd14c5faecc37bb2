/*
 * Single-choice handler for the carrier filter dialog. Item 0 means all carriers, and item n maps
 * to carriers.get(n - 1). It updates the shown name, resets to page 1, reloads the summary and
 * orders, then closes the dialog.
 */
package com.jd.mrd.jdhelp.function.receipt.activity;

import android.content.DialogInterface;

import java.util.List;

/**
 * 选择承运商：第 0 项为“全部”，其余对应 carriers 列表。选中后显示承运商名称，
 * 从第一页重新查询概要和单据，然后关闭对话框。
 */
class CarrierChoiceListener implements DialogInterface.OnClickListener {

	private final ReceiptCancelCheckActivity activity;
	private final List<String> carrierTexts;

	CarrierChoiceListener(ReceiptCancelCheckActivity activity, List<String> carrierTexts) {
		this.activity = activity;
		this.carrierTexts = carrierTexts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stores which as it is, even when it is out of range.
		activity.selectedCarrierIndex = which;
		// Item 0, negative codes and indexes past the list all give an empty carrier number,
		// meaning no filter. For example, which 2 gives carriers.get(1).
		if (which <= 0 || which - 1 >= activity.carriers.size()) {
			activity.nextCarrierNo = "";
		} else {
			activity.nextCarrierNo = activity.carriers.get(which - 1).getCarrierNo();
		}
		// carrierTexts is range-checked on its own, because it is a separate list from carriers.
		if (which >= 0 && which < carrierTexts.size()) {
			activity.carrierText.setText(carrierTexts.get(which));
		}
		// Back to page 1 so the new filter does not reuse the previous page number.
		activity.page = 1;
		activity.queryCarrierSummary(activity.nextCarrierNo);
		activity.loadOrders(activity.page, activity.nextCarrierNo);
		dialog.dismiss();
	}
}
