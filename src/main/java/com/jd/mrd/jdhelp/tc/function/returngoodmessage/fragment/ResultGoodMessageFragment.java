/*
 * Lists supplier delivery mail logs in a paged pull-to-refresh list and opens a detail screen for
 * a tapped entry. The initial load and pull-down ask for page 0 and count that request in
 * pendingFirstPages, while pull-up asks for the page that pageIndex holds. The success callback
 * uses pageIndex and that counter to decide whether a result replaces mailLogs or is appended,
 * then advances pageIndex. Both failure paths settle the counter and stop the spinners. mailLogs
 * is the adapter's own list, so each edit ends with notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity.MessageInfoActivity;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter.MessageAdapter;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ResultGoodMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private View rootView;
    private String TAG = "ResultGoodMessageFragment";
    private PullToRefreshView refreshLayout;
    private MessageAdapter adapter;
    private ListView listView;
    /**
     * Next page to ask for; it drops back to 1 after any result that replaces the list.
     */
    private int pageIndex = 0;
    /**
     * Page-0 requests sent and not yet answered; each of their results replaces the list.
     */
    private int pendingFirstPages = 0;
    private List<SupplierDeliveryMailLog> mailLogs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_tc_return_good_message_list_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.message_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new MessageAdapter(mActivity, mailLogs);
        listView.setAdapter(adapter);
        // Counted before sending, so the reply finds the request already recorded.
        pendingFirstPages++;
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, mActivity, this);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        // Example: two quick pulls leave the counter at 2, and each of the two replies clears the
        // list.
        pendingFirstPages++;
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, mActivity, this);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("noticeSupplierDeliveryMessageList_tag")) {
            SupplierDeliveryMailLogResponse res = (SupplierDeliveryMailLogResponse) response;
            // A reply replaces the list when pageIndex is 0 or a page-0 request is outstanding.
            // pageIndex is reset so the increment below leaves it at 1. Example: with pageIndex 3,
            // a header pull sets pageIndex to 0 and the counter to 1; the reply clears the list,
            // sets pageIndex to 0, and the increment makes it 1.
            if (pageIndex == 0 || pendingFirstPages > 0) {
                if (pendingFirstPages > 0) {
                    // The guard keeps the counter from going negative when only pageIndex was 0.
                    pendingFirstPages--;
                }
                mailLogs.clear();
                pageIndex = 0;
            }
            pageIndex++;
            stopRefreshing();
            // No null check here; this relies on the response list defaulting to an empty one.
            mailLogs.addAll(res.getListPage());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        requestFailed();
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        // Network errors take the same path as server failures, so the counter and spinners settle
        // either way.
        super.onError(error, msg, tag);
        requestFailed();
    }

    /** A failed page-0 request is answered too; else a later page would replace the list. */
    private void requestFailed() {
        if (pendingFirstPages > 0) {
            pendingFirstPages--;
        }
        stopRefreshing();
    }

    /**
     * Shared by success and failure, so whichever pull started the request is closed.
     */
    private void stopRefreshing() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position maps straight onto mailLogs because the adapter renders that same list.
        SupplierDeliveryMailLog item = mailLogs.get(i);
        Intent intent = new Intent();
        intent.setClass(mActivity, MessageInfoActivity.class);
        intent.putExtra("title", item.getMailTitle() + "");
        String time = "";
        if (item.getSendTime() != null) {
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
            time = sp.format(item.getSendTime());
        }
        intent.putExtra("time", time);
        // No URL extra is sent here; the detail screen gets only title, formatted time and
        // content.
        intent.putExtra("content", item.getMailContent() + "");
        startActivity(intent);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Not counted as a first-page request, so its reply appends unless a page-0 request is
        // outstanding.
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, mActivity, this);
    }
}
