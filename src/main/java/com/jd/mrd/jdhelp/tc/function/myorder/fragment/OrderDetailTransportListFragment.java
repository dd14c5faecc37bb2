/*
 * Shows the transport sheets of one business bill as a paged list inside `OrderDetailActivity`,
 * which it casts its host to. `initData` sends the request for the first page. Each footer pull
 * asks for the next page. `onSuccessCallBack` replaces or extends `sheetList` and advances
 * `pageIndex`. The first sheet of the first non-empty page, and any sheet the user taps, is passed
 * back to the activity through `onTransportInfo`. The list, adapter and page counter are shared by
 * the request, callback and click paths, so they must stay in step.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.OrderDetailTransportListAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessTransportSheetInfo;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.TransportSheetInfo;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailTransportListFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener {
    private View rootView;

    private ListView listView;
    private OrderDetailTransportListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in `initData`, and every change made here is
     * followed by `notifyDataSetChanged`.
     */
    private ArrayList<TransportSheetInfo> sheetList = new ArrayList<TransportSheetInfo>();
    private PullToRefreshView refreshLayout;
    private String tag = getClass().getSimpleName();
    private String orderId;
    private int sheetType = 0;

    /**
     * Index of the next page to request: 0 means the first page. It only grows, by one after each
     * successful response, and nothing here sets it back.
     */
    private int pageIndex = 0;

    /** Used by the fragment manager when it restores the screen; the bill comes from the arguments. */
    public OrderDetailTransportListFragment() {
    }

    /**
     * The values go both into the fields and into the arguments bundle, because a fragment rebuilt
     * through the empty constructor gets them back only from the arguments in `initData`.
     */
    public OrderDetailTransportListFragment(String orderId, int sheetType) {
        this.orderId = orderId;
        this.sheetType = sheetType;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putInt("sheetType", sheetType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orderdetail_transport_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: `initData` sets the adapter on the `ListView` found by `initView`,
        // and `setListener` uses both the views and the adapter.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle b) {
        listView = (ListView) rootView.findViewById(R.id.lv_orderdetail_transport_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle b) {
        // Arguments win over the fields. Without arguments, `orderId` stays null and `sheetType`
        // stays 0 unless the constructor set them.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            sheetType = getArguments().getInt("sheetType");
        }
        // The sheet type is sent as its decimal text, for example 2 becomes "2". The page sent is
        // `pageIndex`, 0 on first load.
        TCSendRequestControl.requestTransportSheetByBizBill(orderId, "" + sheetType, pageIndex, mActivity, this);

        adapter = new OrderDetailTransportListAdapter(mActivity, sheetList);
        listView.setAdapter(adapter);

    }

    @Override
    public void setListener() {
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected in the adapter before the host is told which
                // sheet was chosen.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                MyJSONUtil.toJSONString(sheetList.get(position));
                ((OrderDetailActivity) mActivity).onTransportInfo(sheetList.get(position));
            }
        });
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Uses the counter as left by the last success: after page 0 arrives, `pageIndex` is 1, so
        // this pull fetches page 1.
        TCSendRequestControl.requestTransportSheetByBizBill(orderId, "" + sheetType, pageIndex, mActivity, this);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        // Every success is cast to `BusinessTransportSheetInfo` without checking the tag, so this
        // fragment expects only this one request type.
        BusinessTransportSheetInfo businessTransportSheetInfo = (BusinessTransportSheetInfo) result;
        List<TransportSheetInfo> infos = businessTransportSheetInfo.getListPage();

        // Page 0 replaces the list, and later pages append. For example, pages of 10 and 5 sheets
        // leave 15 rows.
        if (pageIndex == 0) {
            sheetList.clear();
        }
        if (infos != null && infos.size() > 0) {
            sheetList.addAll(infos);
            adapter.notifyDataSetChanged();
            // On the first page the first sheet becomes the default selection passed to the host.
            if (pageIndex == 0) {
                ((OrderDetailActivity) mActivity).onTransportInfo(sheetList.get(0));
            }
        }
        // Advances even when the page was empty or null, so a further footer pull asks for the
        // index after it.
        pageIndex++;
        finishRefresh();
    }

    @Override
    public void onFailureCallBack(String errorMsg, String tag) {
        // `this.tag` is the class-name field, not the request tag passed in.
        JDLog.error(this.tag, "==========onFailureCallBack==========" + errorMsg);
        finishRefresh();
        super.onFailureCallBack(errorMsg, tag);
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        super.onError(error, msg, tag);
        finishRefresh();
    }

    /**
     * Stops the footer indicator only when one is running, so callbacks for the request sent from
     * `initData` leave the layout alone when no footer pull is in progress.
     */
    private void finishRefresh() {
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }
}
