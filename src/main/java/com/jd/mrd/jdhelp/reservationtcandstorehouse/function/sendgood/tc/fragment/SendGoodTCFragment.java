/*
 * Lists TC reservation records for the type passed in the fragment arguments, page by page with
 * pull-to-refresh, opens a detail screen on tap and offers cancel or delete on long press. Every
 * request passes this fragment as its callback, and onSuccessCallBack sorts replies by tag suffix.
 * List-page replies append into records, which the adapter shares, and step pageIndex on to the
 * next page; cancel and delete replies reset pageIndex to 1 and reload. The same type value drives
 * the list query, the detail screen chosen and the cancel/delete requests.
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
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCBigInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCMSInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessReservationRecord;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedTCAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

public class SendGoodTCFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private String simpleName = getClass().getSimpleName();
    private View rootView;//根布局
    private PullToRefreshView refreshView;
    private ListView listView;
    private ReservationedTCAdapter adapter;
    /**
     * The adapter is built on this same list, so rows change in place and notifyDataSetChanged
     * shows them.
     */
    private ArrayList<ReservationRecordBean> records = new ArrayList<>();

    /**
     * Page the next queryBookListPage call will fetch; a value of 1 when a reply arrives makes
     * that reply replace the list rather than extend it.
     */
    private int pageIndex = 1;
    /**
     * Overwritten from the arguments in initData before any request is sent.
     */
    private int type = 2;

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
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.reservation_list);
        adapter = new ReservationedTCAdapter(mActivity, records);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires non-null arguments; Bundle.getInt gives 0 for a missing "type" key, and that 0
        // then goes to the query and opens the large-item detail screen on tap.
        type = getArguments().getInt("type");
        // pageIndex is still 1 here, so the first reply clears records, which is a no-op on the
        // empty list, and fills page 1.
        ReservationSendRequestControl.queryBookListPage(type, pageIndex, mActivity, this);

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
        if (tag.endsWith("queryBookListPage_tag")) {
            // Set to 1 by header refresh and by cancel/delete replies, so those reloads drop stale
            // rows; footer replies arrive with a higher value and append.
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

            // For totalPage 2: after page 1 the footer stays enabled and pageIndex becomes 2;
            // after page 2 it is disabled because 2 > 2 is false, and pageIndex becomes 3.
            if (data.getTotalPage() > pageIndex) {
                refreshView.setmFooterAble(true);
            } else {
                refreshView.setmFooterAble(false);
            }
            pageIndex++;
        } else if (tag.endsWith("deleteBook_tag")) {
            // The reset must come before the request so the reply sees pageIndex 1 and rebuilds
            // the list.
            pageIndex = 1;
            ReservationSendRequestControl.queryBookListPage(type, pageIndex, mActivity, this);
            Toast.makeText(mActivity, "删除成功", Toast.LENGTH_LONG).show();
        } else if (tag.endsWith("cancelBook_tag")) {
            pageIndex = 1;
            ReservationSendRequestControl.queryBookListPage(type, pageIndex, mActivity, this);
            Toast.makeText(mActivity, "取消成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageIndex = 1;
        ReservationSendRequestControl.queryBookListPage(type, pageIndex, mActivity, this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Relies on the increment at the end of the last list reply to point at the page after
        // those shown.
        ReservationSendRequestControl.queryBookListPage(type, pageIndex, mActivity, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Type 2 opens the small-item detail screen; any other value, including 0 from missing
        // arguments, opens the large-item one.
        if (type == 2) {//tc小件预约详情
            intent = new Intent(mActivity, ReservationTCMSInfoActivity.class);
        } else {//tc大件预约详情
            intent = new Intent(mActivity, ReservationTCBigInfoActivity.class);
        }
        // position maps straight to records because this list has no header or footer views.
        intent.putExtra("data", records.get(position));
        mActivity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ReservationRecordBean data = records.get(position);
        int status = data.getStatus();
        // Records with any other status get no dialog and the method returns false below.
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
                            // status and data are captured by this anonymous class, so the
                            // decision uses the record that was long-pressed; cancel and delete
                            // both carry the fragment's type.
                            if (status == 1) {
                                ReservationSendRequestControl.cancelBook(true, type, data.getId(), mActivity, SendGoodTCFragment.this);
                            } else if (status == 2) {
                                ReservationSendRequestControl.deleteBook(true, type, data.getId(), mActivity, SendGoodTCFragment.this);
                            }
                        }
                    }).create();
            dialog.show();
            return true;
        }
        return false;
    }
}
