/*
 * Shows a pull-to-refresh list of task messages from the getTaskMessageList action, filtered by
 * the stored role names, area, operate center and a drill level, ten per page. onActivityCreated
 * finds the views, copies JdHelpApp.mode into drillLevel, attaches the adapter, sends page 0 and
 * then binds the listeners. A pull down resets pageNo to 0 and a pull up asks for the current
 * pageNo. A good answer rereads the mode, clears the list when pageNo is 0, appends the items and
 * advances pageNo. Every outcome closes any running refresh animation.
 */
package com.jd.mrd.jdhelp.function.site.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.message.MessageRequestInfo;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.site.message.adapter.MessageTaskCheckAdapter;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 消息fragment
 */
public class MessageTaskCheckFragment extends BaseFragment implements OnHeaderRefreshListener,OnFooterRefreshListener, HttpCallback {

    /**
     * Used by stopRefreshing on every callback path, so it must be found before a request is sent.
     */
    private PullToRefreshView refreshView;
    private ListView listView;
    private MessageTaskCheckAdapter adapter;
    /**
     * Page number for the next request; it only moves forward in onSuccessCallBack and goes back
     * to 0 on a pull down.
     */
    int pageNo = 0;
    private View rootView;
    /**
     * Holds all pages loaded since the last reset to page 0.
     */
    private ArrayList<MessageResponseInfo> messageList = new ArrayList<>();
    /**
     * Drill level sent with each request; copied from JdHelpApp.mode in setupList and again after
     * every good answer, so a new mode is only sent once a good answer has come back.
     */
    int drillLevel = 0;
    /**
     * Counts good answers and is never reset.
     */
    int requestCount = 0;
    String logTag = this.getClass().getSimpleName();

    // 结束正在进行的下拉/上拉刷新
    private void stopRefreshing(){
        // Only the animation that is running gets completed; with neither running nothing happens.
        if (refreshView.isHeaderRefreshing())
            refreshView.onHeaderRefreshComplete();
        if (refreshView.isFooterRefreshing())
            refreshView.onFooterRefreshComplete();
    }

    /**
     * Unlike the other message lists, this request sends role names and drill level and no account
     * name or message type; the page number is the argument.
     */
    private void requestMessages(int pageNo){
        JSONArray jsonArray = new JSONArray();

        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        messageRequestInfo.setMac(SiteConstants.PHONE_MACC);
        // Role names come from the stored login data.
        messageRequestInfo.setRoleName(CommonBase.getRoleNames());
        messageRequestInfo.setSelectDrillLevel(drillLevel);
        // Every "#" is stripped, e.g. "#12#" becomes "12". The ids come from the stored login data
        // (CommonBase).
        messageRequestInfo.setAreaId(CommonBase.getAreaId().replace("#",""));
        messageRequestInfo.setOperateCenterId(CommonBase.getOperateCenterId().replace("#",""));
        messageRequestInfo.setPageNo(pageNo);
        messageRequestInfo.setPageSize(10);

        // param is a JSON array holding the serialised request as its single element.
        jsonArray.add(JsonUtil.toJson(messageRequestInfo));
        SiteHttpRequestBean siteHttpRequestBean = new SiteHttpRequestBean();
        HashMap<String,String> header = new HashMap<String,String>();
        header.put("service","com.jd.las.jdams.phone.action.message.MessageAction");
        header.put("method","getTaskMessageList");
        Logger.debug(logTag,"===getTaskMessageList====请求参数 param:"+jsonArray.toString());
        header.put("param", jsonArray.toString());
        // The tag is handed back to the callbacks, which only log it.
        siteHttpRequestBean.setTag("getTaskMessageList");
        siteHttpRequestBean.setBodyMap(header);
        siteHttpRequestBean.setCallBack(this);
        siteHttpRequestBean.setType(101);
        RequestExecutor.execute(siteHttpRequestBean, getActivity());
    }



    /**
     *
     * 创建列表
     */
    public void setupList(){
        // Read before the first request so that request carries the current mode.
        drillLevel = JdHelpApp.mode;
        // The adapter must exist before the first answer, since onSuccessCallBack notifies it.
        adapter = new MessageTaskCheckAdapter(getActivity(), messageList);
        listView.setAdapter(adapter);

        requestMessages(pageNo);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
        // With pageNo at 0, the next good answer replaces the list instead of appending.
        pageNo = 0;
        requestMessages(pageNo);
    }

    /**
     *
     *绑定监听
     */
    public void bindListeners(){

        // Item clicks are received but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    /**
     *
     *控件初始化
     */
    public void findViews(){
        // rootView comes from onCreateView, which Android calls before onActivityCreated.
        listView = (ListView) rootView.findViewById(R.id.lv_site_message_task_check_list);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        // Asks for the page after the last one loaded, e.g. after pages 0 and 1 it sends 2; while
        // pageNo is 0 this acts as a full reload.
        requestMessages(pageNo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must run first because setupList and bindListeners use the views it finds.
        findViews();
        setupList();
        bindListeners();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Also closes any running refresh animation.
        stopRefreshing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_message_task_check, container, false);
        return rootView;
    }


    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        Logger.debug(logTag,"=====onFailureCallBack====tag:"+tag+"====="+"failureMsg:"+failureMsg);
        // pageNo and the list stay as they were, so the next pull repeats the same page.
        Toast.makeText(getActivity(),"请求数据失败！",Toast.LENGTH_SHORT).show();
        stopRefreshing();
    }

    @Override
    public void onError(NetworkError error, String tag, String originUrl) {
        super.onError(error, tag, originUrl);
        // After the base class handles the error, the refresh animation is closed as on the other
        // failure paths.
        stopRefreshing();
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        Logger.debug(logTag,"======onSuccessCallBack======tag:"+tag+"===t:"+t.toString());
        // The outer WGResponse code must be 0, and its data string must parse as a MessageResponse
        // with code 200.
        WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0){
            String data = wgResponse.getData();
            Logger.debug(logTag,"===data:"+data);

            MessageResponse messageRespone = JsonUtil.fromJson(data, MessageResponse.class);
            if (messageRespone != null && messageRespone.getCode() == 200){
                // Taken again here so the next request carries the mode as it is now.
                drillLevel = JdHelpApp.mode;
                requestCount++;
                // Clearing only on a good page 0 keeps the old items when a pull down fails.
                if (pageNo == 0){
                    messageList.clear();
                    adapter.notifyDataSetChanged();
                }
                // Advances even on an empty page, e.g. an empty page 3 makes the next pull up ask
                // for page 4.
                pageNo++;
                stopRefreshing();
                // An empty page leaves the list and adapter untouched.
                if (messageList != null && messageRespone.getPageList().size() > 0){
                    messageList.addAll(messageRespone.getPageList());
                    adapter.notifyDataSetChanged();
                }
            }else{
                Logger.debug(logTag,"===messageRespone.getMessage:"+(messageRespone != null ? messageRespone.getMessage() : null));
                Toast.makeText(getActivity(),"请求数据失败！",Toast.LENGTH_SHORT).show();
                stopRefreshing();
            }
        }else{
            Logger.debug(logTag,"=====wgResponse.getMsg()==="+wgResponse.getMsg());
            Toast.makeText(getActivity(),"wgResponse请求返回值错误："+wgResponse.getMsg(),Toast.LENGTH_SHORT).show();
            stopRefreshing();
        }
    }
}
