/*
 * Shows a pull-to-refresh, expandable list of delivery transport sheets awaiting self-pickup of
 * returned goods, with one summary row per sheet and a single detail row under it. Pages are
 * requested through TCSendRequestControl, and the reply comes back in onSuccessCallBack. That
 * method turns each sheet into a group bean and a child bean, appended at the same index of two
 * parallel lists the adapter reads directly. Pull-down restarts from page 0, pull-up asks for the
 * next page, and expand/collapse events keep each group's open flag in step with the list.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodselftake.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.adapter.ReturnGoodSelfTakeAdapter;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.DeliveryTransportSheetResponse;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.ReturnGoodSelfTakeChildBean;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.ReturnGoodSelfTakeGroupBean;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoodSelfTakeActivity extends BaseActivity implements
        OnGroupCollapseListener, OnGroupExpandListener, OnFooterRefreshListener,
        OnHeaderRefreshListener {

    private ExpandableListView selfTakeList;
    private PullToRefreshView refreshLayout;
    private ReturnGoodSelfTakeAdapter adapter;

    /**
     * These lists are shared by reference with the adapter, so they are only cleared and appended,
     * never reassigned; entry i of childBeans is the detail for entry i of groupBeans.
     */
    private List<ReturnGoodSelfTakeGroupBean> groupBeans = new ArrayList<ReturnGoodSelfTakeGroupBean>();
    private List<ReturnGoodSelfTakeChildBean> childBeans = new ArrayList<ReturnGoodSelfTakeChildBean>();
    /**
     * Index of the next page to request. Header refresh resets it to 0 and each successful page
     * advances it by one, so a value of 0 also tells the success handler to replace rows instead
     * of appending.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_return_good_self_take_layout);
        // The views must be looked up before initData binds the adapter and setListener registers
        // on them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selfTakeList = (ExpandableListView) findViewById(R.id.self_take_list);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("退货待自提");
        setBackBtn();
        adapter = new ReturnGoodSelfTakeAdapter(this, groupBeans, childBeans);
        selfTakeList.setAdapter(adapter);
        // Loads page 0; the result arrives through onSuccessCallBack.
        TCSendRequestControl.requestDeliveryTransportSheets(pageIndex,
                this, this);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        selfTakeList.setOnGroupExpandListener(this);
        selfTakeList.setOnGroupCollapseListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageIndex has already moved past the last loaded page, so after pages 0 and 1 this asks
        // for page 2.
        TCSendRequestControl.requestDeliveryTransportSheets(pageIndex,
                this, this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Back to 0 so the success handler clears the old rows before adding the fresh first page.
        pageIndex = 0;
        TCSendRequestControl.requestDeliveryTransportSheets(pageIndex,
                this, this);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // The adapter draws the arrow image from this flag, and the notify call makes it redraw.
        groupBeans.get(groupPosition).setOpen(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        groupBeans.get(groupPosition).setOpen(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onSuccessCallBack(T data, String methodName) {
        super.onSuccessCallBack(data, methodName);
        // Only replies whose method name ends with this string are handled here; any others go
        // only to the base class.
        if (methodName.endsWith("getDeliveryTransportSheetInfo")) {
            DeliveryTransportSheetResponse info = (DeliveryTransportSheetResponse) data;
            // On a first page, for example a header refresh after three pages were shown, the old
            // rows are dropped before the new ones are added.
            if(pageIndex == 0){
                groupBeans.clear();
                childBeans.clear();
            }
            // The index advances before the list is checked, so a page that comes back null still
            // counts.
            pageIndex ++;
            // Ends whichever pull gesture started this request.
            if(refreshLayout.isHeaderRefreshing()){
                refreshLayout.onHeaderRefreshComplete();
            }
            if(refreshLayout.isFooterRefreshing()){
                refreshLayout.onFooterRefreshComplete();
            }
            // With a null page nothing is added, but the spinners are still stopped and the list
            // is still notified.
            if (info.getListPage() != null) {
            for (DeliveryTransportSheet deliveryTransport : info.getListPage()) {
                String noticeTime = "";
                if(deliveryTransport.getStatusUpdateTime() != null){
                    // With no status time, noticeTime stays an empty string.
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
                    noticeTime = sd.format(deliveryTransport.getStatusUpdateTime());
                }
                ReturnGoodSelfTakeGroupBean groupBean = new ReturnGoodSelfTakeGroupBean();
                groupBean.setTransportNumberStr(deliveryTransport.getTransportSheetCode());
                groupBean.setReturnGoodOrderNumberStr(deliveryTransport.getBusinessBill());
                // The group row shows the address with a fixed prefix, while the child row gets
                // the bare address.
                groupBean.setLoactionStr("已到" + deliveryTransport.getAddr());
                groupBean.setNoticeTimeStr(noticeTime);
                groupBeans.add(groupBean);

                ReturnGoodSelfTakeChildBean childBean = new ReturnGoodSelfTakeChildBean();
                // The numbers are stored as text; the adapter parses weight and volume back with
                // Double.valueOf before scaling them.
                childBean.setBoxNumberStr(deliveryTransport.getSumBoxCount() + "");
                childBean.setWeightNumberStr(deliveryTransport.getSumWeight() + "");
                childBean.setVolumeNumberStr(deliveryTransport.getSumVolume() + "");
                childBean.setNoticeTimeStr(noticeTime);
                childBean.setLoactionStr(deliveryTransport.getAddr());
                childBean.setDepartureStr(deliveryTransport.getFromTc());
                childBeans.add(childBean);
            }
            }
            // One notify call after the whole page, not one per row.
            adapter.notifyDataSetChanged();
        }
    }
}
