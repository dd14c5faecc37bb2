/*
 * Shows one B2B pickup waybill, passed in through the launching intent, and lets the driver enter
 * the actual package count, weight and volume, optionally with a packaging service, then confirm
 * the pickup. Confirmation takes one of three routes: a plain confirm dialog, a detail-receive
 * screen, or a freight query followed by cash or QR-code payment. Requests go out through
 * B2BJobReceiveSendRequestControl and come back to onSuccessCallBack, which picks its branch by
 * the API name suffix. receiveTransbillDto, packingMessDto, payDto and faceBillDto are the state
 * shared between those calls. A successful pickup sets the status to 30, and showContent then
 * hands over to B2BHallTransBillDetailActivity.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.activity.QRCodePayActivity;
import com.jd.mrd.bbusinesshalllib.activity.packing.PackingListEnteringActivity;
import com.jd.mrd.bbusinesshalllib.bean.CashPayInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.FreightDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingMessDto;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.dialog.PayDetailChoiceDialog;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.DialogUtil;
import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.FaceBillDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.print.B2BCollectPackagePrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//运单明细
public class B2BTransBillDetailActivity extends BaseActivity {

	         /**
	          * Request code used both for the detail-receive screen and for QR-code payment, so a
	          * RESULT_OK from either goes through the same branch of onActivityResult.
	          */
	         private int REQUEST_TO_RECEIVEDETAIL = 100;  // 跳到B2B接货单的requestCode
	
             private TextView tv_pay_title;// 待付款标识
	
	         private EditText et_package_amount;// 实收单量
	
	         private Button btn_receive_and_print;// 揽收并打印面单按钮
	

	         /**
	          * Label data from the print-face-bill response; doPrint copies it once per package.
	          */
	         private FaceBillDto faceBillDto;
	         /**
	          * The waybill being shown, read from the intent in initData. Nearly every method
	          * reads it without a null check, so the extra must be present.
	          */
	         private ReceiveTransbillDto receiveTransbillDto;
	         /**
	          * Job code taken from the intent and sent as receiveJobCode with the pickup
	          * operation.
	          */
	         private String receiveJobCode;
	
	         private PayDetailChoiceDialog payDetailChoiceDialog;
	         /**
	          * Payment data built when the freight response asks for payment. The cash-pay, QR-pay
	          * and confirmPayment calls rely on it, so those buttons only work after that response
	          * has arrived.
	          */
	         private PayDto payDto;
	      
		      private View backView;//后退按钮
	          private View opreateView;//操作按钮
	          private TextView tv_transbill_code;// 运单号
	          private TextView tv_special_need;// 特殊要求
	          private TextView tv_eclp_status;// 物流宝标志
	          private TextView tv_storage_status;// 入库标
	          private TextView tv_transbill_status;// 运单状态
	          private TextView tv_lisense;//检疫证
	          private TextView tv_addr;// 运单地址
	          private TextView tv_name_and_num;// 寄件人名字号码
	          private TextView tv_predict_amount;// 预估单量
	          private TextView tv_predict_volume;// 预估体积
	          private TextView tv_predict_weight;// 预估重量
	          private TextView tv_ope_req;// 运单操作要求
	          private TextView tv_package_amount;// 实收单量
	          private TextView tv_volume;// 实收体积
	          private TextView tv_weight;// 实收重量
	          private TextView tv_pay_detail;// 明细待缴标识
	          private ImageView im_receiverState;// 揽收状态
	          private CheckBox cb_pay_pack;// 待付款checkbox
	          private EditText et_volume;// 实收体积
	          private EditText et_weight;// 实收重量
	          private View payView;// 待付款CheckBox的父容器

	
             private CommitOperationDialog commitOperationDialog;
	
	         /**
	          * Packaging consumables returned by the packing entry screen (request 8198). While
	          * cb_pay_pack is checked, it must hold a non-empty packingInfoList before any pickup
	          * request is built.
	          */
	         private PackingMessDto packingMessDto;
	         public List<PackingInfoDto> packingInfoDtos;// 包装服务
	         /**
	          * Created at the end of initData and used by doCashPay for the cash confirmation
	          * alert.
	          */
	         protected DialogUtil dialogUtil;
	
	         @Override
             protected void onCreate(Bundle savedInstanceState) {
      	           // Views are looked up before initData fills them. Listeners are attached last,
      	           // so the setChecked(true) done in showContent does not trigger the checkbox
      	           // listener.
      	           super.onCreate(savedInstanceState);
      	           setContentView(R.layout.fleet_activity_b2b_transbill_detail);
      	           initView(savedInstanceState);
      	           initData(savedInstanceState);
      	           setListener();
             }
	
	         @Override
             public void initView(Bundle savedInstanceState) {
      	    	 setBarTitel("运单明细");
      	    	 backView=findViewById(R.id.lv_bar_titel_back);
                  opreateView = findViewById(R.id.layout_operate);
      	    	 btn_receive_and_print=(Button) findViewById(R.id.btn_receive_and_print);
      	    	 tv_transbill_code=(TextView) findViewById(R.id.tv_transbill_code);
      	    	 tv_special_need=(TextView) findViewById(R.id.tv_special_need);
      	    	 tv_eclp_status=(TextView) findViewById(R.id.tv_eclp_status);
      	    	 tv_transbill_status=(TextView) findViewById(R.id.tv_transbill_status);
      	    	 tv_lisense=(TextView) findViewById(R.id.tv_lisense);
      	    	 tv_addr=(TextView) findViewById(R.id.tv_addr);
      	    	 tv_name_and_num=(TextView) findViewById(R.id.tv_name_and_num);
      	    	 tv_predict_amount=(TextView) findViewById(R.id.tv_predict_amount);
      	    	 tv_predict_volume=(TextView) findViewById(R.id.tv_predict_volume);
      	    	 tv_predict_weight=(TextView) findViewById(R.id.tv_predict_weight);
      	    	 tv_ope_req=(TextView) findViewById(R.id.tv_ope_req);
      	    	 tv_package_amount = (TextView) findViewById(R.id.tv_package_amount);
                 tv_weight = (TextView) findViewById(R.id.tv_weight);
                 tv_volume = (TextView) findViewById(R.id.tv_volume);
                 tv_pay_title = (TextView) findViewById(R.id.tv_pay_title);
                 tv_pay_detail = (TextView) findViewById(R.id.tv_pay_detail);
                 im_receiverState=(ImageView) findViewById(R.id.im_receiverState);
                 cb_pay_pack = (CheckBox) findViewById(R.id.cb_pay_pack);
                 et_package_amount = (EditText) findViewById(R.id.et_package_amount);
                 et_weight = (EditText) findViewById(R.id.et_weight);
                 et_volume = (EditText) findViewById(R.id.et_volume);
                 payView = findViewById(R.id.layout_pay);
                 tv_storage_status = (TextView) findViewById(R.id.tv_storage_status);
                 // Hidden by default; showContent shows it only when the storage flag is 1.
                 tv_storage_status.setVisibility(View.GONE);
             }
	
	
	         @Override
  	         public void initData(Bundle savedInstanceState) {
	    	     // Reads the waybill parcel and job code from the launching intent; these same
	    	     // extras are forwarded later when the detail-receive path reuses getIntent().
	    	     receiveTransbillDto = getIntent().getParcelableExtra("mReceiveTransbillDto");
	    	     receiveJobCode=getIntent().getStringExtra("receiveJobCode");
	         tv_transbill_code.setText(receiveTransbillDto.getTransbillCode());
	         tv_addr.setText(receiveTransbillDto.getBeginAddress());
	         tv_name_and_num.setText(receiveTransbillDto.getSenderName() + " " +
	             receiveTransbillDto.getSenderPhone());
	         tv_predict_amount.setText(String.valueOf(receiveTransbillDto.getPackageAmount()));
	         tv_predict_volume.setText(String.valueOf(receiveTransbillDto.getGoodsVolume()));
	         tv_predict_weight.setText(String.valueOf(receiveTransbillDto.getGoodsWeight()));
	         tv_ope_req.setText(receiveTransbillDto.getRemark());
	         
	         // The special-need label appears only for waybills that DeliveryUtils.isPayNow
	         // recognises from the waybill sign.
	         tv_special_need.setVisibility(DeliveryUtils.isPayNow(receiveTransbillDto.getWaybillSign()) ? View.VISIBLE : View.GONE);
	         
	         if(OrderUtil.isEclpBill(receiveTransbillDto)){
	        	 tv_eclp_status.setVisibility(View.VISIBLE);
	         }else{
	        	 tv_eclp_status.setVisibility(View.GONE);
	         }
	         
	         // The quarantine licence label is hidden when the licence is blank or exactly "0";
	         // any other value shows it.
	         if(TextUtils.isEmpty(receiveTransbillDto.getQuarantineLicense()) || receiveTransbillDto.getQuarantineLicense().equals("0")){
	        	 tv_lisense.setVisibility(View.GONE);
	         }else{
	        	 tv_lisense.setVisibility(View.VISIBLE);
	         }
	         
         if (receiveTransbillDto != null) {
	         // Receive type 1 and 2 pick different state images. Any other type makes the image
	         // INVISIBLE, which still reserves its layout space, unlike GONE.
	         if (receiveTransbillDto.getReceiveType() == 1) {
	             im_receiverState.setBackgroundResource(R.drawable.fleet_b2btrans_receive_state_all);
             }
	         else if (receiveTransbillDto.getReceiveType() == 2) {
	               im_receiverState.setBackgroundResource(R.drawable.fleet_b2btrans_receive_state_part);
	         } else {
	             im_receiverState.setVisibility(View.INVISIBLE);
		         }
	         }
	         // showContent may start another activity and finish this one (status 30), so it runs
	         // after every basic field has been set.
	         showContent();
	         dialogUtil = new DialogUtil(this);
  	       }
	
	
       /**
        * Chooses read-only or editable fields from the blocker and receive status, and sets the
        * button text and tag that onClick branches on. A blocker status of 1 takes priority over
        * every receive status. For example, blocker 0 with receive status 10 and receive type 2
        * gives editable fields and a "明细揽收" button tagged 20.
        */
       private void showContent() {
       // Blocked waybill: shows the recorded actual figures read-only, hides the inputs and makes
       // the whole operate area invisible, so no pickup can start.
       if (receiveTransbillDto.getBlockerStatus() == 1) {
	          tv_package_amount.setVisibility(View.VISIBLE);
	          tv_weight.setVisibility(View.VISIBLE);
	          tv_volume.setVisibility(View.VISIBLE);
	          tv_package_amount.setText(receiveTransbillDto.getPackageRealAmount() + "");
	          tv_volume.setText(receiveTransbillDto.getGoodsRealVolume() + "");
	          tv_weight.setText(receiveTransbillDto.getGoodsRealWeight() + "");
	          et_package_amount.setVisibility(View.GONE);
	          et_weight.setVisibility(View.GONE);
	          et_volume.setVisibility(View.GONE);
	          tv_transbill_status.setText("已拦截");
	          tv_transbill_status.setBackgroundResource(R.drawable.fleet_4dp_radius_blue_shape);
	          tv_transbill_status.setTextColor(getResources().getColor(R.color.blue));
	          ViewUtil.invisible(opreateView);
         } else {
         // Status 10 (awaiting pickup) shows the input fields. Receive type 1 or 2 routes the
         // button to the detail-receive screen (tag 20); any other type uses the plain pickup flow
         // (tag 10).
         if (receiveTransbillDto.getReceiveStatus() == 10) {
	          tv_package_amount.setVisibility(View.GONE);
	          tv_weight.setVisibility(View.GONE);
	          tv_volume.setVisibility(View.GONE);
	          et_package_amount.setVisibility(View.VISIBLE);
	          et_weight.setVisibility(View.VISIBLE);
	          et_volume.setVisibility(View.VISIBLE);
	          if(receiveTransbillDto.getReceiveType() == 1 || receiveTransbillDto.getReceiveType() == 2){
	              btn_receive_and_print.setText("明细揽收");
	              btn_receive_and_print.setTag(20);
	          }else{
	        	  btn_receive_and_print.setText("揽收");
	        	  btn_receive_and_print.setTag(10);
	          }

	          tv_transbill_status.setText("待揽收");
	          tv_transbill_status.setBackgroundResource(R.drawable.fleet_4dp_radius_yellow_shape);
	          tv_transbill_status.setTextColor(getResources().getColor(R.color.color_yellow));
         } else if (receiveTransbillDto.getReceiveStatus() == 30) {
	         //直接跳到详情页
	         ReceiveOrderDto receiveOrderDto = new ReceiveOrderDto();
	         receiveOrderDto.setWaybillCode(receiveTransbillDto.getTransbillCode());
	         receiveOrderDto.setReceiveJobCode(receiveTransbillDto.getReceiveJobCode());
	         Intent intent = new Intent(this,B2BHallTransBillDetailActivity.class);
	         intent.putExtra("intent_parcel_receive",receiveOrderDto);
	         startActivity(intent);
	         finish();
         } else if (receiveTransbillDto.getReceiveStatus() == 50) {
	      	     tv_package_amount.setVisibility(View.VISIBLE);
	             tv_weight.setVisibility(View.VISIBLE);
	             tv_volume.setVisibility(View.VISIBLE);
	             tv_package_amount.setText(receiveTransbillDto.getPackageRealAmount() + "");
	             tv_volume.setText(receiveTransbillDto.getGoodsRealVolume() + "");
	             tv_weight.setText(receiveTransbillDto.getGoodsRealWeight() + "");
	             et_package_amount.setVisibility(View.GONE);
	             et_weight.setVisibility(View.GONE);
	             et_volume.setVisibility(View.GONE);
	             tv_transbill_status.setText("已终止");
	             tv_transbill_status.setBackgroundResource(R.drawable.fleet_4dp_radius_blue_shape);
	             tv_transbill_status.setTextColor(getResources().getColor(R.color.blue));
	             ViewUtil.invisible(opreateView);
            } else if (receiveTransbillDto.getReceiveStatus() == 60) {
	             tv_package_amount.setVisibility(View.GONE);
	             tv_weight.setVisibility(View.GONE);
	             tv_volume.setVisibility(View.GONE);
	             et_package_amount.setVisibility(View.VISIBLE);
	             et_weight.setVisibility(View.VISIBLE);
	             et_volume.setVisibility(View.VISIBLE);
	             btn_receive_and_print.setText("揽收");
	             btn_receive_and_print.setTag(10);
	             tv_transbill_status.setText("待再取");
	             tv_transbill_status.setBackgroundResource(R.drawable.fleet_4dp_radius_yellow_shape);
	             tv_transbill_status.setTextColor(getResources().getColor(R.color.color_yellow));
            }
         }
         // Packaging-service setup applies only to status 10. The view toggling below is done by
         // hand because the checkbox listener is not attached yet when this runs from initData.
         if (receiveTransbillDto.getReceiveStatus() == 10) {
	      	 // For waybills that carry packaging service, the box starts checked. Volume is then
	      	 // shown as read-only text (the entered volume, or "0" when empty), because it will
	      	 // come from the packing entry result rather than from typing.
	      	 if (DeliveryUtils.isPayPack(receiveTransbillDto.getWaybillSign())) {
	              ViewUtil.visible(tv_pay_title);
	              ViewUtil.visible(payView);
	    		  ViewUtil.visible(tv_pay_detail);
	    		  cb_pay_pack.setChecked(true);
		    	  ViewUtil.visible(tv_pay_detail);
		    	  ViewUtil.visible(tv_volume);
		    	  tv_volume.setText(TextUtils.isEmpty(et_volume.getText()) ? "0"
		    		: et_volume.getText());
		    	  ViewUtil.gone(et_volume);
		       } else {
		    	  ViewUtil.gone(tv_pay_title);
		    	  ViewUtil.gone(tv_pay_detail);
		    	  ViewUtil.gone(payView);
	           }
         }
         // getStorageFlag returns a boxed value; the null test comes first so the comparison with
         // 1 never unboxes null.
         if (receiveTransbillDto.getStorageFlag() != null
             && receiveTransbillDto.getStorageFlag() == 1) {
	          tv_storage_status.setVisibility(View.VISIBLE);
} else {
			  tv_storage_status.setVisibility(View.GONE);
		     }
	     }

	
              @Override
	          public void setListener() {
	    	      // The back control only finishes this activity; no result is set.
	    	      backView.setOnClickListener(new View.OnClickListener() {
	   
	    	    	  @Override
	    	    	  public void onClick(View v) {
	    	    		  finish();
	    	    	  }
	    	      });
	    	      // Tapping the packaging-detail label opens the packing entry screen; its result
	    	      // arrives with request code 8198.
	    	      tv_pay_detail.setOnClickListener(new View.OnClickListener() {
		    	    		@Override
		    				public void onClick(View v) {
		    	    			jumpToPackingEnteringActivity();
	    			     	}
	    		  });
		   
		          // The activity itself handles the button, so its clicks go through onClick,
		          // which dispatches on the button tag.
		          btn_receive_and_print.setOnClickListener(this);
		          cb_pay_pack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		   
		       @Override
		       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    	     // For pay-now waybills the packaging service cannot be turned off. Unchecking
		    	     // shows a toast and re-checks the box, and that setChecked(true) fires this
		    	     // listener again with isChecked true, restoring the checked-state views.
		    	     if(DeliveryUtils.isPayNow(receiveTransbillDto.getWaybillSign())){
		    	    	 if (!isChecked) {
		    	    		 toast("含包装服务且寄付现结的运单不可关闭该服务", Toast.LENGTH_SHORT);
		    	    		 cb_pay_pack.setChecked(true);
		    	    		 return;
		    	    	 }
		    	     }
		    	     // Checked means volume comes from the packing result and is shown as text,
		    	     // with "0" when nothing is entered. Unchecked hides that text and gives back
		    	     // the editable volume field.
		    	     if (isChecked) {
		    	    	 ViewUtil.visible(tv_pay_detail);
		    	    	 ViewUtil.visible(tv_volume);
		    	    	 tv_volume.setText(TextUtils.isEmpty(et_volume.getText()) ? "0"
		    	    			 : et_volume.getText());
		    	    	 ViewUtil.gone(et_volume);
		    	     } else {
		    	    	 ViewUtil.gone(tv_pay_detail);
		    	    	 ViewUtil.gone(tv_volume);
		    	    	 ViewUtil.visible(et_volume);
		    	     }
		    	    }
		    		  });
	          }
	
             @Override
	         public void onClick(View v) {
	    	     // Besides the pickup button, this handler also receives the cash-pay and QR-pay
	    	     // buttons, identified by ids from the bbusinesshalllib resources.
	    	     super.onClick(v);
	    	     if (v.getId()==R.id.btn_receive_and_print) {
		    	     // Tag 10 is the plain pickup. After validation it either asks for packaging
		    	     // details, queries freight for pay-now waybills (the payment decision comes
		    	     // later in onSuccessCallBack), or goes straight to the confirm dialog.
		    	     if ((int)btn_receive_and_print.getTag() == 10) {
			    	     if (checkInvalidInputContent()) {
					    	 // Repeats the packaging check already made inside
					    	 // checkInvalidInputContent; getFreightDetailByParam and
					    	 // getReceiveJobOperateDto rely on packingMessDto being set whenever
					    	 // the box is checked.
					    	 if(cb_pay_pack.isChecked() && (packingMessDto == null || packingMessDto.packingInfoList == null || packingMessDto.packingInfoList.size() == 0)){
					    		 showPackDetailDialog();
					    		 return; 
					    	 }
					    	 if(DeliveryUtils.isPayNow(receiveTransbillDto.getWaybillSign())){
					    		 //判断是否需要现金支付运费
					    		 getFreightDetailByParam();
					    	 }else{
					    		 showReceiveDialog();
					    	 }
					     }
			       } else if ((int)btn_receive_and_print.getTag() == 20) {
			    	      // Tag 20 reuses the launching intent, so the original waybill extras
			    	      // travel to B2BReceiveDetailActivity along with the operation data and
			    	      // receive type. A RESULT_OK reply hands over to the hall detail screen.
			    	      if (checkInvalidInputContent()) {
			    	    	  Intent intent = getIntent();
			                     intent.setClass(this,B2BReceiveDetailActivity.class);
			                     intent.putExtra("receiveJobOperateDto",getReceiveJobOperateDto());
			    	    	     // 揽收类型 1-揽收 2-部分揽收
			    	    	     intent.putExtra("receiveType", receiveTransbillDto.getReceiveType());
			    	    	     startActivityForResult(intent, REQUEST_TO_RECEIVEDETAIL);
			    	     }
	             }
		    	    else if((int)btn_receive_and_print.getTag() == 30){
			    	    //补打面单
			    	    getPrintFaceBillByTransbillCode();
			       }
		       }
		       else if (v.getId()==com.jd.mrd.bbusinesshalllib.R.id.bt_cash_pay) { // 现金支付
		    	      // Records a custom analytics event before starting the cash flow. The
		    	      // payment choice dialog is closed after the cash confirmation alert has been
		    	      // raised.
		    	      StatService.trackCustomKVEvent(this, "cash pay", null);
		    	      doCashPay();
		    	      if (payDetailChoiceDialog != null) {
		    		      payDetailChoiceDialog.closeDialog();
		    	     }
		       }
		       else if (v.getId()==com.jd.mrd.bbusinesshalllib.R.id.bt_qrcode_pay) { // 二维码支付
			          // Same pattern for QR payment: log the event, start the payment screen, then
			          // close the choice dialog.
			          StatService.trackCustomKVEvent(this, "two-dimension code pay", null);
			          doQRCodePay();
			          if (payDetailChoiceDialog != null) {
			              payDetailChoiceDialog.closeDialog();
			          }
			       }
           }
              //获取金额明细
              private void getFreightDetailByParam(){
 	        // Builds the freight query from the entered figures. Weight and volume are set only
 	        // when non-blank, so a blank field leaves that property at its default. The package
 	        // count is parsed without a blank check, relying on the validation done just before.
 	        PriceQueryDto priceQueryDto = new PriceQueryDto();
 	        priceQueryDto.setTransbillCode(receiveTransbillDto.getTransbillCode());
 	        priceQueryDto.setCarrierUserCode(CommonBase.getDriverCode());
 	        priceQueryDto.setCarrierType(CommonBase.getCarrierType());
 		    // Integer.parseInt throws NumberFormatException for text that is not an integer;
 		    // checkInvalidInputContent has already parsed the same text by this point.
 		    priceQueryDto.setAmount(Integer.parseInt(et_package_amount.getText().toString().trim()));
 		    if (!StringUtil.isBlank(et_weight.getText().toString().trim())) {
 	             priceQueryDto.setTotalWeight(Double.parseDouble(et_weight.getText().toString().trim()));
 	        }
 	        if (!StringUtil.isBlank(et_volume.getText().toString().trim())) {
 	             priceQueryDto.setTotalVolume(Double.parseDouble(et_volume.getText().toString().trim()));
 	        }
 	        if (cb_pay_pack.isChecked()) {
 	             // Packaging items are included only while the box is checked; by then
 	             // packingMessDto has been checked to be non-null with a non-empty list.
 	             priceQueryDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.packingInfoDtoToDeliveryPackingInfoDto(packingMessDto.packingInfoList));
 	        }
 	        // The response comes back in onSuccessCallBack under the getFreightDetailByParam
 	        // branch.
 	        B2BJobReceiveSendRequestControl.queryFreightDetail(this, this, priceQueryDto);
             }
		  
	
	        @Override
            public void onBackPressed() {
	            super.onBackPressed();
            }
	
              @Override
	          protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	      // Any result other than RESULT_OK is ignored, so cancelling a child screen
	    	      // leaves this screen unchanged.
	    	      if (resultCode == RESULT_OK) {
	    		      // Code 65521 prints the face bill labels from the faceBillDto already stored
	    		      // here.
	    		      if (requestCode == 65521) {// 补打面单
		    		      doPrint();// 打印面单
		    	     }
	    		     else if(requestCode == REQUEST_TO_RECEIVEDETAIL){
		    		      //直接跳到详情页
                          ReceiveOrderDto receiveOrderDto = new ReceiveOrderDto();
                          receiveOrderDto.setWaybillCode(receiveTransbillDto.getTransbillCode());
                          receiveOrderDto.setReceiveJobCode(receiveTransbillDto.getReceiveJobCode());
                          Intent intent = new Intent(this,B2BHallTransBillDetailActivity.class);
                          intent.putExtra("intent_parcel_receive",receiveOrderDto);
                          startActivity(intent);
                          finish();
	    	     }
	    	     else if (requestCode == 8198) {// 受理包装服务
	    		     // Packing entry result: its total volume fills both the hidden input and the
	    		     // read-only text, so validation and the request builders read the same
	    		     // number. The Intent data must be non-null here.
	    		     packingMessDto = data.getParcelableExtra("intent_parcel_packingmess");
		    	     et_volume.setText("" + packingMessDto.allVolume);
		    	     tv_volume.setText("" + packingMessDto.allVolume);
		         }
	          }
	       }
	
	
              //检验输入内容包含空置情况
  	         private boolean checkInvalidInputContent() {
		         // Volume is read from the text view when packaging service is checked, because
		         // the input is hidden then. Returns false after showing one toast for the first
		         // failed rule.
		         String pack_amount = et_package_amount.getText().toString().trim();
		         String volume = (cb_pay_pack.isChecked() ? tv_volume.getText().toString()
		    		: et_volume.getText().toString()).trim();
		         String weight = et_weight.getText().toString().trim();
		         // Packaging service needs at least one packing item; otherwise the entry prompt
		         // is shown instead of a toast.
		         if(cb_pay_pack.isChecked() && (packingMessDto == null || packingMessDto.packingInfoList == null || packingMessDto.packingInfoList.size() == 0)){
		    	     showPackDetailDialog();
		    	     return false;
		         }
		         // The package count must be an integer from 1 to 5000. For example, "0" and
		         // "5001" fail, while "1" and "5000" pass.
		         if (StringUtil.isBlank(pack_amount)) {
			         toast("实收包裹数为空", Toast.LENGTH_SHORT);
			         et_package_amount.setFocusable(true);
			         return false;
		         }
		         else if (Integer.parseInt(pack_amount) <= 0
		             || Integer.parseInt(pack_amount) > 5000) {
			         toast("实收包裹数必须大于0，小于等于5000", Toast.LENGTH_SHORT);
			         et_package_amount.setFocusable(true);
			         return false;
		         }
		    	 // Pay-now waybills need both volume and weight non-blank and non-zero. Text such
		    	 // as "0" or "0.0" counts as zero.
		    	 if (DeliveryUtils.isPayNow(receiveTransbillDto.getWaybillSign())) {
		    		 if (StringUtil.isBlank(volume)
		    			|| Double.parseDouble(volume) == 0 || StringUtil.isBlank(weight)
		    			|| Double.parseDouble(weight) == 0) {
		    			 toast("实收体积、重量均不能为空", Toast.LENGTH_SHORT);
		    			 return false;
			         }
			     }
			     // For other waybills, volume and weight go together. Both empty or zero returns
			     // true at once, skipping the limit checks. Weight "12.5" with an empty volume
			     // fails, and volume "2" with an empty weight fails.
			     if (StringUtil.isBlank(volume) || Double.parseDouble(volume) == 0) {
				     if (!StringUtil.isBlank(weight) && Double.parseDouble(weight) != 0) {
					     toast("实收体积为空", Toast.LENGTH_SHORT);
					     et_volume.setFocusable(true);
					     return false;
				     }
				     return true;
			     } else {
				    if (StringUtil.isBlank(weight) || Double.parseDouble(weight) == 0) {
					    toast("实收重量为空", Toast.LENGTH_SHORT);
					    et_weight.setFocusable(true);
					    return false;
				    }
			}
			// The weight limit is 26000 (shown to the driver as 26 tonnes); it is checked only
			// when both fields have text.
			if (!StringUtil.isBlank(weight) && !StringUtil.isBlank(volume)) {
				double weightD = Double.parseDouble(et_weight.getText().toString().trim());
				if (weightD > 26000.0) {
					toast("实收重量不能超过26吨", Toast.LENGTH_SHORT);
					et_weight.setFocusable(true);
					return false;
				}
			}
			// The volume limit is 123 m³. The number is parsed from the volume input, which
			// onActivityResult keeps equal to the packing total when packaging is used.
			if (!StringUtil.isBlank(volume)) {
				double volumeD = Double.parseDouble(et_volume.getText().toString().trim());
				if (volumeD > 123.0) {
					toast("实收体积不能超过123m³", Toast.LENGTH_SHORT);
					et_volume.setFocusable(true);
					return false;
				}
			}
			return true;
	
		}
	
		/**
		 * Sends the completed pickup; the success reply is handled in the
		 * doCompleteReceiveTransbill branch of onSuccessCallBack.
		 */
		private void doReceive() {
			B2BJobReceiveSendRequestControl.completeReceiveTransbill(this, this,
				getReceiveJobOperateDto());
		}
	
		/**
		 * Builds the pickup operation from the current inputs. The time is formatted as
		 * "yyyy-MM-dd HH:mm:ss" in the device's default time zone, and operateTerminal is always
		 * 2. Weight and volume are filled only when non-blank.
		 */
		private ReceiveTransbillOperateDto getReceiveJobOperateDto() {
        ReceiveTransbillOperateDto receiveTransbillOperateDto = new ReceiveTransbillOperateDto();
        receiveTransbillOperateDto.receiveTransbillCode=receiveTransbillDto.getTransbillCode();
        receiveTransbillOperateDto.receiveJobCode=receiveJobCode;
        receiveTransbillOperateDto.operateTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        receiveTransbillOperateDto.packageRealAmount=Integer.parseInt(et_package_amount.getText().toString().trim());
        if (!StringUtil.isBlank(et_weight.getText().toString().trim())) {
            receiveTransbillOperateDto.goodsWeight=Double.parseDouble(et_weight.getText().toString().trim());
        }
        if (!StringUtil.isBlank(et_volume.getText().toString().trim())) {
            receiveTransbillOperateDto.goodsVolume=Double.parseDouble(et_volume.getText().toString().trim());
        }
        receiveTransbillOperateDto.operateTerminal= 2;
        if(cb_pay_pack.isChecked()){
            // Passes on the packing list held in packingMessDto, which must already be set
            // whenever the box is checked.
            receiveTransbillOperateDto.packingInfoDtos=packingMessDto.packingInfoList;
        }
		return receiveTransbillOperateDto;
	}

	        private void getPrintFaceBillByTransbillCode(){
	    	    // An empty code is sent when no waybill is loaded. The reply arrives in the
	    	    // getPrintFaceBillByTransbillCodeObj branch, which stores the label data and
	    	    // prints.
	    	    B2BJobReceiveSendRequestControl.queryPrintFaceBill(this, receiveTransbillDto==null?"":receiveTransbillDto.getTransbillCode(),this);
	       }
	
	
	       private void doPrint(){
           // Prints one label per package. Nothing happens when the waybill or label data is
           // missing, or when the recorded actual package count is outside 1 to 5000.
           if(receiveTransbillDto==null || faceBillDto==null)return;
    	   // The label type comes from position 62 of the waybill sign: "1" marks the labels as
    	   // B2B business labels.
    	   final boolean isBBusiness = TextUtils.equals("1", DeliveryUtils.getWaybillsignIndex(receiveTransbillDto.getWaybillSign(), 62));
    	   int packageAmount = receiveTransbillDto.getPackageRealAmount();
	    	   if(packageAmount <= 0 || packageAmount > 5000){
	    		   return;
	    	   }
	    	   final List<FaceBillDto> faceBillDtos = new ArrayList<FaceBillDto>();
	    	   // Each copy gets its own 1-based position. For example, a count of 3 yields labels
	    	   // numbered 1, 2 and 3, each with packageCount 3.
	    	   for(int i = 1;i <= packageAmount;i++){
	    		   FaceBillDto tempFaceBillDto = copyFaceBillDto(faceBillDto);
	    		   tempFaceBillDto.waybillCode = receiveTransbillDto.getTransbillCode();
                tempFaceBillDto.packageOrder = i;
                tempFaceBillDto.packageCount = packageAmount;
                tempFaceBillDto.isBBusiness = isBBusiness;
	    		   faceBillDtos.add(tempFaceBillDto);
	    	}
	    	   // Printing starts only when PrintHelper.checkPrinter accepts the current printer;
	    	   // success and failure each show a short toast.
	    	   if(PrintHelper.checkPrinter(this)) {
	    		   PrintHelper.print(this, new B2BCollectPackagePrintLabel(), faceBillDtos, new SimplePrintCallback() {
                   @Override public void onPrintSuccess() {
	    			   Toast.makeText(B2BTransBillDetailActivity.this,"打印成功",Toast.LENGTH_SHORT).show();
	    			}
				    		   
                   @Override
	                  public void onPrintFailure(String error, int code) {
	    				  Toast.makeText(B2BTransBillDetailActivity.this,"打印失败 - "+error,Toast.LENGTH_SHORT).show();
	    			}
	    		   });
           }
	
	  }
	
