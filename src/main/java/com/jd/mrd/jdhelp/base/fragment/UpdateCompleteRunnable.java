/*
 * Hides the download progress bar and its progress text in MenuTransportMeFragment's view once an
 * update check ends.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.view.View;

import com.jd.mrd.jdhelp.R;

/**
 * 升级检查结束：收起下载进度条和进度文字
 */
class UpdateCompleteRunnable implements Runnable {

	private final MenuTransportMeFragment fragment;

	UpdateCompleteRunnable(MenuTransportMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		View root = fragment.getView();
		// The fragment's view may already be gone when this runs, and each child is null-checked
		// because the layout may lack it.
		if (root == null) {
			return;
		}
		View seekBar = root.findViewById(R.id.welcome_download_seekbar);
		View tip = root.findViewById(R.id.welcome_download_progress_tip_tv);
		if (seekBar != null) {
			seekBar.setVisibility(View.GONE);
		}
		if (tip != null) {
			tip.setVisibility(View.GONE);
		}
	}
}
