/*
 * Deletes a search history entry on the main thread when a row sends its index as the message
 * object, then saves the history and redraws the list.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索历史行发来的删除消息（obj 为行号）：删掉该条历史，按“旧的在前”的顺序存回偏好，刷新列表；
 * 没有历史时隐藏“清空”按钮。
 */
class SearchHistoryHandler extends Handler {

	private final SearchActivity activity;

	SearchHistoryHandler(SearchActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!(msg.obj instanceof Integer) || activity.historyList == null) {
			return;
		}
		int position = (Integer) msg.obj;
		// Indexes outside the current list are dropped rather than thrown.
		if (position < 0 || position >= activity.historyList.size()) {
			return;
		}
		activity.historyList.remove(position);
		List<String> stored = new ArrayList<String>(activity.historyList);
		// The stored order is the reverse of the screen list, so a list of [c, b, a] is saved as
		// [a, b, c].
		Collections.reverse(stored);
		// commit writes synchronously, so the saved history already matches the list before the
		// redraw.
		activity.historyPrefs.edit().putString("searchHistory", activity.gson.toJson(stored)).commit();
		if (activity.historyAdapter != null) {
			activity.historyAdapter.notifyDataSetChanged();
		}
		if (activity.historyList.isEmpty() && activity.clearButton != null) {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
}
