/*
 * Shows one of two order lists in a pull-to-refresh ListView, chosen by the integer serviceType:
 * 102 loads the install-appointment list and 104 the after-sale service list. Each trigger
 * (creation, onStart for type 102, pull down, pull up, the reload text, a reassignment commit and
 * a returning result) issues the same full request for the current type. onSuccessCallBack then
 * replaces the list, refreshes the adapter and writes the order count into the host activity's tab
 * bar. allOrders keeps the last full response, and onCallback filters it into orders, which is the
 * list handed to the adapter. For type 102 each successful load also prunes the shared order cache
 * to the orders just received.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.AppointmentAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessInstallAndAppintmentListBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.inferface.FragmentCallBack;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.OrderCacheBean;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener, FragmentCallBack {
    /**
     * 预约安装单，售后反馈单 UI
     */
    private ListView contentListView;
    private PullToRefreshView refreshLayout;
    private RelativeLayout emptyViewLayout;
    private TextView goGrabOrderView, reloadView;
    private View rootView;
    /**
     * 预约安装单，售后反馈单 数据
     */
    private ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    /**
     * Unfiltered copy of the last loaded list. orders is rebuilt from it on each search, so a
     * search never loses orders that an earlier search hid.
     */
    private ArrayList<OrderInfo> allOrders = new ArrayList<OrderInfo>();
    private AppointmentAdapter adapter;
    /**
     * Holds 102 or 104. Any other value means no request is ever made, since every request path
     * checks only these two values.
     */
    private int serviceType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_layout_my_service_fragment, container, false);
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
        contentListView = (ListView) rootView.findViewById(R.id.my_service_content_listview);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);

        emptyViewLayout = (RelativeLayout) rootView.findViewById(R.id.empty_view_layout);

        goGrabOrderView = (TextView) rootView.findViewById(R.id.go_grab_order_tv);
        reloadView = (TextView) rootView.findViewById(R.id.again_loading_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        goGrabOrderView.setVisibility(View.GONE);
        // The ListView shows emptyViewLayout whenever the adapter has no rows, and that also
        // exposes the reload text wired in setListener.
        contentListView.setEmptyView(emptyViewLayout);
        // Saved state is read first and the "type" argument second, so when both exist the
        // argument wins. When neither exists serviceType stays 0 and no request is made.
        if (savedInstanceState != null) {
            serviceType = (Integer) savedInstanceState.get("type");
        }
        if (getArguments() != null) {
            serviceType = getArguments().getInt("type");
        }
        if (serviceType == 102) {
            InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
        } else if (serviceType == 104) {
            InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
        }
        // orders is the same list object that the callbacks clear and refill before calling
        // notifyDataSetChanged. The fragment is also passed in as the adapter's FragmentCallBack.
        adapter = new AppointmentAdapter(mActivity, orders, serviceType, this);
        contentListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // 刷新
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        reloadView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Only the install list reloads each time the fragment starts. Type 104 reloads only
        // through the other triggers.
        if (serviceType == 102) {
            onHeaderRefresh(null);
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the reload text in the empty view is handled here, and it repeats the request for
        // the current type.
        if (v.getId() == R.id.again_loading_tv) {
            if (serviceType == 102) {
                InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
            } else if (serviceType == 104) {
                InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initData can restore the type when the fragment is recreated without
        // arguments.
        outState.putInt("type", serviceType);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        // List responses are recognised by a URL containing getOrders. The result is cast to
        // BusinessInstallAndAppintmentListBean, so a list request of either type has to deliver
        // that bean.
        if (url.contains("getOrders")) {
            Log.i("info", "===replace===after==" + t.toString());
            BusinessInstallAndAppintmentListBean entityBean = (BusinessInstallAndAppintmentListBean) t;
            // Both refresh indicators are closed because a pull down and a pull up issue the same
            // request, and either one may have started this load.
            if (refreshLayout.isHeaderRefreshing()) {
                refreshLayout.onHeaderRefreshComplete();
            }
            if (refreshLayout.isFooterRefreshing()) {
                refreshLayout.onFooterRefreshComplete();
            }

            // Both lists are replaced with the full response. Any search filter that was active is
            // dropped, and the count below is the full count.
            orders.clear();
            orders.addAll(entityBean.getServiceOrders());
            allOrders.clear();
            allOrders.addAll(entityBean.getServiceOrders());
            adapter.notifyDataSetChanged();

            // Walks the shared cache with an explicit Iterator so entries can be removed during
            // the loop without a ConcurrentModificationException. Example: cache keys A and B with
            // loaded orders A and C leave only A, and the reduced map is saved back.
            if (serviceType == 102) {
                // drop cached orders that are no longer in the list
                HashMap<String, OrderCacheBean> cacheOrders = SpeedJDInstalledConstants.getCacheOrders();
                Iterator<Map.Entry<String, OrderCacheBean>> it = cacheOrders.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, OrderCacheBean> entry = it.next();
                    boolean unfind = true;
                    for (OrderInfo tempOrder : orders) {
                        if (entry.getKey().equals(tempOrder.getImOrderId())) {
                            unfind = false;
                            break;
                        }
                    }
                    if (unfind) {
                        it.remove();
                    }
                }
                SpeedJDInstalledConstants.saveCacheOrders(cacheOrders);
            }

            // With zero orders the tab shows the bare title; otherwise the count is appended, e.g.
            // 3 install orders set tab 0 to 安装单(3). Type 102 writes tab 0 and type 104 writes tab
            // 1.
            int orderCount = orders.size();
            if (orderCount <= 0) {
                if (serviceType == 102) {
                    if (mActivity != null) {
                        
                        TabView tabView = (TabView) mActivity.findViewById(R.id.top_tabView);
                        tabView.setTabText("安装单", 0);
                    }
                } else if (serviceType == 104) {
                    if (mActivity != null) {
                        TabView tabView = (TabView) mActivity.findViewById(R.id.top_tabView);
                        tabView.setTabText("售后服务单", 1);
                    }
                }
            } else {
                if (serviceType == 102) {
                    if (mActivity != null) {
                        TabView tabView = (TabView) mActivity.findViewById(R.id.top_tabView);
                        tabView.setTabText("安装单(" + orderCount + ")", 0);
                    }
                } else if (serviceType == 104) {
                    if (mActivity != null) {
                        TabView tabView = (TabView) mActivity.findViewById(R.id.top_tabView);
                        tabView.setTabText("售后服务单(" + orderCount + ")", 1);
                    }
                }
            }
        } else if (url.endsWith("commitChangeSender")) {
            // Once the reassignment is accepted, the list for the current type is requested again.
            toast("已提交改派", Toast.LENGTH_LONG);
            if (serviceType == 102) {
                InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
            } else if (serviceType == 104) {
                InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
            }
        }
    }

    @Override
    public void onFailureCallBack(String t, String url) {
        super.onFailureCallBack(t, url);
        // On failure only the refresh indicators are closed. The lists and tab titles keep their
        // previous values.
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pull up repeats the full request rather than asking for a next page, so its response
        // replaces the list just as a pull down does.
        if (serviceType == 102) {
            InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
        } else if (serviceType == 104) {
            InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (serviceType == 102) {
            InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
        } else if (serviceType == 104) {
            InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads only when the opened screen returned result code 102, which the cancel and
            // clean-completion fragments in this package set on success. Request code 102 reloads
            // the install list and 104 the after-sale list, whatever serviceType is.
            case 102:
                if (resultCode == 102) {
                    InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "2", mActivity, this);
                }
                break;
            case 104:
                if (resultCode == 102) {
                    InstallAndRepairSendRequsetControl.requestOrders("2", mActivity, this);
                }
                break;
        }
    }

    @Override
    public void onCallback(String value) {
        // Rebuilds orders from allOrders. Null or empty text restores everything; otherwise an
        // order is kept when its customer name, mobile or phone contains the text as a substring,
        // e.g. 138 matches the mobile 13800001111.
        orders.clear();
        if (value == null || "".equals(value)) {
            orders.addAll(allOrders);
        } else {
            for (OrderInfo order : allOrders) {
                if (order.getCustomerName().contains(value) || order.getCustomerMobile().contains(value)
                        || order.getCustomerPhone().contains(value)) {
                    orders.add(order);
                }
            }
        }
        // adapter is null until initData runs, so a search before then only updates the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
