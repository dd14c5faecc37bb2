/*
 * Sliding the send slider to the end runs the same checks and send as the send button.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import com.jd.mrd.jdhelp.express3pl.view.SlideView;

/**
 * 群发通知：滑块滑到头即发送，同“发送”按钮；条件不全时滑块回到起点
 */
class NoticeSlideListener implements SlideView.SlideListener {

	private final BatchNoticeActivity activity;

	NoticeSlideListener(BatchNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideFinished(SlideView view) {
		if (!SendClickListener.checkAndSend(activity)) {
			// Only a failed check resets the slider here; request failures are reset by
			// SmsLandingCallback.
			view.reset();
		}
	}
}
