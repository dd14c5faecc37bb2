/*
 * Shows purchase orders with completeType 1 in a pull-to-refresh list that pages through the base
 * fragment's loadPage. onCreateView inflates the layout, and onActivityCreated then finds the
 * views, attaches the adapter, loads page 1 and binds the listeners. onSuccess appends each parsed
 * page to orders and advances pageNo. A header pull sets pageNo back to 1 so the next reply
 * replaces the list. Tapping a row opens the order's details by orderNo.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.function.purchase.model.PurchaseOrder;
import com.jd.mrd.jdmobileeclp.function.purchase.activity.PurchaseOrderInfoActivity;
import com.jd.mrd.jdmobileeclp.function.purchase.adapter.PurchaseOrderAdapter;
import com.jd.mrd.jdmobileeclp.view.PullToRefreshView;

import java.util.ArrayList;

public class UnPurchaseOrderFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    private View rootView;
    private ListView listView;
    private PurchaseOrderAdapter adapter;
    private ArrayList<PurchaseOrder> orders = new ArrayList<PurchaseOrder>();
    private PullToRefreshView refreshView;

    /**
     * Page to request next. It only advances after a non-null reply, so a footer pull after a null
     * reply retries the same page.
     */
    private int pageNo = 1;

    private final int completeType = 1;

    public void setupList() {
        listView.setAdapter(adapter);
        loadPage(pageNo, completeType);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        loadPage(pageNo, completeType);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadPage(pageNo, completeType);
    }

    public void bindListeners() {
        listView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    public void findViews() {
        refreshView = (PullToRefreshView) rootView.findViewById(IdRes.refresh_layout);
        listView = (ListView) rootView.findViewById(IdRes.un_purchase_order_list);
        // The adapter is given orders, the list onSuccess fills before notifyDataSetChanged.
        adapter = new PurchaseOrderAdapter(orders, getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews relies on rootView from onCreateView, and setupList relies on listView and
        // adapter, so the three calls must stay in this order.
        findViews();
        setupList();
        bindListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.eclp_un_purchase_order_fragment,
                container, false);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // position is used as the index into orders to find the tapped order's number.
        intent.putExtra("orderNo", orders.get(position).getOrderNo());
        intent.setClass(getActivity(), PurchaseOrderInfoActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onSuccess(Object obj, String tag) {
        super.onSuccess(obj, tag);
        // Even with no data, any running header or footer refresh is ended so its indicator stops.
        // The rows and pageNo stay unchanged.
        if (obj == null) {
            if (refreshView.isHeaderRefreshing()) {
                refreshView.onHeaderRefreshComplete();
            }
            if (refreshView.isFooterRefreshing()) {
                refreshView.onFooterRefreshComplete();
            }
            return;
        }
        Log.i("info", obj.toString());
        // Only the first page, or the first after a header pull, clears the existing rows; later
        // pages append.
        if (pageNo == 1) {
            orders.clear();
        }
        if (refreshView.isHeaderRefreshing()) {
            refreshView.onHeaderRefreshComplete();
        }
        if (refreshView.isFooterRefreshing()) {
            refreshView.onFooterRefreshComplete();
        }
        orders.addAll(JsonUtils.fromJsonList(obj.toString(), PurchaseOrder.class));
        adapter.notifyDataSetChanged();
        // Example: after page 3 is appended, pageNo is 4 and the next footer pull asks for page 4.
        pageNo++;
    }
}
