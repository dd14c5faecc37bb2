/*
 * Lists supplier delivery mail log messages ten per page, loading them through RequestSender and
 * showing them with a MailLogListAdapter over the shared messages list. pageNo holds the next page
 * to ask for. A header pull resets it to 0, a footer pull requests its current value, and each
 * successful response advances it by one, clearing the list first when the page was 0. Tapping a
 * row opens MessageInfoActivity with the message's title, formatted send time and content as
 * extras.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.adapter.MailLogListAdapter;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.model.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

    /**
     * Starts at 0; e.g. after the first success it is 1, a footer pull then asks for page 1, and
     * that success makes it 2.
     */
    private int pageNo = 0;

    private ListView listView;

    private PullToRefreshView refreshLayout;

    private MailLogListAdapter messageAdapter;

    private List<SupplierDeliveryMailLog> messages = new ArrayList<SupplierDeliveryMailLog>();

    /**
     * The parameter shadows the field; the field changes only in the success callback and in
     * onHeaderRefresh.
     */
    private void requestMessages(int pageNo) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("service",
                TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_SERVICE);
        paramMap.put("method", TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD);
        SupplierDeliveryMailLogQuery policyBrandInfo = new SupplierDeliveryMailLogQuery();
        policyBrandInfo.setSourceID("1");
        policyBrandInfo.setSourceName("app");
        // Uses the pin stored under "interface_param" in preferences, falling back to
        // JdHelpApp.pin when that key is absent.
        policyBrandInfo.setPin(PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        policyBrandInfo.setPageNo(pageNo);
        policyBrandInfo.setPageSize(10);
        paramMap.put("param", policyBrandInfo);
        RequestBean params = new RequestBean(
                SupplierDeliveryMailLogResponse.class);
        params.putBody(paramMap);
        // The tag is the method constant, which onSuccessCallBack matches with endsWith to pick
        // out this response.
        params.setTag(TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD);
        params.setCallBack(this);
        RequestSender.sendRequest(params, this);
    }

    public void redirectToLogin() {
        // The adapter holds the same list instance that the callback fills, so
        // notifyDataSetChanged is enough to show new pages.
        messageAdapter = new MailLogListAdapter(MessageListActivity.this,
                messages);
        listView.setAdapter(messageAdapter);
        requestMessages(pageNo);
        this.setTitleText("消息");
        this.initBackButton();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 0;
        requestMessages(pageNo);
    }

    public void initListeners() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    public void getFocusedEditText() {
        listView = (ListView) findViewById(R.id.message_list);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo already points past the last loaded page, so no increment is needed here.
        requestMessages(pageNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_return_good_message_list_layout);
        getFocusedEditText();
        redirectToLogin();
        initListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SupplierDeliveryMailLog message = messages.get(position);
        Intent intent = new Intent();
        intent.setClass(this, MessageInfoActivity.class);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null.
        String title = message.getMailTitle() + "";
        intent.putExtra("title", title);
        // A missing send time leaves the time extra empty; otherwise it is formatted as
        // year-month-day, three spaces, then hours and minutes.
        String time = "";
        Date sendTime = message.getSendTime();
        if (sendTime != null) {
            time = new SimpleDateFormat("yyyy-MM-dd   HH:mm")
                    .format(sendTime);
        }
        intent.putExtra("time", time);
        String content = message.getMailContent() + "";
        intent.putExtra("content", content);
        startActivity(intent);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        super.onSuccessCallBack(response, method);
        if (method
                .endsWith(TcConstants.NOTICE_SUPPLIER_DELIVERY_MESSAGE_LIST_METHOD)) {
            SupplierDeliveryMailLogResponse tMailLogResponse = (SupplierDeliveryMailLogResponse) response;
            // A page-0 response replaces the list, as after a header refresh; any later page is
            // appended.
            if (pageNo == 0) {
                messages.clear();
            }
            pageNo++;
            // Both refresh indicators are checked because either kind of pull can have started the
            // request.
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            messages.addAll(tMailLogResponse.getListPage());
            messageAdapter.notifyDataSetChanged();
        }

    }

}
