/*
 * Shows a paged, pull-to-refresh expandable list of delivery transport sheets fetched from a
 * remote service. onCreate finds the views, attaches an adapter over two shared lists and requests
 * page 0. A header pull resets the page counter to 0, and a footer pull requests the current
 * counter. onSuccessCallBack clears both lists when the counter is 0, then advances the counter,
 * ends any running refresh and appends one group bean and one child bean per sheet, so that both
 * lists share the same index per sheet.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodselftake.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.adapter.ReturnGoodSelfTakeAdapter;
import com.jd.mrd.jdhelp.function.tc.returngoodselftake.model.DeliveryTransportSheetResponse;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.ReturnGoodSelfTakeChildBean;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.ReturnGoodSelfTakeGroupBean;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheet;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheetQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货待自提
 */
public class ReturnGoodSelfTakeActivity extends BaseActivity implements ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	/**
	 * The adapter reads groupBeans and childBeans directly, so the lists are changed in place and
	 * then notifyDataSetChanged is called.
	 */
	private ReturnGoodSelfTakeAdapter adapter;
	/**
	 * Entry i of childBeans holds the detail row for group i; both are appended together in
	 * onSuccessCallBack to keep that pairing.
	 */
	private List<ReturnGoodSelfTakeGroupBean> groupBeans = new ArrayList<ReturnGoodSelfTakeGroupBean>();
	private List<ReturnGoodSelfTakeChildBean> childBeans = new ArrayList<ReturnGoodSelfTakeChildBean>();
	private ExpandableListView selfTakeList;
	private PullToRefreshView refreshView;
	/**
	 * Next page to request; it is advanced only in onSuccessCallBack, and a value of 0 makes the
	 * next response replace the list instead of extending it.
	 */
	private int pageNo = 0;

	/**
	 * Passes this activity as callback, so the reply arrives in onSuccessCallBack tagged with the
	 * method constant.
	 */
	private void requestSheets(int pageNo) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("method",
				TcConstants.GET_DELIVERY_TRANSPORT_SHEET_INFO_METHOD);
		paramMap.put("service",
				TcConstants.GET_DELIVERY_TRANSPORT_SHEET_INFO_SERVICE);

		DeliveryTransportSheetQuery param = new DeliveryTransportSheetQuery();
		param.setSourceID("1");
		param.setSourceName("app");
		// Uses the pin saved under "interface_param", falling back to JdHelpApp.pin when none is
		// stored.
		param.setPin(PreferenceHelper.getPreferences().getString(
				"interface_param", JdHelpApp.pin));
		param.setPageNo(pageNo);
		param.setPageSize(10);
		param.setBusinessBill("");
		paramMap.put("param", param);
		RequestBean requestBean = new RequestBean(
				DeliveryTransportSheetResponse.class);
		requestBean.putBody(paramMap);
		// onSuccessCallBack matches this tag with endsWith to recognise the reply.
		requestBean.setTag(TcConstants.GET_DELIVERY_TRANSPORT_SHEET_INFO_METHOD);
		requestBean.setCallBack(this);
		RequestSender.send(requestBean, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tc_return_good_self_take_layout);
		// Views must be looked up first, because redirectToLogin sets the adapter on selfTakeList.
		getFocusedEditText();
		redirectToLogin();
		bindListeners();
	}

	public void getFocusedEditText() {
		selfTakeList = (ExpandableListView) findViewById(R.id.self_take_list);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
	}

	public void bindListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		selfTakeList.setOnGroupExpandListener(this);
		selfTakeList.setOnGroupCollapseListener(this);

	}

	/**
	 * Attaches the adapter, sends the first request with pageNo 0 and sets the title and back
	 * button.
	 */
	public void redirectToLogin() {
		adapter = new ReturnGoodSelfTakeAdapter(ReturnGoodSelfTakeActivity.this,
				groupBeans, childBeans);
		selfTakeList.setAdapter(adapter);
		requestSheets(pageNo);
		setTitleText("退货待自提");
		initBackButton();
	}

	@Override
	public void onGroupCollapse(int arg0) {
		// arg0 is the group position, which is also the index into groupBeans.
		groupBeans.get(arg0).setOpen(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onGroupExpand(int arg0) {
		groupBeans.get(arg0).setOpen(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo already points past the last loaded page: after the first load it is 1, so this
		// asks for page 1 and appends.
		requestSheets(pageNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// With pageNo at 0, the next successful reply clears both lists before filling them again.
		pageNo = 0;
		requestSheets(pageNo);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String method) {
		super.onSuccessCallBack(result, method);
		if (method.endsWith(TcConstants.GET_DELIVERY_TRANSPORT_SHEET_INFO_METHOD)) {
			DeliveryTransportSheetResponse response = (DeliveryTransportSheetResponse) result;
			// For example, after a header pull pageNo is 0, so the old rows are dropped and pageNo
			// then becomes 1.
			if (pageNo == 0) {
				groupBeans.clear();
				childBeans.clear();
			}
			// Advanced on every matching reply, including one whose list is null or empty.
			pageNo++;
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			if (response.getListPage() != null) {
			for (DeliveryTransportSheet sheet : response.getListPage()) {
				// Stays empty when the sheet has no status update time.
				String noticeTime = "";
				if (sheet.getStatusUpdateTime() != null) {
					noticeTime = new SimpleDateFormat("yyyy-MM-dd   HH:mm")
							.format(sheet.getStatusUpdateTime());
				}

				ReturnGoodSelfTakeGroupBean groupBean = new ReturnGoodSelfTakeGroupBean();
				groupBean.setTransportNumberStr(sheet.getTransportSheetCode());
				groupBean.setReturnGoodOrderNumberStr(sheet.getBusinessBill());
				// The group row shows the address with the "已到" prefix, while the child row keeps
				// the bare address.
				groupBean.setLoactionStr("已到" + sheet.getAddr());
				groupBean.setNoticeTimeStr(noticeTime);
				groupBeans.add(groupBean);

				ReturnGoodSelfTakeChildBean childBean = new ReturnGoodSelfTakeChildBean();
				childBean.setBoxNumberStr(sheet.getSumBoxCount() + "");
				childBean.setWeightNumberStr(sheet.getSumWeight() + "");
				childBean.setVolumeNumberStr(sheet.getSumVolume() + "");
				childBean.setNoticeTimeStr(noticeTime);
				childBean.setLoactionStr(sheet.getAddr());
				childBean.setDepartureStr(sheet.getFromTc());
				childBeans.add(childBean);
			}
			}
			adapter.notifyDataSetChanged();
		}
	}

}
