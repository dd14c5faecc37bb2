/*
 * Lists the logged-in driver's transport work orders that match a fixed status filter, ten per
 * page. Pulling down reloads the list and pulling up loads more. requestExceptionList sends the
 * current pageIndex with that filter. onSuccessCallBack appends the returned page to
 * exceptionList, which the adapter reads by reference, and advances pageIndex only when the page
 * is not empty. A header refresh resets pageIndex to 1, so the next reply clears the list before
 * adding rows. Tapping a row opens ExceptionManagementDetailActivity with that row's
 * transWorkCode.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ExceptionListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetExceptionListRequest;
import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 异常管理列表页面
 */
public class ExceptionManagementActivity extends BaseActivity
		implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private View contentView; // 主体布局
	private LinearLayout emptyView; // 空界面提示
	private PullToRefreshView refreshLayout; // 刷新加载控件
	private ListView exceptionListView; // 异常列表数据
	private ExceptionListAdapter exceptionListAdapter; // 异常列表适配器
	private List<TransWorkSimpleDto> exceptionList = new ArrayList<TransWorkSimpleDto>();// 异常列表显示数据源

	/**
	 * The next page to request, starting at 1. It goes up by one after each non-empty page.
	 */
	private int pageIndex = 1; // 当前页数
	private final int pageSize = 10; // 当前页显示数据条数
	/**
	 * Both objects are reused and changed by every request instead of being rebuilt.
	 */
	private NewPageDto pageDto = new NewPageDto(); // 分页数据
	private GetExceptionListRequest exceptionRequest = new GetExceptionListRequest(); // 请求数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.activity_exception_management, null);
		setContentView(contentView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		// 腾讯上传页面埋点数据
		trackPageView();
	}

	/**
	 * 腾讯上传页面埋点数据
	 */
	private void trackPageView() {
		Properties prop = new Properties();
		prop.put("deliveryfleet_name", CommonBase.getLoginName());
		// 统计相应的事件
		StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_TransAbnormalList", prop);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("异常管理");

		emptyView = (LinearLayout) findViewById(R.id.lv_empty_view); // 空界面
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout); // 刷新加载控件
		exceptionListView = (ListView) findViewById(R.id.lv_exception_list);
		// The ListView shows emptyView whenever the adapter has no rows.
		exceptionListView.setEmptyView(emptyView);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		pageIndex = 1;
		exceptionList.clear();
		// The adapter shares the exceptionList instance, so clear and addAll followed by
		// notifyDataSetChanged refresh the rows on screen.
		exceptionListAdapter = new ExceptionListAdapter(this, exceptionList);
		exceptionListView.setAdapter(exceptionListAdapter);
		requestExceptionList();
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		exceptionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 跳转异常管理详情页面
				Intent intent = new Intent();
				intent.setClass(ExceptionManagementActivity.this, ExceptionManagementDetailActivity.class);
				// The row position indexes exceptionList directly, because that list backs the
				// adapter.
				intent.putExtra("transWorkCode", exceptionList.get(arg2).getTransWorkCode());
				startActivity(intent);
			}
		});
	}

	/**
	 * 请求并刷新异常列表数据
	 */
	private void requestExceptionList() {
		// 设置分页数据
		pageDto.setCurrentPage(pageIndex);
		pageDto.setPageSize(pageSize);
		
		// 设置请求数据
		List<Integer> status = new ArrayList<Integer>();
		// The status filter and the other fields below are set to the same values on every call.
		status.add(20);
		status.add(30);
		
		exceptionRequest.setCarrierType(2);  //承运商类型
		exceptionRequest.setDriverCode(CommonBase.getLoginName());  //司机编码
		exceptionRequest.setWorkStatusList(status);  //任务状态集合
		// 发送请求
		DeliveryFleetSendRequestControl.selectTransWorkHistoryByDriver(this,this,exceptionRequest,pageDto);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// 查询司机相关的运输作业单
		if(tag.endsWith("selectTransWorkHistoryByDriver")){
			TransWorkSimpleDtoResponse response = (TransWorkSimpleDtoResponse) t;
			// Clearing happens when the reply arrives, so old rows stay visible during a reload.
			// Example: pulling down while on page 3 sets pageIndex to 1, the reply clears the list
			// and adds up to 10 rows, and pageIndex becomes 2.
			if (pageIndex == 1) {  // 第一页时清空数据列表
				exceptionList.clear();
			}
			stopRefreshing(); // 结束刷新动画
			// The code assumes response.getData() is not null.
			List<TransWorkSimpleDto> tempList = response.getData().getResult();
			if (tempList == null || tempList.isEmpty()) {
				if (pageIndex == 1) {
					Toast.makeText(this, "异常数据为空！", Toast.LENGTH_SHORT).show();
				} else if (pageIndex > 1) {
					Toast.makeText(this, "没有更多异常数据了！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Not advanced for an empty page, so pulling up again past the end asks for the
				// same page and shows the "no more" toast again.
				pageIndex++;
				exceptionList.addAll(tempList);
			}
			// Runs for empty replies too, so a cleared first page is redrawn as empty.
			exceptionListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailureCallBack(String reason, String tag) {
		super.onFailureCallBack(reason, tag);
		// A failure only stops the animation. pageIndex and the list stay the same, so the next
		// pull retries the same page.
		if (tag.endsWith("selectTransWorkHistoryByDriver")) {
			stopRefreshing();
		}
	}

	/**
	 * 刷新列表动画结束
	 */
	private void stopRefreshing() {
		// Both indicators are checked because either gesture may have started the request.
		if (refreshLayout.isRefreshingHeader()) {
			refreshLayout.finishHeaderRefresh();
		}
		if (refreshLayout.isRefreshingFooter()) {
			refreshLayout.finishFooterRefresh();
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests pageIndex, which already points at the page after the last one loaded.
		requestExceptionList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Starting again from page 1 makes the reply handler clear the old rows.
		pageIndex = 1;
		requestExceptionList();
	}
}
