/*
 * Lists the shop-visit records for one plan month. It reads the month from the "time" intent extra
 * and sends a single getHistorySeekShopList request with drill level JdHelpApp.mode * 2. The first
 * 100 results replace the list in place, and the adapter redraws from that list. The title bar
 * buttons open signing or, in mode 3, plan creation.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.site.bean.SeekShopPageResponse;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRequest;
import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.mrd.common.log.CommonLog;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.site.shopvisit.adapter.ShopVisitDetailAdapter;
import com.jd.mrd.jdhelp.function.site.sign.activity.SignActivity;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopVisitDetailActivity extends BaseActivity implements View.OnClickListener, HttpCallback {
	private String logTag = ShopVisitDetailActivity.class.getSimpleName();
	private ListView listView;
	private List<SeekShopResponseInfo> detailList = new ArrayList<SeekShopResponseInfo>();
	private ShopVisitDetailAdapter adapter;
	/**
	 * initData overwrites this with the "time" extra; an empty value means the request carries no
	 * month filter.
	 */
	private String planTime = "";
	/**
	 * 请求数据
	 */
	private void requestHistoryList(int selectDrillLevel){
		// Builds the same JSON-array envelope as the other site requests, using the
		// selectDrillLevel argument, the account from preferences and the '#'-stripped area and
		// center ids from the login response.
		JSONArray jsonArray = new JSONArray();
		SeekShopRequest infoQuest = new SeekShopRequest();
        infoQuest.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
        infoQuest.setMac(SiteConstants.PHONE_MACC);
        infoQuest.setSelectDrillLevel(selectDrillLevel);
        infoQuest.setAreaId(JdHelpApp.loginResponse.getAreaId().replace("#", ""));
        infoQuest.setOperateCenterId(JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
      	//获取第几页
      	infoQuest.setPageNo(0);
      	//每页展示多少条
      	infoQuest.setPageSize(100);
      	// Only a non-empty month is sent; otherwise no executive-time filter is set, so the field
      	// stays at whatever SeekShopRequest holds by default.
      	if(!planTime.equals("")){
      		infoQuest.setPlanExecutiveTime(planTime);
      	}
      	
        jsonArray.add(JsonUtil.toJson(infoQuest));
        
        SiteHttpRequestBean<List<?>> httpRequestBean = new SiteHttpRequestBean<List<?>>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction");
        bodyMap.put("method", "getHistorySeekShopList");
        CommonLog.log(logTag, "====getHistorySeekShopList===请求参数 param:" + jsonArray.toString());
        bodyMap.put("param", jsonArray.toString());
        
        // Matched with endsWith("getHistorySeekShopList") in onSuccessCallBack.
        httpRequestBean.setTag("getHistorySeekShopList");
        httpRequestBean.setBodyMap(bodyMap);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
	}
	
	public void initData() {
		// Must run before requestHistoryList, because that request reads planTime.
		planTime = this.getIntent().getStringExtra("time");
		// detailList is passed by reference, so responses that refill it in place show up after
		// notifyDataSetChanged.
		adapter = new ShopVisitDetailAdapter(this, detailList);
		listView.setAdapter(adapter);
		int mode = JdHelpApp.mode;
		// The drill level is twice the app mode, so mode 3 sends 6.
		requestHistoryList(mode*2);
	}

	public void bindListeners() {

	}

	public void initViews() {
		setTitleText("巡店明细");
		initSignOnShopButton();
		initBackButton();
		if (JdHelpApp.mode == 3) {
			// mode 为 3 时在标题栏右侧显示新增按钮
			initIncreaseButton();
		}
		listView = (ListView) findViewById(R.id.lv_shopvisit_detail_list);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.lv_bar_titel_signonshop:
			intent.setClass(ShopVisitDetailActivity.this, SignActivity.class);
			startActivity(intent);
			break;
		case R.id.lv_bar_titel_increase:
			intent.setClass(ShopVisitDetailActivity.this, CreateNewPlanActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopvisit_detail);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	/**
	 * 请求成功回调
	 */
	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		CommonLog.log(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        WGResponse wgResponse = JsonUtil.fromJson(data.toString(), WGResponse.class);
        // Gateway code 0 is checked first; a non-zero code only logs the gateway message and shows
        // a generic toast.
        if (wgResponse.getCode() == 0) {
        	
            String responseData = wgResponse.getData();
            
            if(tag.endsWith("getHistorySeekShopList")){
            	CommonLog.log(logTag, "===HistorySeekShopDetailListdata:" + responseData);
            	SeekShopPageResponse historyeekShopPageResponse = JsonUtil.fromJson(responseData, SeekShopPageResponse.class);
            	// When the inner code is 200 the list is always cleared, but the adapter is
            	// notified only if a page list came back. Any other code, or an unparseable
            	// payload, logs the message and shows a toast.
            	if (historyeekShopPageResponse != null && historyeekShopPageResponse.getCode() == 200) {
	            	detailList.clear();
	                if (historyeekShopPageResponse.getPageList() != null) {
	                    detailList.addAll(historyeekShopPageResponse.getPageList());
	                    adapter.notifyDataSetChanged();
	                }
            	}else{
            		CommonLog.log(logTag, "===historyeekShopPageResponse.getMessage:"
            				+ (historyeekShopPageResponse != null ? historyeekShopPageResponse.getMessage() : null));
            		Toast.makeText(this, "请求数据失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
        	CommonLog.log(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
        	Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
        }

	}

	/**
	 * Failures and cancellations are ignored and leave the list unchanged.
	 */
	@Override
	public void onFailureCallBack(String tag, String error) {

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

}
