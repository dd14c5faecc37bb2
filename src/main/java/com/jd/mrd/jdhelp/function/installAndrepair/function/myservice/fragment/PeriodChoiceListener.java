/*
 * Single-choice listener for the time-period dialog that writes the chosen index and text back
 * into the owning fragment's fields.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.content.DialogInterface;

/**
 * 时间段单选框：记下选中的时间段序号并显示时间段，然后关闭对话框。
 */
class PeriodChoiceListener implements DialogInterface.OnClickListener {

	private final AppintmentCustomerModifyFragment fragment;

	PeriodChoiceListener(AppintmentCustomerModifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative values such as the dialog button constants and indexes past the list end leave
		// the earlier choice unchanged, but the dialog still closes.
		if (which >= 0 && which < fragment.timePeriodsList.size()) {
			fragment.selectedPeriodIndex = which;
			fragment.chooseTimeText.setText(fragment.timePeriodsList.get(which));
		}
		dialog.dismiss();
	}
}
