/*
 * Applies the choice that TypeChoiceListener stored in typeSelectedIndex, then dismisses the
 * dialog.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 反馈类型框的“确定”：选中的类型生效（类型码从 1 开始）并显示出来
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final FeedBackActivity activity;

	ConfirmClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A negative index means nothing was picked, so nothing changes. For example, index 2
		// gives type code 3.
		if (activity.typeSelectedIndex >= 0) {
			activity.feedbackType = activity.typeSelectedIndex + 1;
			activity.typeSelectText.setText(activity.feedbackTypes[activity.typeSelectedIndex]);
		}
		dialog.dismiss();
	}
}
