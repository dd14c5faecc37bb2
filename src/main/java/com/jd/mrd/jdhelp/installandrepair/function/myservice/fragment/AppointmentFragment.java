/*
 * Shows one tab of the service order list; type 101 or 103, read from saved state or arguments,
 * chooses which request loads it. Pull refresh in either direction, the retry button, a finished
 * reassignment, a getOrderDetailNew reply and a returning activity with the matching result code
 * all reload the list with the same fixed arguments. Each list reply rebuilds orders: entries not
 * found in a static set in InstallAndRepairConstants are flagged new and come first, and the shown
 * list then replaces that set for the next comparison. The reply is also copied into allOrders for
 * keyword search, and the tab title shows the count.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashSet;

/**
 *服务单列表Fragmet
 */
public class AppointmentFragment extends BaseFragment implements  PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,FragmentCallBack {

	private View rootView;
	
	/** 服务单类型：101 安装单，103 售后服务单 */
	private int type;

	/** 服务单列表*/
	private PullToRefreshView refreshView;
	
	private ListView listView;
	
	private AppointmentAdapter adapter;
	
	/** 服务单数据源 */
	private ArrayList<OrderInfo> orders=new ArrayList<OrderInfo>();
	
	/** 全部服务单数据，用于搜索过滤 */
	private ArrayList<OrderInfo> allOrders=new ArrayList<OrderInfo>();
	
	/**
	 * AppintmentCustomerModifyFragment sets this as its activity result; onActivityResult here
	 * reloads the list when it comes back.
	 */
	public static int resultCode=101;
	
