/*
 * Runs a bulk notice screen for waybills and phone numbers that arrive in the launching intent.
 * The user picks a notice type (order type or delivery), phone call and/or SMS, a time and a
 * pickup address. sendNotice packs these into one RPC request. onCreate must find the views before
 * initData and initListeners touch them. Check-box clicks store the choices in selectedType,
 * phoneChecked and messageChecked, which sendNotice reads later. syncSentIds keeps a per-day list
 * of noticed ids in SignatureHelper storage. On a smsLandingCall success, the SMS recipient count
 * is saved to preferences.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.bean.ExpressHttpRequestBean;
import com.jd.mrd.jdhelp.express3pl.bean.StaffCallBean;
import com.jd.mrd.jdhelp.express3pl.bean.UserInfoBean;
import com.jd.mrd.jdhelp.express3pl.util.SignatureHelper;
import com.jd.mrd.jdhelp.express3pl.view.SlideView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 类描述：手工批量Activity 
 *
 */
@SuppressLint("ShowToast")
public class BatchNoticeActivity extends BaseActivity {

	SlideView slideView;
	private TextView phoneTv;
	private TextView smsTv;
	private CheckBox orderTypeCb;
	private CheckBox deliveryCb;
	private CheckBox phoneCb;
	private CheckBox messageCb;
	private TextView sendButton;
	
	EditText telEditText;
	private TextView pickTimeTv;
	TextView showTimeTv;
	TextView addressTv;
	private Intent intent;
	
	private Gson gson = new Gson();
	SharedPreferences preferences = null;
	private Calendar calendar = null;
	boolean phoneChecked = false;
	boolean messageChecked = false;
	/**
	 * Holds the type box clicked last: "0" means none, "1" order type, "2" delivery; sendNotice
	 * turns it into the notice text.
	 */
	String selectedType = "0";
	/**
	 * Set by sendNotice to "0" for phone only, "1" for SMS only and "2" for both; if neither box
	 * is checked it keeps its previous value.
	 */
	String smsType;
	
	/*通知单号列表*/
	private ArrayList<String> idList = new ArrayList<String>();
	
	/*通知电话列表*/
	ArrayList<String> phoneList = new ArrayList<String>();

	/**
	 * Holds the last stored count under the MessageSize key; onSuccessCallBack writes that same
	 * key.
	 */
	private int messageSize = 0;
	/**
	 * Row preselected when the address dialog opens; 0 selects the first entry of addressItems.
	 */
	int addressIndex = 0;
	UserInfoBean userInfo;
	private StaffCallBean staffCallBean = new StaffCallBean();
	
	private String[] addressItems = {"京东派","学校东门","学校西门","学校南门","学校北门",
			"食堂东门","食堂西门","食堂南门","食堂北门","男生宿舍楼下","女生宿舍楼下",
			"图书馆楼下","教学楼楼下","操场"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_batch_notice_layout);

