/*
 * Shows a paged list of resources fetched through SiteSendRequestControl.getResources and lets the
 * user tap a row to download that resource's URL. Pulling down reloads from page zero, and pulling
 * up asks for the next page. The request, the callback and the adapter all share pageIndex and the
 * resources list: a successful getResources callback clears the list on page zero, appends the
 * returned data and advances pageIndex. Download results are posted through the handler, which
 * either refreshes the adapter or shows a toast.
 */
package com.jd.mrd.jdhelp.site.resources.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;
import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.resources.adapter.LatestResourcesAdapter;
import com.jd.mrd.jdhelp.site.resources.bean.MessageResponseBean;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class LatestResourcesFragment extends BaseFragment implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {
	private View rootView;
	private LatestResourcesAdapter adapter;
	private ListView listView;
	/**
	 * Page number sent with the next request. Header refresh resets it to 0, and every
	 * getResources success increments it, even one that carries no data.
	 */
	private int pageIndex = 0;
	private PullToRefreshView refreshLayout;
	private Handler handler = new Handler();
	/**
	 * The adapter is built over this same instance, so appending or clearing here followed by
	 * notifyDataSetChanged updates the list view in place.
	 */
	private ArrayList<ResourceResponseInfo> resources = new ArrayList<ResourceResponseInfo>();
	private String logTag = getClass().getSimpleName();

	@Override
	public void initView(Bundle savedInstanceState) {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_latest_resources,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before loadResources and setListener, because both of them dereference listView
		// and refreshLayout.
		initViews();
		loadResources();
		setListener();
	}

	public void initViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_latest_res_list);
		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);

	}

	public void loadResources() {
		SiteSendRequestControl.getResources(mActivity, this, pageIndex);
		// The adapter wraps the shared resources list that onSuccessCallBack later fills.
		adapter = new LatestResourcesAdapter(mActivity, resources);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(LatestResourcesFragment.this);
		refreshLayout.setOnFooterRefreshListener(LatestResourcesFragment.this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				JDLog.debug(
						logTag,
						"下载链接和文件名称为："
								+ resources.get(position).getResourcesUrl()
								+ "  "
								+ resources.get(position).getResourcesName());
				StatService.trackCustomKVEvent(mActivity,
						"jdhelp_resourcepool_download", null);
				// The clicked position indexes resources directly, and the resource name becomes
				// the download request's tag.
				downloadFile(resources.get(position).getResourcesUrl(),
						resources.get(position).getResourcesName(), position);

			}
		});
	}

	public void downloadFile(String url, String tag, final int position) {
		HttpRequestSetting settings = new HttpRequestSetting(url, false,
				new JDHttpRequest.IHttpTaskListener() {

					@Override
					public void onSuccess(HttpResponse response) {
						if (response.getContent() != null) {
							JDLog.debug(logTag, "文件下载成功!");
							// The Handler was created with the fragment, so the adapter refresh
							// runs on that thread rather than on the download callback's thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									adapter.notifyDataSetChanged();
								}
							});
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(int progress, int max, int percent) {
						handler.post(new Runnable() {
							@Override
							public void run() {
							}
						});
					}

					@Override
					public void onError(final HttpError error) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mActivity, error.getMessage(),
										Toast.LENGTH_SHORT).show();
								JDLog.debug(logTag, "文件下载失败!" + error.getMessage());
							}
						});
					}
				});
		// Tags the request with the resource name, marks it as a download and gives it high
		// priority before dispatch.
		settings.setTag(tag);
		settings.setType(HttpRequestSetting.TYPE.DOWNLOAD);
		settings.setPriority(HttpRequestSetting.PRIORITY.HIGH);
		JDHttpRequest.dispatch(settings);
	}

	// Falls back to the system root directory when external storage is not mounted
	public static String getJdCooDir() {
		String sdStatus = Environment.getExternalStorageState();
		// For example, with external storage mounted the result is the external storage path
		// followed by "/JDCoo".
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
			return Environment.getRootDirectory().getPath() + "/JDCoo";
		return Environment.getExternalStorageDirectory().getPath() + "/JDCoo";
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		JDLog.debug(logTag, "======onSuccessCallBack======tag:" + tag + "===t:"
				+ t.toString());
		// Only responses whose tag ends in "getResources" are handled here; any other tag produces
		// a failure toast.
		if (tag.endsWith("getResources")) {
			MessageResponseBean messageResponseBean = (MessageResponseBean) t;
			// Example: header refresh sets pageIndex to 0, so the first success clears the list,
			// appends page 0 and sets pageIndex to 1. A footer refresh then requests page 1, and
			// its results are appended without clearing.
			if (pageIndex == 0) {
				resources.clear();
			}
			pageIndex++;
			// Stops any header or footer spinner that is still showing once a page arrives.
			updateRefreshState();
			// A null bean or null data still advances pageIndex and redraws, but adds no rows.
			if (messageResponseBean != null
					&& messageResponseBean.getData() != null) {
				List<ResourceResponseInfo> data = messageResponseBean.getData();
				resources.addAll(data);
			}
			adapter.notifyDataSetChanged();
		} else {
			toast("请求数据失败！", 0);
		}
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onFailureCallBack(String failureMsg, String tag) {
		JDLog.debug(logTag, "=====onFailureCallBack====tag:" + tag
				+ "=====failureMsg:" + failureMsg);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		SiteSendRequestControl.getResources(mActivity, this, pageIndex);
		// Completion is signalled right after the request is sent, without waiting for its
		// response.
		refreshLayout.onFooterRefreshComplete();

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 0;
		SiteSendRequestControl.getResources(mActivity, this, pageIndex);
		refreshLayout.onHeaderRefreshComplete();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reads a static flag from MyResourcesFragment and redraws the rows when it is set.
		if (MyResourcesFragment.deleted) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Ends only the refresh that is currently active, so calling it while neither refresh is
	 * running changes nothing.
	 */
	private void updateRefreshState() {
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}
}
