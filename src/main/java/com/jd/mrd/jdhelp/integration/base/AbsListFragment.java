/*
 * List screen built on AbsBaseFragment, whose content page is a ListView. onContentReady wires
 * click listeners, optional headers and an internal adapter, then calls loadData. Subclasses fetch
 * data in loadData and pass it to setData, which replaces the adapter's list and moves the page to
 * content or empty through updateState. ItemHolder objects build the rows, using one default
 * holder type unless getViewTypeCount2 and createItemHolder are overridden for several types.
 */
package com.jd.mrd.jdhelp.integration.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jd.mrd.jdhelp.integration.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsListFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	protected ListView listView = null;

	protected abstract void loadData(Bundle savedInstanceState);

	protected abstract ItemHolder createDefaultHolder();

	/**
	 * The adapter keeps the list passed to setData itself, not a copy, so getData2 returns that
	 * same list.
	 */
	private class ListAdapter2 extends BaseAdapter {
		@SuppressWarnings("unchecked")
		private List items;

		public ListAdapter2() {
			this.items = new ArrayList();
		}

		@SuppressWarnings("unchecked")
		private void setItems(List items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end yield null; with 3 items, position 3 returns null.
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
			return AbsListFragment.this.getItemType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			ItemHolder holder = null;
			// A fresh row creates its holder, inflates the holder's layout, lets the holder find
			// its views once and stores it as the row's tag. A recycled row takes the holder back
			// from its tag. Every call then binds the item at this position.
			if (convertView == null) {
				if (getViewTypeCount() != 1) {
					int type = this.getItemViewType(position);
					holder = AbsListFragment.this.createItemHolder(type);
				} else {
					holder = createDefaultHolder();
				}
				itemView = LayoutInflater.from(mActivity).inflate(holder.getLayoutId(), null, false);
				holder.setupView(itemView);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
			}
			holder = holder != null ? holder : (ItemHolder) itemView.getTag();
			holder.bindData(position, items.get(position));
			return itemView;
		}

		@Override
		public int getViewTypeCount() {
			return AbsListFragment.this.getViewTypeCount2();
		}
	}

	@SuppressWarnings("unchecked")
	protected List getData2() {
		if (hasAdapter()) {
			return ((ListAdapter2) (adapter)).items;
		} else {
			return null;
		}
	}

	protected void updateState() {
		// An empty list moves to the empty state and a non-empty list moves to content, each from
		// any other state.
		if (hasAdapter()) {
			adapter.notifyDataSetChanged();
			int state = getState();
			if (!(state == 0xff02) && getData2().isEmpty()) {
				setState(0xff02);
				return;
			}
			if (!(state == 0xff03) && !getData2().isEmpty()) {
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
	 * Returning more than 1 makes getView build holders through createItemHolder, using
	 * getItemType for each position.
	 */
	protected int getViewTypeCount2() {
		return 1;
	}

	protected int getItemType(int i) {
		return 0;
	}

	protected ItemHolder createItemHolder(int type) {
		return null;
	}

	private ListAdapter2 adapter;

	@SuppressWarnings("unchecked")
	protected void setData(List data) {
		if (hasAdapter()) {
			adapter.setItems(data);
			updateState();
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.integration_fragment_abs_list;
	}

	@Override
	protected void onContentReady(Bundle savedInstanceState, View contentView) {
		if (contentView instanceof ListView) {
			listView = (ListView) contentView;
		}
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Headers are added before setAdapter is called, which older ListView versions require.
		if (getHeaderLayoutId() != 0) {
			View header = LayoutInflater.from(getAppContext()).inflate(getHeaderLayoutId(), null, false);
			initErrorView(header);
			listView.addHeaderView(header);
		}
		if (getSecondHeaderLayoutId() != 0) {
			View header2 = LayoutInflater.from(getAppContext()).inflate(getSecondHeaderLayoutId(), null, false);
			initEmptyView(header2);
			listView.addHeaderView(header2);
		}
		// loadData runs last, so setData calls made from it find the adapter in place.
		adapter = new ListAdapter2();
		listView.setAdapter(adapter);
		listView.setDivider(null);
		loadData(savedInstanceState);
	}

	protected void initEmptyView(View emptyView) {

	}

	protected void initErrorView(View errorView) {

	}

}
