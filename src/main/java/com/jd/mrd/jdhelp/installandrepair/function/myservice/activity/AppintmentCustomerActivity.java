/*
 * Shows one install or after-sales order so the worker can call the people involved and confirm or
 * change the visit time. initData takes the order from saved state or the launching intent. It
 * adds the modify and cancel fragments hidden and asks for the order detail. onSuccessCallBack
 * fills the screen from that detail, starts the extended-warranty lookup and, for install orders,
 * builds the map points and loads the map. Radio choices swap the two fragments. Clicks dial
 * numbers, open the warranty page or the big map, or submit the time; success on the submit sets a
 * result and closes the screen.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessOrderDetailInfo;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.OrderDetailInfo;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppintmentCustomerCancelFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppintmentCustomerModifyFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity.JDWebViewActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsResponseBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy.ReservationMapActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TLatlng;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment.TencentMapFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.util.Utils;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Listens for the service radio group itself and overrides the base onClick, so every tappable
 * view registered in setListener is routed through this class.
 */
public class AppintmentCustomerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
{

	private RadioGroup serviceRadioGroup;

	/**
	 * Created fresh in each initData and added hidden to content_layout; onCheckedChanged shows at
	 * most one of the two at a time.
	 */
	private BaseFragment modifyFragment;
	private BaseFragment cancelFragment;
	/**
	 * Holds the transaction that initData builds, so removeRestoredFragment can queue its removals
	 * into it; it must run after beginTransaction and before the commit.
	 */
	private FragmentTransaction fragmentTransaction;

	private ScrollView scrollView;
	//速达标
	private TextView speedNameText;
	private LinearLayout mapTopLayout;
	private TencentMapFragment mapFragment;
	private ImageView freeImage;
	private ImageView newImage;
	private ImageView no1ShopImage;
	private ImageView onlineShopImage;
	private LinearLayout mapLayout;
	private TextView orderStateText;
	private LinearLayout receiptTimeLayout;
	private TextView receiptTimeText;
	private LinearLayout deliveryGoodTimeLayout;
	private TextView deliveryGoodTimeText;
	private TextView viewYbText;
	/**
	 * Set by the warranty callback whatever its response code; the warranty link click does
	 * nothing while this is still null.
	 */
	private ViewRecommGoodsResponseBean recommGoods;
	private LinearLayout userStarLayout;//星级客户
	// 客户信息
	private TextView phoneText;
	private TextView customerNameText;
	private TextView addressText;

	//区县经理手机，姓名、地址
	private TextView dispatchPhoneText;
	private TextView dispatchTelephoneText;
	private TextView dispatchCustomerNameText;
	private LinearLayout dispatchLayout;
	private LinearLayout dispatchPhoneLayout;
	private LinearLayout dispatchCustomerNameLayout;
	private LinearLayout dispatchAddressLayout;
	private TextView dispatchAddressText;

	// 订单信息
	private TextView orderNoNameText;
	private TextView orderNameText;
	private TextView orderNoText;
	private TextView orderText;//源订单号
	private TextView goodNameText;
	private TextView categoryNameText;
	private TextView brandText;
	private TextView malfunctionReasonText;
	private TextView remarkText;
	private TextView appointmentDateTimeText;
	// 提交预约按钮
	private TextView submitAppointmentText;
	private LinearLayout installLayout;

