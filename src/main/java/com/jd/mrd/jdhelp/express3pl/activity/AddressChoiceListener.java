/*
 * Handles a tap in the single-choice pickup-address dialog. It stores the chosen index on
 * BatchNoticeActivity, shows that address and closes the dialog.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.content.DialogInterface;

/**
 * 群发通知：单选自提地址，记下选中项并显示
 */
class AddressChoiceListener implements DialogInterface.OnClickListener {

	private final BatchNoticeActivity activity;
	private final String[] addressArr;

	AddressChoiceListener(BatchNoticeActivity activity, String[] addressArr) {
		this.activity = activity;
		this.addressArr = addressArr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Button clicks pass negative values (for example -1 for the positive button), so only
		// real list positions change the selection; the dialog closes either way.
		if (which >= 0 && which < addressArr.length) {
			activity.addressIndex = which;
			activity.addressTv.setText(addressArr[which]);
		}
		dialog.dismiss();
	}
}
