/*
 * Wraps a pull-to-refresh list that loads pages from the network through a caller-supplied
 * IRequestListener. Pulling the header calls refresh, which re-enables both pull directions,
 * resets to page 1 and requests; pulling the footer requests the current pageIndex. The listener
 * builds each request, and this view attaches a callback and sends it, with or without a session
 * key. On success the listener parses the response into rows that are appended, or that replace
 * the list on page 1, and the inner adapter asks the listener again to build each row. Child views
 * are looked up in onFinishInflate, so the view must come from an XML layout.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.sessionkey.SessionKeyUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装列表上拉加载、下拉刷新
 */
public class PullRefreshView<K, N extends HttpRequestBean> extends FrameLayout {
	
	private TextView emptyText;

	/**
	 * requestPage builds the request for a 1-based page, and buildItemView returns a row.
	 * setOnItemClickListener receives the tapped item. parseResponse turns a response into rows;
	 * null or fewer than pageSize rows ends paging.
	 */
	public interface IRequestListener <K, T, N extends HttpRequestBean> {
		
		N requestPage(int pageIdx, int pageSize);
		
		View buildItemView(View convertView, K item);
		
		void setOnItemClickListener(K item);
		
		List<K> parseResponse(T response, String msg);
	}

	private Context context;

	private View rootView;

	/**
	 * The next page to request, starting at 1; it advances only after a page returns at least one
	 * row.
	 */
	private int pageIndex = 1;
	
	/**
	 * Static, so every instance shares it; it is both the requested page size and the threshold
	 * that detects the last page.
	 */
	private static int pageSize = 10;

	private PullToRefreshView refreshLayout;

	private ListView listView;
	
	private View emptyView;

	/**
	 * Rows from all pages loaded so far; the adapter and the item click handler index into this
	 * list directly.
	 */
	private List<K> items = new ArrayList<K>();

	private CommonAdater adapter;

	private N request;

	/**
	 * Without a listener no request is built, success results are not parsed and getView returns
	 * null.
	 */
	private IRequestListener listener;
	
	private boolean useSessionKey = false;

	public PullRefreshView(Context context) {
		this(context, null);
	}

	public PullRefreshView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// attachToRoot is true, so the inflated views become children of this FrameLayout and
		// findViewById on this view finds them.
		rootView = LayoutInflater.from(context).inflate(R.layout.fleet_view_pullrefresh, this, true);
	}
	
	public void setRequestListener(IRequestListener listener) {
		this.listener = listener;
	}
	
	public void setRequestListenerWithSession(boolean useSessionKey, IRequestListener listener) {
		this.useSessionKey = useSessionKey;
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		bindListeners();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void initViews() {
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		listView = (ListView) findViewById(R.id.listview);
		emptyView = findViewById(R.id.lv_empty_view);
		emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
		emptyText.setText("查无数据");
		adapter = new CommonAdater();
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
		refreshLayout.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				refresh();
			}
		});
		// A footer pull does not reset pageIndex, so it fetches the page after the last non-empty
		// one.
		refreshLayout.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				requestData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (listener != null) {
					listener.setOnItemClickListener(items.get(position));
				}		
			}
		});
	}

	private void requestData() {
		if (listener != null) {
			// The cast is unchecked; a request of the wrong type only fails later, where it is
			// used as N.
			request = (N) listener.requestPage(pageIndex, pageSize);
			sendRequest();
		}
	}

	/**
	 * Called on every outcome of a request so that whichever indicator is spinning stops.
	 */
	public void finishRefresh() {
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}
	
	public void refresh() {
		refreshLayout.setmFooterAble(true);
		refreshLayout.setmHeaderAble(true);
		pageIndex = 1;
		requestData();
	}

	/**
	 * Replaces the click handler set in bindListeners, so listener.setOnItemClickListener is no
	 * longer called; a null argument keeps the default.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (listener != null) {
			listView.setOnItemClickListener(listener);
		}
	}

	private void sendRequest() {
		if (request == null) {
			return;
		}
		request.setCallBack(new IHttpCallBack() {
			@Override
			public void onStartCallBack(String msg) {
				// The refresh indicators stay until the request ends, not when it starts.
			}

			@Override
			public void onCancelCallBack(String msg) {
				finishRefresh();
			}

			@Override
			public <T> void onSuccessCallBack(T data, String msg) {
				finishRefresh();
				if (listener != null) {
					List<K> results = listener.parseResponse(data, msg);
					// Old rows are cleared only once page 1 succeeds, so they stay visible during
					// a refresh and remain if it fails.
					if (pageIndex == 1 && !items.isEmpty()) {
						items.clear();
					}
					// With pageSize 10, a result of 7 rows disables the footer and moves pageIndex
					// from 1 to 2. A result of 10 keeps the footer enabled. An empty result
					// disables the footer and leaves pageIndex unchanged.
					if (results == null || results.size() < pageSize) {
						refreshLayout.setmFooterAble(false);
					}
					if (results != null && results.size() > 0) {
						pageIndex ++;
						items.addAll(results);
					}
					
					if (items == null || items.isEmpty()) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
						
					}
					
					adapter.notifyDataSetChanged();
				}		
			}

			// Failures leave items and pageIndex untouched, so the next pull retries the same
			// page.
			@Override
			public void onFailureCallBack(String msg, String errCode) {
				finishRefresh();
			}

			@Override
			public void onError(NetworkError error, String msg, String errCode) {
				finishRefresh();
			}
		});
		
		// The session-key path sends the request through SessionKeyUtil instead of BaseManagment.
		if (useSessionKey) {
			SessionKeyUtil.sessionKeyHttpRequest(request, context);
		} else {
			BaseManagment.perHttpRequest(request, context);		
		}
	}
	
	/**
	 * Reads the outer items list and listener directly, so notifyDataSetChanged after any change
	 * to items is enough to redraw.
	 */
	private class CommonAdater<K> extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.isEmpty() ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			
			if (listener != null) {
				// convertView is passed on so the listener can reuse a recycled row.
				return listener.buildItemView(convertView, items.get(position));
			}

			return null;
		}
	}
}
