/*
 * Only records which. ConfirmClickListener applies it as which + 1, and CancelClickListener leaves
 * it unapplied.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 反馈类型单选框：记下选中的序号，点“确定”后才生效
 */
class TypeChoiceListener implements DialogInterface.OnClickListener {

	private final FeedBackActivity activity;

	TypeChoiceListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.typeSelectedIndex = which;
	}
}
