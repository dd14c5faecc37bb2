/*
 * Builds on AbsBaseFragment to make the content view a ListView with optional headers and an
 * internal adapter. Subclasses supply rows through createItem, or through createItemByType when
 * they declare several view types. They load data in initListData, which runs once the adapter is
 * attached. setItems swaps in a new list, and refreshItems then moves the fragment out of loading
 * into the content view once the list has entries.
 */
package com.jd.mrd.jdhelp.tcreturns.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jd.mrd.jdhelp.tcreturns.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseListFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListAdapter adapter;
    protected ListView listView = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.tcreturns_fragment_abs_list;
    }

    @Override
    protected void onContentViewCreated(Bundle savedInstanceState, View contentView) {
        // The content layout's root is expected to be a ListView; it is cast only when it is one.
        if (contentView instanceof ListView) {
            listView = (ListView) contentView;
        }
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Headers are added before setAdapter, and the first header ends up above the second.
        if (getHeaderLayoutId() != 0) {
            View headerView = LayoutInflater.from(getContext()).inflate(getHeaderLayoutId(), null, false);
            initHeaderView(headerView);
            listView.addHeaderView(headerView);
        }

        if (getSecondHeaderLayoutId() != 0) {
            View headerView = LayoutInflater.from(getContext()).inflate(getSecondHeaderLayoutId(), null, false);
            initSecondHeaderView(headerView);
            listView.addHeaderView(headerView);

        }
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Called last so that setItems from the subclass finds the adapter; before this point
        // setItems does nothing and getItems returns null.
        initListData(savedInstanceState);
    }

    protected void initHeaderView(View headerView) {

    }

    protected void initSecondHeaderView(View headerView) {

    }


    private boolean hasAdapter() {
        return adapter != null;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to it show up after the
     * next refreshItems.
     */
    protected void setItems(List items) {

        if (hasAdapter()) {
            adapter.setItems(items);
            refreshItems();
        }
    }

    protected List getItems() {
        if (hasAdapter()) {
            return adapter.items;
        }
        return null;
    }

    protected void refreshItems() {

        if (hasAdapter()) {
            adapter.notifyDataSetChanged();
            int state = getState();
            // A non-empty list always applies STATE_NORMAL. An empty list never switches
            // to STATE_EMPTY here; it only re-applies STATE_EMPTY if that is already set, so a
            // loading view stays loading.
            if (state == STATE_EMPTY && getItems().isEmpty()) {
                setState(STATE_EMPTY);
            } else if (!getItems().isEmpty()) {
                setState(STATE_NORMAL);
            }
        }
    }

    protected abstract AbsAdapterItem createItem();

    /**
     * With a count other than 1, getListItemViewType must return values from 0 up to the count
     * minus 1, and createItemByType must build an item for each type, since its default returns
     * null.
     */
    protected int getListViewTypeCount() {
        return 1;
    }

    protected int getListItemViewType(int position) {
        return 0;
    }

    protected AbsAdapterItem createItemByType(int viewType) {
        return null;
    }

    /**
     * Positions passed here include any header rows, so with one header the first data row is
     * position 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    private class ListAdapter extends BaseAdapter {
        private List items = new ArrayList();

        private void setItems(List items) {
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null: with three items, position 3 yields null.
            if (position > getCount() - 1) {
                return null;
            } else {
                return items.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return getListItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getListViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsAdapterItem item=null;
            // A new row gets its holder from createItem or createItemByType, inflates the holder's
            // layout and keeps the holder as the view tag; a recycled row reads the holder back
            // from that tag.
            if (convertView == null) {
                if (getViewTypeCount()!=1){
                    int viewType = getItemViewType(position);
                    item = createItemByType(viewType);

                }else {
                     item = createItem();
                }

                convertView = LayoutInflater.from(getContext()).inflate(item.getLayoutId(), null, false);
                item.initItemView(convertView);
                convertView.setTag(item);
            }

            if (item==null){
                item= (AbsAdapterItem) convertView.getTag();
            }
            // Binds straight from the list, so the position must lie within it.
            item.bindData(position, items.get(position));

            return convertView;
        }

    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    protected int getSecondHeaderLayoutId() {
        return 0;
    }

    protected abstract void initListData(Bundle savedInstanceState);


}
