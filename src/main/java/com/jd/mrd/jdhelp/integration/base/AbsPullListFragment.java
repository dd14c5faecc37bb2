/*
 * Pull-to-refresh list screen built on AbsBaseFragment. onContentReady finds the PullToRefreshView
 * and ListView in the content layout, wires listeners and optional headers, creates the adapter
 * and then calls loadData. A header pull calls refreshData and a footer pull calls loadMore. The
 * subclass fetches data, passes it to setData, which appends to the list, and calls onPullDone to
 * end both refresh indicators. Clearing old rows is left to the subclass through clearData.
 */
package com.jd.mrd.jdhelp.integration.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.integration.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPullListFragment extends AbsBaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * Uses the runtime subclass name, so log lines name the concrete screen.
	 */
	private String tag = this.getClass().getSimpleName();
	protected ListView listView;
	private PullListAdapter adapter;
	private PullToRefreshView refreshView;
	/**
	 * Ends both header and footer refresh at once, whichever started the pull; the message's what
	 * value is not checked.
	 */
	Handler handler = new AbsBaseFragment.WeakHandler<>(this, new AbsBaseFragment.WeakHandler.Callback() {
		@Override
		public void handleMessage(Message msg) {
			refreshView.onHeaderRefreshComplete();
			refreshView.onFooterRefreshComplete();
		}
	});

	protected void onPullDone() {
		JDLog.info(tag, "===AbsBasePullListFragment=== pullDone");
		// The indicators close one second after onPullDone, not when data arrives, and several
		// calls queue several messages.
		handler.sendEmptyMessageDelayed(1, 1000);
	}

	protected abstract void refreshData();

	protected abstract void loadMore();

	protected abstract void loadData(Bundle savedInstanceState);

	protected abstract ItemHolder createDefaultHolder();

	/**
	 * Unlike the plain list adapter, this one owns its list and only appends or clears it, so
	 * pages accumulate across loadMore calls.
	 */
	private class PullListAdapter extends BaseAdapter {
		@SuppressWarnings("unchecked")
		private List items;

		public PullListAdapter() {
			this.items = new ArrayList();
		}

		@SuppressWarnings("unchecked")
		private void clearItems() {
			this.items.clear();
		}

		@SuppressWarnings("unchecked")
		private void addItems(List items) {
			this.items.addAll(items);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			if (position > getCount() - 1) {
				return null;
			}
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return AbsPullListFragment.this.getItemType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row gets a holder chosen by view type, has the holder's layout inflated and
			// set up once, and keeps the holder as its tag. A recycled row reuses that tag, and
			// binding happens on every call.
			View itemView;
			ItemHolder holder = null;
			if (convertView == null) {
				if (getViewTypeCount() != 1) {
					int type = this.getItemViewType(position);
					holder = AbsPullListFragment.this.createItemHolder(type);
				} else {
					holder = createDefaultHolder();
				}
				itemView = LayoutInflater.from(getAppContext()).inflate(holder.getLayoutId(), null,
						false);
				holder.setupView(itemView);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
			}
			holder = holder != null ? holder : ((ItemHolder) itemView.getTag());
			holder.bindData(position, items.get(position));
			return itemView;
		}

		@Override
		public int getViewTypeCount() {
			return AbsPullListFragment.this.getViewTypeCount3();

		}

	}

	@SuppressWarnings("unchecked")
	protected void clearData() {
		if (hasAdapter()) {
			adapter.clearItems();
			updateState();
		}
	}

	@SuppressWarnings("unchecked")
	protected List getData() {
		if (hasAdapter()) {
			return adapter.items;
		} else {
			return null;
		}
	}

	protected void updateState() {
		if (hasAdapter()) {
			adapter.notifyDataSetChanged();
			int state = getState();
			if (state == 0xff02 && getData().isEmpty()) {
				setState(0xff02);
				return;
			}
			// A non-empty list moves to the content page from any other state once the adapter has
			// been notified.
			if (!(state == 0xff03) && !getData().isEmpty()) {
				setState(0xff03);
			}
		}
	}

	private boolean hasAdapter() {
		return adapter != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		return false;
	}

	protected int getHeaderLayoutId() {
		return 0;
	}

	protected int getSecondHeaderLayoutId() {
		return 0;
	}

	/**
	 * A value above 1 makes getView build holders through createItemHolder, using getItemType for
	 * each position.
	 */
	protected int getViewTypeCount3() {
		return 1;
	}

	protected int getItemType(int i) {
		return 0;
	}

	protected ItemHolder createItemHolder(int type) {
		return null;
	}

	@SuppressWarnings("unchecked")
	protected void setData(List data) {
		if (hasAdapter()) {
			adapter.addItems(data);
			updateState();
		}
	}

	@SuppressWarnings("ResourceType")
	@Override
	protected int getContentLayout() {
		return R.layout.integration_fragment_abs_pulllist;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState, View contentView) {
		refreshView = (PullToRefreshView) contentView.findViewById(R.id.refresh_layout);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) contentView.findViewById(R.id.a_pulllist);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Headers go in before setAdapter, which older ListView versions require.
		if (getHeaderLayoutId() != 0) {
			View header = LayoutInflater.from(getAppContext()).inflate(getHeaderLayoutId(), null,
					false);
			initErrorView(header);
			listView.addHeaderView(header);
		}
		if (getSecondHeaderLayoutId() != 0) {
			View header2 = LayoutInflater.from(getAppContext()).inflate(getSecondHeaderLayoutId(),
					null, false);
			initEmptyView(header2);
			listView.addHeaderView(header2);
		}
		adapter = new PullListAdapter();
		listView.setAdapter(adapter);
		// loadData comes last so that data it sets finds the adapter in place.
		loadData(savedInstanceState);
	}

	protected void initEmptyView(View emptyView) {

	}

	protected void initErrorView(View errorView) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadMore();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshData();
	}
}