/**
 * Builds a fresh FaceBillDto carrying the shared label fields, so doPrint can set the per-package
 * fields on each copy without touching the stored faceBillDto.
 */
private FaceBillDto copyFaceBillDto(FaceBillDto faceBillDto){
	FaceBillDto tempFaceBillDto = new FaceBillDto();
	tempFaceBillDto.isWeight = faceBillDto.isWeight;
	tempFaceBillDto.businessFlag = faceBillDto.businessFlag;
	tempFaceBillDto.transWayName = faceBillDto.transWayName;
	tempFaceBillDto.roadOrSpot = faceBillDto.roadOrSpot;
	tempFaceBillDto.siteName = faceBillDto.siteName;
	tempFaceBillDto.specialNeed = faceBillDto.specialNeed;
	tempFaceBillDto.beginNodeName = faceBillDto.beginNodeName;
	tempFaceBillDto.beginSlideCode = faceBillDto.beginSlideCode;
	tempFaceBillDto.endNodeName	= faceBillDto.endNodeName;
	tempFaceBillDto.endSlideCode = faceBillDto.endSlideCode;
	tempFaceBillDto.receiverAddress = faceBillDto.receiverAddress;
	tempFaceBillDto.companyName = faceBillDto.companyName;
	tempFaceBillDto.receiverName = faceBillDto.receiverName;
	tempFaceBillDto.receiverPhone = faceBillDto.receiverPhone;
	tempFaceBillDto.productType = faceBillDto.productType;
	tempFaceBillDto.originalTabletrolleyCode = faceBillDto.originalTabletrolleyCode;
	tempFaceBillDto.destinationTabletrolleyCode = faceBillDto.destinationTabletrolleyCode;
	return tempFaceBillDto;
}
	
