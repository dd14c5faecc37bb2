/*
 * Search history list adapter that gives HistoryListAdapter the context, the entries and a
 * handler.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.adapter;

import android.content.Context;
import android.os.Handler;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.HistoryListAdapter;

/**
 * 搜索历史列表（同 TC 模块的 HistoryListAdapter）。
 */
public class SearchHistoryAdapter extends HistoryListAdapter {

	public SearchHistoryAdapter(Context context, List<String> historyList, Handler handler) {
		super(context, historyList, handler);
	}
}
