/*
 * Shows a paged list of transport sheets for one business bill. onActivityCreated reads the bill
 * and its type from the arguments, binds the views, registers the fragment as the footer-refresh
 * listener and sends the request for the first page. Each pull-up on the footer sends the same
 * request with the current page number. onSuccessCallBack unwraps the gateway reply and then the
 * inner result, turns each listPage entry into a TransportSheetInfo, and appends it to the list
 * the adapter shows. pageNo and transportSheets are the state that links each request to its
 * reply, and every handled reply path ends by stopping the refresh animation.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.OrderDetailTransportListAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetFlow;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.TransportSheetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 描述: 运输单据Fragment
 */
public class OrderDetailTransportListFragment  extends BaseFragment implements OnFooterRefreshListener,HttpCallback
{
	private View rootView;                            //view视图
	private PullToRefreshView refreshLayout;          //刷新下拉效果
	private ListView listView;                        //ListView展示条目

	OrderDetailTransportListAdapter adapter;
	/**
	 * The adapter shows this list directly. Replies append to it, and a reply for page 0 empties
	 * it first.
	 */
	ArrayList<TransportSheetInfo> transportSheets = new ArrayList<TransportSheetInfo>();
	private String businessBill;								//单据号
	private String logTag = getClass().getSimpleName();
	private int businessBillType = 0;					//单据号类型
	/**
	 * Index of the next page to request. It moves up by one only after a reply that holds at least
	 * one sheet, so an empty or failed reply leaves it unchanged and the next pull-up asks for the
	 * same page again.
	 */
	private int pageNo = 0;										//默认第一页

	/**
	 * 界面恢复时由系统调用，单据及类型从参数里取
	 */
	public OrderDetailTransportListFragment() {
	}

	/**
	 * 构造函数传递单据以及类型
     */
	public OrderDetailTransportListFragment(String businessBill, int businessBillType) {
		super();
		this.businessBill = businessBill;
		this.businessBillType = businessBillType;
		// The values also go into the arguments Bundle, so that a fragment rebuilt through the
		// no-arg constructor gets them back in onActivityCreated.
		Bundle args = new Bundle();
		args.putString("businessBill", businessBill);
		args.putInt("businessBillType", businessBillType);
		setArguments(args);
	}
	
	/**
	 * 停止刷新
	 */
	private void stopRefreshing(){
		// finishRefresh runs only while a refresh is in progress, so every callback can call this
		// whether or not a pull-up started the request.
		if(refreshLayout.isRefreshing()){
			refreshLayout.finishRefresh();
		}
	}
	
	/**
	 * 请求运单列表，获取订单详情页面的返回值
	 */
	private void requestTransportSheets(int page)
	{
		/**
		 * 封装请求参数
		 */
		JSONArray jsonArray = new JSONArray();
		// The request body is a one-element JSON array that holds this object, sent as the param
		// string of the service call.
		JSONObject jsonObject = new JSONObject();

		/** 渠道号*/
		jsonObject.put("sourceID", "1");

		/** 渠道名称*/
		jsonObject.put("sourceName", "app");

		/**jd pin**/
		jsonObject.put("pin", PreferenceHelper.getInstance().getString("interface_param", JdHelpApp.pin));

		/**被查询的单据*/
		jsonObject.put("businessBill", businessBill);

		/**单据类型*/
		jsonObject.put("businessBillType", businessBillType);

		/**页码*/
		jsonObject.put("pageNo", page);

		/**页码大小*/
		jsonObject.put("pageSize", 10);
		// The page size is fixed at 10. The page number sent is the argument, not the field,
		// although both callers pass pageNo.
		jsonArray.add(jsonObject);

		TCHttpRequestBean bodyBean = new TCHttpRequestBean();
		HashMap<String,String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
		bodyMap.put("method", "getTransSheetByBizBill");
		Logger.log(logTag,"=====param=="+jsonArray.toString());
		bodyMap.put("param", jsonArray.toString());


		// This tag comes back in each callback, but the handlers below ignore it and treat every
		// reply as a transport-sheet page.
		bodyBean.setTag("getTransSheetByBizBill");
		bodyBean.setBodyMap(bodyMap);
		// The fragment receives the reply through its own HttpCallback methods further down.
		bodyBean.setCallBack(this);
		bodyBean.setType(101);
		RequestSender.send(bodyBean, getActivity());
	}
	
