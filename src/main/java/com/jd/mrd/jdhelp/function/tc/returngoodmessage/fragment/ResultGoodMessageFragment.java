/*
 * Shows the current pin's supplier delivery mail log messages as a paged pull-to-refresh list and
 * opens a detail screen on tap. It follows the same flow as the notice list: views are found, the
 * adapter is attached and the first page loaded, and then listeners are bound. pageNo is reset by
 * a header pull, reused by a footer pull, and advanced by each successful response. Here the query
 * object itself goes in the body, and the request is built with the response class, so
 * onSuccessCallBack receives a typed object and casts it without any code check.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.MessageInfoActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.adapter.MailLogListAdapter;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.model.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultGoodMessageFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	private String tag = ResultGoodMessageFragment.class.getSimpleName();
	private ListView listView;
	private View rootView;
	/**
	 * Next page number; a value of 0 makes the next response clear dataList first.
	 */
	private int pageNo = 0;

	private PullToRefreshView refreshLayout;
	private MailLogListAdapter adapter;
	/**
	 * Same list instance the adapter renders; it is updated in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<SupplierDeliveryMailLog> dataList = new ArrayList<SupplierDeliveryMailLog>();

	/**
	 * Puts the query object, not a JSON string, under "param", and builds RequestBean with the
	 * response class that onSuccessCallBack later casts to.
	 */
	private void loadMessageList(int page) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("service",
				TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_SERVICE);
		map.put("method",
				TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD);
		SupplierDeliveryMailLogQuery querry = new SupplierDeliveryMailLogQuery();
		querry.setSourceID("1");
		querry.setSourceName("app");
		String pin=PreferenceHelper.getInstance().getString(
				"interface_param", JdHelpApp.pin);
		querry.setPin(pin);
		querry.setPageNo(page);
		// Ten rows per page.
		querry.setPageSize(10);
		map.put("param", querry);
		RequestBean request = new RequestBean(
				SupplierDeliveryMailLogResponse.class);
		request.putBody(map);
		request.setTag(TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD);
		request.setCallBack(this);
		RequestSender.send(request, activity);
	}

	/**
	 * Needs listView already looked up; binds the adapter to dataList and loads the page in
	 * pageNo.
	 */
	public void redirectToLogin() {
		adapter = new MailLogListAdapter(activity, dataList);
		listView.setAdapter(adapter);
		loadMessageList(pageNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reset so the response replaces the rows instead of appending.
		pageNo = 0;
		loadMessageList(pageNo);
	}

	public void bindListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		/* 设置监听事件 */
		listView.setOnItemClickListener(this);

	}

	/**
	 * rootView comes from onCreateView, which runs before onActivityCreated.
	 */
	public void showAccountErrorDialog() {
		listView = (ListView) rootView.findViewById(R.id.message_list);
		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses pageNo as left by the last successful load, which already points past the loaded
		// pages.
		loadMessageList(pageNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found before the adapter and the listeners are set on them.
		showAccountErrorDialog();/* UI初始化 */
		redirectToLogin();
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.activity_tc_return_good_message_list_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes dataList, the adapter's backing list.
		SupplierDeliveryMailLog bean = dataList.get(position);
		Intent mIntent = new Intent();
		mIntent.setClass(activity, MessageInfoActivity.class);
		mIntent.putExtra("title", bean.getMailTitle() + "");
		// Sent as year-month-day, three spaces, then hour:minute, or empty when the send time is
		// null.
		mIntent.putExtra(
				"time",
				(bean.getSendTime() != null ? new SimpleDateFormat(
						"yyyy-MM-dd   HH:mm").format(bean.getSendTime()) : ""));
		mIntent.putExtra("content", bean.getMailContent() + "");
		startActivity(mIntent);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// Only replies whose tag ends with the list method constant are handled here; other tags
		// go only to the base class.
		if (tag
				.endsWith(TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD)) {
			// This cast holds because the request was built with SupplierDeliveryMailLogResponse
			// as its response class.
			SupplierDeliveryMailLogResponse messageRespone = (SupplierDeliveryMailLogResponse) t;
			{
				// On a first-page response the old rows are dropped before the new page is added.
				if (pageNo == 0)
					dataList.clear();
				// Advanced so the next footer pull requests the following page.
				pageNo++;
				if (refreshLayout.isHeaderRefreshing()) {
					refreshLayout.onHeaderRefreshComplete();
				}
				if (refreshLayout.isFooterRefreshing()) {
					refreshLayout.onFooterRefreshComplete();
				}
				// Appends the page; on a fresh response object listPage is an empty list, which
				// adds nothing.
				dataList.addAll(messageRespone.getListPage());
				adapter.notifyDataSetChanged();
			}
		}
	}

}
