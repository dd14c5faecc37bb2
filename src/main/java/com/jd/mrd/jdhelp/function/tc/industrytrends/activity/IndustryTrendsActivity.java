/*
 * Shows a paged list of industry-trend publications fetched from a remote service, ten per page.
 * Pulling down reloads from the first page and pulling up loads the next one. pageNo is the shared
 * cursor: requestPage sends it, onSuccessCallBack clears the list when it is 0, appends the page
 * and advances it, and onHeaderRefresh resets it. onCreate must bind the views before
 * redirectToLogin and setListeners, since both use them.
 */
package com.jd.mrd.jdhelp.function.tc.industrytrends.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.MessageHttpRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.industrytrends.adapter.IndustryTrendsAdapter;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishRequestDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndustryTrendsActivity extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {
	private String logTag = getClass().getSimpleName();
	private ListView listView;
	private IndustryTrendsAdapter adapter;
	private PullToRefreshView refreshLayout;
	/**
	 * Next page to request, advanced only on a successful reply, so a failed pull-up retries the
	 * same page. For example, it starts at 0; the first reply fills the list and it becomes 1. A
	 * pull-up asks for 1, appends, and it becomes 2. A pull-down resets it to 0, and the next
	 * reply replaces the list.
	 */
	private int pageNo = 0;
	/**
	 * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged shows
	 * the new contents.
	 */
	List<AppInfoPublishDto> publishList = new ArrayList<AppInfoPublishDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_industrytrends_list);
		getFocusedEditText();
		redirectToLogin();
		setListeners();
	}

	public void getFocusedEditText() {
		listView=(ListView) findViewById(R.id.industrytrends_list);
		refreshLayout=(PullToRefreshView) findViewById(R.id.refresh_layout);
	}

	/**
	 * Sets the title and back button, attaches the adapter to the still empty list, then requests
	 * the first page.
	 */
	public void redirectToLogin(){
		setTitleText("行业动态");// 行业动态标题
		initBackButton();
		adapter=new IndustryTrendsAdapter(this,publishList);
		listView.setAdapter(adapter);
		requestPage(pageNo);

	}
	/**
	 * The parameter shadows the field. The request uses the value passed in, and only the
	 * callbacks change the field.
	 */
	private void requestPage(int pageNo){
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		JSONArray paramJSONArray = new JSONArray();
		bodyMap.put("service",
				TcConstants.GET_APP_INFO_PUBLISHLIST_SERVICE);
		bodyMap.put("method",
				TcConstants.GET_APP_INFO_PUBLISHLIST_METHOD);

		AppInfoPublishRequestDto mAppInfoPublishRequestDto=new AppInfoPublishRequestDto();
		mAppInfoPublishRequestDto.setSourceID("1");
		mAppInfoPublishRequestDto.setSourceName("app");
		mAppInfoPublishRequestDto.setPin(PreferenceHelper.getPreferences().getString("interface_param",JdHelpApp.pin));
		mAppInfoPublishRequestDto
				.setPublishType(TcConstants.PUBLISH_TYPE_INDUSTRY_TRENDS_INFO);
		mAppInfoPublishRequestDto.setPageNo(pageNo);
		mAppInfoPublishRequestDto.setPageSize(10);
		// The parameters go as a JSON array holding one element, the request DTO serialised by
		// JsonUtil.
		paramJSONArray.add(JsonUtil.toJson(mAppInfoPublishRequestDto));
		MessageHttpRequestBean<String> httpRequestBean = new MessageHttpRequestBean<String>();
		LogUtil.d(logTag, "======请求参数 param:" + paramJSONArray.toString());
		bodyMap.put("param", paramJSONArray.toString());
		httpRequestBean.setTag(TcConstants.GET_APP_INFO_PUBLISHLIST_METHOD);
		httpRequestBean.setBodyMap(bodyMap);
		httpRequestBean.setCallBack(this);
		httpRequestBean.setType(101);
		RequestSender.sendRequest(httpRequestBean, this);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String messageType) {
		super.onSuccessCallBack(t, messageType);
		LogUtil.d(logTag, "======onSuccessCallBack======tag:" + messageType
				+ "===t:" + t.toString());
		WGResponse mWGResponse = JsonUtil.parseObject(t.toString(),
				WGResponse.class);
		// Outer code 0 means the gateway answered. The inner AppInfoPublishResponse must then
		// report 200 before the page is used.
		if (mWGResponse.getCode() == 0) {
			String data = mWGResponse.getData();
			LogUtil.d(logTag, "===data:" + data);
			AppInfoPublishResponse messageRespone = JsonUtil.parseObject(data,
					AppInfoPublishResponse.class);
			if (messageRespone != null && messageRespone.getCode() == 200) {
				// Page 0 is a fresh load, so old items are dropped before the new page is added.
				// Later pages append.
				if (pageNo == 0) {
					publishList.clear();
				}
				pageNo = pageNo+1;
				// Each branch calls finishRefresh, so the header or footer indicator stops whether
				// the load worked or failed.
				finishRefresh();
				publishList.addAll(messageRespone.getListPage());
				adapter.notifyDataSetChanged();
				
			} else {
				finishRefresh();
				// A null inner response gives a null message, which is logged and handed to the
				// toast as is.
				String message = messageRespone != null ? messageRespone.getMessage() : null;
				LogUtil.d(logTag,
						"===messageRespone.getMessage:"
								+ message);
				Toast.makeText(this, message,
						Toast.LENGTH_SHORT).show();
			}
		} else { 
			finishRefresh();
			LogUtil.d(logTag, "=====wgResponse.getMsg()===" + mWGResponse.getMsg());
			Toast.makeText(this, mWGResponse.getMsg(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void setListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(new IndustryTrendsItemClickListener(this)); 
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 0;
		requestPage(pageNo);
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		requestPage(pageNo);
	}

	/**
	 * Completes only the refresh that is running, header or footer, and leaves the other one
	 * alone.
	 */
	public void finishRefresh() {
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}

}
