/*
 * Lists entrust letters page by page. The user can pull to reload or load more, swipe a row to
 * delete it after confirming, tap a row to view its letter image, or tap the add area to upload a
 * new letter. Requests go out through ReservationSendRequestControl with this activity as the
 * callback. onSuccessCallBack routes each reply by the end of its request key: list replies fill
 * or extend returnList, and delete replies remove the chosen item. The page field is shared by the
 * refresh handlers, the upload result and the reply handler, so page must be set before each list
 * request is sent.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.DeleteReturnSupTrustBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrust;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrustBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.EntrustAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托函管理
 *
 */
public class ReservationEntrustActivity extends BaseActivity implements AdapterView.OnItemClickListener
        , PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private PullToRefreshView refreshLayout;
    private SwipeMenuListView orderList;
    private EntrustAdapter adapter;
    private LinearLayout addLayout;

    /**
     * Backing list shared with the adapter. The adapter is notified after each change to it.
     */
    private List<ReturnSupTrust> returnList = new ArrayList<ReturnSupTrust>();

    /**
     * Page of the most recent list request, starting at 1. The reply handler reads it to decide
     * whether to clear the list or append to it.
     */
    private int page = 1;
    private final int pageSize = 15;

    /**
     * The row chosen for deletion. The confirm dialog reads it.
     */
    private int deletePosition = 0;

    /**
     * The letter sent for deletion. The delete success handler removes this item from the list.
     */
    private ReturnSupTrust deleteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_entrust);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        orderList = (SwipeMenuListView) findViewById(R.id.order_list);
        addLayout = (LinearLayout) findViewById(R.id.entrust_add_layout);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("委托函管理");
        setBackBtn();
        adapter = new EntrustAdapter(this, returnList);
        orderList.setAdapter(adapter);
        initSwipeMenu();
        // 加载数据
        ReservationSendRequestControl.queryReturnSupTrustList(page, this, this);
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(DPIUtil.dip2px(ReservationEntrustActivity.this, 80.0F));
                deleteItem.setIcon(R.drawable.delete_photo_up_button);
                menu.addMenuItem(deleteItem);
            }
        };
        orderList.setMenuCreator(creator);
        orderList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Kept in a field because the dialog's button handler runs later.
                deletePosition = position;
                new AlertDialog.Builder(ReservationEntrustActivity.this)// 生成Dialog
                        .setTitle("确认")// 设置标题

                        .setMessage("确定删除单号："
                                + returnList.get(deletePosition).getReturnNo())
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    // 确定按钮事件的处理方法
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The chosen item is read at click time and kept, so the
                                        // delete reply removes that object rather than whatever
                                        // sits at the position by then.
                                        deleteItem = returnList.get(deletePosition);
                                        ReservationSendRequestControl.deleteReturnSupTrust(
                                                String.valueOf(deleteItem.getId()),
                                                ReservationEntrustActivity.this, ReservationEntrustActivity.this);
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).show();
                return false;
            }
        });
    }

    @Override
    public void setListener() {
        addLayout.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        orderList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; only the add area is handled here.
        super.onClick(v);

        if (v.getId() == R.id.entrust_add_layout) {
            Intent intent = new Intent(ReservationEntrustActivity.this
                    , UploadEntrustActivity.class);
            // Request code 0 is matched in onActivityResult.
            startActivityForResult(intent, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (data != null) {
                    // The list reloads from page 1 only when the upload screen returns needRefresh
                    // as true. A null data means no reload, and when data is set its extras must
                    // not be null.
                    if (data.getExtras().getBoolean("needRefresh")) {
                        page = 1;
                        ReservationSendRequestControl.queryReturnSupTrustList(page, this, this);
                    }
                }
                break;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T resultInfo, String requestUrlKey) {
        // BaseActivity's handler runs first for every reply.
        super.onSuccessCallBack(resultInfo, requestUrlKey);

        if (requestUrlKey.endsWith("queryReturnSupTrustList")) {
            // A first-page reply replaces the list, so the old rows are cleared before the new
            // ones arrive.
            if (page == 1) {
                returnList.clear();
                adapter.notifyDataSetChanged();
            }
            // Both refresh indicators are stopped, whichever of them started the request.
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            // The reply wraps the page's letters two levels deep.
            List<ReturnSupTrust> list = ((ReturnSupTrustBean) resultInfo).getData().getData();
            // An empty page leaves the list unchanged. An empty later page steps page back, so the
            // next pull asks for it again.
            if (list.isEmpty()) {
                if (page == 1) {
                    Toast.makeText(this, "亲，还没有上传过委托函喔~", Toast.LENGTH_LONG).show();
                } else if (page > 1) {
                    page--;
                    Toast.makeText(this, "亲，没有更多的委托函了喔~", Toast.LENGTH_LONG).show();
                }
            } else {
                // Later pages append. Example: a first page of 15 letters and a second page of 10
                // give 25 rows.
                returnList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else if (requestUrlKey.endsWith("deleteReturnSupTrust_tag")) {
            // Only a reply that reports success removes the row. Otherwise the list stays as it
            // is.
            if (((DeleteReturnSupTrustBean) resultInfo).isSuccess()) {
                // Removal is by object, so it deletes the item chosen in the dialog even if the
                // positions have changed since.
                returnList.remove(deleteItem);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The row's letter URL is passed on, and ImageViewActivity loads it from the network.
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra(ImageViewActivity.imageUrlExtra, returnList.get(position).getLetterUrl());
        startActivity(intent);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Pull-down restarts at page 1, so the reply clears the list first.
        page = 1;
        ReservationSendRequestControl.queryReturnSupTrustList(page, this, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pull-up asks for the next page, and the reply handler appends it.
        page++;
        ReservationSendRequestControl.queryReturnSupTrustList(page, this, this);
    }
}