	private RelativeLayout emptyViewLayout; //空数据视图
	private TextView goGrabOrderTv; //抢单
	private TextView againLoadingTv; //重新加载

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.install_repair_layout_my_service_fragment, container, false);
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
		listView = (ListView) rootView.findViewById(R.id.my_service_content_listview);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);

		emptyViewLayout = (RelativeLayout) rootView.findViewById(R.id.empty_view_layout);
		goGrabOrderTv = (TextView) rootView.findViewById(R.id.go_grab_order_tv);
		againLoadingTv = (TextView) rootView.findViewById(R.id.again_loading_tv);

	}
	@Override
	public void initData(Bundle savedInstanceState) {

		// The empty layout, with its grab-order and reload buttons, shows whenever the adapter has
		// no rows.
		listView.setEmptyView(emptyViewLayout);
		if(savedInstanceState!=null){
			// If there are neither saved state nor arguments, type stays 0, and neither load
			// request is sent.
			type = (Integer) savedInstanceState.get("type");
		}else{
			Bundle arguments = getArguments();
			if(arguments!=null){
				type = arguments.getInt("type");
			}
		}
		
		if(type==101){
			InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1", mActivity, this);
		}else if (type==103) {
			InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
		}
		
		// The adapter holds the orders list itself; later updates mutate that list and call
		// notifyDataSetChanged, so the field must not be reassigned.
		adapter = new AppointmentAdapter(mActivity,orders,type,this);
		listView.setAdapter(adapter);
	}
	@Override
	public void setListener() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		againLoadingTv.setOnClickListener(this);
		goGrabOrderTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId()==R.id.go_grab_order_tv){//抢单

			try {
				// A failure to start the other module is only printed; the screen stays as it is.
				MrdApplication.getInstance().getAppContext().startApp("jdhelp_00002","jdhelp_00005",null,0);
			} catch (Exception e) {
				e.printStackTrace();
			}


		}else if (v.getId()==R.id.again_loading_tv){//重新加载

			if(type==101){
				//刷数据
				InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",
						mActivity, this);
			}else if (type==103){
				InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
			}

		}

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", type);
	}
	
	@Override
	public void onStartCallBack(String url) {
		super.onStartCallBack(url);
	}
	
	@Override
	public <T> void onSuccessCallBack(T t, String url) {
		super.onSuccessCallBack(t, url);
		
		// Only replies whose url contains getOrders are treated as list data; the refresh
		// indicators are stopped before the rebuild.
		if(url.contains("getOrders")){
			BusinessInstallAndAppintmentListBean orderList=(BusinessInstallAndAppintmentListBean) t;

			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}

			orders.clear();
			ArrayList<OrderInfo> ois=orderList.getServiceOrders();
			
			ArrayList<OrderInfo> notNewOrderInfos = new ArrayList<>();
			//设置是否是新服务单标识
			if(type==101){//安装工单
				// For 101, an order with a null imOrderId or one already in pendingOrderInfos (per
				// OrderInfo.equals) goes to the second queue; any other order is flagged new and
				// goes first. For example, set {A,B} and reply [A,C,B] give [C new, A, B]. On the
				// first load the set is empty, so nothing is flagged and the reply order is kept.
				if(!InstallAndRepairConstants.pendingOrderInfos.isEmpty()){
					for (OrderInfo orderInfo : ois) {
						if(orderInfo.getImOrderId()==null||InstallAndRepairConstants.pendingOrderInfos.contains(orderInfo));
						else{
							orderInfo.setNew(true);
							orders.add(orderInfo);
							continue;
						}
						notNewOrderInfos.add(orderInfo);//不是新工单，添加到次队列
					}
					orders.addAll(notNewOrderInfos);
				}else{
					orders.addAll(ois);
				}
			}else{//售后工单
				// Same split for 103 against otherOrderInfos, without the null-id check.
				if(!InstallAndRepairConstants.otherOrderInfos.isEmpty()){
					for (OrderInfo orderInfo : ois) {
						if(InstallAndRepairConstants.otherOrderInfos.contains(orderInfo));
						else{
							orderInfo.setNew(true);
							orders.add(orderInfo);
							continue;
						}
						notNewOrderInfos.add(orderInfo);//不是新工单，添加到次队列
					}
					orders.addAll(notNewOrderInfos);
				}else{
					orders.addAll(ois);
				}
			}
			
			
			// allOrders keeps the server order, not the new-first order, so an empty search
			// restores the server order.
			allOrders.clear();
			allOrders.addAll(ois);
			
			adapter.notifyDataSetChanged();
			
			// The set is replaced with what was just shown, so these orders count as not new on
			// the next load.
			if(type==101){
				//清空并记录所有服务单数据
				InstallAndRepairConstants.pendingOrderInfos.clear();
				InstallAndRepairConstants.pendingOrderInfos.addAll(new HashSet<OrderInfo>(orders));
			}else{
				//清空并记录所有服务单数据
				InstallAndRepairConstants.otherOrderInfos.clear();
				InstallAndRepairConstants.otherOrderInfos.addAll(new HashSet<OrderInfo>(orders));
			}
			
			// The count goes into the tab title, index 0 for 101 and 1 for 103; zero shows the
			// plain title.
			int size = orders.size();
			if(size<=0){
				if(type==101){
					if(mActivity!=null){
						TabView topTabView = (TabView) mActivity.findViewById(R.id.top_tabView);
						topTabView.setTabTitle("安装单", 0);
					}
				}else if(type==103){
					if(mActivity!=null){
						TabView topTabView=(TabView)  mActivity.findViewById(R.id.top_tabView);
						topTabView.setTabTitle("售后服务单", 1);
					}
				}
			}else{
				if(type==101){
					if(mActivity!=null){
						TabView topTabView=(TabView)  mActivity.findViewById(R.id.top_tabView);
						topTabView.setTabTitle("安装单("+size+")", 0);

					}
				}else if(type==103){
					if(mActivity!=null){
						TabView topTabView=(TabView)  mActivity.findViewById(R.id.top_tabView);
						topTabView.setTabTitle("售后服务单("+size+")", 1);
					}
				}
			}
			
		}else if (url.endsWith("commitChangeSender")) {//改派服务单
			// The event and toast need an attached activity; the reload below runs either way.
			if(mActivity!=null){
				StatService.trackCustomKVEvent(mActivity, "install_appintment_apply_reassignment", null);
				toast("已提交改派", Toast.LENGTH_LONG);
			}
			
			//刷新页面
			if(type==101){
				//刷数据
				InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",
						mActivity, this);
			}else if (type==103){
				InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
			}
			
		} else if (url.endsWith("getOrderDetailNew")) {

			// For 101, a cancel-success toast is shown before reloading; 103 reloads without a
			// toast.
			if(type==101){
				toast("取消成功！", Toast.LENGTH_LONG);

				//刷数据
				InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",
						mActivity, this);
			} else if (type==103){
				InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
			}

		}
	}
	
	@Override
	public void onFailureCallBack(String message,String url) {
		super.onFailureCallBack(message,url);
		// On failure only the indicators are stopped; the current list stays.
		if (refreshView.isHeaderRefreshing()) {
			refreshView.onHeaderRefreshComplete();
		}
		if (refreshView.isFooterRefreshing()) {
			refreshView.onFooterRefreshComplete();
		}
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pulling up reloads with the same arguments as pulling down; it does not load a further
		// page.
		if (type == 101) {
			//刷数据
			InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",mActivity, this);
		} else if (type == 103) {
			InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		//刷数据
		if (type == 101) {
			InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",
					mActivity, this);
		} else if (type == 103) {
			InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request codes 101 and 103 match the two types; a reload happens only when the result
		// equals resultCode.
		switch (requestCode) {
		case 101:
			if(resultCode==AppointmentFragment.resultCode){
				//返回已接单刷新数据
				InstallAndRepairSendRequsetControl.requestAppointmentAndFeedbackList("1", "1",
						mActivity, this);
			}
			break;
			
		case 103:
			if(resultCode==AppointmentFragment.resultCode){
				//返回服务工单刷新数据
				InstallAndRepairSendRequsetControl.requestOrders("1", mActivity, this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 搜索服务单方法
	 * @param keyWord
	 */
	@Override
	public void onCallback(String keyWord) {
		// Search matches the keyword as a substring of customer name, mobile or phone across
		// allOrders; the new flags already set on those objects are kept.
		orders.clear();
		if(keyWord!=null&&!"".equals(keyWord)){
			for (OrderInfo orderInfo : allOrders) {
				if (orderInfo.getCustomerName().contains(keyWord)||orderInfo.getCustomerMobile().contains(keyWord)||orderInfo.getCustomerPhone().contains(keyWord)) {
					orders.add(orderInfo);
				}
			}
		}else{//搜索条件为空，恢复服务单次序
			orders.addAll(allOrders);
		}
		// The null check covers a search callback that arrives before initData has created the
		// adapter.
		if(adapter!=null)
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
