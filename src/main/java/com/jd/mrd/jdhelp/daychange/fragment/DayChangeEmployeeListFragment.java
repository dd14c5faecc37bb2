/*
 * Shows one page type of a task's employees in a pull-to-refresh list that loads ten rows per
 * request. Arguments supply taskCode and type, and the type selects the page type reported to the
 * host. Header refresh reloads from page 1, and footer refresh requests the next page until the
 * page count is passed. Each successful response appends rows, replacing them when page 1 was
 * loaded, updates the adapter, and reports the server's total to the optional listener. Any
 * callback that ends a request also stops the refresh indicators.
 */
package com.jd.mrd.jdhelp.daychange.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.adapter.DayChangeFragmentEmpolyeeListAdapter;
import com.jd.mrd.jdhelp.daychange.bean.JsfPage;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskDetailDto;
import com.jd.mrd.jdhelp.daychange.request.DayChangeRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务员工列表（已入职 / 未入职），参数 taskCode 和 type（1：已入职 0：未入职）
 */
public class DayChangeEmployeeListFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * 页面类型，顺序与员工明细页的 tab 顺序一致
	 */
	public enum PageType {
		EMPLOYED, UNEMPLOYED
	}

	/**
	 * 总人数变化时通知宿主刷新 tab 上的数量
	 */
	public interface IFreshListener {
		void onCountChanged(PageType pageType, int total);
	}

	private PullToRefreshView refreshLayout;
	private ListView employeeListView;
	private DayChangeFragmentEmpolyeeListAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
	 * is called.
	 */
	private List<UserTaskDetailDto> employees = new ArrayList<UserTaskDetailDto>();
	private IFreshListener freshListener;
	private String taskCode;
	private int type;
	/**
	 * Next page to request, 1-based. It is reset to 1 on refresh and raised by one after each
	 * successful page.
	 */
	private int pageIndex = 1;
	/**
	 * Page count from the most recent response; it stays 0 until the first page arrives.
	 */
	private int totalPages;

	public void setFreshListener(IFreshListener freshListener) {
		this.freshListener = freshListener;
	}

	public PageType getPageType() {
		// Any type other than 1, including the default 0 when no argument was given, counts as
		// UNEMPLOYED.
		return type == 1 ? PageType.EMPLOYED : PageType.UNEMPLOYED;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.daychange_fragment_employee_list, container, false);
		refreshLayout = (PullToRefreshView) view.findViewById(R.id.refresh_layout);
		employeeListView = (ListView) view.findViewById(R.id.lv_employee_list);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			taskCode = args.getString("taskCode");
			// Arguments are read before the first request, so taskCode and type must be set on the
			// fragment before it is attached.
			type = args.getInt("type", 0);
		}
		adapter = new DayChangeFragmentEmpolyeeListAdapter(getActivity(), employees);
		employeeListView.setAdapter(adapter);
		refreshData();
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	/**
	 * 从第一页重新加载；视图未创建时不做处理，创建后会自动加载
	 */
	public void refreshData() {
		// The adapter is created in initData, so a call made earlier, for example from the host
		// tab, is skipped. initData then loads the data itself.
		if (adapter == null || getActivity() == null) {
			return;
		}
		pageIndex = 1;
		DayChangeRequest.getUserTaskDetailList(getActivity(), pageIndex, taskCode, type, this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After page 1 of a one-page result pageIndex is 2, and 2 > 1 ends the paging with a
		// toast. Before any page has loaded, pageIndex is 1 and page 1 is simply requested.
		if (pageIndex > totalPages && pageIndex > 1) {
			stopRefreshing();
			toast("已经是最后一页！", Toast.LENGTH_SHORT);
			return;
		}
		DayChangeRequest.getUserTaskDetailList(getActivity(), pageIndex, taskCode, type, this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// The tag ends with the request path, so responses to other requests through this callback
		// are ignored here.
		if (tag.endsWith("getUserTaskDetail")) {
			// Indicators stop before the null check, so an empty response still ends the pull
			// animation.
			stopRefreshing();
			JsfPage<UserTaskDetailDto> page = (JsfPage<UserTaskDetailDto>) ((JDBusinessCodeBean) t).getData();
			if (page == null) {
				return;
			}
			totalPages = page.getPages();
			// Page 1 replaces the rows and later pages append, so a header refresh discards rows
			// from earlier paging.
			if (pageIndex == 1) {
				employees.clear();
			}
			pageIndex++;
			if (page.getRows() != null) {
				employees.addAll(page.getRows());
			}
			adapter.notifyDataSetChanged();
			if (freshListener != null) {
				// The total comes from the server rather than from the loaded row count, so a tab
				// can show the full count while only the first page is loaded.
				freshListener.onCountChanged(getPageType(), page.getTotal());
			}
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		super.onFailureCallBack(msg, tag);
		stopRefreshing();
	}

	@Override
	public void onError(com.jd.mrd.network_common.error.NetworkError error, String msg, String tag) {
		super.onError(error, msg, tag);
		stopRefreshing();
	}

	private void stopRefreshing() {
		if (refreshLayout == null) {
			return;
		}
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}
}
