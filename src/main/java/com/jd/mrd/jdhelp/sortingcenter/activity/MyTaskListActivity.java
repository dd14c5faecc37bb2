/*
 * Shows the user's own tasks as a paged, pull-to-refresh list with swipe menus. Pages of 15 are
 * requested through TaskApi, and responses come back to onSuccessCallBack with a flag that says
 * what they are. The shared taskList backs the adapter, so each change to it is followed by
 * notifyDataSetChanged. pageIndex is the next page to request: pulling down resets it to 1,
 * pulling up reuses it, and each list response moves it on by one.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.jd.mrd.common.log.LogUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.base.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.sortingcenter.adapter.TaskListAdapter;
import com.jd.mrd.jdhelp.sortingcenter.bean.DmsTask;
import com.jd.mrd.jdhelp.sortingcenter.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.RobTaskBean;
import com.jd.mrd.jdhelp.sortingcenter.util.TaskApi;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenuListView;
import com.jdhelp.sortingCenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我的任务列表
 */
public class MyTaskListActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {


	private SwipeMenuListView taskListView;
	private TaskListAdapter adapter;
	private PullToRefreshView refreshLayout;
	private int pageIndex = 1;
	private final int pageSize = 15;
	/**
	 * The row a successful delete removes. This class never writes it, so a delete removes
	 * whatever index it holds, 0 by default.
	 */
	int selectedIndex = 0;
	List<DmsTask> taskList = new ArrayList<DmsTask>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytasklist);
		initViews(savedInstanceState);
		loadTasks(savedInstanceState);
		setListeners();
	}

	public void initViews(Bundle savedInstanceState) {
		initTitleBar();
		setBarTitle("我的任务");
		refreshLayout = (PullToRefreshView) this.findViewById(R.id.refresh_layout);
		taskListView = (SwipeMenuListView) this.findViewById(R.id.mytask_list);
		initSwipeMenu();
	}

	public void loadTasks(Bundle savedInstanceState) {
		TaskApi.getMyTaskList(this, this, pageIndex, pageSize);
		// The adapter wraps taskList itself, so later clear, addAll and remove calls on the list
		// appear on screen after notifyDataSetChanged.
		adapter = new TaskListAdapter(this, taskList);
		taskListView.setAdapter(adapter);
	}

	public void setListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	private void initSwipeMenu() {
		MyTaskMenuCreator creator = new MyTaskMenuCreator(this);
		taskListView.setMenuCreator(creator);
		taskListView.setOnMenuItemClickListener(new MyTaskMenuItemClickListener(this));
	}

	/**
	 * listView刷新状态完毕
	 */
	private void finishRefresh() {
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Going back to page 1 makes the next list response clear the old rows before it adds the
		// new page.
		pageIndex = 1;
		TaskApi.getMyTaskList(this, this, pageIndex, pageSize);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		TaskApi.getMyTaskList(this, this, pageIndex, pageSize);
	}

	@Override
	public <T> void onSuccessCallBack(T data, String flag) {
		super.onSuccessCallBack(data, flag);
		LogUtil.log(TAG, "========onSuccessCallBack==========tag:" + flag + "===data:" + data.toString());
		if (flag.endsWith(TaskApi.GET_TASK_LIST)) {
			if (pageIndex == 1) {
				taskList.clear();
				adapter.notifyDataSetChanged();
			}
			finishRefresh();
			GetTaskListBean res = (GetTaskListBean) data;
			if (res != null) {
				// An empty page shows "list is empty" on page 1 and "no more tasks" on later
				// pages, and leaves the list unchanged.
				if (res.getData().isEmpty()) {
					if (pageIndex == 1) {
						Toast.makeText(this, "任务列表为空！", Toast.LENGTH_LONG).show();
					} else if (pageIndex > 1) {
						Toast.makeText(this, "没有更多任务了！", Toast.LENGTH_LONG).show();
					}
				} else {
					taskList.addAll(res.getData());
					adapter.notifyDataSetChanged();
				}
			}
			// This runs even when the page came back empty or null. After page 1 loads, the next
			// pull-up asks for page 2; after an empty page 3, the next asks for page 4.
			pageIndex++;
		} else if (flag.endsWith(TaskApi.DELETE_TASK)) {
			RobTaskBean bean = (RobTaskBean) data;
			if (bean != null) {
				if (bean.getData()) {
					this.showToast("任务删除成功！", Toast.LENGTH_SHORT);
					// Only a true result removes the row at selectedIndex; a false or null
					// response keeps the list as it is.
					taskList.remove(selectedIndex);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
