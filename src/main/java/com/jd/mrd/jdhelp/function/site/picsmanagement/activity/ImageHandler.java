/*
 * Handler that keeps ShowLocalImageActivity.selectedPaths in step with selection messages from the
 * grid and redraws the grid after each change.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 接收图片网格的选择消息：what 100 为选中、101 为取消选中，obj 为图片路径；据此增删 selectedPaths（不重复）。
 */
class ImageHandler extends Handler {

	static final int MSG_SELECT = 100;

	static final int MSG_UNSELECT = 101;

	private final ShowLocalImageActivity activity;

	ImageHandler(ShowLocalImageActivity activity) {
		// Bound to the main looper, so messages sent from any thread are handled on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages without a String path are ignored.
		if (!(msg.obj instanceof String)) {
			return;
		}
		String path = (String) msg.obj;
		switch (msg.what) {
		case MSG_SELECT:
			// The contains check keeps selectedPaths free of duplicates, which the size checks in
			// CommitClickListener depend on.
			if (!activity.selectedPaths.contains(path)) {
				activity.selectedPaths.add(path);
			}
			break;
		case MSG_UNSELECT:
			activity.selectedPaths.remove(path);
			break;
		default:
			// Unknown codes return before the redraw.
			return;
		}
		if (activity.imageAdapter != null) {
			activity.imageAdapter.notifyDataSetChanged();
		}
	}
}
