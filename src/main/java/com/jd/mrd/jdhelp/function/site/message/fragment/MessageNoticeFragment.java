/*
 * Shows a pull-to-refresh list of type 1 messages for the logged-in account, loaded ten per page
 * from the getMessageList action. onActivityCreated finds the views, attaches the adapter to
 * messageList, sends the first request and then registers the pull listeners. A pull down resets
 * pageNo to 0 and a pull up asks for the current pageNo. Answers arrive through onSuccessCallBack,
 * onFailureCallBack or onError. A good page clears the list when pageNo is 0, appends its items
 * and advances pageNo, and every outcome closes any running refresh animation.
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
import com.jd.mrd.jdhelp.site.message.adapter.MessageNoticeAdapter;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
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
 *消息fragment
 */
public class MessageNoticeFragment extends BaseFragment implements OnHeaderRefreshListener,OnFooterRefreshListener, HttpCallback {

    /**
     * Set in findViews and used by stopRefreshing, so it must be found before any callback can
     * arrive.
     */
    private PullToRefreshView refreshView;
    private ListView listView;

    /**
     * Built over messageList in setupList; notifyDataSetChanged is called after each change to
     * that list.
     */
    MessageNoticeAdapter adapter;

    /**
     * Page number sent with the next request, starting at 0. It only advances in
     * onSuccessCallBack, so after a failure the same page is asked for again.
     */
    private int pageNo = 0;
    /**
     * Holds every page loaded since the last reset to page 0; emptied by the first good response
     * while pageNo is 0.
     */
    ArrayList<MessageResponseInfo> messageList = new ArrayList<>();

    private View rootView;
    private String logTag = this.getClass().getSimpleName();

    // 结束正在进行的下拉/上拉刷新
    private void stopRefreshing(){
        // Each state is checked on its own so only the animation that is running gets completed;
        // with neither running nothing happens.
        if (refreshView.isHeaderRefreshing())
            refreshView.onHeaderRefreshComplete();
        if (refreshView.isFooterRefreshing())
            refreshView.onFooterRefreshComplete();
    }

    /**
     * Builds and sends one request for a page of type 1 messages, using the field pageNo as the
     * page number; the answer comes back through the callbacks with the tag getMessageList.
     */
    private void requestMessages(int pageNo){
        JSONArray jsonArray = new JSONArray();
        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        // Account name saved in preferences under app_username, or an empty string if none is
        // stored.
        messageRequestInfo.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
        messageRequestInfo.setMac(SiteConstants.PHONE_MACC);
        messageRequestInfo.setMessageType(1);
        // Every "#" is removed from the id, e.g. "#12#" is sent as "12". The ids come from the
        // stored login data and are empty before it is saved.
        messageRequestInfo.setAreaId(CommonBase.getAreaId().replace("#",""));
        messageRequestInfo.setOperateCenterId(CommonBase.getOperateCenterId().replace("#",""));
        messageRequestInfo.setPageNo(this.pageNo);
        messageRequestInfo.setPageSize(10);

        // The param value is a JSON array whose single element is the serialised request.
        jsonArray.add(JsonUtil.toJson(messageRequestInfo));

        SiteHttpRequestBean siteHttpRequestBean = new SiteHttpRequestBean();
        // The service, method and param entries form the request body map.
        HashMap<String,String> header = new HashMap<String,String>();
        header.put("service","com.jd.las.jdams.phone.action.message.MessageAction");
        header.put("method","getMessageList");
        Logger.debug(logTag,"====getMessageList===请求参数 param:"+jsonArray.toString());
        header.put("param", jsonArray.toString());
        // The tag is handed back to the callbacks, which only log it.
        siteHttpRequestBean.setTag("getMessageList");
        siteHttpRequestBean.setBodyMap(header);
        siteHttpRequestBean.setCallBack(this);
        siteHttpRequestBean.setType(101);
        RequestExecutor.execute(siteHttpRequestBean, getActivity());
    }

    /**
     *
     *初始化ListView
     */
    public void setupList(){
        // The adapter must exist before the first answer arrives, since onSuccessCallBack notifies
        // it.
        adapter = new MessageNoticeAdapter(getActivity(),messageList);
        listView.setAdapter(adapter);
        // Requests page 0 before bindListeners registers the pull listeners.
        requestMessages(pageNo);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
        // With pageNo at 0, the next good answer replaces the list instead of appending to it.
        pageNo = 0;
        requestMessages(pageNo);
    }

    /**
     *
     *绑定监听
     */
    public void bindListeners() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // Item clicks are received but do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    /**
     *
     *初始化 控件
     */
    public void findViews(){
        // rootView is set in onCreateView, which Android calls before onActivityCreated.
        listView = (ListView) rootView.findViewById(R.id.lv_site_message_notice_list);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        // Asks for the page after the last one loaded, e.g. after pages 0 and 1 pageNo is 2. If
        // pageNo is still 0, as after a failed first load, this reloads from the start and the
        // list is replaced.
        requestMessages(pageNo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupList and bindListeners use the views that findViews looks up, so it has to run
        // first.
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
        rootView = inflater.inflate(R.layout.fragment_site_message_notice, container, false);
        return rootView;
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        Logger.debug(logTag,"=====onFailureCallBack====tag:"+tag+"====="+"failureMsg:"+failureMsg);
        // pageNo and the list stay unchanged, so the next pull repeats the same page.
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
        // Two status levels: the outer WGResponse code must be 0, and its data string is parsed as
        // a MessageResponse whose code must be 200.
        WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0){
            String data = wgResponse.getData();
            Logger.debug(logTag,"===data:"+data);

            MessageResponse messageRespone = JsonUtil.fromJson(data, MessageResponse.class);
            if (messageRespone != null && messageRespone.getCode() == 200){
                // Clearing only on a good page 0 keeps the old items on screen when a pull down
                // fails.
                if (pageNo == 0){
                    messageList.clear();
                    adapter.notifyDataSetChanged();
                }
                // pageNo advances even when the page is empty, e.g. after an empty page 3 the next
                // pull up asks for page 4.
                pageNo++;
                stopRefreshing();
                // An empty page adds nothing and leaves the adapter untouched.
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
            // Shows the gateway's message text to the user.
            Toast.makeText(getActivity(),"wgResponse请求返回值错误："+wgResponse.getMsg(),Toast.LENGTH_SHORT).show();
            stopRefreshing();
        }
    }
}
