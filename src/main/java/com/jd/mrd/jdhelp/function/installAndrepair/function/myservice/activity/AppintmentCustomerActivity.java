/*
 * Shows one install or after-sales order, lets the worker switch between a reschedule fragment and
 * a cancel fragment, and submits the reservation. onCreate binds all views first. It then reads
 * the launching intent, fires the getOrderDetail request and stacks both fragments hidden in
 * content_layout. Listeners are attached last. Both network requests report back through
 * onSuccessCallBack, which tells them apart by tag: the detail reply fills the screen, and the
 * commit reply closes the activity with a refresh result code. The bodyMap field is rebuilt by
 * each request rather than shared between them.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppintmentCustomerCancelFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppintmentCustomerModifyFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessCommitReserveTimeBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约客户 详情
 *
 */
public class AppintmentCustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	
	/**
	 * These view references are looked up once in getFocusedEditText, and every other method
	 * assumes that has already run.
	 */
	private TextView orderNameText;
	private TextView phoneText;
	private TextView customerNameText;
	private TextView addressText;
	private TextView orderNoNameText;
	private TextView orderNoText;
	private TextView orderText;
	private TextView goodNameText;
	private TextView categoryNameText;
	private TextView brandText;
	private TextView malfunctionReasonText;
	private TextView remarkText;
	private TextView appointmentDateTimeText;
	private TextView submitAppointmentText;
	private LinearLayout dispatchLayout;
	private LinearLayout dispatchPhoneLayout;
	private TextView dispatchPhoneText;
	private TextView dispatchTelephoneText;
	private LinearLayout dispatchCustomerNameLayout;
	private TextView dispatchCustomerNameText;
	private LinearLayout dispatchAddressLayout;
	private TextView dispatchAddressText;
	private LinearLayout installLayout;
	private RadioGroup serviceRadioGroup;
	ScrollView scrollView;
	/**
	 * Raw dispatch numbers from the detail reply, kept unmasked for dialing while the TextViews
	 * show the masked form.
	 */
	private String dispatchTelephone;
	private String dispatchPhone;
	private BaseFragment modifyFragment;
	private BaseFragment cancelFragment;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Order id from the intent; it is used as the shown order number, as the key of both requests
	 * and in both fragments' arguments.
	 */
	String imOrderId="";
	private String orderType="";
	private int serviceType;
	/**
	 * Placeholders only: redirectToLogin always overwrites both from intent extras, leaving null
	 * when an extra is absent.
	 */
	private String appointmentData = "2015-06-22";
	private String appointmentTime = "19:00-21:00";
	private String customerPhone;
	/**
	 * Request tags; onSuccessCallBack matches a reply only when its tag equals
	 * InstallRepairConfig.getTagPrefix() followed by one of these.
	 */
	private String orderDetailTag = "orderDetailInfo";
	private String commitReserveTag = "commitReserveTime";
	
	/**
	 * Each request method replaces this map with a new one instead of adding keys to the old one.
	 */
	private Map<String, Object> bodyMap;
	
	/**
	 * 加载订单详情
	 */
	private void loadOrderDetail(String imOrderId){
		// The body names the service, the method and the order id; the reply is parsed as
		// BusinessOrderDetailInfo through the TypeReference and reaches onSuccessCallBack under
		// orderDetailTag.
		bodyMap = new HashMap<String, Object>();
		bodyMap.put("method", "getOrderDetail");
		bodyMap.put("imOrderId", imOrderId);
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");
		RequestBean<BusinessOrderDetailInfo> bean = new RequestBean<BusinessOrderDetailInfo>(BusinessOrderDetailInfo.class);
		bean.setBodyMap(bodyMap);
		bean.setTag(orderDetailTag);
		bean.setCallBack(this);
		bean.setTypeReference(new TypeReference<BusinessOrderDetailInfo>(){});
		RequestExecutor.execute(bean,this);
	}
	
	/**
	 * 预约信息反馈
	 */
	final void commitReserveTime(String imOrderId){
		// The body carries only the order id next to service and method; a reply under
		// commitReserveTag makes onSuccessCallBack show a toast and finish.
		bodyMap = new HashMap<String, Object>();
		bodyMap.put("method", "commitReserveTime");
		bodyMap.put("service", "com.jd.las.im.appserver.service.app.ReserveService");
		bodyMap.put("imOrderId", imOrderId);
		RequestBean<BusinessCommitReserveTimeBean> bean = new RequestBean<BusinessCommitReserveTimeBean>(BusinessCommitReserveTimeBean.class);
		bean.setBodyMap(bodyMap);
		bean.setTag(commitReserveTag);
		bean.setCallBack(this);
		bean.setTypeReference(new TypeReference<BusinessCommitReserveTimeBean>(){});
		RequestExecutor.execute(bean, this);
	}


	/**
	 * Reads the intent, labels the screen, starts the detail request and prepares both fragments;
	 * it writes to views, so getFocusedEditText must run first.
	 */
	public void redirectToLogin() {
		initBackButton();
		setTitleText("预约客户");
		// The intent's type string is parsed as an integer: a type of "101" gives 101 and takes
		// the first branch, and any other number takes the after-sales branch, which also shows
		// installLayout.
		serviceType=Integer.valueOf(getIntent().getType());
		imOrderId=getIntent().getStringExtra("imOrderId");
		orderType=getIntent().getStringExtra("orderType");
		appointmentData=getIntent().getStringExtra("appintmentData");
		appointmentTime=getIntent().getStringExtra("appintmentTime");
		// 101: 安装单
		if(serviceType==101){
			orderNameText.setText("安装单");
			orderNoNameText.setText("安装单号");
			installLayout.setVisibility(View.GONE);
		}else {
			orderNameText.setText("售后服务单");
			orderNoNameText.setText("售后服务单号");
			installLayout.setVisibility(View.VISIBLE);
		}
		orderNoText.setText(imOrderId);
		//下划线
		phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The two dispatch numbers get the same underline; onSuccessCallBack fills them and
		// onClick dials their raw values.
		dispatchPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		dispatchTelephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//订单详情
		loadOrderDetail(imOrderId);
		//预约时间模块
		modifyFragment = new AppintmentCustomerModifyFragment();
		Bundle modifyBundle = new Bundle();
		modifyBundle.putString("imOrderId", imOrderId);
		modifyBundle.putString("appintmentData", appointmentData);
		modifyBundle.putString("appintmentTime", appointmentTime);
		modifyFragment.setArguments(modifyBundle);
		//取消预约模块
		cancelFragment = new AppintmentCustomerCancelFragment();
		Bundle cancelBundle = new Bundle();
		cancelBundle.putString("imOrderId", imOrderId);
		cancelBundle.putString("orderType", orderType);
		cancelFragment.setArguments(cancelBundle);
		
		// replace empties content_layout and puts the modify fragment in, and add stacks the
		// cancel fragment beside it. Both are hidden before commit, so nothing shows there until a
		// radio button is checked.
		fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.content_layout, modifyFragment);
		fragmentTransaction.add(R.id.content_layout, cancelFragment);
		fragmentTransaction.hide(modifyFragment);
		fragmentTransaction.hide(cancelFragment).commit();
	}

	/**
	 * Must run after getFocusedEditText; the activity itself handles every click and radio change.
	 */
	public void bindListeners() {
		//拨打客户电话
		phoneText.setOnClickListener(this);
		//拨打派单电话
		dispatchPhoneText.setOnClickListener(this);
		dispatchTelephoneText.setOnClickListener(this);
		//切换模块
		serviceRadioGroup.setOnCheckedChangeListener(this);
		//提交预约
		submitAppointmentText.setOnClickListener(this);
	}

	/**
	 * Binds every view field by id from the layout set in onCreate; an id absent from that layout
	 * leaves its field null.
	 */
	public void getFocusedEditText() {
		orderNameText = (TextView) findViewById(R.id.order_name_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		dispatchPhoneText = (TextView) findViewById(R.id.dispatch_phone_text);
		dispatchTelephoneText = (TextView) findViewById(R.id.dispatch_telephone_text);
		dispatchCustomerNameText = (TextView) findViewById(R.id.dispatch_customer_name_text);
		dispatchAddressText = (TextView) findViewById(R.id.dispatch_address_text);
		customerNameText = (TextView) findViewById(R.id.customer_name_text);
		addressText = (TextView) findViewById(R.id.address_text);
		orderNoNameText = (TextView) findViewById(R.id.order_no_name_text);
		orderNoText = (TextView) findViewById(R.id.order_no_text);
		orderText = (TextView) findViewById(R.id.order_text);
		goodNameText = (TextView) findViewById(R.id.good_name_text);
		categoryNameText = (TextView) findViewById(R.id.category_name_text);
		brandText = (TextView) findViewById(R.id.brand_text);
		malfunctionReasonText = (TextView) findViewById(R.id.malfunction_reson_text);
		appointmentDateTimeText = (TextView) findViewById(R.id.appintment_date_time_tv);
		remarkText = (TextView) findViewById(R.id.remark_text);
		submitAppointmentText = (TextView) findViewById(R.id.submit_appintment_tv);
		dispatchLayout = (LinearLayout) findViewById(R.id.dispatch_layout);
		dispatchPhoneLayout = (LinearLayout) findViewById(R.id.dispatch_phone_layout);
		dispatchCustomerNameLayout = (LinearLayout) findViewById(R.id.dispatch_customer_name_layout);
		dispatchAddressLayout = (LinearLayout) findViewById(R.id.dispatch_address_layout);
		installLayout = (LinearLayout) findViewById(R.id.install_layout);
		serviceRadioGroup=(RadioGroup) findViewById(R.id.select_service_rg);
		scrollView = (ScrollView) findViewById(R.id.layout_scroll);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch shows one fragment and hides the other in a fresh transaction; any other id
		// leaves the fragments as they are.
		switch (checkedId) {
		case R.id.modify_appintment_rbtn:
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.show(modifyFragment);
			fragmentTransaction.hide(cancelFragment).commit();
			// Delayed 200 ms so the asynchronous commit has had time to lay out the shown
			// fragment, letting fullScroll reach its new bottom.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(scrollView.FOCUS_DOWN);
				}
			}, 200);
			break;

		case R.id.cancel_service_rbtn:
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.show(cancelFragment);
			fragmentTransaction.hide(modifyFragment).commit();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(scrollView.FOCUS_DOWN);
				}
			}, 200);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees each click before this id switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phone_text:
			StatService.trackCustomKVEvent(this, "install_appintment_call_phone", null);
			// Dials the unmasked number saved from the detail reply, not the masked text on
			// screen.
			DeviceUtil.callPhone(this, customerPhone);
			break;
		case R.id.dispatch_phone_text:
			DeviceUtil.callPhone(this, dispatchPhone);
			break;
		case R.id.dispatch_telephone_text:
			DeviceUtil.callPhone(this, dispatchTelephone);
			break;
		case R.id.submit_appintment_tv:
			// Submission goes through a confirmation dialog: only the positive button sends
			// commitReserveTime, and the negative one just dismisses it.
			new AlertDialog.Builder(this).setTitle("提示信息")
			.setMessage("确认后预约时间不可更改，是否确认提交")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					commitReserveTime(imOrderId);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_appintment_customer_activity);
		
		// Order matters: views are bound first, then data and fragments are set up, then listeners
		// attached.
		getFocusedEditText();
		redirectToLogin();
		bindListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		Log.i("info","====="+"onsuccess"+"=="+tag+"====="+result.toString());
		// Detail reply: copies the order fields into the views, masking the customer number for
		// display while keeping it raw in customerPhone.
		if(tag.equals(InstallRepairConfig.getTagPrefix()+orderDetailTag)){
			BusinessOrderDetailInfo info = (BusinessOrderDetailInfo)result;
			OrderDetailInfo orderDetailbean=info.getOrderDetail();
			customerPhone=orderDetailbean.getCustomerMobile();
			phoneText.setText(PhoneMasker.mask(customerPhone));
			customerNameText.setText(orderDetailbean.getCustomerName());
			addressText.setText(orderDetailbean.getCustomerAddress());
			orderText.setText(orderDetailbean.getOrderId());
			goodNameText.setText(orderDetailbean.getProductSKU());
			categoryNameText.setText(orderDetailbean.getProductCategoryName());
			brandText.setText(orderDetailbean.getProductBrandName());
			malfunctionReasonText.setText(orderDetailbean.getFaultDesc());
			remarkText.setText(orderDetailbean.getRemark());
			
			// Each dispatch field is applied only when it is non-null and non-empty, and any one
			// of them makes dispatchLayout visible; empty fields leave their rows untouched.
			if(orderDetailbean.getDispatchCustomerMobile()!=null&&!orderDetailbean.getDispatchCustomerMobile().equals("")){
				dispatchPhone=orderDetailbean.getDispatchCustomerMobile();
				dispatchPhoneText.setText(PhoneMasker.mask(dispatchPhone));
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchPhoneLayout.setVisibility(View.VISIBLE);
			}
			if(orderDetailbean.getDispatchCustomerPhone()!=null&&!orderDetailbean.getDispatchCustomerPhone().equals("")){
				dispatchTelephone=orderDetailbean.getDispatchCustomerPhone();
				dispatchTelephoneText.setText(PhoneMasker.mask(dispatchTelephone));
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchTelephoneText.setVisibility(View.VISIBLE);
			}
			if(orderDetailbean.getDispatchCustomerName()!=null&&!orderDetailbean.getDispatchCustomerName().equals("")){
				dispatchCustomerNameText.setText(orderDetailbean.getDispatchCustomerName());
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchCustomerNameLayout.setVisibility(View.VISIBLE);
			}
			if(orderDetailbean.getDispatchCustomerAddress()!=null&&!orderDetailbean.getDispatchCustomerAddress().equals("")){
				dispatchAddressText.setText(orderDetailbean.getDispatchCustomerAddress());
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchAddressLayout.setVisibility(View.VISIBLE);
			}
			// Service date and time are shown on one line, separated by two tabs.
			appointmentDateTimeText.setText(orderDetailbean.getServiceDate()
					+"\t\t"+orderDetailbean.getServiceTime());
		}else if(tag.equals(InstallRepairConfig.getTagPrefix()+commitReserveTag)){
			// Commit reply: no state code is checked here, so any success callback with this tag
			// shows the toast, hands refreshResultCode to the caller and closes the screen.
			Toast.makeText(this, "预约成功，等待上门反馈", Toast.LENGTH_LONG).show();
			setResult(AppointmentFragment.refreshResultCode);
			finish();
		}
	}
	
	
	
}
