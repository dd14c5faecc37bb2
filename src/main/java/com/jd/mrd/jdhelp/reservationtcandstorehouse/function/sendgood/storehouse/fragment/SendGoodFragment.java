/*
 * Shows a paged list of reservation records for the booking type given in the fragment arguments,
 * and lets the user open, delete or cancel a record. Every list request goes through
 * ReservationSendRequestControl.queryBookListPage, and every answer arrives in onSuccessCallBack,
 * which picks its branch by tag suffix. The pageNo field ties these together: header refresh and a
 * successful delete or cancel set it back to 1, and each list response increases it, so the next
 * footer refresh asks for the following page. onActivityCreated runs initView, initData and
 * setListener in that order, because the later two use the views and adapter that initView
 * creates.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationWarehouseBigInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationWarehouseMSInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessReservationRecord;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

public class SendGoodFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private View rootView;
    private PullToRefreshView refreshLayout;
    private ListView recordListView;
    private ReservationedAdapter recordAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called; replacing the object would leave the adapter showing the old list.
     */
    private ArrayList<ReservationRecordBean> records = new ArrayList<>();
    /**
     * Number of the next page to request; list requests and responses both move it.
     */
    private int pageNo = 1;
    /**
     * Set again from the "type" argument in initData; onItemClick picks a detail screen by whether
     * this is 2.
     */
    private int bookType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.send_good_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
        recordListView = (ListView) rootView.findViewById(R.id.reservation_list);
        recordAdapter = new ReservationedAdapter(mActivity, records);
        recordListView.setAdapter(recordAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the "type" key is absent, and onItemClick then handles the
        // list as a type other than 2.
        bookType = getArguments().getInt("type");
        ReservationSendRequestControl.queryBookListPage(bookType, pageNo, mActivity, this);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        recordListView.setOnItemClickListener(this);
        recordListView.setOnItemLongClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("queryBigBookListPage_tag")) {
            // A first-page response replaces the list, and later pages append to it.
            if (pageNo == 1) {
                records.clear();
            }
            // Whichever pull indicator started the request is stopped here.
            if (refreshLayout.isHeaderRefreshing())
                refreshLayout.onHeaderRefreshComplete();
            if (refreshLayout.isFooterRefreshing())
                refreshLayout.onFooterRefreshComplete();
            ReservationRecordInfo recordInfo = ((BusinessReservationRecord) response).getData();
            records.addAll(recordInfo.getData());
            recordAdapter.notifyDataSetChanged();
            // The footer stays enabled only while pages remain. For example, with totalPage 3, the
            // responses for pages 1 and 2 enable it, and the response for page 3 disables it,
            // because 3 > 3 is false.
            if (recordInfo.getTotalPage() > pageNo) {
                refreshLayout.setmFooterAble(true);
            } else {
                refreshLayout.setmFooterAble(false);
            }
            // Increased only after a response is handled, so a failed request leaves the same page
            // to be asked for again.
            pageNo++;
        } else if (tag.endsWith("deleteBook_tag")) {
            // After a delete the list is loaded again from the first page, so the removed record
            // disappears.
            pageNo = 1;
            ReservationSendRequestControl.queryBookListPage(bookType, pageNo, mActivity, this);
            Toast.makeText(mActivity, "删除成功", Toast.LENGTH_LONG).show();
        } else if (tag.endsWith("cancelBook_tag")) {
            pageNo = 1;
            ReservationSendRequestControl.queryBookListPage(bookType, pageNo, mActivity, this);
            Toast.makeText(mActivity, "取消成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        ReservationSendRequestControl.queryBookListPage(bookType, pageNo, mActivity, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo already points to the next page, because the last list response increased it.
        ReservationSendRequestControl.queryBookListPage(bookType, pageNo, mActivity, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if(bookType==2){
            intent = new Intent(mActivity, ReservationWarehouseMSInfoActivity.class);
        }else{
            intent = new Intent(mActivity, ReservationWarehouseBigInfoActivity.class);
        }
        // The detail activity gets the chosen record under the "data" extra.
        intent.putExtra("data", records.get(position));
        mActivity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ReservationRecordBean record = records.get(position);
        // Status is copied into a final local so the dialog listener can read it after this method
        // returns.
        final int status = record.getStatus();
        if (status == 1 || status == 2) {
            new AlertDialog.Builder(mActivity)
                    .setTitle("提示：")
                    .setMessage("是否删除或者取消该预约记录")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A record with status 1 is deleted and one with status 2 is
                            // cancelled; either success reloads page 1 in onSuccessCallBack.
                            if (status == 1) {
                                //删除
                                ReservationSendRequestControl.deleteBook(false, bookType, record.getId(), mActivity, SendGoodFragment.this);
                            } else if (status == 2) {
                                ReservationSendRequestControl.cancelBook(false, bookType, record.getId(), mActivity, SendGoodFragment.this);
                            }
                        }
                    })
                    .create().show();
            // Returning true reports the long press as handled once the dialog is shown.
            return true;
        }
        // Other statuses return false, so the long press is not reported as consumed.
        return false;
    }


}
