/*
 * Shows a list of material records fetched through
 * SiteSendRequestControl.getMaterialDetailsWithStatusZero, and fetches them again whenever a
 * "notifyFinished" broadcast arrives. onCreateView inflates the layout and registers the receiver
 * on the host activity. onActivityCreated sends the first request and then binds the adapter to
 * the shared records list, and onDestroy unregisters the receiver. Responses come back through
 * onSuccessCallBack, which replaces the contents of records in place, so the adapter, holding the
 * same list, only needs notifyDataSetChanged. A network failure shows a centred toast instead.
 */
package com.jd.mrd.jdhelp.site.material.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponseams;
import com.jd.mrd.jdhelp.site.material.adapter.MaterialNotReceivingAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待签收界面
 * @className: MaterialNotReceivingFragment
 */
public class MaterialNotReceivingFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener,IHttpCallBack {

    /**
     * Log tag used by onFailureCallBack; the parameter named tag hides it there, so the code has
     * to reach it as this.tag.
     */
    private String tag = getClass().getSimpleName();
    private View rootView;
    private ListView listView;

    private MaterialNotReceivingAdapter adapter;

    private PullToRefreshView refreshLayout;

    /**
     * 广播接收器
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context content, Intent intent) {
            if ("notifyFinished".equals(intent.getAction())) {
                SiteSendRequestControl.getMaterialDetailsWithStatusZero(mActivity, MaterialNotReceivingFragment.this, recordIds);
            }
        }
    };

    /**
     * Shared with the adapter created in findViews: the list object is never reassigned, only
     * cleared and refilled, so the adapter always sees the current data.
     */
    private List<MaterialRecordListResponseInfo> records = new ArrayList<MaterialRecordListResponseInfo>();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_material_notreceiving, container, false);

        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter intent = new IntentFilter();
        intent.addAction("notifyFinished");

        mActivity.registerReceiver(receiver, intent);

        return rootView;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request goes out before findViews builds the adapter, and onSuccessCallBack calls
        // adapter.notifyDataSetChanged, so the response has to arrive after findViews has run.
        loadData();

        findViews();
    }

    public void findViews() {
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.material_notreceiving_listview);
        adapter = new MaterialNotReceivingAdapter(mActivity, records);
        listView.setAdapter(adapter);
    }

    /**
     * Passed unchanged to every request, both from loadData and from the broadcast receiver.
     */
    List<Integer> recordIds = new ArrayList<Integer>();

    public void loadData() {
        SiteSendRequestControl.getMaterialDetailsWithStatusZero(mActivity, this, recordIds);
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
        // Only a response whose tag ends with "getMaterialDetails" is read as record data; a
        // success callback with any other tag is treated as a failed load and shown as a toast.
        if (tag.endsWith("getMaterialDetails")) {
            MessageResponseams response = (MessageResponseams) t;

            // getData() is turned into a JSON string and parsed as an array of
            // MaterialRecordListResponseInfo. Clearing first makes each response replace the list
            // rather than add to it: after responses of 3 and then 5 records, the list shows 5
            // rows.
            String json = response.getData().toString();
            records.clear();
            records.addAll(MyJSONUtil.parseArray(json, MaterialRecordListResponseInfo.class));
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(mActivity, "请求待签收数据失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        JDLog.log(this.tag, " onFailureCallBack===" + failureMsg);

        // The toast is centred on screen; failureMsg itself goes only to the log.
        Toast toast = Toast.makeText(mActivity, "网络异常或当前无网络，请稍后再试", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onCancelCallBack(String tag) {
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onError(NetworkError error, String tag, String jsonStr) {

    }
}
