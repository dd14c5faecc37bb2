/*
 * Click handler that opens NoticeMessageUrlActivity with the notice's title and publishUrl as
 * extras.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 点公告的链接：有链接时用网页打开（标题、链接）。
 */
class UrlClickListener implements View.OnClickListener {

	private final NoticeMessageInfoActivity activity;

	UrlClickListener(NoticeMessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The fields are read at click time, so a URL set after the listener was attached is still
		// used. An empty or null URL makes the click do nothing.
		if (TextUtils.isEmpty(activity.publishUrl)) {
			return;
		}
		Intent intent = new Intent(activity, NoticeMessageUrlActivity.class);
		intent.putExtra("title", activity.title);
		intent.putExtra("publishUrl", activity.publishUrl);
		activity.startActivity(intent);
	}
}
