/*
 * Shows a cleaning order that is either a single product or a combo, lets the worker switch
 * between reschedule and cancel fragments, and submits the reservation. onCreate binds views, then
 * reads the intent, derives cleanType from orderType, fires getOrderDetail4Clean and builds both
 * fragments without attaching them. Listeners are attached after that. When the detail reply
 * arrives, onSuccessCallBack takes cleanType from it and writes that into both fragments'
 * arguments. It then fills the screen and only then attaches the fragments, hidden. The commit
 * reply closes the screen with a refresh result code only when its state code is "0".
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppintmentCustomerCancelFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppintmentCustomerModifyForCleanFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessCleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessCommitReserveTimeBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.CleanOrderDetailInfo;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.GoodsOrder;
import com.jd.mrd.jdhelp.function.installAndrepair.util.PhoneMasker;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约客户 详情
 *
 */
@SuppressLint("ResourceAsColor")
public class AppintmentCustomerForCleanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private TextView phoneText;
	private TextView customerNameText;
	private TextView addressText;
	private TextView orderNoText;
	private TextView categoryNameText;
	private TextView priceText;
	private LinearLayout comboDetailLayout; // 套装明细布局
	private View productDividerLine;
	private TextView appointmentDateTimeText;
	private TextView submitAppointmentText;
	private String dispatchTelephone;
	private String dispatchPhone;
	private BaseFragment modifyFragment;
	private BaseFragment cancelFragment;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Log tag: the simple class name.
	 */
	private String tag3=this.getClass().getSimpleName();
	
	private RadioGroup serviceRadioGroup;
	ScrollView scrollView;
	String imOrderId="";
	private String orderType="";
	/**
	 * Default "1". It is replaced first by the value derived from orderType and then by the one in
	 * the detail reply, and it is sent with both requests.
	 */
	private String cleanType="1";
	private String appointmentData = "2015-06-22";
	private String appointmentTime = "19:00-21:00";
	private String customerPhone;
	private String orderDetailTag = "orderDetailInfo";
	private String commitReserveTag = "commitReserveTime";
	/**
	 * Ids of the combo's sub-orders, rebuilt from each combo detail reply; this list is handed to
	 * the cancel fragment's arguments in redirectToLogin.
	 */
	private ArrayList<String> productIds = new ArrayList<String>();
	
	private Map<String, Object> bodyMap;
	
	/**
	 * 加载订单详情
	 */
	private void loadOrderDetail(String imOrderId){
		// cleanType travels twice: as a named body key, and together with the order id in a
		// positional list given to the two-argument setBodyMap.
		bodyMap = new HashMap<String, Object>();
		bodyMap.put("method", "getOrderDetail4Clean");
		bodyMap.put("imOrderId", imOrderId);
		bodyMap.put("cleanType", cleanType);
		bodyMap.put("service", "com.jd.las.im.appserver.service.common.CommonService");
		ArrayList<Object> paramList = new ArrayList<Object>();
		paramList.add(imOrderId);
		paramList.add(cleanType);
		RequestBean<BusinessCleanOrderDetailInfo> bean = new RequestBean<BusinessCleanOrderDetailInfo>(BusinessCleanOrderDetailInfo.class);
		bean.setBodyMap(bodyMap,paramList);
		bean.setTag(orderDetailTag);
		bean.setCallBack(this);
		bean.setTypeReference(new TypeReference<BusinessCleanOrderDetailInfo>(){});
		RequestExecutor.execute(bean, this);
	}
	
	/**
	 * 预约信息反馈
	 */
	final void commitReserveTime(String imOrderId){
		// Unlike the detail request, the order id and cleanType are nested in a "param" map inside
		// the body; onSuccessCallBack judges the outcome by the reply's state code.
		Map<String, String> param = new HashMap<String, String>();
		param.put("imOrderId", imOrderId);
		param.put("cleanType", cleanType);
		bodyMap = new HashMap<String, Object>();
		bodyMap.put("method", "commitReserveTime4Clean");
		bodyMap.put("service", "com.jd.las.im.appserver.service.app.ReserveService");
		bodyMap.put("param", param);
		RequestBean<BusinessCommitReserveTimeBean> bean = new RequestBean<BusinessCommitReserveTimeBean>(BusinessCommitReserveTimeBean.class);
		bean.setBodyMap(bodyMap);
		bean.setTag(commitReserveTag);
		bean.setCallBack(this);
		bean.setTypeReference(new TypeReference<BusinessCommitReserveTimeBean>(){});
		RequestExecutor.execute(bean, this);
	}


	/**
	 * Reads the intent, starts the detail request and gives both fragments their arguments; it
	 * writes to views, so getFocusedEditText must run first.
	 */
	public void redirectToLogin() {
		initBackButton();
		setTitleText("预约客户");
		imOrderId=getIntent().getStringExtra("imOrderId");
		orderType=getIntent().getStringExtra("orderType");
		appointmentData=getIntent().getStringExtra("appintmentData");
		appointmentTime=getIntent().getStringExtra("appintmentTime");
		// cleanType is orderType without its first character, e.g. an orderType of "32" gives "2".
		cleanType = orderType.substring(1);

		orderNoText.setText(imOrderId);
		//下划线
		phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//订单详情
		loadOrderDetail(imOrderId);
		//预约时间模块
		modifyFragment = new AppintmentCustomerModifyForCleanFragment();
		Bundle modifyBundle = new Bundle();
		modifyBundle.putString("imOrderId", imOrderId);
		modifyBundle.putString("appintmentData", appointmentData);
		modifyBundle.putString("appintmentTime", appointmentTime);
		modifyBundle.putString("cleanType", cleanType);
		modifyFragment.setArguments(modifyBundle);
		//取消预约模块
		cancelFragment = new AppintmentCustomerCancelFragment();
		Bundle cancelBundle = new Bundle();
		cancelBundle.putString("imOrderId", imOrderId);
		cancelBundle.putString("orderType", orderType);
		cancelBundle.putString("cleanType", cleanType);
		cancelBundle.putStringArrayList("productsArray", productIds);
		// The fragments only receive arguments here; they are attached in onSuccessCallBack once
		// the reply's cleanType has been written into these bundles.
		cancelFragment.setArguments(cancelBundle);
	}

	/**
	 * Only the customer number, the radio group and the submit button get listeners here.
	 */
	public void bindListeners() {
		//拨打客户电话
		phoneText.setOnClickListener(this);
		//切换模块
		serviceRadioGroup.setOnCheckedChangeListener(this);
		//提交预约
		submitAppointmentText.setOnClickListener(this);
	}

	/**
	 * Binds view fields by id from the layout set in onCreate; an id absent from that layout
	 * leaves its field null.
	 */
	public void getFocusedEditText() {
		phoneText = (TextView) findViewById(R.id.phone_text);
		customerNameText = (TextView) findViewById(R.id.customer_name_text);
		addressText = (TextView) findViewById(R.id.address_text);
		orderNoText = (TextView) findViewById(R.id.order_no_text);
		categoryNameText = (TextView) findViewById(R.id.category_name_text);
		priceText = (TextView) findViewById(R.id.tv_price);
		appointmentDateTimeText = (TextView) findViewById(R.id.appintment_date_time_tv);
		submitAppointmentText = (TextView) findViewById(R.id.submit_appintment_tv);
		comboDetailLayout = (LinearLayout) findViewById(R.id.combo_detail_layout);
		productDividerLine = (View) findViewById(R.id.v_product_divider_line);
		serviceRadioGroup=(RadioGroup) findViewById(R.id.select_service_rg);
		scrollView = (ScrollView) findViewById(R.id.layout_scroll);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch shows one fragment and hides the other, then scrolls to the bottom after 200
		// ms so the newly shown content is in view.
		switch (checkedId) {
		case R.id.modify_appintment_rbtn:
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.show(modifyFragment);
			fragmentTransaction.hide(cancelFragment).commit();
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
			// Dials the unmasked number from the detail reply rather than the masked text on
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
			// Submission needs confirmation: only the positive button calls commitReserveTime, and
			// the negative one just dismisses the dialog.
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
		setContentView(R.layout.install_appintment_customer_forclean_activity);
		
		// Order matters: views are bound, then data and fragments are prepared, then listeners
		// attached.
		getFocusedEditText();
		redirectToLogin();
		bindListeners();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		Log.i(tag3,"====="+"onsuccess"+"=="+tag+"====="+result.toString());
		// endsWith accepts the returned tag whatever prefix it carries, as long as it ends with
		// the request's tag.
		if(tag.endsWith(orderDetailTag)){
			BusinessCleanOrderDetailInfo info = (BusinessCleanOrderDetailInfo)result;
			CleanOrderDetailInfo orderDetailbean=info.getOrderDetail();
			// This overwrites the intent-derived cleanType used by later commits, and the one in
			// the fragments' bundles, which are attached below.
			cleanType = orderDetailbean.getCleanType(); // 是否是套装类型：商品 1, 套装 2
			modifyFragment.getArguments().putString("cleanType", cleanType);
			cancelFragment.getArguments().putString("cleanType", cleanType);
			// The raw customer number is kept for dialing while the masked form is shown.
			customerPhone=orderDetailbean.getCustomerMobile();
			phoneText.setText(PhoneMasker.mask(customerPhone));
			customerNameText.setText(orderDetailbean.getCustomerName());
			addressText.setText(orderDetailbean.getCustomerAddress());
			// 商品或套装名称/categoryName
			categoryNameText.setText(orderDetailbean.getProductCategoryName());
			priceText.setText(orderDetailbean.getAmount());
			// 处理清洗的套装布局
			if("2".equals(orderDetailbean.getCleanType())){
				comboDetailLayout.setVisibility(View.VISIBLE);
				productDividerLine.setVisibility(View.VISIBLE);
				// Cleared before refilling so that ids from an earlier reply are not kept.
				productIds.clear();
				if(orderDetailbean.getProductList().size()>0){
					// One LayoutParams is shared by all product lines: wrap content,
					// right-aligned, with a 10 dp top margin and a 20 dp right margin converted to
					// pixels for this screen.
					LayoutParams productParams = new LayoutParams(
		                    LayoutParams.WRAP_CONTENT,
		                    LayoutParams.WRAP_CONTENT);
		            productParams.setMargins(0, DeviceUtil.dip2px(this, 10), DeviceUtil.dip2px(this, 20), 0);
		            productParams.gravity=Gravity.RIGHT;
					for (GoodsOrder product : orderDetailbean.getProductList()) {
						productIds.add(product.getImOrderId());
						TextView addProductText = new TextView(this);
						addProductText.setLayoutParams(productParams);
						addProductText.setText(product.getProductcategoryName());
						addProductText.setSingleLine();
						addProductText.setTextColor(getResources().getColor(R.color.appintment_item_name_color));
						addProductText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						comboDetailLayout.addView(addProductText);
					}
				}
			} else { // 商品
				comboDetailLayout.setVisibility(View.GONE);
				productDividerLine.setVisibility(View.GONE);
			}
			appointmentDateTimeText.setText(orderDetailbean.getServiceDate()
					+"\t\t"+orderDetailbean.getServiceTime());
			// Both fragments are attached hidden only after their bundles hold the reply's
			// cleanType. commitAllowingStateLoss lets the commit go through even if the reply
			// arrives after the activity's state has been saved.
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.content_layout, modifyFragment);
			fragmentTransaction.add(R.id.content_layout, cancelFragment);
			fragmentTransaction.hide(modifyFragment);
			fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();
		}else if(tag.endsWith(commitReserveTag)){
			// Commit reply: stateCode "0" closes the screen with refreshResultCode for the caller,
			// and any other code only shows a failure toast and keeps the screen open for another
			// try.
			BusinessCommitReserveTimeBean businessCommitReserve = (BusinessCommitReserveTimeBean)result;
			if(businessCommitReserve.getStateCode().equals("0")){
				Toast.makeText(this, "预约成功，等待上门反馈!", Toast.LENGTH_LONG).show();
				setResult(AppointmentFragment.refreshResultCode);
				finish();
			} else {
				Toast.makeText(this, "预约失败!", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	
	
}
