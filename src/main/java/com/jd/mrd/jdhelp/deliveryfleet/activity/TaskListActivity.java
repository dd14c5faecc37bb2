/*
 * Shows the logged-in driver's carriage jobs page by page and lets the user narrow them to a date
 * range. One shared query object and one shared page object are changed in place and sent with
 * every getCarriageJobPageByDriver request. onSuccessCallBack clears the rows on page 1, appends
 * the result and advances currentPage. Header pull reloads page 1, and footer pull asks for
 * currentPage. The filter screen (request 0) and the arrival screen (request 1) both rebuild the
 * query and reload when they return.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.TaskListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务列表
 */
public class TaskListActivity extends DeliveryBaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private ListView listView;
	private LinearLayout backLayout;
	private PullToRefreshView refreshLayout;
	private TextView selectView;
	private TaskListAdapter adapter;
	/**
	 * Holds the next page to request. After the first successful load it is 2, so the first footer
	 * pull asks for page 2.
	 */
	private int currentPage = 1;
	private final int pageSize = 15;
	private String placeholder = "";
	/**
	 * 开始时间(格式: xxxx-xx-xx xx:xx)
	 */
	private String startTime = "";
	/**
	 * 截止时间(格式: xxxx-xx-xx xx:xx)
	 */
	private String endTime = "";
	/**
	 * Passed by reference on every request, so any setter call changes what the next request
	 * sends.
	 */
	private GetTaskListBean taskQuery = new GetTaskListBean();
	private PageDto page = new PageDto();
	private List<CarriageJobDto> jobs = new ArrayList<>();
	/**
	 * The same list instance is handed to taskQuery, so clearing and refilling it updates the
	 * query too.
	 */
	private List<Integer> statusList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasklist);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		selectView = (TextView) findViewById(R.id.tv_select);
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.lv_task_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		startTime = "";
		endTime = "";

		// 初始化查询条件
		resetQuery();

		DeliveryFleetSendRequestControl.getCarriageJobPageByDriver(this, this, taskQuery,
				page);
		adapter = new TaskListAdapter(this, jobs);
		listView.setAdapter(adapter);
	}

	/**
	 * 重置查询参数
	 */
	private void resetQuery() {
		// The list is cleared before the three status codes are added, so repeated resets don't
		// duplicate them.
		currentPage = 1;
		statusList.clear();
		statusList.add(10);
		statusList.add(50);
		statusList.add(60);

		taskQuery.setUserKey(CommonBase.getDriverCode());
		// The suffixes match parseDateTime's "yyyy-MM-dd HH:mm" pattern and cover the whole
		// current day up to 23:59.
		taskQuery.setBeginTime(parseDateTime(today() + " 00:00"));
		taskQuery.setEndTime(parseDateTime(today() + " 23:59"));
		taskQuery.setJobMode(1);
		taskQuery.setJobStatusList(statusList);

		page.setCurrentPage(currentPage);
		page.setPageSize(pageSize);
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		selectView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only jobs with status 10 open the arrival screen. The job travels as a
				// Serializable extra, so CarriageJobDto must implement Serializable for the cast
				// to succeed.
				if (jobs.get(position).getJobStatus() == 10) {
					Intent intent = new Intent();
					intent.setClass(TaskListActivity.this,
							CarArrivalActivity.class);
					intent.putExtra("taskDetail", (Serializable) jobs.get(position));
					// Request code 1; a result code of 1 from that screen triggers the reload in
					// onActivityResult.
					startActivityForResult(intent, 1);
				} else {
					toast("车辆已到达，无法重复操作", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The back bar and the filter label both route here because setListener registered this
		// activity as their click listener.
		super.onClick(v);
		if (v.getId() == R.id.lv_bar_titel_back) {
			finish();
		} else if (v.getId() == R.id.tv_select) {

			Intent intent = new Intent();
			/* 指定intent要启动的类 */
			intent.setClass(this, TaskSelectActivity.class);
			/* 启动一个新的Activity */
			startActivityForResult(intent, 0);

		}
	}

	public String today() {
		// Uses the device's default time zone, so "today" is the local calendar day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String today = sdf.format(new Date());
		return today;
	}

	/**
	 * 解析时间字符串
	 * 
	 * @param dateTime
	 *            yyyy-MM-dd HH:mm
	 */
	public Date parseDateTime(String dateTime) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = inputFormat.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	@Override
	public <T> void onSuccessCallBack(T retObj, String tag) {
		super.onSuccessCallBack(retObj, tag);
		JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + tag
				+ "===data:" + retObj.toString());
		// Tags are matched by suffix, so any tag ending in the method name counts as this
		// response.
		if (tag.endsWith("getCarriageJobPageByDriver")) {
			GetTaskListResponse response = (GetTaskListResponse) retObj;
			// Page 1 replaces the rows and later pages append to them; this is how header pull and
			// filtering drop the old list.
			if (currentPage == 1) {
				jobs.clear();
			}
			finishRefresh();
			if (response != null && response.getData() != null) {
				jobs.addAll(response.getData().getResult());
				adapter.notifyDataSetChanged();
			}
			// Advances even when the response or its data is null, so the next footer pull skips
			// ahead.
			currentPage++;
		}
	}

	/**
	 * Ends whichever spinner, header or footer, started this request.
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
		// currentPage is set to 1 so the success callback clears the old rows when the reply
		// arrives.
		currentPage = 1;
		page.setCurrentPage(currentPage);
		page.setPageSize(pageSize);
		DeliveryFleetSendRequestControl.getCarriageJobPageByDriver(this, this, taskQuery,
				page);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses currentPage as already advanced by the last successful response.
		page.setCurrentPage(currentPage);
		page.setPageSize(pageSize);
		DeliveryFleetSendRequestControl.getCarriageJobPageByDriver(this, this, taskQuery,
				page);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the filter screen, which answers with result 0 and the start and end
		// strings. RESULT_CANCELED is also 0, so leaving with back arrives here with null data and
		// keeps the current range and rows.
		if (requestCode == 0) {
			if (resultCode == 0 && data != null) {
				if (data != null) {
					startTime = data.getStringExtra("startTime");
					endTime = data.getStringExtra("endTime");
					taskQuery.setBeginTime(parseDateTime(startTime));
					taskQuery.setEndTime(parseDateTime(endTime));
				} else {
					// 查询当天的数据
					taskQuery.setBeginTime(parseDateTime(today() + " 00:00"));
					taskQuery.setEndTime(parseDateTime(today() + " 23:59"));
				}
				// The rows are cleared and redrawn at once, so the old range disappears before the
				// new reply arrives.
				currentPage = 1;
				taskQuery.setUserKey(CommonBase.getDriverCode());
				taskQuery.setJobMode(1);
				page.setCurrentPage(currentPage);
				page.setPageSize(pageSize);
				statusList.clear();
				statusList.add(10);
				statusList.add(50);
				statusList.add(60);
				taskQuery.setJobStatusList(statusList);
				jobs.clear();
				adapter.notifyDataSetChanged();
				DeliveryFleetSendRequestControl.getCarriageJobPageByDriver(this,
						this, taskQuery, page);
			}
		} else if (requestCode == 1) {
			if (resultCode == 1) {
				// resetQuery restores today's range, and the filter's last range, if any, is then
				// applied on top. currentPage is back to 1, so the reply replaces the rows.
				resetQuery();
				if (!TextUtils.isEmpty(startTime)) {
					taskQuery.setBeginTime(parseDateTime(startTime));
				}
				if (!TextUtils.isEmpty(endTime)) {
					taskQuery.setEndTime(parseDateTime(endTime));
				}
				DeliveryFleetSendRequestControl.getCarriageJobPageByDriver(this,
						this, taskQuery, page);
			}
		}
	}

	@Override
	public void onFailureCallBack(String error, String tag) {
		super.onFailureCallBack(error, tag);
		// currentPage is left unchanged on failure, so the next footer pull asks for the same page
		// again.
		if (tag.endsWith("getCarriageJobPageByDriver")) {
			finishRefresh();
		}
	}

}
