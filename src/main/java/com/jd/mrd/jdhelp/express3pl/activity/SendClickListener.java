/*
 * Validates the batch-notice form and sends it. The checks are shared by the send button and the
 * slide-to-send control, which uses the boolean result.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 群发通知：“发送”按钮。检查通知对象、通知类型、通知方式和回拨电话都有了，再发送。
 */
class SendClickListener implements View.OnClickListener {

	private final BatchNoticeActivity activity;

	SendClickListener(BatchNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		checkAndSend(activity);
	}

	/**
	 * 条件齐全时发送并返回 true，否则提示缺什么并返回 false
	 */
	static boolean checkAndSend(BatchNoticeActivity activity) {
		String message = null;
		// Checks run in order and stop at the first missing item, so only one hint shows at a
		// time.
		if (activity.phoneList == null || activity.phoneList.isEmpty()) {
			message = "没有需要通知的运单";
		} else if ("0".equals(activity.selectedType)) {
			message = "请选择通知类型";
		} else if (!activity.phoneChecked && !activity.messageChecked) {
			message = "请选择电话或短信通知";
		} else if (TextUtils.isEmpty(activity.telEditText.getText().toString().trim())) {
			message = "请输入联系电话";
		}
		if (message != null) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			return false;
		}
		activity.sendNotice();
		return true;
	}
}
