/*
 * Shows material records fetched through
 * SiteSendRequestControl.getMaterialDetailsWithStatusOneAndTwo and reloads them on each
 * "notifyFinished" broadcast, the same action the status-zero fragment listens for.
 * onActivityCreated registers the receiver on the host activity, looks up the views, sends the
 * first request and then binds a MaterialReceivedAdapter to the shared records list. onDestroy
 * unregisters the receiver. onSuccessCallBack refills records in place and tells the adapter to
 * redraw. A non-matching tag and a network failure both end in the same toast.
 */
package com.jd.mrd.jdhelp.site.material.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponseams;
import com.jd.mrd.jdhelp.site.material.adapter.MaterialReceivedAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已签收界面
 * @className: MaterialReceivedFragment
 */
public class MaterialReceivedFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener,IHttpCallBack {

    private View rootView;
    private ListView listView;

    private MaterialReceivedAdapter adapter;

    private PullToRefreshView refreshLayout;

    /**
     * Fetches the status-one-and-two records again on a "notifyFinished" broadcast, passing this
     * fragment as the callback.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context content, Intent intent) {
            if ("notifyFinished".equals(intent.getAction())) {
                SiteSendRequestControl.getMaterialDetailsWithStatusOneAndTwo(mActivity, MaterialReceivedFragment.this, recordIds);
            }
        }
    };

    /**
     * The adapter receives this same list object. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to show new data.
     */
    private List<MaterialRecordListResponseInfo> records = new ArrayList<MaterialRecordListResponseInfo>();

    /**
     * Sent unchanged with every request, both from loadData and from the receiver.
     */
    private List<Integer> recordIds = new ArrayList<Integer>();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_material_received, container, false);

        return rootView;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration happens here rather than in onCreateView. onDestroy still needs exactly one
        // matching registration to unregister.
        IntentFilter intent = new IntentFilter();
        intent.addAction("notifyFinished");

        mActivity.registerReceiver(receiver, intent);

        findViews();

        // loadData runs before the adapter exists. onSuccessCallBack dereferences adapter, so the
        // response is expected only after setAdapter below has run.
        loadData();

        adapter = new MaterialReceivedAdapter(mActivity, records);
        listView.setAdapter(adapter);
    }

    public void findViews() {
        listView = (ListView) rootView.findViewById(R.id.material_received_listview);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    public void loadData() {
        SiteSendRequestControl.getMaterialDetailsWithStatusOneAndTwo(mActivity, this, recordIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(receiver);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // A success callback with any other tag gets the same toast that is used for network
        // failures.
        if (tag.endsWith("getMaterialDetails")) {
            MessageResponseams response = (MessageResponseams) t;

            String json = response.getData().toString();
            records.clear();
            // Replaces rather than appends: if the previous response held 4 records and this one
            // holds 2, the list ends with 2 rows.
            records.addAll(MyJSONUtil.parseArray(json, MaterialRecordListResponseInfo.class));

            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(mActivity, "请求已签收数据失败", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCancelCallBack(String tag) {
    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        // failureMsg is neither logged nor shown; the user sees only the fixed toast.
        Toast.makeText(mActivity, "请求已签收数据失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStartCallBack(String tag) {

    }
}