	public void setupList()
	{
		
		requestTransportSheets(pageNo);

		// The adapter is built over transportSheets itself, so a reply that changes that list only
		// needs notifyDataSetChanged.
		adapter = new OrderDetailTransportListAdapter(getActivity(),transportSheets);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
			}
		});
	}
	
	public void setupRefresh()
	{
		refreshLayout.setOnFooterRefreshListener(this);
	}
	
	public void initViews() 
	{
		listView = (ListView) rootView
				.findViewById(R.id.lv_orderdetail_transport_list);
		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
	}

	/** 
	 * 上拉加载下一页
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// Sends pageNo as it is; only onSuccessCallBack advances it, after a non-empty page
		// arrives.
		requestTransportSheets(pageNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Values from the arguments replace the constructor fields, so a fragment the system
		// recreated with the no-arg constructor still knows its bill.
		if (getArguments() != null) {
			businessBill = getArguments().getString("businessBill");
			businessBillType = getArguments().getInt("businessBillType");
		}
		// The order matters: the views must be found before setupRefresh and setupList use
		// refreshLayout and listView.
		initViews();
		setupRefresh();
		setupList();
	}

	@Override
	public void onCancel() 
	{
		super.onCancel();
		stopRefreshing();
	}
	
	@Override
	public void onCancelCallBack(String tag) 
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{
		// rootView is kept so that initViews can look up the list and the refresh layout later, in
		// onActivityCreated.
		rootView = inflater.inflate(
				R.layout.fragment_orderdetail_transport_list, container, false);
		return rootView;
	}

	@Override
	public void onFailureCallBack(String message, String tag) {
		Logger.log(logTag, "==========onFailureCallBack=========="+message);
		// Shows the message and stops the refresh so the footer can be pulled again; pageNo stays
		// the same, so that page is asked for again.
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		stopRefreshing();
	}

	@Override
	public void onError(NetworkError error, String tag, String originUrl) {
		super.onError(error, tag, originUrl);
		stopRefreshing();
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		Logger.log(logTag,"====onSuccessCallBack==="+tag +"====="+result.toString());
		// The reply has two status layers. The gateway wrapper's code must be 0, and then its data
		// string is parsed again as a map whose code must parse to 200.
		WGResponse wgResponse = JsonUtil.fromJson(result.toString(),WGResponse.class);

		if(0== wgResponse.getCode())
		{
			String resultValue = wgResponse.getData();
			Logger.log(logTag, "=====data====="+resultValue);
			Map<String, Object> resultMap = (Map<String, Object>) JsonUtil.parseMap(resultValue);
			// The code is cast to String and parsed. If code is missing, parseInt throws
			// NumberFormatException instead of falling through to the else branch.
			if(200 == Integer.parseInt((String)resultMap.get("code")))
			{
				JSONArray jsonArray = (JSONArray) resultMap.get("listPage");
				ArrayList<TransportSheetInfo> transportSheetInfos = new ArrayList<>();
				if(null != jsonArray && jsonArray.size()>0)
				{
					for (int i=0; i<jsonArray.size(); i++)
					{
						// Each entry is read twice: first as a whole into TransportSheetInfo, then
						// its flowList field is parsed on its own into TransportSheetFlow items
						// and set on the sheet.
						TransportSheetInfo transportSheetInfo = JsonUtil.fromJson(jsonArray.get(i).toString(), TransportSheetInfo.class);
						transportSheetInfo.setFlowList( (ArrayList<TransportSheetFlow>) JsonUtil.parseList(((JSONObject)jsonArray.get(i)).getString("flowList"), TransportSheetFlow.class));
						transportSheetInfos.add(transportSheetInfo);
					}
					// Page 0 replaces the list instead of adding to it. For example, a first reply
					// with 10 sheets clears the list, adds 10 and moves pageNo from 0 to 1; a
					// second reply with 4 sheets grows the list to 14 and moves pageNo to 2.
					if(pageNo == 0)
					{
						transportSheets.clear();
					}
					if(null != transportSheetInfos && transportSheetInfos.size()>0)
					{
						transportSheets.addAll(transportSheetInfos);
						adapter.notifyDataSetChanged();

						if(pageNo == 0)
						{
							// Only the first sheet of page 0 is posted on the default EventBus,
							// under the tag "transportobject".
							EventBus.getDefault().post(transportSheets.get(0), "transportobject");
						}
					}
					pageNo++;
					stopRefreshing();
				}
				else
				{
					// An empty or missing listPage leaves both the list and pageNo unchanged.
					stopRefreshing();
				}
			}
			else
			{
				Logger.log(logTag, "=====transportSheetRespone.getMessage()==="+resultMap.get("message"));
				Toast.makeText(getActivity(), "请求返回值错误："+resultMap.get("message"), Toast.LENGTH_SHORT).show();
				stopRefreshing();
			}
		}
		else 
		{
			Logger.log(logTag, "=====wgResponse.getMsg()==="+wgResponse.getMsg());
			Toast.makeText(getActivity(), "wgResponse请求返回值错误："+wgResponse.getMsg(), Toast.LENGTH_SHORT).show();
			stopRefreshing();
		}
	}

}
