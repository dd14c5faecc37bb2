/*
 * Supplies the "me" page of the host app. getMeInfo builds the menu list, adding a phone-recharge
 * entry only for roles 10 and 11, and meIconOnClick opens the user info screen for roles above 9.
 * As a network callback, it receives getBriefInfo results, writes the phone detail text into the
 * recharge entry and stores the star level that getMeStar returns. It then broadcasts an update so
 * the page redraws. rechargeBean and mBroadcastManager are shared between the list builder, its
 * click handler and the callback.
 */
package com.jd.mrd.jdhelp.multistage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jd.mrd.jdhelp.base.Interface.IMeInfo;
import com.jd.mrd.jdhelp.base.menu.Interface.IMenuMeOnclickItem;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.activity.UserInfoActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.BriefInfo;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDBriefInfoResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.activity.RechargeMainActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class MultistageMeInfo implements IMeInfo, IHttpCallBack{
	/**
	 * Kept as a field so onSuccessCallBack and the click handler can change the same entry the
	 * list holds. It stays null for other roles, which is why the callback checks it.
	 */
	private  MeBean rechargeBean;
	private LocalBroadcastManager mBroadcastManager;
	@Override
	public List<MeBean> getMeInfo(Object... data) {
		Activity activity = (Activity)data[0];
		final int role_type=CommonBase.getRoleType();
		List<MeBean> list = new ArrayList<>();
		if(role_type==10||role_type==11) {// 只有多级司机显示充值

			rechargeBean = new MeBean();
			rechargeBean.setText("网络电话充值");
			rechargeBean.setIcon_id(R.drawable.largedelivery_rechargephone_icon);
			rechargeBean.setText_other_color("#E12219");
			rechargeBean.setIMenuMeOnclickItem(new IMenuMeOnclickItem() {
				@Override
				public void onItemClick(Activity activity) {
					activity.startActivity(new Intent(activity, RechargeMainActivity.class));
					// 跳自充值界面 清红点
					if (mBroadcastManager != null) {
						// Greying the extra-text color clears the red highlight set at creation,
						// and the broadcast asks the page to redraw it.
						rechargeBean.setText_other_color("#FFCCCCCC");
						Intent intent = new Intent("com.jd.mrd.jdhelp.update.me");
						mBroadcastManager.sendBroadcast(intent);
						return;
					}
				}
			});
			list.add(rechargeBean);
		}
		// The manager is created on the first call, after the click handler is built. The handler
		// reads the field only when clicked, so it sees the manager by then.
		if (mBroadcastManager == null) {
			mBroadcastManager = LocalBroadcastManager.getInstance(activity);
		}

		return list;
	}

	@Override
	public int getMeStar() {
		return UserInfoUtil.getStar();
	}

	@Override
	public void meIconOnClick(Object... data) {
		if(CommonBase.getRoleType()>9){// 只有多级的看到这个页面
			Activity activity = (Activity)data[0];
			activity.startActivity(new Intent(activity, UserInfoActivity.class));
		}
	}

	@Override
	public <T> void onSuccessCallBack(T sender, String methodName) {
		if (methodName.endsWith("getBriefInfo")) {
			LDBriefInfoResponseBean mResponse = (LDBriefInfoResponseBean) sender;
			if (mResponse == null || mResponse.getData() == null) {
				return;
			}
			BriefInfo briefinfo = mResponse.getData();
			if (briefinfo != null) {
				if(rechargeBean!=null){
					rechargeBean.setText_other(briefinfo.getSoftPhoneDetail());
				}
				UserInfoUtil.setStar(briefinfo.getStarLevel());
			}

			if (mBroadcastManager != null) {
				Intent intent = new Intent("com.jd.mrd.jdhelp.update.me");
				mBroadcastManager.sendBroadcast(intent);
			}

		}

	}

	@Override
	public void onFailureCallBack(String request, String methodName) {

	}

	@Override
	public void onStartCallBack(String methodName) {

	}

	@Override
	public void onCancelCallBack(String methodName) {

	}

	@Override
	public void onError(NetworkError error, String methodName, String msg) {

	}
}
