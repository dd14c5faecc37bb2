/*
 * Shows a paged, pull-to-refresh list of task messages fetched with type 2; each row's go button,
 * handled by the adapter, opens the matching screen, so the list itself has no item click. The
 * fragment keeps the message list and passes the same instance to the adapter, applying each
 * response by changing it and calling notifyDataSetChanged. pageIndex is the next page to ask for:
 * the first load and a header pull send 0, a footer pull sends the current value, and each success
 * clears the rows at 0 and then adds one.
 */
package com.jd.mrd.jdhelp.site.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.message.adapter.MessageTaskAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;

public class MessageTaskFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {

    private ListView listView;
    private PullToRefreshView refreshLayout;
    private MessageTaskAdapter adapter;
    private View rootView;
    private int pageIndex = 0;
    private ArrayList<MessageResponseInfo> messages = new ArrayList<MessageResponseInfo>();
    private String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_message_task, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        loadFirstPage();
        setListener();
    }

    public void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_site_message_task_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    public void loadFirstPage() {
        adapter = new MessageTaskAdapter(mActivity, messages);
        listView.setAdapter(adapter);
        // Type 2 goes with every request from this fragment, in the first load and in both pulls.
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 2);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        JDLog.log(this.tag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        // Responses are applied only when the tag ends with "getMessageList"; any other tag shows
        // the failure toast.
        if (tag.endsWith("getMessageList")) {
            MessageResponse info = (MessageResponse) t;
            //刷新清空
            if (pageIndex == 0) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
            // Example: after the first load succeeds pageIndex is 1, so the next footer pull asks
            // for page 1; the index advances even on an empty page.
            pageIndex++;
            finishRefresh();
            // An empty page adds nothing and leaves the screen as it is.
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
        // Ends the pull animation after the base class has handled the error.
        finishRefresh();
    }

    @Override
    public void onCancelCallBack(String tag) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 0;
        SiteSendRequestControl.getMessageList(mActivity, this, pageIndex, 2);
    }

    /**
     * Ends whichever pull animation is running, so the callbacks need not know which pull started
     * the request.
     */
    private void finishRefresh() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }
}
