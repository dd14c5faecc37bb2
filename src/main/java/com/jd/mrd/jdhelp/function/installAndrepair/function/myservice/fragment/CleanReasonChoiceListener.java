/*
 * Records the picked reason index and its reason code on the clean reschedule page, shows the
 * reason text, then closes the dialog.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.content.DialogInterface;

/**
 * 另约原因单选框：记下选中序号和原因代码，显示原因文字，然后关闭对话框。
 */
class CleanReasonChoiceListener implements DialogInterface.OnClickListener {

	private final AppintmentCustomerModifyForCleanFragment fragment;

	CleanReasonChoiceListener(AppintmentCustomerModifyForCleanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index is checked only against the reason texts, yet the codes array is read with the
		// same index, so it must be at least as long.
		if (which >= 0 && which < fragment.otherReasons.length) {
			fragment.selectedReasonIndex = which;
			fragment.reasonId = fragment.otherReasonCodes[which];
			fragment.reasonText.setText(fragment.otherReasons[which]);
		}
		dialog.dismiss();
	}
}
