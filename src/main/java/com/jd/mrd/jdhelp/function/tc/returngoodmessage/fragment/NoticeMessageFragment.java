/*
 * Loads a paged list of notice-type publications for the current pin and shows it in a
 * pull-to-refresh list, opening a detail screen when a row is tapped. onActivityCreated finds the
 * list and refresh views, attaches an adapter over dataList, requests the page held in pageNo, and
 * then binds the listeners. The views must be found before either of the later two steps can run.
 * pageNo is state shared by the refresh handlers and the response handler. A header pull resets it
 * to 0, a footer pull requests its current value, and each successful response clears the list
 * when it is 0 and then advances it. Replies reach onSuccessCallBack as a wrapper JSON whose data
 * field holds the inner response JSON, so that response is parsed in two stages.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.bean.MessageHttpRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.NoticeMessageInfoActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.adapter.NoticeListAdapter;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishRequestDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener , OnHeaderRefreshListener, OnFooterRefreshListener {
	private String tag = NoticeMessageFragment.class.getSimpleName();
	private ListView listView;
	private View rootView;
	/**
	 * Page to request next; 0 also makes the next successful response replace the rows instead of
	 * appending to them.
	 */
	private int pageNo = 0;

	private PullToRefreshView refreshLayout;
	private NoticeListAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is changed in place and the adapter is then
	 * notified, so this instance must stay the one the adapter holds.
	 */
	private List<AppInfoPublishDto> dataList = new ArrayList<AppInfoPublishDto>();

	/**
	 * Builds a body of service and method names plus a "param" entry, then sends it with this
	 * fragment as callback; the reply is handled in onSuccessCallBack.
	 */
	private void loadNoticeList(int page) {
		HashMap<String, String> map = new HashMap<String, String>();
		JSONArray array = new JSONArray();
		map.put("service", TcConstants.GET_APP_INFO_PUBLISHLIST_SERVICE);
		map.put("method", TcConstants.GET_APP_INFO_PUBLISHLIST_METHOD);
		AppInfoPublishRequestDto querry = new AppInfoPublishRequestDto();
		querry.setSourceID("1");
		querry.setSourceName("app");
		// Pin read from preferences under "interface_param", with JdHelpApp.pin given as the
		// default value.
		String pin=PreferenceHelper.getInstance().getString(
				"interface_param", JdHelpApp.pin);
		querry.setPin(pin);
		querry.setPublishType(TcConstants.PUBLISH_TYPE_NOTICE_INFO);/*通知信息*/
		querry.setPageNo(page);
		// Fixed page size of 10 rows per request.
		querry.setPageSize(10);
		// The server gets "param" as a JSON array whose single element is the query serialized by
		// JsonUtil.
		array.add(JsonUtil.toJson(querry));
		MessageHttpRequestBean request = new MessageHttpRequestBean();
		LogUtil.d(tag, "======请求参数 param:"+array.toString());
		map.put("param", array.toString());
		request.setTag(TcConstants.GET_APP_INFO_PUBLISHLIST_METHOD);
		request.setBodyMap(map);
		request.setCallBack(this);
		request.setType(101);
		RequestSender.send(request, activity);
	}

	/**
	 * Attaches the adapter and issues the first load; listView must already have been set by
	 * showAccountErrorDialog.
	 */
	public void redirectToLogin() {
		adapter = new NoticeListAdapter(activity, dataList);
		listView.setAdapter(adapter);
		loadNoticeList(pageNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Back to the first page, so the matching response clears the list before adding rows.
		pageNo = 0;
		loadNoticeList(pageNo);
	}

	public void bindListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		/* 设置监听事件 */
		listView.setOnItemClickListener(this);

	}

	/**
	 * Looks the views up in rootView, which onCreateView sets earlier in the fragment lifecycle.
	 */
	public void showAccountErrorDialog() {
		listView = (ListView) rootView.findViewById(R.id.message_list);
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo is not changed here because each successful response already advanced it; after
		// pages 0 and 1 have loaded it is 2, so this asks for page 2.
		loadNoticeList(pageNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views first, then adapter and first load, then listeners, since the later steps
		// dereference listView and refreshLayout.
		showAccountErrorDialog();/* UI初始化 */
		redirectToLogin();
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.activity_tc_return_good_message_list_layout, container,
				false);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is used directly as an index into dataList, the list backing the
		// adapter.
		AppInfoPublishDto bean = dataList.get(position);
		Intent mIntent = new Intent();
		mIntent.setClass(activity, NoticeMessageInfoActivity.class);
		// Concatenating with "" turns a null title into the text "null" rather than a null extra.
		mIntent.putExtra("title", bean.getTitle()+"");
		// Formats the date as year-month-day, three spaces, then hour:minute; a null date is sent
		// as an empty string.
		mIntent.putExtra("time", (bean.getPublishDate() != null ? new SimpleDateFormat(
				"yyyy-MM-dd   HH:mm").format(bean.getPublishDate()) : ""));
		mIntent.putExtra("content", bean.getContent()+"");
		mIntent.putExtra("publishUrl", bean.getPublishUrl());
		startActivity(mIntent);
		
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		LogUtil.d(this.tag, "======onSuccessCallBack======tag:"+tag+"===t:"+t.toString());
		// Outer wrapper first; code 0 means the call went through and data holds the inner
		// response as JSON.
		WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {
			String data=wgResponse.getData();
			LogUtil.d(this.tag, "===data:"+data);
			AppInfoPublishResponse messageRespone = JsonUtil.fromJson(data, AppInfoPublishResponse.class);
			// The inner response counts as a success only when its code is 200.
			if (messageRespone != null&& messageRespone.getCode().intValue() == 200) {
				// Clearing only on page 0 makes a header refresh replace old rows, while footer
				// loads append.
				if (pageNo == 0)
					dataList.clear();
				// Advanced before the rows are added, so the next footer pull requests the
				// following page.
				pageNo++;
				// Either indicator may be running depending on which pull started the load, so
				// both are checked and stopped.
				if (refreshLayout.isHeaderRefreshing()) {
					refreshLayout.onHeaderRefreshComplete();
				}
				if (refreshLayout.isFooterRefreshing()) {
					refreshLayout.onFooterRefreshComplete();
				}
				dataList.addAll(messageRespone.getListPage());
				adapter.notifyDataSetChanged();
			} else if (messageRespone != null) {
				LogUtil.d(this.tag, "===messageRespone.getMessage:"+messageRespone.getMessage());
				Toast.makeText(activity, messageRespone.getMessage(),
						Toast.LENGTH_SHORT).show();
				if (refreshLayout.isHeaderRefreshing()) {
					refreshLayout.onHeaderRefreshComplete();
				}
				if (refreshLayout.isFooterRefreshing()) {
					refreshLayout.onFooterRefreshComplete();
				}
			}
		} else {
			// Wrapper code other than 0: shows the wrapper message and stops the indicators,
			// leaving the list and page unchanged.
			LogUtil.d(this.tag, "=====wgResponse.getMsg()==="+wgResponse.getMsg());
			Toast.makeText(activity, wgResponse.getMsg(),
					Toast.LENGTH_SHORT).show();
			if (refreshLayout.isHeaderRefreshing()) {
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()) {
				refreshLayout.onFooterRefreshComplete();
			}
		}
	}

}
