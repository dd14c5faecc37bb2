/*
 * Records the picked time-period index on the clean reschedule page, shows the period text, then
 * closes the dialog.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.content.DialogInterface;

/**
 * 时间段单选框：记下选中的时间段序号并显示时间段，然后关闭对话框。
 */
class CleanPeriodChoiceListener implements DialogInterface.OnClickListener {

	private final AppintmentCustomerModifyForCleanFragment fragment;

	CleanPeriodChoiceListener(AppintmentCustomerModifyForCleanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An index outside the loaded periods changes nothing, but the dialog still closes.
		if (which >= 0 && which < fragment.timePeriods.size()) {
			fragment.selectedPeriodIndex = which;
			fragment.chooseTimeText.setText(fragment.timePeriods.get(which));
		}
		dialog.dismiss();
	}
}