@Override
public <T> void onSuccessCallBack(T data, String apiname) {
	super.onSuccessCallBack(data, apiname);
	// Dispatches on the end of the API name. A blank name skips all handling after the base class
	// call.
	if (!StringUtil.isBlank(apiname)) {
		   if (apiname.endsWith("doCompleteReceiveTransbill")) { // 用户确认揽收
	           // Only code 1 counts as success. The entered figures are copied into the waybill
	           // and the status is set to 30, so showContent opens the hall detail screen and
	           // finishes this one.
	           if (((CommonDto)data).getCode() == 1) {
		         toast("揽收成功", Toast.LENGTH_SHORT);
		         receiveTransbillDto.setReceiveStatus(30);
		         resetData();
		         showContent();
		         StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_Collect_WaybillCollect", null);
	          }
        } else if (apiname.endsWith("getPrintFaceBillByTransbillCodeObj")) {//查询面单信息
	              CommonDto result = (CommonDto)data;
	              // A blank data string means nothing is printed and no message is shown.
	              if (!StringUtil.isBlank(result.getData())) {
	           	      faceBillDto=JSON.parseObject(result.getData(), FaceBillDto.class);
	                  doPrint();
	    		   }
        } else if (apiname.endsWith("getFreightDetailByParam")) {
	    	      CommonDto result = (CommonDto)data;
	              if (!StringUtil.isBlank(result.getData())) {
	            	  // Any parsing or number-format exception in this branch is caught and only
	            	  // printed, leaving the screen unchanged with no payment dialog.
	            	  try {
	    		          FreightDetailDto freightDetailDto = JSON.parseObject(result.getData(), FreightDetailDto.class);
		     		      if (freightDetailDto == null) {
			    	          toast("获取金额明细失败", Toast.LENGTH_SHORT);
			    	          return;
			    	      }
			    	      // Result code 1 shows the server message and continues with the plain
			    	      // pickup confirmation, with no payment step.
			    	      if (freightDetailDto.getResultCode() == 1) {
			    		      toast(freightDetailDto.getResultMessage(), Toast.LENGTH_SHORT);
			    		      showReceiveDialog();
			    		      return;
			    	      }
			    	      // Any other result opens the payment choice dialog and prepares payDto
			    	      // with the same amount, packaging, weight and volume that were sent in
			    	      // the freight query.
			    	      payDetailChoiceDialog = new PayDetailChoiceDialog(this, this, freightDetailDto);
			    	      payDetailChoiceDialog.createDialog();
			    	      payDto = new PayDto(freightDetailDto);
			    	      payDto.setAmount(Integer.parseInt(et_package_amount.getText().toString().trim()));
			    	      if (cb_pay_pack.isChecked()) {
			    		      payDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.packingInfoDtoToDeliveryPackingInfoDto(packingMessDto.packingInfoList));
			    	      }
			    	      if (!StringUtil.isBlank(et_weight.getText().toString().trim())) {
			    		      payDto.setTotalWeight(Double.parseDouble(et_weight.getText().toString().trim()));
			    	      }
			    	      if (!StringUtil.isBlank(et_volume.getText().toString().trim())) {
			    		      payDto.setTotalVolume(Double.parseDouble(et_volume.getText().toString().trim()));
			    	      }
	            		          } catch (Exception e) {
	            	                 e.printStackTrace();	            	
		            }
	    	      }
           } else if (apiname.endsWith("queryCashPayInfo")) { // 查看现金支付金额是否一致
	    	          CommonDto result = (CommonDto)data;
	    	          if (!StringUtil.isBlank(result.getData())) {
	    		          CashPayInfoDto cashPayInfoDto = JSON.parseObject(result.getData(), CashPayInfoDto.class);
	    		          if (cashPayInfoDto != null) {
	    			          // Cash check results: "1" completes the pickup directly, "-1"
	    			          // reports failure, and any other code sends a payment confirmation
	    			          // first, whose reply goes to the paymentConfirm branch.
	    			          if (cashPayInfoDto.getResultCode().equals("1")) {
	    				          doReceive();
	    			          } else if (cashPayInfoDto.getResultCode().equals("-1")) {
	    				          toast("现金支付获取金额失败", Toast.LENGTH_SHORT);
	    			          } else {
	    				          B2BJobReceiveSendRequestControl.confirmPayment(this, this, payDto);
	    			          }
	    		          }
	    	          }
           } else if (apiname.endsWith("paymentConfirm")) { // 在线支付/现金支付完成后通知接口调用成功
	    	          CommonDto result = (CommonDto)data;
	    	          // Non-blank data on payment confirmation is taken as success and completes
	    	          // the pickup.
	    	          if (!StringUtil.isBlank(result.getData())) {
	    		          doReceive();
	    	          }
	          }
	       }
           }
	
	
               private void doCashPay() {
    	             // Asks the driver to confirm cash collection of the payDto total. Only the
    	             // positive button continues, to the cash query; the negative button has no
    	             // listener.
    	             dialogUtil.alert("是否确认现金收款？\n" + "待收金额：" +
            	     payDto.getTotalMoney() + "  元", new DialogInterface.OnClickListener() {
	
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
			                requestCashPay();
		    }
	
                }, null);
        }
	
        private void requestCashPay() {
    	    // The reply is handled in the queryCashPayInfo branch of onSuccessCallBack.
    	    B2BJobReceiveSendRequestControl.queryCashPay(this, this, payDto);
        }
	
        private void doQRCodePay() {
        	// Prepares the payment library's shared settings before launching its QR screen: the
        	// network bridge class name and the non-PDA flag.
        	BBusinesshalllibSpfsUtils.getJdSharedPreferences(this.getApplication());
    	    BBusinesshalllibSpfsUtils.setNetReflexPath(NetRequestControl.class.getName());
    	    BBusinesshalllibSpfsUtils.setPDA(false);
    	    Intent intent2 = new Intent(this, QRCodePayActivity.class);
    	    // The payment carries the waybill's own job code and the isReceive flag. A RESULT_OK
    	    // reply goes to the REQUEST_TO_RECEIVEDETAIL branch, which opens the hall detail
    	    // screen.
    	    payDto.setReceiveJobCode(receiveTransbillDto.getReceiveJobCode());
    	    intent2.putExtra("intent_parcel_pay", payDto);
    	    intent2.putExtra("isReceive", true);
    	    startActivityForResult(intent2, REQUEST_TO_RECEIVEDETAIL);
        }
	
        /**
         * Copies the entered figures into the waybill object after a successful pickup. A blank
         * volume or weight becomes 0, while a blank package count leaves the previous value in
         * place.
         */
        private void resetData() {
    	      String amount_ = et_package_amount.getText().toString().trim();
    	      String weight_ = et_weight.getText().toString().trim();
    	      String volume_ = et_volume.getText().toString().trim();
    	      if (!TextUtils.isEmpty(amount_)) {
	    	      receiveTransbillDto.setPackageRealAmount(Integer.parseInt(amount_));
	          }
	          if (!TextUtils.isEmpty(volume_)) {
		          receiveTransbillDto.setGoodsRealVolume(Double.parseDouble(volume_));
	          } else {
		          receiveTransbillDto.setGoodsRealVolume(0);
	          }
	          if (!TextUtils.isEmpty(weight_)) {
		          receiveTransbillDto.setGoodsRealWeight(Double.parseDouble(weight_));
	          } else {
		          receiveTransbillDto.setGoodsRealWeight(0);
	          }
      }
	
	
       @Override
       public void onFailureCallBack(String errmsg, String apiname) {
	       // Every failed request shows only the error text; duration 0 is Toast.LENGTH_SHORT.
	       ToastUtil.text(this, errmsg, 0);
    }
	
        private void showPackDetailDialog() {
	        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
	        // check just isFinishing before the dialog is shown.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
		        if (this != null && !isFinishing() && !isDestroyed()){
			        commitOperationDialog =
			        new CommitOperationDialog.Builder(this).setMessage("该运单需要录入包装耗材明细").setPositiveButton("录入明细", new DialogInterface.OnClickListener() {
			        @Override
				    public void onClick(DialogInterface dialog, int which) {
		                // Choosing "录入明细" opens the packing entry screen. Choosing "放弃" only
		                // closes the dialog, so the pickup stays blocked until packing items
		                // exist.
		                jumpToPackingEnteringActivity();
		                dialog.dismiss();
	            }

	        }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {

		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();
	            }
	         }).create();
		     commitOperationDialog.show();
	    }
	}else{
		if (this != null && !isFinishing()){
			commitOperationDialog =
			 new CommitOperationDialog.Builder(this).setMessage("该运单需要录入包装耗材明细").setPositiveButton("录入明细", new DialogInterface.OnClickListener() {

		     @Override
			 public void onClick(DialogInterface dialog, int which) {
		         jumpToPackingEnteringActivity();
			     dialog.dismiss();
		     }
	     }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {

	          @Override
		      public void onClick(DialogInterface dialog, int which) {
		          dialog.dismiss();
	          }
             }).create();
	         commitOperationDialog.show();
	        }
	     }
  }
	
   private void showReceiveDialog() {
	   // Same version split as the packing prompt; the dialog is shown only while the activity is
	   // still alive.
	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
		   if (this != null && !isFinishing() && !isDestroyed()){
			   commitOperationDialog = new CommitOperationDialog.Builder(this).setMessage("是否确认揽收？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
			       @Override
				   public void onClick(DialogInterface dialog, int which) {
				       // Confirming sends the pickup request immediately; cancelling leaves the
				       // inputs as they are so the driver can retry.
				       doReceive();
			           dialog.dismiss();
			    }

		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		  }).create();
	      commitOperationDialog.show();
	    }
    }else{
	      if (this != null && !isFinishing()){
		      commitOperationDialog = new CommitOperationDialog.Builder(this).setMessage("是否确认揽收？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
		      @Override
			  public void onClick(DialogInterface dialog, int which) {
				  doReceive();
			      dialog.dismiss();
		        }

	         }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

		       @Override
		       public void onClick(DialogInterface dialog, int which) {
		           dialog.dismiss();
		        }
	     }).create();
	         commitOperationDialog.show();
	       }
        }
     }

       private void jumpToPackingEnteringActivity() {
	       // Opens the packing entry screen with the current packing data, which is null before
	       // the first entry, so earlier items can be edited. The result returns with request code
	       // 8198.
	       Intent intent = new Intent(B2BTransBillDetailActivity.this, PackingListEnteringActivity.class);
	       /**
	     * 声明一个网络请求桥接文件类名
	     */
	       intent.putExtra("netInterName", NetRequestControl.class.getName());
	       intent.putExtra("packingMessDto", packingMessDto);
	       startActivityForResult(intent, 8198);
     }

}
