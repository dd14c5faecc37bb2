/*
 * Shows a paged list of reservation records and lets the user open, cancel or delete one. The int
 * type from the fragment arguments chooses which service and list method loadRecords calls and
 * which detail activity a tap opens. Pages of 15 are requested by pageNo; the success callback
 * clears the list on page 1, appends each page, turns the pull-up footer on while pages remain and
 * then advances pageNo. A long press offers cancel for status 1 records and delete for status 2
 * records, and a successful cancel or delete resets to page 1 and reloads the list.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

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

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCBigInfoActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCMSInfoActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.RecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessReservationRecord;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.CancelBookBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordInfo;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 此类描述的是：送货上门
*/
public class SendGoodTCFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    private String tag = this.getClass().getSimpleName();
    private View rootView;
    /**
     * 预约记录刷新的model
     */
    private PullToRefreshView refreshLayout;
    
    private ListView listView;
    private RecordAdapter adapter;
    /**
     * Backing list shared with RecordAdapter; items are appended or cleared in place and the list
     * is never reassigned.
     */
    private ArrayList<ReservationRecordBean> records = new ArrayList<ReservationRecordBean>();
    /**
     * Next page to request: it starts at 1, is reset to 1 by pull-down refresh and after a cancel
     * or delete, and goes up by one after each page arrives.
     */
    private int pageNo = 1;
    /**
     * The default 2 is replaced from the arguments in redirectToLogin; 1 selects the big-TC
     * service and any other value the small-TC one.
     */
    private int type = 2;

    public void redirectToLogin() {
        // Expects the fragment's arguments to hold an int under "type"; the first load asks for
        // page 1, which matches the initial pageNo.
        type = getArguments().getInt("type");
        loadRecords(type, 1);
    }

    public void bindListeners() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    /**
     * Must run before redirectToLogin so that refreshLayout and adapter exist when
     * onSuccessCallBack handles the list reply.
     */
    public void showAccountErrorDialog() {
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.reservation_list);
        adapter = new RecordAdapter(activity, records);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAccountErrorDialog();
        redirectToLogin();
        bindListeners();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.send_good_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Type 2 opens ReservationTCMSInfoActivity and any other type opens
        // ReservationTCBigInfoActivity, with the tapped record passed as the "data" extra.
        if(type==2) {
            intent = new Intent(activity, ReservationTCMSInfoActivity.class);
        }else{
            intent = new Intent(activity, ReservationTCBigInfoActivity.class);
        }
        intent.putExtra("data", records.get(position));
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ReservationRecordBean bean = records.get(position);
        final int status = bean.getStatus();
        // Only status 1, offered as cancel, and status 2, offered as delete, get the confirm
        // dialog; the status chooses the action when the user confirms.
        if(status==1||status==2) {
            new AlertDialog.Builder(activity).setTitle("提示：").setMessage("是否删除或者取消该预约记录").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (status == 1) {
                        cancelBook(bean.getId());
                    } else {
                        deleteBook(bean.getId());
                    }
                    dialog.dismiss();
                }
            }).create().show();
        }
        // Returning true consumes the long press for those two statuses, so no ordinary item click
        // follows it; for other statuses the press is not consumed.
        return status==1||status==2;
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if(tag.endsWith(TcConstants.QUERY_BOOK_LIST_PAGE_METHOD)) {
            // A page-1 reply replaces the list, which covers both pull-down refresh and the reload
            // after a cancel or delete.
            if (pageNo == 1) {
                records.clear();
            }

            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }

            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }
            ReservationRecordInfo info = ((BusinessReservationRecord) response).getData();
            records.addAll(info.getData());
            adapter.notifyDataSetChanged();
            // With totalPage 3, after page 2 pageNo is 2 and 3 > 2 keeps the footer on; after page
            // 3 the check 3 > 3 turns it off. pageNo is raised only after this check.
            if (info.getTotalPage() > pageNo) {
                refreshLayout.setmFooterAble(true);
            } else {
                refreshLayout.setmFooterAble(false);
            }
            pageNo++;
        }else if(tag.endsWith(TcConstants.DELETE_BOOK_METHOD)){
            // The reload restarts from page 1, so its reply replaces the list instead of adding to
            // it.
            pageNo = 1;

            loadRecords(type, pageNo);
            Toast.makeText(activity,"删除成功",Toast.LENGTH_LONG).show();
        }else if(tag.endsWith(TcConstants.CANCEL_BOOK_METHOD)){
            pageNo = 1;
            loadRecords(type, pageNo);
            Toast.makeText(activity,"取消成功",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        loadRecords(type, pageNo);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Requests pageNo as it stands, which already points one past the last page received.
        loadRecords(type, pageNo);
    }

    /**
     * 取消预约操作
     */
    private void cancelBook(String bookID) {
        CancelBookBean bean = new CancelBookBean();
        bean.setBookID(bookID);
        HashMap<String, String> map = new HashMap<String, String>();
        // The CancelBookBean is passed as the body object, while deleteBook puts the bare id into
        // param.
        map.put("service", type == 1 ? TcConstants.BIG_TC_SERVICE : TcConstants.SMALL_TC_SERVICE);
        map.put("method", TcConstants.CANCEL_BOOK_METHOD);
        ReservationRequestBean requestBean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        requestBean.setBodyMap(map, bean);
        requestBean.setTag(TcConstants.CANCEL_BOOK_METHOD);
        requestBean.setCallBack(this);
        RequestSender.send(requestBean, activity);
    }

    /**
     * 通过每页获取数据
     */
    private void loadRecords(int type, int page) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", type == 1 ? TcConstants.BIG_TC_SERVICE : TcConstants.SMALL_TC_SERVICE);
        // Type 1 uses the paged big-TC list method and other types use the TC list method, but the
        // tag is always QUERY_BOOK_LIST_PAGE_METHOD, so both replies reach the same paging branch
        // in onSuccessCallBack.
        map.put("method", type == 1 ? TcConstants.QUERY_BOOK_LIST_PAGE_METHOD : TcConstants.QUERY_TC_BOOK_LIST_METHOD);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNo", page + "");
        // Each request asks for a fixed 15 records per page.
        params.put("pageSize", 15 + "");
        ReservationRequestBean bean = new ReservationRequestBean(BusinessReservationRecord.class);
        bean.setBodyMap(map, params);
        LogUtil.d(tag, "param==" + params.toString());
        bean.setTag(TcConstants.QUERY_BOOK_LIST_PAGE_METHOD);
        bean.setCallBack(SendGoodTCFragment.this);
        RequestSender.send(bean, activity);
    }

    /**
     * 删除预约记录
     */
    private void deleteBook(String bookID) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", type == 1 ? TcConstants.BIG_TC_SERVICE : TcConstants.SMALL_TC_SERVICE);
        map.put("method", TcConstants.DELETE_BOOK_METHOD);
        map.put("param", bookID);
        LogUtil.d(tag, "bookid==" + bookID);
        ReservationRequestBean bean = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
        bean.setBodyMap(map);
        bean.setTag(TcConstants.DELETE_BOOK_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

}
