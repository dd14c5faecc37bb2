/*
 * Lists supplier delivery messages page by page and opens one in `MessageInfoActivity` on tap.
 * `messages` backs the adapter and `pageIndex` tracks the next page. A header pull resets the
 * counter to 0 and reloads, and a footer pull requests the next page. A success with the expected
 * tag clears the list when the counter is 0, advances the counter, closes whichever refresh
 * indicator is running and appends the new page.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.adapter.MessageAdapter;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private ListView listView;
    private PullToRefreshView refreshLayout;
    private MessageAdapter adapter;
    /**
     * The same list instance is passed to `MessageAdapter`, and each change is followed by
     * `notifyDataSetChanged`.
     */
    private List<SupplierDeliveryMailLog> messages = new ArrayList<SupplierDeliveryMailLog>();
    /**
     * Next page to request: 0 means the first page. It is advanced on every matching success and
     * reset only by a header pull.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_return_good_message_list_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();

    }

    @Override
    public void initView(Bundle b) {
        listView = (ListView) findViewById(R.id.message_list);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle b) {
        adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
        // The first page is requested after the adapter is attached.
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, this, this);
        setBarTitel("消息");
        setBackBtn();
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 0 makes the next success clear the list before adding, so a header pull
        // replaces rather than appends.
        pageIndex = 0;
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, this, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Sends the current counter, for example 1 after the first page has arrived.
        TCSendRequestControl.requestSupplierDeliveryMessages(pageIndex, this, this);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        // Only responses whose tag ends with this suffix are handled here. Others get only the
        // base class handling.
        if (tag.endsWith("noticeSupplierDeliveryMessageList_tag")) {
            SupplierDeliveryMailLogResponse response = (SupplierDeliveryMailLogResponse) result;
            if (pageIndex == 0) {
                messages.clear();
            }


            // The counter is advanced and both indicators are settled before the rows are
            // appended, and each indicator is closed only if it is running.
            pageIndex++;
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            messages.addAll(response.getListPage());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes `messages` directly, since the adapter shows that list.
        SupplierDeliveryMailLog info = messages.get(position);
        Intent intent = new Intent();
        intent.setClass(this, MessageInfoActivity.class);
        // Concatenating with "" turns a null title or content into the text "null".
        intent.putExtra("title", "" + info.getMailTitle());
        // Formats as four-digit year, month and day joined by hyphens, three spaces, then 24-hour
        // hours and minutes. A null send time gives an empty string.
        intent.putExtra("time", "" + (info.getSendTime() != null ? new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(info.getSendTime()) : ""));
        intent.putExtra("content", "" + info.getMailContent());
        startActivity(intent);
    }

}
