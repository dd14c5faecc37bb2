/*
 * Lists claimable tasks page by page through TaskApi, with pull-down to reload and pull-up to load
 * more. Tapping a task asks for confirmation and then sends a claim request, and a successful
 * claim removes that row. The filter link opens TaskSelectActivity with the dates of tomorrow and
 * the day after. Its result replaces serviceType and dateList and reloads from the first page.
 * Both kinds of reply arrive in onSuccessCallBack and are told apart by the suffix of the flag.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.base.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.sortingcenter.adapter.TaskListAdapter;
import com.jd.mrd.jdhelp.sortingcenter.bean.DmsTask;
import com.jd.mrd.jdhelp.sortingcenter.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.RobTaskBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.TaskDate;
import com.jd.mrd.jdhelp.sortingcenter.util.TaskApi;
import com.jdhelp.sortingCenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *
 * 待领任务列表：点一项确认后领取；"筛选"打开 TaskSelectActivity 按类型和时间段过滤（明天、后天）
 */
public class TodoTaskListActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener,
		AdapterView.OnItemClickListener {

	static final int REQUEST_SELECT = 1;

	private ListView taskListView;
	private PullToRefreshView refreshLayout;
	private TextView filterView;
	private TaskListAdapter adapter;
	List<DmsTask> taskList = new ArrayList<DmsTask>();
	/**
	 * The page that the next request asks for. It starts at 1 and goes up only after a list reply
	 * succeeds.
	 */
	private int pageIndex = 1;
	private final int pageSize = 15;
	/**
	 * Sent as the type filter until TaskSelectActivity returns another value, and also used as the
	 * fallback when the result has none.
	 */
	private int serviceType = 3;
	/**
	 * Null until a filter result arrives, so the first load passes null.
	 */
	private List<TaskDate> dateList;
	/** 正在领取的行 */
	int robIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todotasklist);
		initTitleBar();
		setBarTitle("待领任务");
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		taskListView = (ListView) findViewById(R.id.todotask_list);
		filterView = (TextView) findViewById(R.id.tv_filter);
		adapter = new TaskListAdapter(this, taskList);
		taskListView.setAdapter(adapter);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		taskListView.setOnItemClickListener(this);
		filterView.setOnClickListener(this);
		loadTasks();
	}

	private void loadTasks() {
		TaskApi.getTodoTaskList(this, this, serviceType, dateList, pageIndex, pageSize);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == filterView) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			// Calendar.add rolls over at the end of a month or year, so on the last day of a month
			// "tomorrow" falls in the next month.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String tomorrow = sdf.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String dayAfterTomorrow = sdf.format(calendar.getTime());
			Intent intent = new Intent(this, TaskSelectActivity.class);
			intent.putExtra("tomorrow", tomorrow);
			intent.putExtra("theDayAfterTomorrow", dayAfterTomorrow);
			startActivityForResult(intent, REQUEST_SELECT);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result of RESULT_FIRST_USER that carries data applies the filter; any other
		// result leaves the current list as it is.
		if (requestCode == REQUEST_SELECT && resultCode == RESULT_FIRST_USER && data != null) {
			serviceType = data.getIntExtra("serviceType", 3);
			dateList = (List<TaskDate>) data.getSerializableExtra("dateList");
			pageIndex = 1;
			loadTasks();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if (position < 0 || position >= taskList.size()) {
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage("确定领取任务「" + taskList.get(position).getTaskName() + "」？")
				.setNegativeButton("取消", null)
				.setPositiveButton("领取", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row is stored so that the claim reply in onSuccessCallBack knows
						// which row to remove.
						robIndex = position;
						TaskApi.robTask(TodoTaskListActivity.this, TodoTaskListActivity.this, taskList.get(position).getId());
					}
				})
				.show();
	}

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
		// After the reset to page 1, the reply clears the list before adding rows, so the old rows
		// stay visible until the reply arrives.
		pageIndex = 1;
		loadTasks();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses the page number that the last reply already advanced, so this fetches the following
		// page.
		loadTasks();
	}

	@Override
	public <T> void onSuccessCallBack(T data, String flag) {
		super.onSuccessCallBack(data, flag);
		if (flag.endsWith(TaskApi.GET_TODO_TASK_LIST)) {
			// At this point pageIndex is still the page just requested; it is advanced at the end
			// of this branch.
			if (pageIndex == 1) {
				taskList.clear();
			}
			finishRefresh();
			GetTaskListBean res = (GetTaskListBean) data;
			if (res != null && res.getData() != null) {
				// An empty page is reported as an empty list on page 1 and as no more tasks on
				// later pages, and pageIndex still advances.
				if (res.getData().isEmpty()) {
					Toast.makeText(this, pageIndex == 1 ? "任务列表为空！" : "没有更多任务了！", Toast.LENGTH_LONG).show();
				} else {
					taskList.addAll(res.getData());
				}
			}
			adapter.notifyDataSetChanged();
			pageIndex++;
		} else if (flag.endsWith(TaskApi.ROB_TASK)) {
			RobTaskBean bean = (RobTaskBean) data;
			if (bean != null && bean.getData()) {
				Toast.makeText(this, "领取成功！", Toast.LENGTH_SHORT).show();
				// The range check guards against a list that changed after the claim was sent.
				// robIndex is reset whatever the outcome.
				if (robIndex >= 0 && robIndex < taskList.size()) {
					taskList.remove(robIndex);
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(this, "领取失败！", Toast.LENGTH_SHORT).show();
			}
			robIndex = -1;
		}
	}

	@Override
	public void onFailureCallBack(String msg, String flag) {
		super.onFailureCallBack(msg, flag);
		// On failure only the refresh indicators stop; pageIndex stays, so pulling again repeats
		// the same page.
		finishRefresh();
	}
}
