/*
 * Lists the user's entrust letters in pages of 15, with pull-down to reload, pull-up for the next
 * page, swipe-to-delete, tap to view the letter image and a button to upload a new one. Every
 * request goes through RequestSender with this activity as callback, and onSuccessCallBack tells
 * the replies apart by their tag. The shared pageNo field decides whether a reply replaces or
 * extends entrustList, and deletingEntrust remembers which item a delete reply refers to. The
 * adapter wraps entrustList itself, so every change to the list is followed by
 * notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.EntrustAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.DeleteReturnSupTrustBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.Page;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrust;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnSupTrustBean;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationEntrustActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener{
    
    /**
     * Built over entrustList, so it shows whatever that list holds at the time of the last notify.
     */
    private EntrustAdapter adapter;
    
    List<ReturnSupTrust> entrustList = new ArrayList<ReturnSupTrust>();
    
    private LinearLayout addLayout;
    
    private PullToRefreshView refreshLayout;
    
    private SwipeMenuListView orderListView;
    
    /**
     * The page most recently requested, starting at 1; replies read it to choose between clearing
     * and appending.
     */
    private int pageNo = 1;
    
    private final int PAGE_SIZE = 15;
    
    /**
     * Sends a Page with the number and size as strings, plus an empty ReturnSupTrust, to the list
     * service; the reply is parsed as ReturnSupTrustBean and handled under the tag
     * "queryReturnSupTrustList".
     */
    private void queryEntrustList(int pageNo) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        body.put("method", "queryReturnSupTrustList");
        
        Page page = new Page();
        page.setPageNo(String.valueOf(pageNo));
        page.setPageSize(String.valueOf(PAGE_SIZE));
        
        ArrayList<Object> params = new ArrayList<Object>();
        params.add(page);
        params.add(new ReturnSupTrust());
        
        ReservationRequestBean requestBean = new ReservationRequestBean(ReturnSupTrustBean.class);
        requestBean.setBodyMap(body, params);
        LogUtil.d("ReservationEntrustActivity", "param==" + params.toString());
        requestBean.setTag("queryReturnSupTrustList");
        requestBean.setCallBack(this);
        RequestSender.send(requestBean, this);
    }
    
    private void initSwipeMenu() {
        EntrustMenuCreator creator = new EntrustMenuCreator(this);

        // set creator
        orderListView.setMenuCreator(creator);
        orderListView.setOnMenuItemClickListener(new EntrustMenuItemClickListener(this));
    }
    
    /**
     * The row chosen for deletion.
     */
    int selectedPosition = 0;

    /**
     * The letter sent for deletion. When a delete reply reports success, this item is removed.
     */
    private ReturnSupTrust deletingEntrust;
    
    /**
     * Stores the item first so the reply can remove that same object even if rows have moved in
     * the meantime; only its id is sent.
     */
    void deleteEntrust(int position) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.srm.service.jsf.book.ReturnSupTrustJsfService");
        body.put("method", "deleteReturnSupTrust");
        
        ReservationRequestBean requestBean = new ReservationRequestBean(DeleteReturnSupTrustBean.class);
        deletingEntrust = entrustList.get(position);
        requestBean.setBodyMap(body, String.valueOf(deletingEntrust.getId()));
        requestBean.setTag("deleteReturnSupTrust");
        requestBean.setCallBack(this);
        RequestSender.send(requestBean, this);
    }
    
    /**
     * Loads the current page, which is page 1 when called from onCreate.
     */
    public void redirectToLogin() {
        queryEntrustList(pageNo);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A reload starts again at the first page; the reply then clears the old rows.
        pageNo = 1;
        queryEntrustList(pageNo);
    }
    
    public void bindListeners() {
        addLayout.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        orderListView.setOnItemClickListener(this);
    }
    
    /**
     * Finds the views and attaches the adapter and swipe menu; it must run before bindListeners,
     * which uses these fields.
     */
    public void getFocusedEditText() {
        setBarTitle("委托函管理");
        initTitleBar();
        refreshLayout = (PullToRefreshView)findViewById(R.id.refresh_layout);
        orderListView = (SwipeMenuListView)findViewById(R.id.order_list);
        adapter = new EntrustAdapter(this, entrustList);
        orderListView.setAdapter(adapter);
        initSwipeMenu();
        addLayout = (LinearLayout)findViewById(R.id.entrust_add_layout);
    }
    
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves ahead before the request is sent; an empty reply moves the number back.
        pageNo++;
        queryEntrustList(pageNo);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the upload screen started in onClick; the list reloads only when
        // it returns a needRefresh flag set to true.
        if (requestCode == 0 && data != null && data.getExtras().getBoolean("needRefresh")) {
            pageNo = 1;
            queryEntrustList(pageNo);
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.entrust_add_layout:
                startActivityForResult(new Intent(this, UploadEntrustActivity.class), 0);
                break;

            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_entrust);
        getFocusedEditText();
        redirectToLogin();
        bindListeners();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ReservationEntrustActivity.this, ImageViewActivity.class);
        intent.putExtra(ImageViewActivity.EXTRA_IMAGE_URL, entrustList.get(position).getLetterUrl());
        startActivity(intent);
    }
    
    @Override
    public <T> void onSuccessCallBack(T resultData, String requestTag) {
        super.onSuccessCallBack(resultData, requestTag);
        // Tags are matched by suffix, so any tag ending in the method name falls into that branch.
        if (requestTag.endsWith("queryReturnSupTrustList")) {
            // A page-1 reply replaces the list; later pages are appended to it.
            if (pageNo == 1) {
                entrustList.clear();
                adapter.notifyDataSetChanged();
            } 
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            List<ReturnSupTrust> result = ((ReturnSupTrustBean)resultData).getData().getData();
            // For example, pageNo 3 with an empty reply drops back to 2, so the next pull-up asks
            // for page 3 again.
            if (result.isEmpty()) {
                if (pageNo == 1) {
                    Toast.makeText(ReservationEntrustActivity.this, "亲，还没有上传过委托函喔~", Toast.LENGTH_LONG).show();
                } else if (pageNo > 1) {
                    pageNo--;
                    Toast.makeText(ReservationEntrustActivity.this, "亲，没有更多的委托函了喔~", Toast.LENGTH_LONG).show();
                }
            } else {
                entrustList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        } else if (requestTag.endsWith("deleteReturnSupTrust")) {
            if (((DeleteReturnSupTrustBean) resultData).isSuccess()) {
                // Removes by object rather than by position, using the item saved in
                // deleteEntrust.
                entrustList.remove(deletingEntrust);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
}
