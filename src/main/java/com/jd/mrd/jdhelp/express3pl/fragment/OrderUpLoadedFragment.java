/*
 * Shows the orders that have already been uploaded, in a pull-to-refresh list paged 30 at a time
 * through LoadUploadedTask. Unlike the to-be-uploaded tab, initData only prepares the page.
 * Nothing is fetched until loadFirstPage is called, and that call takes effect once. After that, a
 * header pull reloads from page 1 and a footer pull appends the next page. removeUploaded filters
 * a list against the signed orders that dataHelper keeps locally.
 */
package com.jd.mrd.jdhelp.express3pl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.Page;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.base.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.adapter.OrderUploadedAdapter;
import com.jd.mrd.jdhelp.express3pl.bean.SignOrderInfoBean;
import com.jd.mrd.jdhelp.express3pl.data.ExpressDataHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class OrderUpLoadedFragment extends BaseFragment implements OnFooterRefreshListener,
		OnHeaderRefreshListener {
	private View rootView;
	private String tag = this.getClass().getSimpleName();
	private ListView listView;
	PullToRefreshView refreshView;
	OrderUploadedAdapter adapter;
	private Handler handler = new Handler();
	/**
	 * Guards loadFirstPage, so that only its first call triggers a load.
	 */
	private boolean firstLoad = true;
	int pageNo = 1;
	private Page<OrderInfo> page;
	List<String> orderIds = new ArrayList<String>();
	LinkedList<OrderInfo> orderList = new LinkedList<OrderInfo>();
	private ExpressDataHelper dataHelper = new ExpressDataHelper();
	/** 界面UI Handler */
	private Handler uiHandler = new UploadedHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.express_fragment_order_uploaded,
				container, false);
		return rootView;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) rootView
				.findViewById(R.id.lv_express_order_uploaded_content);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new OrderUploadedAdapter(this.mActivity, orderList, uiHandler);
		listView.setAdapter(adapter);

		page = new Page<OrderInfo>();
		page.setPageSize(30);
		// Only sets up paging here. The first fetch waits for loadFirstPage.
		page.setPageNo(pageNo);
	}

	@Override
	public void setListener() {

		refreshView.setOnHeaderRefreshListener(this);

		refreshView.setOnFooterRefreshListener(this);
	}

	private void loadPage(Page<OrderInfo> page, boolean firstLoad) {
		new LoadUploadedTask(this, firstLoad).execute(page);
	}

	/**
	 * 从列表中移除本地已保存的签收订单
	 */
	public List<OrderInfo> removeUploaded(List<OrderInfo> origin) {
		// Collects the OrderInfo of every locally saved signed order, in the set's unspecified
		// iteration order.
		ArrayList<OrderInfo> alreadInfos = toOrderInfoList(dataHelper.getSignedOrders());
		if (alreadInfos != null && alreadInfos.size() > 0) {
			for (OrderInfo orderInfo : alreadInfos) {
				// List.remove(Object) matches with equals and drops only the first match. The
				// passed list is changed in place and the same list is returned.
				origin.remove(orderInfo);
			}
		}
		return origin;
	}

	private ArrayList<OrderInfo> toOrderInfoList(HashSet<SignOrderInfoBean> set) {
		ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
		for (SignOrderInfoBean b : set) {
			list.add(b.orderInfo);
		}
		return list;
	}

	public void loadFirstPage() {
		// Clearing the flag before loading means repeated calls, for example every time the tab is
		// shown, start at most one initial load.
		if (firstLoad) {
			firstLoad = false;
			loadPage(page, true);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Moves to the next page before loading, for example from 1 to 2, and appends to the list
		// because firstLoad is false.
		page.setPageNo(++pageNo);
		loadPage(page, false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull restarts from page 1 as a fresh load, whether or not loadFirstPage has
		// run.
		pageNo = 1;
		page.setPageNo(pageNo);
		loadPage(page, true);
	}

}
