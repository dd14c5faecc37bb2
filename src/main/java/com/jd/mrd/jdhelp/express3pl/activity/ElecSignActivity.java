/*
 * Shows a full-screen handwriting signature dialog for one order passed in the intent. onCreate
 * initialises SysConfig first because buildOrderInfos reads the application id from it. Dialog
 * events go to separate listener objects that are given this activity.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.belnovio.pki.api.android.config.SysConfig;
import cn.com.belnovio.pki.api.android.handwrite.HWViewObject;
import cn.com.belnovio.pki.api.android.handwrite.HandWritePadDialog;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;

import java.util.ArrayList;

/**
 * 
 * 类描述： 进入签名页
 *
 */
public class ElecSignActivity extends BaseActivity {

	private String tag = this.getClass().getSimpleName();
	/**
	 * Stays -1 unless the intent carries an order, in which case it takes that order's list index.
	 */
	int orderIndex = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysConfig.getInstance().init(this.getApplicationContext());
		ArrayList<OrderInfo> list = buildOrderInfos();
		//启动签名页面
		showSignPad(list);
	}
	
	private void showSignPad(ArrayList<OrderInfo> list){
		
		// The pad is as wide as the screen and 1/1.45 as tall; for example, a width of 1080 gives
		// 744, since the int cast truncates 744.8.
		int width = com.jd.mrd.common.util.ScreenUtils.getScreenWidth(this);
		HWViewObject panel = new HWViewObject(R.layout.express_write_pad, R.id.tablet_view, R.id.tablet_ok, 
				R.id.tablet_clear, R.id.tablet_cancel, R.id.order_view, R.id.count_view, R.id.money_view,
				R.id.person_view, R.id.tel_view, R.id.address_view, width, (int)(width / 1.45));
		
		HandWritePadDialog dialog = new HandWritePadDialog(ElecSignActivity.this, new SignPadListener(this, list), list, panel, R.style.express_dialog_Fullscreen);
		// Touching outside the pad does not close it, so a stray tap cannot dismiss the signature.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnDismissListener(new SignPadDismissListener(this));
		dialog.show();
	}
	
	private ArrayList<OrderInfo> buildOrderInfos(){
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		Intent intent = getIntent();
		OrderContactBean order = (OrderContactBean)intent.getSerializableExtra("OrderContactBean-OrderInfo");
		
		// Without the order extra, the returned list is empty and the dialog receives no order.
		if(order != null){
			orderIndex = order.getIndex();
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setAppId(SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID));
					
			orderInfo.setOrderId(order.getDeliveryId());
			orderInfo.setRecievePerson(order.getReceiveName());
			orderInfo.setCount(order.getDialCount());
			// An empty value or the literal "null" gives 0; otherwise the text is parsed, so
			// "12.5" gives 12.5 and non-numeric text throws NumberFormatException.
			orderInfo.setSumMoney((TextUtils.isEmpty(order.getSumMoney()) || "null".equals(order.getSumMoney())) ? 0 : Double.parseDouble(order.getSumMoney()));
			orderInfo.setTelephone(order.getReceiveMobile());
			orderInfo.setAddress(order.getReceiveAddress());
			orderInfo.setCount(1);
			
			orderInfos.add(orderInfo);
		}

		return orderInfos;
	}
}
