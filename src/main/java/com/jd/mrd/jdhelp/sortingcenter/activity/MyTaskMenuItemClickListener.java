/*
 * On the delete item, stores the row in MyTaskListActivity.selectedIndex and asks TaskApi to
 * delete that task by its id.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import com.jd.mrd.jdhelp.sortingcenter.util.TaskApi;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenu;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenuListView;

/**
 * 我的任务的"删除"：记下所删的行，再请求删除该任务
 */
class MyTaskMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	private final MyTaskListActivity activity;

	MyTaskMenuItemClickListener(MyTaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the only menu item, and the bounds check skips a position that is no longer
		// in taskList.
		if (index == 0 && position >= 0 && position < activity.taskList.size()) {
			activity.selectedIndex = position;
			TaskApi.deleteTask(activity, activity, activity.taskList.get(position).getId());
		}
		return false;
	}
}
