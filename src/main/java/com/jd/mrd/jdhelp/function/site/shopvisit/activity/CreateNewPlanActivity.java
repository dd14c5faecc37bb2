/*
 * Runs the screen for creating a shop-visit plan. On start it fills the region and center labels
 * from the login response, binds a ShopListAdapter to shopList, and requests the shop list. The
 * user picks this or next month in a dialog, which sets both monthText and planTime. Commit checks
 * the month and the selected shop numbers, asks for confirmation, then sends the create request.
 * Both requests report back to onSuccessCallBack, which routes each response by the tag suffix set
 * when the request was built.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.MsgResponseInfo;
import com.jd.las.jdams.phone.info.common.AreaCascadeRequest;
import com.jd.las.jdams.phone.info.common.AreaCascadeResponse;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRequest;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.shopvisit.adapter.ShopListAdapter;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CreateNewPlanActivity extends BaseActivity implements View.OnClickListener, HttpCallback {

	String logTag = CreateNewPlanActivity.class.getSimpleName();
	private ListView shopListView;
	private LinearLayout regionSelectLayout;
	private LinearLayout centerSelectLayout;
	private LinearLayout monthSelectLayout;
	private RelativeLayout commitButton;
	private RelativeLayout cancelButton;
	private ShopListAdapter shopAdapter;
	
	TextView regionText;
	TextView centerText;
	TextView monthText;
	List<ShopInfo> shopList = new ArrayList<ShopInfo>();
	List<String> selectedShopNos = new ArrayList<String>();
	String planTime;
	
	/**
	 * Static, so one value is shared by every instance of this screen; the cancel button sets it
	 * to true just before the adapter is notified.
	 */
	public static Boolean needRefresh = false;//是否需要刷新
	/**
	 * 传给门店列表适配器的Handler
	 */
	private Handler callbackHandler = new ShopListHandler(this);
	
	/**
	 * 请求数据，获取门店列表
	 */
	private void requestShopList(){
		// Every request here is built the same way: the request object is serialised to JSON,
		// wrapped as the single element of an array, and sent as the "param" body entry next to
		// the service and method names.
		JSONArray jsonArray = new JSONArray();
		AreaCascadeRequest infoQuest = new AreaCascadeRequest();
        // Reads the stored user name from preferences, falling back to an empty string when none
        // has been saved.
        infoQuest.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
        infoQuest.setMac(SiteConstants.PHONE_MACC);
        // JdHelpApp.loginResponse must already be set before this runs; replace strips every '#',
        // so an id of "#12#" is sent as "12".
        infoQuest.setAreaNo(JdHelpApp.loginResponse.getAreaId().replace("#", ""));
        infoQuest.setOperateCenterNo(JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
        infoQuest.setJdErp(JdHelpApp.loginResponse.getErp());
        jsonArray.add(JsonUtil.toJson(infoQuest));
        
        SiteHttpRequestBean<List<?>> httpRequestBean = new SiteHttpRequestBean<List<?>>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.jdams.phone.action.common.AreaCascadeAction");
        bodyMap.put("method", "getShop");
        LogUtil.d(logTag, "====getShop===请求参数 param:" + jsonArray.toString());
        bodyMap.put("param", jsonArray.toString());
        
        // This tag is matched with endsWith("getShop") in onSuccessCallBack, so the two strings
        // must change together.
        httpRequestBean.setTag("getShop");
        httpRequestBean.setBodyMap(bodyMap);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
	}
	
	/**
	 * 新建巡店计划
	 */
	final void createSeekShopPlan(){
		// Sends the current selectedShopNos list and planTime, along with the area and center ids
		// and names from the login response; onClick only reaches here after both a month and at
		// least one shop have been chosen.
		JSONArray jsonArray = new JSONArray();
		SeekShopRequest info = new SeekShopRequest();
        info.setMac(SiteConstants.PHONE_MACC);
        info.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
        info.setAreaId(JdHelpApp.loginResponse.getAreaId().replace("#", ""));
        info.setOperateCenterId(JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
        info.setShopNo(selectedShopNos);
        info.setPlanExecutiveTime(planTime);
        
        info.setAreaName(JdHelpApp.loginResponse.getAreaName());
        info.setOperateCenterName(JdHelpApp.loginResponse.getOperateCenterName());
        
        jsonArray.add(JsonUtil.toJson(info));
        
        SiteHttpRequestBean<List<?>> httpRequestBean = new SiteHttpRequestBean<List<?>>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction");
        bodyMap.put("method", "createSeekShopPhoneService");
        LogUtil.d(logTag, "====createSeekShopPhoneService===请求参数 param:" + jsonArray.toString());
        bodyMap.put("param", jsonArray.toString());
        
        // Matched with endsWith("createSeekShopPhoneService") in onSuccessCallBack to route the
        // result.
        httpRequestBean.setTag("createSeekShopPhoneService");
        httpRequestBean.setBodyMap(bodyMap);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
	}
	
	//根据when 获取日期 when=0时获取本月 when=1时获取下个月
	private String getMonthLabel(int when){
		// Returns a "yyyy-MM" label. Calendar.MONTH counts from 0, so adding one gives 1..12, and
		// months below 10 get a leading zero: month 9 becomes "-09".
		String result = null;
		Calendar cal = Calendar.getInstance();
		LogUtil.d(logTag, "系统时间为："+cal.toString());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		if(month >12){
			month %= 12;
		}
		// Any value of when other than 0 is treated as next month.
		if(when == 0){
			if(month<10){
				result = new String(year+"-0"+month);
				LogUtil.d(logTag, "本月："+result.toString());
			}else{
				result = new String(year+"-"+month);
				LogUtil.d(logTag, "本月："+result.toString());
			}
			
		}else{
			// In month 12, next month becomes 13 % 12 = 1 and the year goes up by one, so the
			// label reads "<year+1>-01".
			month += 1;
			if(month > 12){
				month %= 12;
				year += 1;
			}
			
			if(month<10){
				result = new String(year+"-0"+month);
				LogUtil.d(logTag, "下月："+result.toString());
			}else{
				result = new String(year+"-"+month);
				LogUtil.d(logTag, "下月："+result.toString());
			}
		}
		return result;
	}
	
	private void showMonthPicker(final int when,ArrayList<String> projectList){
		AlertDialog.Builder builder = new AlertDialog.Builder(CreateNewPlanActivity.this);
		// The dialog starts with no item preselected (-1). The tapped index `which` is passed to
		// getMonthLabel as its `when`, so the item order must stay this month first, then next
		// month.
		builder.setSingleChoiceItems(projectList.toArray(new String[] {}), -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String month = getMonthLabel(which);
				// The result is applied only when the caller passed 2, which is the value onClick
				// uses for the month selector.
				if(when == 2){
					monthText.setText(month);
					planTime = month;
				}
			}
		});

		builder.create().show();
	}

	/**
	 * Needs the views from initViews. shopList is handed to the adapter by reference, and later
	 * responses refill that same list in place so the adapter sees them. The shop request is sent
	 * last, once the adapter is attached.
	 */
	public void initData() {
		regionText.setText(JdHelpApp.loginResponse.getAreaName());
		centerText.setText(JdHelpApp.loginResponse.getOperateCenterName());
		shopAdapter = new ShopListAdapter(this,shopList,callbackHandler);
		shopListView.setAdapter(shopAdapter);
		requestShopList();
	}

	public void bindListeners() {
		monthSelectLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
	}

	public void initViews() {
		initBackButton();
		setTitleText("创建巡店计划");
		shopListView = (ListView) findViewById(R.id.lv_shop_list);
		regionSelectLayout = (LinearLayout) findViewById(R.id.region_Select);
		centerSelectLayout = (LinearLayout) findViewById(R.id.center_Select);
		monthSelectLayout= (LinearLayout) findViewById(R.id.month_Select);
		regionText = (TextView) findViewById(R.id.tv_region);
		centerText = (TextView) findViewById(R.id.tv_center);
		monthText = (TextView) findViewById(R.id.tv_month);
		
		commitButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
		cancelButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// super.onClick runs first, for every view, before the ids handled here.
		switch (view.getId()) {
		case R.id.month_Select:
			ArrayList<String> monthArray = new ArrayList<String>();
			monthArray.add("本月");
			monthArray.add("下月");
			int MONTH = 2;
			showMonthPicker(MONTH,monthArray);
			break;
		case R.id.iv_bar_titel_back:
			//返回按钮 
			finish();
			break;
		case R.id.lv_foot_buttom_commit:
			//提交按钮
			if(monthText.getText().toString().equals("")){
				new AlertDialog.Builder(this)
		   	 	.setTitle("提示")
		   	 	.setMessage("请选择执行月份")
		   	 	.setPositiveButton("确定", null)
		   	 	.show();
			}else{
				if(selectedShopNos==null || selectedShopNos.size()==0){
					//没有选择门店
					new AlertDialog.Builder(this)
			   	 	.setTitle("提示")
			   	 	.setMessage("请选择门店！")
			   	 	.setPositiveButton("确定", null)
			   	 	.show();
				}else{
					//确认后执行请求
					new AlertDialog.Builder(this)
			   	 	.setTitle("提示")
			   	 	.setMessage("是否确定创建计划？")
			   	 	.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			   	 		@Override
			   	 		public void onClick(DialogInterface dialog,int which){
			   	 			// The create request is sent only from the confirm button; cancelling
			   	 			// just closes the dialog.
			   	 			createSeekShopPlan();
			   	 		}
			   	 	})
			   	 	.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
			   	 		@Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
	                .show();
				}
			
			}
			break;
		case R.id.lv_foot_buttom_cancel:
			//取消按钮
			selectedShopNos.clear();
			//点击取消按钮，清除list并且刷新listview
			needRefresh = true;
			shopAdapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initViews must find the views before initData fills them and starts
		// the shop request, and listeners are bound last.
		setContentView(R.layout.activity_createnewplan);
		initViews();
		initData();
		bindListeners();
	}

    @Override
    public void onStartCallBack(String tag) {
    }

    /**
	 * 请求成功回调，处理门店列表和创建计划的结果
     */
    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
    	LogUtil.d(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
		// A gateway code of 0 means the call itself succeeded. The inner payload in getData is
		// then parsed again according to the request tag.
		WGResponse wgResponse = JsonUtil.fromJson(data.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {

			String responseData = wgResponse.getData();
			LogUtil.d(logTag, "===data:" + responseData);
			if (tag.endsWith("createSeekShopPhoneService")) {
				MsgResponseInfo createSeekShopPageResponse = JsonUtil.fromJson(responseData, MsgResponseInfo.class);
				// The inner code must be 200. On success the screen shows a toast and closes;
				// otherwise a dialog shows the server message, or no message if the payload could
				// not be parsed.
				if (createSeekShopPageResponse != null && createSeekShopPageResponse.getCode()==200) {
					Toast.makeText(CreateNewPlanActivity.this, "创建巡店计划成功", Toast.LENGTH_LONG).show();
					finish();
				}else{
					new AlertDialog.Builder(this)
		   	 		.setTitle("提示")
		   	 		.setMessage(createSeekShopPageResponse != null ? createSeekShopPageResponse.getMessage() : null)
		   	 		.setPositiveButton("确定", null)
		   	 		.show();
				}
			} else if (tag.endsWith("getShop")) {
				// The list is replaced only when the payload is non-empty, has code 200 and
				// carries a shop list; in every other case the current rows stay as they are.
				if (!TextUtils.isEmpty(responseData)) {
					AreaCascadeResponse areaCascadeResponse = JsonUtil.fromJson(responseData,
							AreaCascadeResponse.class);
					if (areaCascadeResponse != null && areaCascadeResponse.getCode()==200) {
						List<ShopInfo> list = areaCascadeResponse.getShopList();
						if (list != null) {
							shopList.clear();
							shopList.addAll(list);
							shopAdapter.notifyDataSetChanged();
							// Runs after notifyDataSetChanged, so the adapter applies selection
							// state to the newly loaded rows.
							shopAdapter.refreshSelection();
						}
					}
				}
			}
		} else {
			LogUtil.d(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
			Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
		}
    }
    
    /**
     * Failures and cancellations are ignored here and show the user nothing.
     */
    @Override
    public void onFailureCallBack(String tag, String error) {
    }

    @Override
    public void onCancelCallBack(String tag) {
    }
    
}
