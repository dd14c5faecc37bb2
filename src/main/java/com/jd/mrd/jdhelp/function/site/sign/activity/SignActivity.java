/*
 * Lets a user pick a shop and submit a sign-in for it, showing a live clock and sending the
 * phone's last reported coordinates. On creation it asks the server for the user's shops, looks up
 * views, wires listeners, starts a one-second timer and starts location updates. The shop reply
 * fills allShops and is handed to shopSearchHelper. Tapping the shop field searches that helper
 * and shows the matches in a list, and tapping sign compares the typed text with those matches
 * before sending the sign request. Both requests carry a tag that onSuccessCallBack uses to tell
 * the replies apart, and onDestroy stops the timer and location updates.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.common.AreaCascadeResponse;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.sign.adapter.ShopListAdapter;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.function.site.sign.helper.ShopSearchHelper;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class SignActivity extends BaseActivity implements HttpCallback, View.OnClickListener, TencentLocationListener {
	private ImageView signButton;
	private ImageView backButton;
	private ImageView historyButton;
	EditText shopEdit;
	/**
	 * siteName, siteNo and siteAddress are set from the matched shop in onClick just before
	 * requestSign reads them; siteName also goes into the success toast.
	 */
	String siteName = null;
	String siteNo = null;
	String siteAddress = null;
	TextView dateText;
	TextView weekText;
	TextView timeText;
	String logTag = "SignActivity";
	ShopSearchHelper shopSearchHelper;
	ListView shopListView;
	ArrayList<ShopInfo> matchedShops;
	ShopListAdapter shopAdapter;
	/**
	 * Runs ClockTask from startClock and is cancelled in onDestroy; a cancelled Timer cannot be
	 * scheduled again.
	 */
	Timer timer = new Timer();
	Handler handler = new SignHandler(this);
	private TencentLocationManager locationManager;
	/**
	 * Guards startLocation so updates are requested at most once per activity instance.
	 */
	private boolean locationStarted = false;
	/**
	 * Coordinates stay 0 until the first successful fix, so a sign sent before then reports
	 * "0.0,0.0".
	 */
	private double latitude = 0;
	private double longitude = 0;

	/** 所有可用门店列表 */
	private ArrayList<ShopInfo> allShops = new ArrayList<ShopInfo>();

	/**
	 * 打开定位
	 */
	private void startLocation() {
		// The flag is set before the request is made, so a request that throws is swallowed and is
		// not retried.
		if (!locationStarted) {
			locationStarted = true;
			TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0)
					.setInterval(30000);
			if (locationManager != null) {
				try {
					locationManager.requestLocationUpdates(request, this);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * 提交打卡签到
	 */
	private void requestSign() {
		JSONObject param = new JSONObject();
		JSONArray paramArray = new JSONArray();
		// 坐标格式：经度,纬度
		param.put("currentcoordinate", longitude + "," + latitude);
		param.put("shopAdress", siteAddress);
		// Area and operate-center ids have every "#" removed before sending, so "#12" becomes
		// "12".
		param.put("areaNo", JdHelpApp.loginResponse.getAreaId().replace("#", ""));
		param.put("areaName", JdHelpApp.loginResponse.getAreaName());
		param.put("wareHouseNo", siteNo);
		param.put("wareHouseName", siteName);
		param.put("operateCenterNo", JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
		param.put("operateCenterName", JdHelpApp.loginResponse.getOperateCenterName());
		param.put("signatureTime", null);
		param.put("userName", JdHelpApp.loginResponse.getUserName());
		param.put("mac", SiteConstants.PHONE_MACC);
		param.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
		// The server takes a JSON array holding one parameter object, sent as a string under
		// "param".
		paramArray.add(param);
		SiteHttpRequestBean request = new SiteHttpRequestBean();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.las.jdams.phone.action.signature.FindSignatureAction");
		bodyMap.put("method", "hitSignature");
		Logger.debug(logTag, "=====hitSignature==参数param:" + paramArray.toString());
		bodyMap.put("param", paramArray.toString());
		// onSuccessCallBack picks its branch with tag.endsWith, so this tag must keep ending in
		// "hitSignature".
		request.setTag("hitSignature");
		request.setBodyMap(bodyMap);
		request.setCallBack(this);
		request.setType(101);
		RequestSender.send(request, this);
	}

	/**
	 * 获取所有门店列表
	 */
	private void requestShops() {
		JSONArray paramArray = new JSONArray();
		JSONObject param = new JSONObject();
		param.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
		param.put("areaNo", JdHelpApp.loginResponse.getAreaId().replace("#", ""));
		param.put("operateCenterNo", JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
		param.put("mac", SiteConstants.PHONE_MACC);
		paramArray.add(param);
		SiteHttpRequestBean request = new SiteHttpRequestBean();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.las.jdams.phone.action.common.AreaCascadeAction");
		bodyMap.put("method", "getShop");
		Logger.debug(logTag, "====getShop===param 请求参数：" + paramArray.toString());
		bodyMap.put("param", paramArray.toString());
		// Routed in onSuccessCallBack by the "getShop" ending, which fills allShops.
		request.setTag("getShop");
		request.setBodyMap(bodyMap);
		request.setCallBack(this);
		request.setType(101);
		RequestSender.send(request, this);
	}

	private void startClock() {
		// The first tick runs at once (delay 0), then one every 1000 ms on the Timer's own
		// background thread.
		timer.schedule(new ClockTask(this), 0, 1000);
	}

	public static String getWeekday(Calendar calendar) {
		String[] name = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array; Monday, value 2, gives index 1. The clamp keeps the index from going below 0.
		int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (index < 0) {
			index = 0;
		}
		return name[index];
	}

	public void bindListeners() {
		signButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		shopEdit.setOnClickListener(this);
		// Typing and list taps are handled by ShopTextWatcher and ShopItemClickListener, each
		// given this activity.
		shopEdit.addTextChangedListener(new ShopTextWatcher(this));
		shopListView.setOnItemClickListener(new ShopItemClickListener(this));
	}

	/**
	 * 取错误信息中最后一个冒号后、引号前的内容
	 */
	public String parseSignError(String signError) {
		// Splits on colons, keeps the last piece and cuts it at its first double quote;
		// `x:y:reason"z` yields "打卡失败！reason". Input with no colon keeps the whole text up to its
		// first quote.
		String[] errorMsg = signError.split(":");
		return "打卡失败！" + errorMsg[errorMsg.length - 1].split("\"")[0];
	}

	/**
	 * 取数据中倒数第二个引号分隔段
	 */
	public String parseDataMessage(String data) {
		// For `{"code":500,"msg":"shop closed"}` the quote split gives seven pieces, and the
		// second to last is "shop closed". The input must split into at least two pieces, or the
		// index goes below 0.
		String[] errorMsg = data.split("\"");
		return errorMsg[errorMsg.length - 2];
	}

	/**
	 * Fills the date, weekday and time texts with the current moment and looks up the views that
	 * bindListeners uses, so it must run after setContentView and before bindListeners.
	 */
	@SuppressLint("SimpleDateFormat")
	public void getFocusedEditText() {
		Calendar date = Calendar.getInstance();
		dateText = (TextView) findViewById(R.id.sign_date);
		// Calendar.MONTH starts at 0, hence the +1, so March shows as 3.
		dateText.setText(date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月" + date.get(Calendar.DAY_OF_MONTH) + "日");
		weekText = (TextView) findViewById(R.id.sign_week);
		weekText.setText(getWeekday(date));
		timeText = (TextView) findViewById(R.id.sign_time);
		timeText.setText(new SimpleDateFormat("HH:mm:ss").format(date.getTime()));
		signButton = (ImageView) findViewById(R.id.sign_button);
		backButton = (ImageView) findViewById(R.id.sign_back);
		historyButton = (ImageView) findViewById(R.id.history_record);
		shopEdit = (EditText) findViewById(R.id.sign_shop_content);
		shopListView = (ListView) findViewById(R.id.shoplistview);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sign_button:
			// An empty field stops here with a prompt instead of a search.
			if (shopEdit.getText() != null && !"".equals(shopEdit.getText().toString())) {
				String shopName = shopEdit.getText().toString();
				boolean isOK = false;
				// Only an exact, case-sensitive match on site name among the current matches
				// counts. The first match wins, and its number and address are kept for
				// requestSign.
				if (matchedShops.size() > 0 && null != shopName) {
					for (ShopInfo info : matchedShops) {
						if (shopName.equals(info.getSite_name())) {
							siteName = info.getSite_name();
							siteNo = info.getSite_no();
							siteAddress = info.getAddress();
							isOK = true;
							break;
						}
					}
					if (isOK) {
						StatService.trackCustomKVEvent(SignActivity.this, "jdhelp_branch_shop_tour_sign", null);
						requestSign();
					} else {
						Toast toast = Toast.makeText(getApplicationContext(), "打卡失败！\n此范围内未找到京东帮服务店\n请核对店铺名称是否正确", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), "打卡失败！\n此范围内未找到京东帮服务店\n请核对店铺名称是否正确", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(), "请输入门店", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case R.id.sign_back:
			finish();
			break;
		case R.id.history_record:
			Intent intent = new Intent();
			intent.setClass(this, SignHistoryActivity.class);
			startActivity(intent);
			break;
		// Makes the field editable on tap, shows the list and rebuilds the adapter from a fresh
		// search on the current text, which is "" when nothing is typed.
		case R.id.sign_shop_content:
			shopEdit.setFocusable(true);
			shopEdit.setFocusableInTouchMode(true);
			shopEdit.requestFocus();
			shopListView.setVisibility(View.VISIBLE);
			String search = null == shopEdit.getText() ? "" : shopEdit.getText().toString();
			matchedShops = shopSearchHelper.search(search);
			Logger.debug(logTag, "====onClick:" + matchedShops.size());
			shopAdapter = new ShopListAdapter(this, matchedShops);
			shopAdapter.filter(search);
			shopListView.setAdapter(shopAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_layout);
		// The helper must exist before requestShops, whose reply calls setShops on it.
		shopSearchHelper = new ShopSearchHelper(this);
		requestShops();
		getFocusedEditText();
		bindListeners();
		startClock();
		// The manager must be set before startLocation, which skips the request when it is null.
		locationManager = TencentLocationManager.getInstance(this);
		startLocation();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// On failure the previous coordinates are kept and only the reason is logged.
		if (error == TencentLocation.ERROR_OK) {
			// 更新经纬度成功
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			Logger.debug(logTag, "=====获取经纬度===" + " Longitude：" + longitude + "   Latitude:" + latitude);
		} else {
			String msg = " 定位失败: " + reason;
			Logger.debug(logTag, "=====获取经纬度===" + msg);
		}
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	public <T> void onSuccessCallBack(T resultEntity, String tag) {
		// Status is checked at two levels: the gateway code must be 0, and then the data payload,
		// parsed as AreaCascadeResponse, must carry 200.
		WGResponse wgResponse = JsonUtil.fromJson(resultEntity.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.debug(logTag, "===data:" + data);
			AreaCascadeResponse acResponse = JsonUtil.fromJson(data, AreaCascadeResponse.class);
			if (acResponse.getCode() == 200) {
				if (tag.endsWith("hitSignature")) {
					// After a sign succeeds the history screen is opened, and this screen stays
					// beneath it.
					Toast toast = Toast.makeText(getApplicationContext(), "打卡成功！\n已签到" + siteName, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					Intent intent = new Intent();
					intent.setClass(this, SignHistoryActivity.class);
					startActivity(intent);
				} else if (tag.endsWith("getShop")) {
					List<ShopInfo> shopList = acResponse.getShopList();
					// A null shop list leaves the previous shops in place; the helper is refreshed
					// either way.
					if (null != shopList) {
						allShops.clear();
						allShops.addAll(shopList);
					}
					shopSearchHelper.setShops(allShops);
				}
			} else {
				Logger.debug(logTag, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
				String message = "请求失败，请稍后再试";
				if (tag.endsWith("hitSignature")) {
					// For a sign, the message shown is the second to last quoted piece of the
					// data.
					message = parseDataMessage(wgResponse.getData());
				}
				Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Logger.debug(logTag, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
			String message = "请求失败，请稍后再试";
			if (tag.endsWith("hitSignature")) {
				// For a sign, the gateway message is cut down by parseSignError; other requests
				// keep the generic text.
				message = parseSignError(wgResponse.getMsg());
			}
			Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onFailureCallBack(String tag, String reason) {
		Logger.debug(logTag, " onFailureCallBack===" + tag);
		Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_MASK drops the pointer index bits so that only the action kind is compared.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A touch that reaches the activity itself hides the shop list and the soft keyboard.
			if (shopListView.getVisibility() == View.VISIBLE) {
				shopListView.setVisibility(View.INVISIBLE);
				DeviceUtil.hideSoftInput(shopListView, this);
			}
			break;
		}

		return super.onTouchEvent(event);
	}
}
