/*
 * Shows a pull-to-refresh, paged list of return reservation records and lets the user open one or,
 * after confirming, cancel or delete it. Every network reply comes back through onSuccessCallBack
 * and is told apart by the suffix of its tag. List-page replies append into records, the same list
 * the adapter was built on, and advance pageIndex, which holds the next page the footer refresh
 * will ask for. Cancel and delete replies reset pageIndex to 1 and reload the first page, so the
 * list is rebuilt from scratch.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessReservationRecord;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

public class ResultGoodTCFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private String simpleName = getClass().getSimpleName();
    private View rootView;//根布局
    private PullToRefreshView refreshView;
    private ListView listView;
    private ReservationedAdapter adapter;
    /**
     * Handed to the adapter in initView, so the list is changed in place and notifyDataSetChanged
     * redraws it; it is never replaced.
     */
    private ArrayList<ReservationRecordBean> records = new ArrayList<>();

    /**
     * Next page to request; it is 1 exactly when the next list reply must wipe records before
     * appending.
     */
    private int pageIndex = 1;
    private int type = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.send_good_fragment_layout, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run first, because initData's reply and setListener both use the views and
        // adapter it creates.
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.reservation_list);
        adapter = new ReservationedAdapter(mActivity, records);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here; a missing "type" key reads as 0, and then no first
        // page is requested.
        type = getArguments().getInt("type");
        if (type == 2) {
            //tc小件
            ReservationSendRequestControl.queryReturnBookList("1", 1, mActivity, this);
        }
    }

    @Override
    public void setListener() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);
        if (tag.endsWith("queryReturnBookList_tag")) {
            // Header refresh and the cancel/delete paths set pageIndex to 1 before their request,
            // so a reply to them clears the old rows instead of appending duplicates.
            if (pageIndex == 1) {
                records.clear();
            }
            if (refreshView.isHeaderRefreshing())
                refreshView.finishHeaderRefresh();
            if (refreshView.isFooterRefreshing())
                refreshView.finishFooterRefresh();
            BusinessReservationRecord bean = (BusinessReservationRecord) object;
            ReservationRecordInfo data = bean.getData();
            records.addAll(data.getData());
            adapter.notifyDataSetChanged();

            // Example with totalPage 3: the reply for page 1 enables the footer and sets pageIndex
            // to 2, page 2 keeps it enabled and sets 3, and page 3 disables it because 3 > 3 is
            // false, leaving pageIndex at 4.
            if (data.getTotalPage() > pageIndex) {
                refreshView.setmFooterAble(true);
            } else {
                refreshView.setmFooterAble(false);
            }
            pageIndex++;
        } else if (tag.endsWith("deleteBook_tag")) {
            pageIndex = 1;
            ReservationSendRequestControl.queryReturnBookList("1", 1, mActivity, this);
            toast("删除成功", 1);
        } else if (tag.endsWith("cancelBook_tag")) {
            pageIndex = 1;
            ReservationSendRequestControl.queryReturnBookList("1", 1, mActivity, this);
            toast("取消成功", 1);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 1;
        // Asks for page 1 to match the reset above, so the reply clears records.
        ReservationSendRequestControl.queryReturnBookList("1", 1, mActivity, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageIndex was already advanced by the last list reply, so this fetches the page after
        // the ones shown.
        ReservationSendRequestControl.queryReturnBookList("1", pageIndex, mActivity, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, ReturnGoodReservationInfoActivity.class);
        // No header or footer views are added to this list, so position indexes records directly.
        intent.putExtra("data", records.get(position));
        mActivity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ReservationRecordBean data = records.get(position);
        int status = data.getStatus();
        // Only status 1 (cancel) and status 2 (delete) offer the dialog; the positive button below
        // picks the request from the same status.
        if (status == 1 || status == 2) {
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle("提示：")
                    .setMessage("是否删除或者取消该预约记录")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // status and data are effectively final locals captured by this
                            // anonymous listener, so the value checked is the one read at the long
                            // press.
                            if (status == 1) {
                                ReservationSendRequestControl.cancelReturnBook(data.getId(), mActivity, ResultGoodTCFragment.this);
                            } else if (status == 2) {
                                ReservationSendRequestControl.deleteReturnBook(data.getId(), mActivity, ResultGoodTCFragment.this);
                            }
                        }
                    }).create();
            dialog.show();
            return true;
        }
        // Other statuses return false, so the long press is reported as not consumed.
        return false;
    }
}
