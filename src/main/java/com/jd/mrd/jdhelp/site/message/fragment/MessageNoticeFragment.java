/*
 * Shows a paged, pull-to-refresh list of notice messages fetched with type 1 and opens a message's
 * detail screen on click. The fragment owns the message list and hands the same instance to its
 * adapter, so every response is applied by changing that list and calling notifyDataSetChanged.
 * pageIndex is the next page to request: a header pull resets it to 0, a footer pull sends it as
 * is, and each success clears the list when it is 0 and then moves it up by one. Every failure or
 * error path ends the refresh animation.
 */
package com.jd.mrd.jdhelp.site.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.message.activity.MessageDetailActivity;
import com.jd.mrd.jdhelp.site.message.adapter.MessageNoticeAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageNoticeFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {
    private ListView listView;
    private PullToRefreshView refreshLayout;
    private MessageNoticeAdapter adapter;
    private View rootView;
    /**
     * Page to send with the next request; 0 means the first page.
     */
    private int pageIndex = 0;
    private ArrayList<MessageResponseInfo> messages = new ArrayList<MessageResponseInfo>();
    private String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_message_notice, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found first because loadFirstPage sets the adapter on listView; the pull
        // listeners are attached only after the first request is sent.
        findViews();
        loadFirstPage();
        setListener();
    }

    public void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_site_message_notice_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    public void loadFirstPage() {
        adapter = new MessageNoticeAdapter(mActivity, messages);
        listView.setAdapter(adapter);
        // Requests page 0 with type 1, the same call both pulls use.
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 1);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Marks the row so its icon is hidden, then redraws before the detail screen
                // opens.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(mActivity, MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The message goes to the detail screen under the key "messageObject"; the cast
                // needs the list element to be Serializable at run time.
                bundle.putSerializable("messageObject", (Serializable) messages.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        JDLog.log(this.tag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        // Only responses whose tag ends with "getMessageList" are applied; any other tag only
        // shows the failure toast.
        if (tag.endsWith("getMessageList")) {
            MessageResponse info = (MessageResponse) t;
            //刷新清空
            if (pageIndex == 0) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
            // The index moves up even when the page is empty; after the first load at 0 succeeds,
            // the next footer pull asks for page 1.
            pageIndex++;
            finishRefresh();
            if (messages != null && info.getPageList().size() > 0) {
                messages.addAll(info.getPageList());
                adapter.notifyDataSetChanged();
            }
        } else {
            toast("请求数据失败！", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        JDLog.log(this.tag, "=====onFailureCallBack====tag:" + tag + "=====failureMsg:" + failureMsg);
        toast("请求数据失败！", Toast.LENGTH_LONG);
        finishRefresh();
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        super.onError(error, msg, tag);
        finishRefresh();
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 1);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 1);
    }

    /**
     * Ends whichever of the header or footer animations is running, so every callback can call it
     * without knowing which pull started the request.
     */
    private void finishRefresh() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
