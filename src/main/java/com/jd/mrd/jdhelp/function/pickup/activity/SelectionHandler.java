/*
 * Main-thread handler that updates a selection list from item messages, then updates the
 * select-all label and refreshes the list adapter. It changes the selected list that is passed in,
 * so the activity and the handler share one list. The all list is only read for its size. Views
 * are looked up by id on each message, and a missing view is skipped.
 */
package com.jd.mrd.jdhelp.function.pickup.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可多选列表（揽收任务、揽收指派、收货取消确认）的选择消息：100 选中一单（obj 为该单），101 取消选中一单，
 * 102 列表重新加载（清空选择），103 加载了更多（不再是全选）。全部选中时按钮显示“取消”，否则“全选”。
 */
public class SelectionHandler extends Handler {

	private final Activity activity;
	private final List<Object> selected;
	private final List<?> all;
	private final int selectTextId;
	private final int listViewId;

	/**
	 * @param selected     已选中的单（收到 100/101/102 时增删）
	 * @param all          列表里的全部单
	 * @param selectTextId “全选/取消”按钮
	 * @param listViewId   列表（选择变化后刷新）
	 */
	@SuppressWarnings("unchecked")
	public SelectionHandler(Activity activity, List<?> selected, List<?> all, int selectTextId, int listViewId) {
		// Bound to the main looper, so view updates run on the UI thread whichever thread sends.
		super(Looper.getMainLooper());
		this.activity = activity;
		// The unchecked cast lets msg.obj be added. Senders must pass objects of the list's real
		// element type.
		this.selected = (List<Object>) selected;
		this.all = all;
		this.selectTextId = selectTextId;
		this.listViewId = listViewId;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// Null and duplicate objects are skipped, so equal sizes mean every item is selected.
			// For example, 3 selected of 3 switches the label to 取消.
			if (msg.obj != null && !selected.contains(msg.obj)) {
				selected.add(msg.obj);
			}
			if (selected.size() == all.size()) {
				setSelectText("取消");
			}
			notifyAdapter();
			break;
		case 101:
			// remove drops the first equal element. If obj was not selected, the list is unchanged
			// but the label check still runs.
			selected.remove(msg.obj);
			if (selected.size() < all.size()) {
				setSelectText("全选");
			}
			notifyAdapter();
			break;
		case 102:
			selected.clear();
			setSelectText("全选");
			notifyAdapter();
			break;
		case 103:
			// Loading more makes all grow, for example 10 selected of 20, so the label returns to
			// 全选. Selected items are kept.
			if (selected.size() < all.size()) {
				setSelectText("全选");
			}
			notifyAdapter();
			break;
		default:
			break;
		}
	}

	private void setSelectText(String text) {
		TextView selectText = (TextView) activity.findViewById(selectTextId);
		if (selectText != null) {
			selectText.setText(text);
		}
	}

	private void notifyAdapter() {
		ListView listView = (ListView) activity.findViewById(listViewId);
		// The adapter must be a BaseAdapter or the cast throws. A null list view or adapter skips
		// the refresh.
		if (listView != null && listView.getAdapter() != null) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}
}