	/** 页面类型（101：安装单，其他：售后服务单） */
	private int pageType=101;
	/**
	 * These raw numbers are set only by the order-detail callback and read by the phone clicks,
	 * while the views show masked versions.
	 */
	private String customerMobile;
	private String dispatchCustomerPhone;
	private String dispatchCustomerMobile;
	/** 售后单号 */
	private String imOrderId = "";
	/** 订单类型 */
	private String orderType = "";
	/**
	 * Taken from orderInfo and passed to the modify fragment as its starting date and time.
	 */
	private String serviceDate = "";//上门日期[可修改]
	private String serviceTime = "";//上门时间[可修改]
	private OrderInfo orderInfo;
	/**
	 * Replaced on each order-detail response for install orders; turned into JSON both for the map
	 * fragment and for the full map screen.
	 */
	private ArrayList<TLatlng> latlngList  = new ArrayList<>();
    /**
     * Filled only for install orders, which are the only ones whose map header is visible and
     * clickable.
     */
    private String orderId ="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_appintment_customer_activity);
		// Views must be looked up before initData, which sets their visibility and text, and
		// listeners are attached last on views that already exist.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState)
	{
		/** 订单类型名称（安装单、售后服务单） */
		orderNameText = (TextView)findViewById(R.id.order_name_text);
		/** 客户电话 */
		phoneText = (TextView)findViewById(R.id.phone_text);
		/** 区县经理手机 */
		dispatchPhoneText = (TextView)findViewById(R.id.dispatch_phone_text);
		/** 区县经理电话 */
		dispatchTelephoneText = (TextView)findViewById(R.id.dispatch_telephone_text);
		/** 区县经理姓名 */
		dispatchCustomerNameText = (TextView)findViewById(R.id.dispatch_customer_name_text);
		/** 区县经理地址*/
		dispatchAddressText = (TextView)findViewById(R.id.dispatch_address_text);
		/** 客户姓名 */
		customerNameText = (TextView)findViewById(R.id.customer_name_text);
		/** 客户地址 */
		addressText = (TextView)findViewById(R.id.address_text);
		/** 售后单号名称 */
		orderNoNameText = (TextView)findViewById(R.id.order_no_name_text);
		/** 订单号 */
		orderNoText = (TextView)findViewById(R.id.order_no_text);
		/** 源订单号 */
		orderText = (TextView)findViewById(R.id.order_text);
		/** 商品名称 */
		goodNameText = (TextView)findViewById(R.id.good_name_text);
		/** 商品品类 */
		categoryNameText =(TextView)findViewById(R.id.category_name_text);
		/** 品牌 */
		brandText = (TextView)findViewById(R.id.brand_text);
		/** 故障原因 */
		malfunctionReasonText = (TextView)findViewById(R.id.malfunction_reson_text);
		/** 备注 */
		remarkText = (TextView)findViewById(R.id.remark_text);
		/** 预约时间 */
		appointmentDateTimeText = (TextView)findViewById(R.id.appintment_date_time_tv);
		/** 提交预约按钮 */
		submitAppointmentText = (TextView)findViewById(R.id.submit_appintment_tv);

		dispatchLayout = (LinearLayout)findViewById(R.id.dispatch_layout);
		dispatchPhoneLayout = (LinearLayout)findViewById(R.id.dispatch_phone_layout);
		dispatchCustomerNameLayout = (LinearLayout)findViewById(R.id.dispatch_customer_name_layout);
		dispatchAddressLayout = (LinearLayout)findViewById(R.id.dispatch_address_layout);


		/** 安装/取消服务布局*/
		installLayout = (LinearLayout)findViewById(R.id.install_layout);
		/** 预约--取消服务选择*/
		serviceRadioGroup = (RadioGroup)findViewById(R.id.select_service_rg);
		scrollView = (ScrollView)findViewById(R.id.layout_scroll);
		speedNameText = (TextView)findViewById(R.id.speed_name_text);
		freeImage =(ImageView) findViewById(R.id.free_image);
		newImage =(ImageView) findViewById(R.id.new_image);
		no1ShopImage =(ImageView) findViewById(R.id.no1shop_image);
		onlineShopImage =(ImageView) findViewById(R.id.online_shop_image);
		mapLayout = (LinearLayout)findViewById(R.id.map_layout);
		mapTopLayout = (LinearLayout)findViewById(R.id.map_top_layout); 	//该布局点击后跳至大地图
		orderStateText = (TextView)findViewById(R.id.order_state_tv);
		receiptTimeText = (TextView)findViewById(R.id.receipt_time_tv);
		deliveryGoodTimeText = (TextView)findViewById(R.id.delivery_good_time_tv);
		receiptTimeLayout =(LinearLayout)findViewById(R.id.receipt_time_layout);
		deliveryGoodTimeLayout =(LinearLayout)findViewById(R.id.delivery_good_time_layout);
		userStarLayout =(LinearLayout)findViewById(R.id.user_star_layout);
		viewYbText =(TextView)findViewById(R.id.tv_view_yb);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		setBackBtn();
		setBarTitel("预约客户");
		// Saved state takes priority so a recreated screen keeps the same order and page type
		// instead of rereading the intent.
		if (savedInstanceState !=null)
		{
			orderInfo = savedInstanceState.getParcelable("orderInfo");
			pageType =  savedInstanceState.getInt("type");
		} else {
			try {
				// The page type travels as the intent's type string, for example "101" gives 101;
				// a null or non-numeric type throws, is caught, and leaves the default 101.
				pageType = Integer.valueOf(getIntent().getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			orderInfo = getIntent().getParcelableExtra("orderInfo");
		}
		
 		// These four values come from the order passed in, not from the server, and feed the
 		// fragment arguments built below.
 		imOrderId = orderInfo.getImOrderId(); 	//售后单号
		orderType = orderInfo.getOrderType(); 	//订单类型
		serviceDate = orderInfo.getServiceDate(); //预约日期
		serviceTime = orderInfo.getServiceTime(); //上门时间
		// The fast, free-install and new badges are only ever shown here, so they keep the
		// layout's default visibility when their flag is not set.
		if(orderInfo.getIsFast() ==1){
			speedNameText.setVisibility(View.VISIBLE);
		}	
		if (orderInfo.getFreeinstall()==1)
		{
			freeImage.setVisibility(View.VISIBLE);
		
		}
		if (orderInfo.isNew())
		{
			newImage.setVisibility(View.VISIBLE);
		
		}
		/**
		 * 1号店标志 1
		 */
		if ("1".equals(orderInfo.getOneShopFlag()))
		{
			no1ShopImage.setVisibility(View.VISIBLE);
		} else {
			no1ShopImage.setVisibility(View.GONE);
		}
		/**
		 * 线上订单标识：billChannel 为“2”，其他都为线下
		 */
		if ("2".equals(orderInfo.getBillChannel()))
		{
			onlineShopImage.setVisibility(View.VISIBLE);
		} else {
			onlineShopImage.setVisibility(View.GONE);
		}

		// 101：安装单
		if(pageType == 101)
		{
			orderNameText.setText("安装单");
			orderNoNameText.setText("安装单号");
			installLayout.setVisibility(View.GONE);
			mapLayout.setVisibility(View.VISIBLE);
			mapTopLayout.setVisibility(View.VISIBLE);
		} else {
			orderNameText.setText("售后服务单");
			orderNoNameText.setText("售后服务单号");
			installLayout.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.GONE);
			mapTopLayout.setVisibility(View.GONE);
		}
		orderNoText.setText(imOrderId);
		// Underlines the three tappable phone numbers; their click handlers dial the unmasked
		// numbers stored in the fields.
		phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		dispatchPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		dispatchTelephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// The modify fragment gets the order number and the current visit date and time; the
		// cancel fragment gets the order number and order type.
		modifyFragment = new AppintmentCustomerModifyFragment();
		
		Bundle bundle = new Bundle();
		bundle.putString("imOrderId", imOrderId);
		bundle.putString("appintmentData",serviceDate);
		bundle.putString("appintmentTime",serviceTime);
		modifyFragment.setArguments(bundle);

		cancelFragment = new AppintmentCustomerCancelFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("imOrderId", imOrderId);
		bundle2.putString("orderType", orderType);
		cancelFragment.setArguments(bundle2);

		fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		// After the screen is recreated, the fragment manager brings back fragments with these
		// tags. Removing them in the same transaction before adding the new ones keeps two copies
		// from stacking in content_layout.
		removeRestoredFragment("modifyFragment");
		removeRestoredFragment("cancelFragment");
		fragmentTransaction.add(R.id.content_layout, modifyFragment, "modifyFragment");
		fragmentTransaction.add(R.id.content_layout, cancelFragment, "cancelFragment");
		fragmentTransaction.hide(modifyFragment);
		// commitAllowingStateLoss lets the commit go through even if state has already been saved,
		// instead of throwing.
		fragmentTransaction.hide(cancelFragment).commitAllowingStateLoss();

		// Runs the queued transaction at once, so both fragments are in the manager before the
		// detail request is sent and before any later show or hide.
		this.getSupportFragmentManager().executePendingTransactions();

		// The reply is handled in onSuccessCallBack under a tag ending in "orderDetailInfo".
		InstallAndRepairSendRequsetControl.requestOrderDetail(imOrderId, this, this);
	}

	/**
	 * Queues removal of a fragment already registered under the tag; does nothing when none is
	 * found.
	 */
	private void removeRestoredFragment(String tag)
	{
		Fragment restored = this.getSupportFragmentManager().findFragmentByTag(tag);
		if (restored != null)
		{
			fragmentTransaction.remove(restored);
		}
	}

	@Override
	public void setListener()
	{
		phoneText.setOnClickListener(this);
		dispatchPhoneText.setOnClickListener(this);
		dispatchTelephoneText.setOnClickListener(this);
		serviceRadioGroup.setOnCheckedChangeListener(this);
		submitAppointmentText.setOnClickListener(this);
		mapTopLayout.setOnClickListener(this);
		viewYbText.setOnClickListener(this);
	}

	/**
	 * 显示腾讯地图布局
	 */
	private void showMapFragment()
	{
		// Builds a new map fragment on each call from the current latlngList and swaps it into
		// map_layout, replacing any earlier one.
		Bundle arguments = new Bundle();
		// 配送站经纬度,客户经纬度
		arguments.putString("latlngs", MyJSONUtil.toJSONString(latlngList));
		mapFragment = new TencentMapFragment();
		mapFragment.setArguments(arguments);
		// 加载地图fragment
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check just
		// isFinishing before committing.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){ 
			if (!mapFragment.isAdded()&&this!=null&&!this.isFinishing() && !this.isDestroyed()) { 
				transaction.replace(R.id.map_layout, mapFragment).commitAllowingStateLoss();
				}
			}else{
			if (!mapFragment.isAdded()&&this!=null&&!this.isFinishing()) { 
				transaction.replace(R.id.map_layout, mapFragment).commitAllowingStateLoss();
				}
			}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// Phone clicks dial the raw numbers from the detail callback; before that callback
		// arrives, these fields are still null.
		if (v.getId() == R.id.phone_text)
		{
			StatService.trackCustomKVEvent(AppintmentCustomerActivity.this, "install_appintment_call_phone", null);
			CommonUtil.callPhone(AppintmentCustomerActivity.this, customerMobile);
		} else if(v.getId() == R.id.dispatch_phone_text)
		{
			CommonUtil.callPhone(AppintmentCustomerActivity.this,dispatchCustomerMobile);
		}else if(v.getId() == R.id.dispatch_telephone_text)
		{
			CommonUtil.callPhone(AppintmentCustomerActivity.this,dispatchCustomerPhone);
		}
		else if (v.getId() == R.id.submit_appintment_tv)
		{
			// Asks for confirmation first; only the confirm button sends the commit, and its
			// success is handled in the "commitReserveTime" branch of onSuccessCallBack.
			alert("提示信息",
					"确认后预约时间不可更改，是否确认提交",
					"确定", new DialogInterface.OnClickListener()
					{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					StatService.trackCustomKVEvent(AppintmentCustomerActivity.this, "install_appintment_commit_time", null);
					InstallAndRepairSendRequsetControl.commitReserveTime(imOrderId,AppintmentCustomerActivity.this, AppintmentCustomerActivity.this);
				}
					},"取消", null);
		}else if(v.getId()==R.id.tv_view_yb){
			// The link opens only after a warranty response has been stored; the link text becomes
			// visible only on a success code with a non-empty URL.
			if(recommGoods!=null){
				Intent intent =new Intent(this,JDWebViewActivity.class);
				intent.putExtra("url",recommGoods.getLinkUrl());
				intent.putExtra("title", this.getResources().getString(R.string.popfurnitureinstall_view_yb));
				startActivity(intent);
			}
		}else if(v.getId()==R.id.map_top_layout){
			// The full map screen gets the same JSON points as the embedded map, plus both order
			// numbers.
			Intent  intent = new Intent();
			intent.setClass(this,ReservationMapActivity.class);
			intent.putExtra("latlngs",MyJSONUtil.toJSONString(latlngList));
			intent.putExtra("orderNo",imOrderId);
			intent.putExtra("orderId",orderId);
			startActivity(intent);
		}
		
	}
	/**
	 * Builds the extended-warranty lookup for the order; it is called from the order-detail
	 * callback, so it needs that response's order ID.
	 */
	private void requestRecommGoods(OrderDetailInfo orderDetail){
		//调取延保信息
	         ViewRecommGoodsRequestBean request =new ViewRecommGoodsRequestBean();
	         request.setRequestCode("INSTALL_APP");
	         // The send time is the device's current local time, as text like 2020-01-31 14:05:09.
	         request.setSendTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	         request.setOrderId(orderDetail.getOrderId());
	         // Prefers the product SKU from the order passed in, and falls back to the detail's
	         // SKU only when orderInfo is null.
	         if(orderInfo!=null){
	            request.setMainSku(orderInfo.getProductSKU());
	          }else{
	            request.setMainSku(orderDetail.getProductSKU());
	         }
	         // Its reply comes back through onSuccessCallBack and is matched by the
	         // "searchJdInstallFuwuInfo" tag suffix.
	         PopfurnitureInstallSendRequest.searchInstallService(request,this,this);
	}
	@Override
	public <T> void onSuccessCallBack(T t, String tag)
	{
		super.onSuccessCallBack(t, tag);
		// Replies are told apart only by the suffix of their tag, so each request's tag must end
		// with one of the three suffixes checked here.
		if(tag.endsWith("orderDetailInfo")){
			// 售后单详情

			OrderDetailInfo orderDetail = ((BusinessOrderDetailInfo)t).getOrderDetail();
			// The warranty lookup starts before the views are filled, so its reply may arrive at
			// any later point.
			requestRecommGoods(orderDetail);
			customerMobile = orderDetail.getCustomerMobile();
			phoneText.setText(Utils.maskPhoneNumber(customerMobile));
			customerNameText.setText(orderDetail.getCustomerName());
			addressText.setText(orderDetail.getCustomerAddress());
			orderText.setText(orderDetail.getOrderId());
			goodNameText.setText(orderDetail.getProductSKU());
			categoryNameText.setText(orderDetail.getProductCategoryName());
			brandText.setText(orderDetail.getProductBrandName());
			malfunctionReasonText.setText(orderDetail.getFaultDesc());
			remarkText.setText(orderDetail.getRemark());
			// Each district-manager item shows only when its value is non-empty; the outer
			// dispatch layout becomes visible as soon as any one item is present.
			if(orderDetail.getDispatchCustomerMobile() !=null && !orderDetail.getDispatchCustomerMobile().equals("")){
				dispatchCustomerMobile = orderDetail.getDispatchCustomerMobile();
				dispatchPhoneText.setText(Utils.maskPhoneNumber(dispatchCustomerMobile));
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchPhoneLayout.setVisibility(View.VISIBLE);


			}
			if(orderDetail.getDispatchCustomerPhone() !=null && !orderDetail.getDispatchCustomerPhone().equals("")){
				dispatchCustomerPhone = orderDetail.getDispatchCustomerPhone();
				dispatchTelephoneText.setText(Utils.maskPhoneNumber(dispatchCustomerPhone));
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchTelephoneText.setVisibility(View.VISIBLE);


			}
			if(orderDetail.getDispatchCustomerName() !=null && !orderDetail.getDispatchCustomerName().equals("")){
				dispatchCustomerNameText.setText(orderDetail.getDispatchCustomerName());
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchCustomerNameLayout.setVisibility(View.VISIBLE);
			}
			if(orderDetail.getDispatchCustomerAddress() !=null && !orderDetail.getDispatchCustomerAddress().equals("")){
				dispatchAddressText.setText(orderDetail.getDispatchCustomerAddress());
				dispatchLayout.setVisibility(View.VISIBLE);
				dispatchAddressLayout.setVisibility(View.VISIBLE);

			}

			// 上门日期和时间段
			appointmentDateTimeText.setText(orderDetail.getServiceDate()+"\t\t"+orderDetail.getServiceTime());
			((AppintmentCustomerCancelFragment)cancelFragment).applyServiceCode(orderDetail.getServerCode());
			// Map points, delivery state and times apply only to install orders; after-sales
			// orders skip this block.
			if( pageType == 101){
				orderId = orderDetail.getOrderId();
               try{
				// A new list per response keeps repeated replies from piling up points.
				latlngList = new ArrayList<>();
				// Double.valueOf throws on null or non-numeric text; the catch drops only that
				// point. For example, a missing delivered latitude leaves just the client point.
				double latitude = Double.valueOf(orderDetail.getDelieveredLatitude());
				double longitude = Double.valueOf(orderDetail.getDelieveredLongitude());
				TLatlng houseLatlng = new TLatlng(latitude,longitude);
				// The delivered point gets type 3 when the order status is "7" (signed) and type 2
				// otherwise; the client point below always gets type 1.
				if("7".equals(orderDetail.getOrderOrderStatus())){
					//已签收
					houseLatlng.setType(3);
				}else{
					houseLatlng.setType(2);
				}
				//加备注
				if(!TextUtils.isEmpty(orderDetail.getDistanceToClient()))
				{
					// Adds a distance label to the delivered point, for example "12.5" becomes
					// "12.5公里"; an empty distance adds no label.
					houseLatlng.setContextStr(orderDetail.getDistanceToClient() + "公里");
				}
				latlngList.add(houseLatlng);
           	 }catch(Exception e){
        		 e.printStackTrace();
        	  }
             try{
   				double latitude = Double.valueOf(orderDetail.getClientLatitude());
   				double longitude = Double.valueOf(orderDetail.getClientLongitude());
   				TLatlng houseLatlng = new TLatlng(latitude,longitude);
   				houseLatlng.setType(1);
   				latlngList.add(houseLatlng);
              	 }catch(Exception e){
           		 e.printStackTrace();
           	 	}
			  // The map is loaded even when both points failed to parse, in which case the list is
			  // empty.
			  showMapFragment();
            
			  orderStateText.setText(orderDetail.getOrderOrderStatusName());
              // Status "7" shows the delivery time; any other status shows the receipt row and
              // sets its text only when an estimated time is given.
              if("7".equals(orderDetail.getOrderOrderStatus())){
            	  deliveryGoodTimeLayout.setVisibility(View.VISIBLE);
            	  receiptTimeLayout.setVisibility(View.GONE);
            	  deliveryGoodTimeText.setText(orderDetail.getDeliveryTime());
              }else{
            	  deliveryGoodTimeLayout.setVisibility(View.GONE);
            	  receiptTimeLayout.setVisibility(View.VISIBLE);
            	  if(!TextUtils.isEmpty(orderDetail.getEstimatedDeliveryTime())){
            	    receiptTimeText.setText(orderDetail.getEstimatedDeliveryTime());
            	  }
              }
			}
			// Shows the customer-level stars in userStarLayout from the level in the detail.
			Utils.setChildrenVisible(userStarLayout, orderDetail.getCustomerLevel());
		} else if(tag.endsWith("commitReserveTime")){
			//提交预约时间
			toast("预约成功，等待上门反馈",Toast.LENGTH_LONG);
			// Returns AppointmentFragment's result code so the screen that launched this one can
			// tell that the time was committed.
			setResult(AppointmentFragment.resultCode);
			finish();
		}else if(tag.endsWith("searchJdInstallFuwuInfo")){
			//返回延保信息
			recommGoods = (ViewRecommGoodsResponseBean)t;
			// "00000" is treated as success, and the link is shown only if a URL is present; any
			// other code shows a failure toast.
			if("00000".equals(recommGoods.getResponseCode())){
				if(!TextUtils.isEmpty(recommGoods.getLinkUrl())){
					viewYbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					viewYbText.setVisibility(View.VISIBLE);
					viewYbText.setText(recommGoods.getLinkMessage());
				}
				}else{
				toast("获取延保信息失败",Toast.LENGTH_SHORT);
			}
		}
	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if(checkedId == R.id.modify_appintment_rbtn)
		{
			// Starts a new transaction each time because the one from initData has already been
			// committed.
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.show(modifyFragment);
			fragmentTransaction.hide(cancelFragment).commit();
			// Waits 200 ms so the newly shown fragment is laid out before scrolling to the bottom
			// and bringing its form into view.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			},200);
		} else if(checkedId == R.id.cancel_service_rbtn){
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.show(cancelFragment);
			fragmentTransaction.hide(modifyFragment).commit();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			},200);
		}
	}
	/**
	 * Saves only the order and page type that initData reads back; everything else is fetched
	 * again by the detail request.
	 */
	@Override   
	 public void onSaveInstanceState(Bundle outState) {   
	     super.onSaveInstanceState(outState);   
		 //销毁时保存activity状态的方法
	     outState.putParcelable("orderInfo",orderInfo);   
	     outState.putInt("type", pageType);  
	 }  
}
