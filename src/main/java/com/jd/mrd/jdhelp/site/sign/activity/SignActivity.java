/*
 * Lets a user clock in at a shop. It downloads the shop list into a local database, filters that
 * list as the user types, and submits a signature with the device's last reported coordinates once
 * the typed name matches a filtered entry. onCreate requests the shop list, wires up the views,
 * starts a one-second clock and starts Tencent location updates. The clock ticks go through a
 * Handler, so the views are only updated on the main thread. Network results arrive in
 * onSuccessCallBack and are told apart by the suffix of the request tag. The search, list-tap and
 * submit paths share matchedShops, shopName, shopNo and shopAddress.
 */
package com.jd.mrd.jdhelp.site.sign.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.AreaCascadeResponse;
import com.jd.mrd.jdhelp.site.sign.adapter.SignAdapter;
import com.jd.mrd.jdhelp.site.sign.database.DBSiteSignOP;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class SignActivity extends BaseActivity implements View.OnClickListener,TencentLocationListener {
	private String logTag = "SignActivity";
	
	private TextView dateView;
	private TextView weekView;
	private TextView timeView;
	private ImageView signButton;
	private ImageView backButton;
	private ImageView historyButton;
	private EditText shopContent;
	private ListView shopListView;
	
	/**
	 * Coordinates from the last successful fix. They stay 0.0 until the first fix arrives and are
	 * submitted as they stand.
	 */
	private double latitude=0.0;
	private double longitude=0.0;
	private TencentLocationManager locationManager;
	/**
	 * Holds the shop list from the latest getShop response, which is then written to signDb.
	 */
	private ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
	/**
	 * Result of the latest local search, set by clicking the input field or by typing. The submit
	 * check accepts only names found in this list.
	 */
	private ArrayList<ShopInfo> matchedShops;
	private String shopName=null;
	private String shopNo=null;
	private String shopAddress=null;
	private DBSiteSignOP signDb;
	private SignAdapter adapter;
	/**
	 * Set when updates are requested, so startLocating never registers the listener twice.
	 */
	private boolean locating;
	/**
	 * Drives the clock. It is cancelled in onDestroy so no ticks are posted after the activity
	 * ends.
	 */
	Timer timer = new Timer();
	 
    /**
     * Receives the timer's messages on the thread that built the activity, so only that thread
     * touches the TextViews. Message 1 refreshes time, date and weekday from a single Calendar
     * snapshot.
     */
    private Handler messageHandler = new Handler() {
        @SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf_Time = new SimpleDateFormat("HH:mm:ss");
		// This pattern zero-pads month and day, while initViews writes them unpadded, so the date
		// text can change format at the first tick.
		SimpleDateFormat sdf_Date = new SimpleDateFormat("yyyy年MM月dd日");
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
            	Calendar c = Calendar.getInstance();
            	timeView.setText(sdf_Time.format(c.getTime()));
            	dateView.setText(sdf_Date.format(c.getTime()));
            	weekView.setText(SignActivity.getWeekText(c));
                break;
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_layout);
		signDb = new DBSiteSignOP(this);
		// Starts the shop download before the views exist. Its result comes back to
		// onSuccessCallBack with a tag ending in getShop.
		SiteSendRequestControl.getShop(this, this);
		initViews();
		setListener();
		startClock();
		// The manager must be obtained before startLocating, which skips the request if it is
		// null.
		locationManager = TencentLocationManager.getInstance(this);
		startLocating();
	}

	@Override
	protected void onDestroy() {
		// Stops the clock and the location updates so neither calls back into a destroyed
		// activity.
		timer.cancel();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}
	
	private void startLocating() {
		if (locating){
			return;
		}
		locating = true;
		TencentLocationRequest request = TencentLocationRequest.create()
				.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO) // 经纬度（7.x SDK 无 setAllowCache，用其默认值）
				.setInterval(30000); // 更新间隔毫秒单位
		if (locationManager != null) {
			// Exceptions here are swallowed. Since locating is already true, later calls will not
			// try again.
			try {
				locationManager.requestLocationUpdates(request, this);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onLocationChanged(final TencentLocation location, final int error,
			final String reason) {
		// Only a successful fix overwrites the coordinates. On error the previous values remain
		// and only the reason is logged.
		if (error == TencentLocation.ERROR_OK) {
			StringBuilder sb = new StringBuilder();
			sb.append("");
			
			latitude = location.getLatitude();
			longitude= location.getLongitude();
			
			sb.append("=====获取经纬度===");
			sb.append(" Longitude：" + longitude );
			sb.append("   Latitude:" + latitude);
			
			JDLog.debug(logTag, sb.toString());
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("");
			sb.append("=====获取经纬度===");
			sb.append(" 定位失败: " + reason);
			JDLog.debug(logTag, sb.toString());
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public void initViews(){
		Calendar c = Calendar.getInstance();
		dateView = (TextView) findViewById(R.id.sign_date);
		// Calendar.MONTH is zero-based, so March comes back as 2 and is shown as 2 + 1 = 3.
		dateView.setText(c.get(Calendar.YEAR) + "年"
				+ (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH)+"日");
		weekView = (TextView) findViewById(R.id.sign_week);
		weekView.setText(getWeekText(c));
		timeView = (TextView) findViewById(R.id.sign_time);
		// Fills the time at once so the field is not blank before the first timer tick.
		SimpleDateFormat sdf_Time = new SimpleDateFormat("HH:mm:ss");
		timeView.setText(sdf_Time.format(c.getTime()));
		
		signButton = (ImageView) findViewById(R.id.sign_button);
		backButton = (ImageView) findViewById(R.id.sign_back);
		historyButton = (ImageView) findViewById(R.id.history_record);
		shopContent = (EditText) findViewById(R.id.sign_shop_content);
		shopListView = (ListView) findViewById(R.id.shoplistview);
	}
	
	@Override
	public void setListener() {
		signButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		// Clicking the field focuses it and opens the list filtered by its current text.
		shopContent.setOnClickListener(this);
		shopContent.addTextChangedListener(new TextWatcher_Enum());
		shopListView.setOnItemClickListener(new onclick());
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		if(R.id.sign_button == arg0.getId()){
			// Empty input stops here with a prompt to enter a shop.
			if(shopContent.getText() == null || "".equals(shopContent.getText().toString())){
				Toast toast = Toast.makeText(getApplicationContext(),"请输入门店",Toast.LENGTH_LONG);  
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			String currentShopName = shopContent.getText().toString();
			// Submission needs the typed text to equal the site_name of an entry in the latest
			// search result exactly. A partial name that only matches as a search keyword fails
			// until a full name is typed or a row is picked.
			if(matchedShops.size() > 0 && currentShopName != null){
				boolean gotShop = false;
				for(ShopInfo shop:matchedShops){
					if(currentShopName.equals(shop.getSite_name())){
						// Copies the number and address from the matched entry, replacing any
						// values set by a list tap.
						shopName=shop.getSite_name();
				    	shopNo=shop.getSite_no();
				    	shopAddress=shop.getAddress();
						gotShop = true;
						break;
					}
				}
				if(gotShop){
					StatService.trackCustomKVEvent(this,"jdhelp_branch_shop_tour_sign",null);
					// Sends the coordinates with the shop. The reply comes back under a tag ending
					// in hitSignature.
					SiteSendRequestControl.submitSignature(this, this, longitude, latitude, shopAddress, shopNo, currentShopName);
				}else{
					Toast toast = Toast.makeText(getApplicationContext(), "打卡失败！\n此范围内未找到京东帮服务店\n请核对店铺名称是否正确",Toast.LENGTH_LONG);  
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}else{
				Toast toast = Toast.makeText(getApplicationContext(), "打卡失败！\n此范围内未找到京东帮服务店\n请核对店铺名称是否正确",Toast.LENGTH_LONG);  
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}else if(R.id.sign_back == arg0.getId()){
			finish();
		}else if(R.id.history_record == arg0.getId()){
			Intent intent = new Intent();
			intent.setClass(this, SignHistoryActivity.class);
			startActivity(intent);
		}else if(R.id.sign_shop_content == arg0.getId()){
			// Restores the focus that onItemClick turns off after a selection.
			shopContent.setFocusable(true);
			shopContent.setFocusableInTouchMode(true);
			shopContent.requestFocus();
			shopListView.setVisibility(View.VISIBLE);
			String input = "";
			if(shopContent.getText() != null){
				input = shopContent.getText().toString();
			}
			// Here even empty input is searched, unlike onTextChanged, which skips empty text.
			matchedShops = signDb.searchShops(input);
			JDLog.debug(logTag, "====onClick:"+matchedShops.size());
			adapter = new SignAdapter(this, matchedShops);
			adapter.setKeyword(input);
			shopListView.setAdapter(adapter);
		}
	}
	
	public static String getWeekText(Calendar calendar){
		String weekString[] ={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the array
		// index. For example, Monday is 2, giving index 1 and 星期一. Any index below 0 is clamped to
		// 0.
		int index = calendar.get(Calendar.DAY_OF_WEEK) -1;
		if(index < 0){
			index = 0;
		}
		return weekString[index];
	}
	
	private void startClock(){
		// Delay 0 and period 1000 give an immediate first tick and then one per second. The task
		// runs on the Timer's own thread, so it only posts a message.
		timer.schedule(new TimerTask() {  
	           @Override  
	           public void run() {  
	            Message message = new Message();  
	            message.what = 1;  
	            messageHandler.sendMessage(message);  
	           }  
       }, 0, 1000);  
	}

	@Override
	public void onStartCallBack(String typeTag) {
		
	}

	@Override
	public void onFailureCallBack(String typeTag, String mess) {
		JDLog.debug(logTag," onFailureCallBack==="+typeTag);
		Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试",Toast.LENGTH_LONG);  
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onCancelCallBack(String typeTag) {
		
	}

	@Override
	public <T> void onSuccessCallBack(T result, String typeTag) {
		// The result is cast before the tag is checked, so every success result arriving here is
		// treated as an AreaCascadeResponse.
		AreaCascadeResponse model = (AreaCascadeResponse)result;
		if(typeTag.endsWith("hitSignature")){
			Toast toast = Toast.makeText(getApplicationContext(), "打卡成功！\n已签到" + shopName, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			Intent intent = new Intent();
			intent.setClass(this, SignHistoryActivity.class);
			startActivity(intent);
		} else if(typeTag.endsWith("getShop")){
			// A null shop list keeps the previous shops, and those are still saved again.
			if(model.getShopList() != null){
				shops.clear();
				shops.addAll(model.getShopList());
			}
			signDb.saveShops(shops);
		}else{
			Toast toast = null;
			if(typeTag.endsWith("hitSignature")){
				toast = Toast.makeText(getApplicationContext(), parseErrorMessage(model.getMessage()),Toast.LENGTH_LONG);  
			}else{
				toast = Toast.makeText(getApplicationContext(), "请求失败，请稍后再试",Toast.LENGTH_LONG);  
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	

	@Override
	public void onStatusUpdate(String arg0, int arg1, String arg2) {
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking removes the pointer-index bits, so a DOWN is recognised even within multi-touch
		// actions. Only touches that no view consumed reach here, and such a touch hides the open
		// list and the keyboard.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
			if (shopListView.getVisibility()==View.VISIBLE) {
				shopListView.setVisibility(View.INVISIBLE);
				CommonUtil.hideSoftInput(shopListView, this);
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Keeps the text after the last colon, up to its first double quote. For example, code:shop
	 * closed"} becomes 打卡失败！shop closed.
	 */
	public String parseErrorMessage(String message){
        //通过截取方式获取错误信息
        String[] newMessage = message.split(":");
        return "打卡失败！"+newMessage[newMessage.length-1].split("\"")[0];
	}
	
	class TextWatcher_Enum implements TextWatcher{

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The list is shown on every change, but only non-empty text runs a new search, so
			// clearing the field leaves the previous results on screen.
			shopListView.setVisibility(View.VISIBLE);
			String touchword = s.toString();
			if (!TextUtils.isEmpty(touchword)) {
				JDLog.debug(logTag,"onTextChanged==input:"+touchword);
				matchedShops = signDb.searchShops(touchword);
				JDLog.debug(logTag, "====onTextChanged:"+matchedShops.size());
				adapter = new SignAdapter(SignActivity.this, matchedShops);
				adapter.setKeyword(touchword);
				shopListView.setAdapter(adapter);
			}

		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	
	class onclick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The name is read from the row's text. The number and address come from the
			// ViewHolder that SignAdapter stores as the row's tag.
			TextView shopName_tv = (TextView) arg1.findViewById(R.id.shop_item);
			shopName = shopName_tv.getText().toString();
			shopContent.setText(shopName);
			shopContent.setSelection(shopName.length());
			shopListView.setVisibility(View.GONE);
			SignAdapter.ViewHolder holder = (SignAdapter.ViewHolder) arg1.getTag();
			shopNo = holder.siteNo;
			shopAddress = holder.address;
			JDLog.debug(logTag, "====onItemClick:"+matchedShops.size());
			// Making the field non-focusable means the next tap on it goes through onClick, which
			// restores focus and reopens the list.
			shopContent.setFocusable(false);
		}
	} 
}