		initViews(savedInstanceState);
		initData(savedInstanceState);
		initListeners();
	}

	public void initViews(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText("群发通知");
		slideView = (SlideView) findViewById(R.id.batch_notice_slider);
		phoneTv = (TextView) findViewById(R.id.batch_notice_phone_tv);
		smsTv = (TextView) findViewById(R.id.batch_notice_sms_tv);
		pickTimeTv = (TextView) findViewById(R.id.picktime);
		showTimeTv = (TextView) findViewById(R.id.showtime);
		sendButton = (TextView) findViewById(R.id.batch_notice_send);
		addressTv = (TextView) findViewById(R.id.batch_notice_address_tv);
		orderTypeCb = (CheckBox) findViewById(R.id.bacth_notice_ordertype_cb);
		deliveryCb = (CheckBox) findViewById(R.id.bacth_notice_delivery_cb);
		phoneCb = (CheckBox) findViewById(R.id.bacth_notice_phone_cb);
		messageCb = (CheckBox) findViewById(R.id.bacth_notice_message_cb);
		telEditText = (EditText) findViewById(R.id.et_tel);
	}

	public void initData(Bundle savedInstanceState) {
		// userInfo must be loaded here because sendNotice reads its name, org id and site fields
		// without a null check.
		preferences = SignatureHelper.getPreferences();
		userInfo = SignatureHelper.getUserInfo();
		intent  = getIntent();
		
		messageSize = preferences.getInt("MessageSize", 0);
		// A missing extra yields null from getStringArrayListExtra, which replaces the empty list
		// the field started with.
		idList = intent.getStringArrayListExtra("IDList");
		phoneList = intent.getStringArrayListExtra("phoneList");
		
		// Prefills the number saved by the last sendNotice, and moves the cursor to the end by
		// selecting at the text's length.
		if (!SignatureHelper.getNoticeTel().isEmpty()) {
			telEditText.setText(SignatureHelper.getNoticeTel());
			telEditText.requestFocus();
			telEditText.setSelection(telEditText.getText().toString().length());
		}
	}

	public void initListeners() {
		// The four check boxes and the address view go through this activity's onClick; time
		// picking, sending and sliding use separate listener objects that are given this activity.
		orderTypeCb.setOnClickListener(this);
		deliveryCb.setOnClickListener(this);
		phoneCb.setOnClickListener(this);
		messageCb.setOnClickListener(this);
		
		pickTimeTv.setOnClickListener(new PickTimeClickListener(this));
		addressTv.setOnClickListener(this);
		sendButton.setOnClickListener(new SendClickListener(this));
		
		slideView.setSlideListener(new NoticeSlideListener(this));
	}
	
	/**
	 * selectedId is the row shown as chosen; the listener gets the same array so it can map a
	 * clicked index to its text.
	 */
	private void showAddressDialog(int selectedId,String[] addressArr){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(BatchNoticeActivity.this);
		builder.setSingleChoiceItems(addressArr, selectedId, new AddressChoiceListener(this, addressArr));
		builder.create().show();
	}
	
	/**
	 * Merges earlier noticed ids only when the stored last-notice date is today, in yyyy-MM-dd
	 * form. The ids and today's date are written after every send.
	 */
	final void syncSentIds(){
		
		// The zero-padded yyyy-MM-dd form lets a plain string equals decide "same day".
		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		// On a new day the stored ids are not merged, so the saved list restarts with only the
		// current ids; on the same day addAll keeps duplicates.
		if (currentDate.equals(SignatureHelper.getLastNoticeDate())) {

			idList.addAll(SignatureHelper.getNoticedIds());// 合并上次已通知的单号
		}
		SignatureHelper.saveNoticedIds(idList);
		// 记录上次发通知的日期
		SignatureHelper.saveLastNoticeDate(currentDate);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		// Only dialog id 1 is built, as a time picker; any other id returns null.
		case 1:
			// The picker opens at the current hour and minute; the false argument selects 12-hour
			// display.
			calendar = Calendar.getInstance();
			dialog = new TimePickerDialog(BatchNoticeActivity.this,
					new NoticeTimeSetListener(this),
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), false);
			break;
		}
		return dialog;
	}
	
	final void sendNotice(){
		
		ExpressHttpRequestBean bean = new ExpressHttpRequestBean();
		// staffCallBean is one shared field, so each send overwrites every setter value below
		// before serialising.
		staffCallBean.setErp(userInfo.getName());  //操作人名称
		staffCallBean.setGroupType("0");  //0:手工批量
		staffCallBean.setGroupName("手工批量");
		staffCallBean.setArea(String.valueOf(userInfo.getOrgId()));  //大区
		staffCallBean.setSiteName(userInfo.getSiteName());            //站点名称
		staffCallBean.setSiteCode(userInfo.getSiteCode());            //站点code
		staffCallBean.setUserName(userInfo.getRealName());  //用户名
	
		// The notice text comes from selectedType: "1" uses the order-type text, "2" the delivery
		// text, and "0" sends an empty string.
		String param1 = "";
		if (selectedType.equals("1")) {  //订单类型
			param1 = SignatureHelper.getOrderTypeNotice();
		}
		if (selectedType.equals("2")) {  //配送类型
			param1 = SignatureHelper.getDeliveryNotice();
		}
		
		// Example: phone checked and SMS unchecked matches only the second test, giving smsType
		// "0".
		if (phoneChecked && messageChecked) {
			smsType ="2";
		} 
		if (phoneChecked && !messageChecked) {
			smsType = "0";
		}
		if (!phoneChecked && messageChecked) {
			smsType ="1";
		}
		
		// The trimmed number is also saved so that initData can restore it the next time the
		// screen opens.
		String param3 = telEditText.getText().toString().trim();  
		SignatureHelper.saveNoticeTel(telEditText.getText().toString().trim());
		
		String param2 = addressTv.getText().toString();
		
		Map<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.ivr.service.IvrRpcService");
		bodyMap.put("method", "smsLandingCall");

		bodyMap.put("alias", com.jd.mrd.jdhelp.express3pl.util.AliasHelper.getAlias(com.jd.mrd.common.msg.MsgConfig.ALIAS_KEY));
		// The param is six JSON values joined by commas, in a fixed positional order: phone list,
		// number, smsType, notice text, address, staff bean. For example, phones ["a","b"] and
		// number "x" give ["a","b"],"x",... so reordering would change which argument each value
		// fills.
		bodyMap.put("param",
				gson.toJson(phoneList) + "," + 
				gson.toJson(param3) + "," +
				gson.toJson(smsType) + "," + 
				gson.toJson(param1) + "," + 
				gson.toJson(param2) + "," +
				gson.toJson(staffCallBean));

		// onSuccessCallBack recognises this request by checking whether its tag ends with this
		// string.
		bean.setTag("smsLandingCall");
		bean.setBodyMap(bodyMap);
		bean.setCallBack(callback);
		bean.setType(101);
		com.jd.mrd.network_common.request.RequestManager.sendRequest(bean, BatchNoticeActivity.this);
	}
	
	/**
	 * Field initialisers run at construction, so callback is non-null before any sendNotice call.
	 */
	com.jd.mrd.network_common.callback.RequestCallback callback = new SmsLandingCallback(this);
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Checking this box sets type "1", shows the order-type phone and SMS texts, and paints
		// the delivery box with the default background. Unchecking it resets the type to "0" but
		// leaves the shown texts in place.
		if (v.getId() == R.id.bacth_notice_ordertype_cb) {
			if (orderTypeCb.isChecked()) {
				orderTypeCb.setBackgroundResource(R.drawable.express_bacth_notice_check);
				deliveryCb.setBackgroundResource(R.drawable.express_default_check_bg);
				selectedType = "1";
				phoneTv.setText(SignatureHelper.getOrderTypePhone());
				smsTv.setText(SignatureHelper.getOrderTypeSms());
			} else {
				selectedType = "0";
				orderTypeCb.setBackgroundResource(R.drawable.express_default_check_bg);
			}
		} else if (v.getId() == R.id.bacth_notice_delivery_cb) {
			// This mirrors the order-type branch: type "2", delivery texts shown, and the
			// order-type box repainted with the default background.
			if (deliveryCb.isChecked()) {
				selectedType = "2";
				deliveryCb.setBackgroundResource(R.drawable.express_bacth_notice_check);
				orderTypeCb.setBackgroundResource(R.drawable.express_default_check_bg);
				phoneTv.setText(SignatureHelper.getDeliveryPhone());
				smsTv.setText(SignatureHelper.getDeliverySms());
			} else {
				selectedType = "0";
				deliveryCb.setBackgroundResource(R.drawable.express_default_check_bg);
			}
		} else if (v.getId() == R.id.bacth_notice_phone_cb) {
			if (phoneCb.isChecked()) {
				phoneCb.setBackgroundResource(R.drawable.express_bacth_notice_check);
				phoneChecked = true;
			} else {
				phoneCb.setBackgroundResource(R.drawable.express_default_check_bg);
				phoneChecked = false;
			}
		} else if (v.getId() == R.id.bacth_notice_message_cb) {
			if (messageCb.isChecked()) {
				messageCb.setBackgroundResource(R.drawable.express_bacth_notice_check);
				messageChecked = true;
			} else {
				messageCb.setBackgroundResource(R.drawable.express_default_check_bg);
				messageChecked = false;
			}
			
		} else if (v.getId() == R.id.batch_notice_address_tv) {
			showAddressDialog(addressIndex, addressItems);
		} 
	}
	
	@Override
	public <T> void onSuccessCallBack(T t, String json) {
		super.onSuccessCallBack(t, json);
		// The second argument is matched as a tag. Only SMS sends ("1" or "2") record the count;
		// for example, 30 phones sent by SMS store 30.
		if (json.endsWith("smsLandingCall")) {
			showToast("群发成功!", 0);
			if (smsType.equals("1") || smsType.equals("2")) {
				preferences.edit().putInt("MessageSize", phoneList.size()).commit();
			}
			
		}
	}

	@Override
	public void onFailureCallBack(String e, String json) {
		super.onFailureCallBack(e, json);
	}
}
