/*
 * Runs the delivery-confirmation screen for one order that is already paid or still awaiting
 * payment. The order is loaded from the local database by the intent's orderId, and a GPS service
 * is bound at the same time. The confirm button then leads through an optional handwritten
 * signature, a distance check against the customer's coordinates, and a confirmation dialog. After
 * that it either hands off to the install-input screen or uploads the delivery directly. A
 * successful upload marks the order locally, sends the distance record, stops GPS work and offers
 * a photo step; a failed upload makes later attempts skip the signature.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.data.ErrorConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWDialogListener;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWResult;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.activity.CompensateListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.install.activity.InstallGoodsInputActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http.BackDistributionPersonUtil;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignAPI;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity.DistributionPersonListActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderPayOnlineAcitivity extends LDBaseActivity {
	
	private Button confirmButton;
	private Button applyButton;
	
	private String orderId;
	private int orderType;
	private PS_Orders order;
	private String payType;
	private String payPrice;
	private TextView orderIdView;
	private TextView payContentView;
	/**
	 * When true, showSignConfirm skips the signature and goes straight to the confirm dialog; it
	 * is set for orderType 17 and after any failed upload.
	 */
	private boolean skipSign = false;
	private LargeDeliveryGpsService gpsService;
	/**
	 * Filled by isWithinCustomerZone and uploaded in onSuccessCallBack; if the zone check returned
	 * early it keeps its previous value, which may be null.
	 */
	private DistanceRequestBean distanceRequest;
	
	/**
	 * Guards onDestroy so that unbindService is only called after bindService reported success.
	 */
	private boolean serviceBound = false;//是否绑定了服务
	ServiceConnection gpsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
        	// Until this runs, gpsService stays null and isWithinCustomerZone treats the courier
        	// as inside the zone.
        	gpsService = ((LargeDeliveryGpsService.MsgBinder) serviceBinder).getService();
        }
    };
    
	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_order_pay;
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBarTitel("配送员收款");
		orderIdView = (TextView) findViewById(R.id.tv_pay_orderid);		
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		applyButton = (Button) findViewById(R.id.apply_btn);
		payContentView = (TextView) findViewById(R.id.tv_pay_content);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		orderId = getIntent().getStringExtra("orderId");
		orderType = getIntent().getIntExtra("orderType", 0);
		payType = getIntent().getStringExtra("payType");
		payPrice = getIntent().getStringExtra("payPrice");
		// The activity finishes before binding the service, so an early exit leaves nothing for
		// onDestroy to unbind.
		if(TextUtils.isEmpty(orderId)){	
			this.finish();
			return;
		}
		// Defaults are "-2" for payType, which keeps the order in the unpaid path, and "0.00" for
		// payPrice; both are passed on unchanged to the upload or the install screen.
		if(TextUtils.isEmpty(payType)) {
			payType="-2";
		}
		if(TextUtils.isEmpty(payPrice)) {
			payPrice="0.00";
		}
		// The stored order supplies the customer coordinates, network type and photo flags used
		// later, so without a row the screen cannot work and closes.
		order = OrdersDBHelper.getInstance().findFirstOrder(
				Selector.from(PS_Orders.class).where(
						WhereBuilder.b("orderId", "=", orderId)));
		if(null==order) {
			this.finish();
			return;
		}
		serviceBound = bindService(new Intent(this, LargeDeliveryGpsService.class), gpsServiceConnection, Context.BIND_AUTO_CREATE);//绑定全局服务
		orderIdView.setText(orderId);
		// For orderType 17 the signature step is skipped and the apply button is hidden.
		if (17==orderType) {
			skipSign =true ;
			hideApplyButton();
		}
		// Any payType other than "-2" counts as paid, so the apply button is hidden and the paid
		// text is shown instead.
		if(!"-2".equals(payType)) {
			hideApplyButton();
			payContentView.setText("订单已完成支付");
		}
	}
	
	private void hideApplyButton() {
		applyButton.setVisibility(View.GONE);
	}
	
	@Override
	public void setListener() {
		super.setListener();
		confirmButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		
		/******追加统计配送详情按钮点击事件******/
		StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-delivery", properties);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (R.id.confirm_btn == view.getId()) { // 确认订单完成			
			showSignConfirm();
		}else if(R.id.apply_btn == view.getId()) {
			Intent detailIntent = new Intent(this, CompensateListActivity.class);
			detailIntent.putExtra("orderId",orderId);
			startActivity(detailIntent);
		}
	}
	
	//显示签名确认框
	private void showSignConfirm() {
		// Every path below ends in showConfirmDialog, so a failed or cancelled signature still
		// lets the courier confirm delivery.
		if (!skipSign) {
			SignAPI.getInstance().startSign(orderId, new HWDialogListener() {
				@Override
				public void refreshActivity(HWResult msg) {
					int result = msg.getResult();
					String resultMsg = ErrorConfig.getErrorMsg(result);
					Log.d("", "result = " + result + ";resultMsg = " + resultMsg);
					// Result 0 runs the zone check to pick the prompt; 100 asks for a paper
					// signature; any other code shows the error text from ErrorConfig.
					if (0 == result) {
						if(isWithinCustomerZone())
						showConfirmDialog("确定要妥投吗?");
						else
						showConfirmDialog("您的妥投操作已超出客户地址范围，确定继续操作？");	
					}else if(100==result){
						showConfirmDialog("电子签异常,请采用纸质签!");
					}else{
						showConfirmDialog("手写签名失败:"+resultMsg+"\n是否继续妥投?");
					}
				}
			},this, new SignAPI.CancelSignClickListener() {
				@Override
				public void onCancel2() {
					// Cancelling the signature is treated like a successful one: it runs the zone
					// check and shows the matching prompt.
					if(isWithinCustomerZone())
					showConfirmDialog("确定要妥投吗?");
					else
					showConfirmDialog("您的妥投操作已超出客户地址范围，确定继续操作？");						
				}
			});	
		} else {
			if(isWithinCustomerZone())
			showConfirmDialog("确定要妥投吗?");
			else
			showConfirmDialog("您的妥投操作已超出客户地址范围，确定继续操作？");			
		}
	}
	
	//显示确认对话框
	private void showConfirmDialog(String msg) {
		new DialogUtil(this).showAlertDialog(msg,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				/******追加统计妥投确认按钮点击事件******/
				StatService.trackCustomKVEvent(OrderPayOnlineAcitivity.this, "multistage-POS-distribution-details-delivery-confirm", properties);

				// With networkType 1 the install-input screen takes over, receiving the same pay
				// extras and page_type 0. Otherwise the upload uses this activity as its callback
				// target, so the result arrives in onSuccessCallBack or onFailureCallBack.
				if (order.getNetworkType() == 1) {
					Intent intent = new Intent(OrderPayOnlineAcitivity.this,InstallGoodsInputActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("payType", payType);
					intent.putExtra("payPrice", payPrice);
					intent.putExtra("page_type", 0);
		             startActivity(intent);
				
				}else{
					LargedeLiverySentRequestControl.uploadTuotouOrder(orderId,payType,payPrice, OrderPayOnlineAcitivity.this, OrderPayOnlineAcitivity.this);
					
				}
			}
		});
	}
	
	@Override
	public  <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// Only tags ending in "TUOTOU" are handled here; other successful requests, such as the
		// quick-install upload started below, go only to the base class.
		if(tag.endsWith("TUOTOU"))	{
			/*****更改数据库订单状态******/
			order.setState("2");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			order.setUpdateTime(dateFormat.format(new Date()));
			OrdersDBHelper.getInstance().updateOrder(order);
			LargedeLiverySentRequestControl.uploadQuickInstall(distanceRequest,this, this);
			// The service may still be unbound, so the null check avoids a crash if the connection
			// never arrived.
			if(gpsService != null){
				/******妥投完毕关闭GPS定时任务******/
				gpsService.stopWorker(); 
			}
			// When forcePhoto is 1, only a single-button dialog is offered and the photo screen
			// receives forcePhoto 1; otherwise the photo step is optional.
			if(1 == order.getForcePhoto()) {
				/*****显示强制单据拍照******/
				DialogUtil dialogUtil = new DialogUtil(this);
				dialogUtil.showPositiveDialog("妥投成功，请对商品或单据进行拍照!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						Intent intent = new Intent(OrderPayOnlineAcitivity.this,OrderPhotoActivity.class);
						intent.putExtra("orderId", orderId);
						intent.putExtra("title", "订单妥投拍照");
						intent.putExtra("isDeliverInstall", order.getIsDeliverInstall());
						intent.putExtra("forcePhoto", 1);
						startActivity(intent);
					}
				});	
			}else {
				/*****显示可选单据拍照******/	
				DialogUtil dialogUtil = new DialogUtil(OrderPayOnlineAcitivity.this);
				dialogUtil.showConfirmDialog("妥投成功,是否对商品进行拍照?",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(OrderPayOnlineAcitivity.this,OrderPhotoActivity.class);
						intent.putExtra("orderId", orderId);
						intent.putExtra("title", "订单妥投拍照");
						intent.putExtra("isDeliverInstall", order.getIsDeliverInstall());
						intent.putExtra("forcePhoto", 0);
						startActivity(intent);
					}
				},new DialogInterface.OnClickListener(){			
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						// Declining the photo returns to the courier list for isDeliverInstall
						// "0"; every other value, including null, opens the unserviced list for
						// this order.
						if ("0".equals(order.getIsDeliverInstall())) {
							BackDistributionPersonUtil.openActivityClearTop(OrderPayOnlineAcitivity.this, DistributionPersonListActivity.class);				
						} else if ("1".equals(order.getIsDeliverInstall())) {
							BackDistributionPersonUtil.openUnServiceList(OrderPayOnlineAcitivity.this, orderId);
						} else {
							BackDistributionPersonUtil.openUnServiceList(OrderPayOnlineAcitivity.this, orderId);
						}
					}
				});
			}
		}	
	}
		
	@Override
	public void onFailureCallBack(String code, String msg) {
		super.onFailureCallBack(code, msg);
		toast("妥投失败,请重新妥投", Toast.LENGTH_LONG);
		// Later confirm taps skip the signature, so a retry after a failed upload goes straight to
		// the confirm dialog.
		skipSign = true;
	}
	
	/**
	 * 是否在客户的安装范围
	 */
	public boolean isWithinCustomerZone() {
		// Missing service or missing fix counts as inside the zone; in that case distanceRequest
		// is not rebuilt.
		if(gpsService == null) return true;
		GISBean gpsBean = gpsService.getLastLocation();
		if(gpsBean == null) return true;
		double customerLat = Double.parseDouble(order.getCustomerLatitude());
		double customerLng = Double.parseDouble(order.getCustomerLongitude());
		double gpsLat = gpsBean.getI();
		double gpsLng = gpsBean.getG();
		distanceRequest = new DistanceRequestBean();
		int threshold = UserInfoUtil.getBeyondZoneThreshold();
		boolean isInClientZone = true;
		
		// A product of zero means at least one coordinate is zero, which is treated as having no
		// position. The record then gets offset -1.0 and beyond-zone 2, and the method returns
		// true.
		if(gpsLat * gpsLng == 0 || customerLat * customerLng == 0){
			//无定位或者客户经纬度异常
			distanceRequest.setOffsetDistance(-1.0);
			distanceRequest.setIsBeyondZone(2);
		}else {
			//有效的距离判断
			double dis = TencentLocationUtils.distanceBetween(customerLat, customerLng, gpsLat, gpsLng);
			// For example, distanceBetween returns 1500 metres, which becomes 1.5 km; with a
			// threshold of 2 that is inside (0), with a threshold of 1 it is beyond (1).
			double distance = dis/ 1000;//米换算为公里
			distanceRequest.setOffsetDistance(distance);
			// The comparison is strict, so a distance exactly equal to the threshold counts as
			// outside the zone.
			isInClientZone =  threshold > distance  ? true : false;
			int isInClient = isInClientZone ? 0 : 1;
			distanceRequest.setIsBeyondZone(isInClient);
		}
		// These fields are set on both branches; orderType is always sent as 0, whatever the
		// activity's orderType is.
		distanceRequest.setWaybillCode(orderId);
		distanceRequest.setGpsLatitude(gpsLat);
		distanceRequest.setGpsLongitude(gpsLng);
		distanceRequest.setBeyondZoneThreshold(threshold);
		distanceRequest.setOrderType(0);
		return isInClientZone;
	}	
	
	@Override
    protected void onDestroy() {
		// The exception is caught so that a failure to unbind still lets super.onDestroy run.
		if(serviceBound){
			try{
				unbindService(gpsServiceConnection);
				serviceBound = false;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

}
