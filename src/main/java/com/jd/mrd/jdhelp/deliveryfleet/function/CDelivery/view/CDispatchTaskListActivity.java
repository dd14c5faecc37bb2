/*
 * Shows a paged list of delivery jobs with pull-to-refresh at the top and load-more at the bottom.
 * Each time the screen resumes, reloadData goes back to page 1 and empties the list, and
 * requestTasks fetches a page through CDeliveryRequestControl. A successful response for the
 * expected page is appended by appendTasks and advances pageIndex. Both refresh gestures end
 * through stopRefreshing on every outcome. Tapping a row opens the task detail for that job, and
 * the new-task button opens the scan screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter.CDispatchTaskListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CDispatchTaskListActivity extends BaseActivity
{
	private Button newTaskButton;
	private ListView taskListView;
	private View rootView;
	private PullToRefreshView refreshLayout;
	/**
	 * Next page to request. It starts at 1, is reset to 1 by reloadData, and is advanced only
	 * after a non-empty page for it arrives.
	 */
	private int pageIndex = 1;
	/**
	 * Backing list handed to the adapter; it is only changed in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<DeliveryJobDto> tasks = new ArrayList<DeliveryJobDto>();
	private CDispatchTaskListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_list, null);
		setContentView(rootView);
		
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	@Override
	public void initView(Bundle savedInstanceState)
	{
		setBackBtn();
		setBarTitel("派送任务");
		taskListView = (ListView) findViewById(R.id.lv_task_list);
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		newTaskButton = (Button) findViewById(R.id.btn_new_task);
		
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);    
		adapter = new CDispatchTaskListAdapter(this, tasks);
		taskListView.setAdapter(adapter);
	}
	@Override
	public void initData(Bundle savedInstanceState)
	{
		
	}
	@Override
	public void setListener()
	{
		refreshLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
		{
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view)
			{
				reloadData();
			}
		});
		refreshLayout.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
		{
			
			@Override
			public void onFooterRefresh(PullToRefreshView view)
			{
				// pageIndex already points at the page after the last one appended.
				requestTasks(pageIndex);
			}
		});
		
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Intent intent = new Intent(CDispatchTaskListActivity.this, CDispatchTaskDetailActivity.class);
				// The job is sent in its Serializable form under the "DeliveryJob" key, the same
				// key CDispatchTaskOrderDeliveryActivity reads.
				intent.putExtra("DeliveryJob", (Serializable)tasks.get(position));
				startActivity(intent);
			}
			
		});
		newTaskButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				Intent intent = new Intent(CDispatchTaskListActivity.this, CScanDispatchActivity.class);
				startActivity(intent);
			}
		});
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// This also runs on first display, since onResume follows onCreate, so the list is
		// refetched after returning from the detail or scan screens.
		reloadData();
	}
	
	private void reloadData()
	{
		// pageIndex is reset before the request so the page-1 response passes the page check in
		// onSuccessCallBack.
		pageIndex = 1;
		if(!tasks.isEmpty())
		{
			tasks.clear();
			adapter.notifyDataSetChanged();
		}
		requestTasks(pageIndex);
	}
	private void requestTasks(final int currentPageIndex)
	{
		CDeliveryRequestControl.queryDeliveryJobByPage(CDispatchTaskListActivity.this, currentPageIndex, new IHttpCallBack()
		{
			@Override
			public void onStartCallBack(String api)
			{
				
			}

			@Override
			public void onCancelCallBack(String api)
			{
				stopRefreshing();
			}

			@Override
			public <T> void onSuccessCallBack(T response, String api)
			{
				stopRefreshing();
				if(!TextUtils.isEmpty(api) && api.endsWith("selectDeliveryJobByPage"))
				{
					DeliveryJobResponseDto result = (DeliveryJobResponseDto) response;					
					// Responses for any page other than the one expected are ignored, so a late or
					// repeated reply cannot append duplicates. An empty page leaves pageIndex and
					// the footer unchanged. Example: page 1 with 10 jobs sets pageIndex to 2 and
					// keeps load-more on; page 2 with 4 jobs sets pageIndex to 3 and turns
					// load-more off.
					if(result.data != null && result.data.result != null && !result.data.result.isEmpty() && currentPageIndex == pageIndex)
					{
						pageIndex++;
						appendTasks(currentPageIndex, result.data.result);
						// fewer than a full page means there is nothing more to load
						refreshLayout.setmFooterAble(result.data.result.size() >= 10);
					}
				}
				
			}

			@Override
			public void onFailureCallBack(String api, String response)
			{
				stopRefreshing();
				// Shows the api argument passed to the callback.
				showToast(api);
			}

			@Override
			public void onError(NetworkError error, String api, String response)
			{
				stopRefreshing();
				showToast(api);
			}
		});
	}
	private void appendTasks(int currentPageIndex, List<DeliveryJobDto> appendedTasks)
	{
		// A page-1 response replaces what is listed instead of adding to it.
		if(currentPageIndex == 1 && !tasks.isEmpty())
		{
			tasks.clear();
		}
		if(appendedTasks != null && !appendedTasks.isEmpty())
		{
			tasks.addAll(appendedTasks);
		}
		adapter.notifyDataSetChanged();
	}
	private void stopRefreshing()
	{
		// Ends only the gesture that is running, and does nothing after the onResume reload, where
		// neither is running.
		if (refreshLayout.isHeaderRefreshing())
        {
            refreshLayout.onHeaderRefreshComplete();
        }

        if (refreshLayout.isFooterRefreshing())
        {
            refreshLayout.onFooterRefreshComplete();
        }
	}
	private void showToast(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
