/*
 * Builds the home menu according to the stored role type and keeps it updated from network
 * results. getMenuBeans picks the menu set, starts the GPS service for roles 8 to 11, renames the
 * module's menu entry, reports usage statistics and then marks the first start done. initData,
 * onResume and onHiddenChanged send requests whose replies reach onSuccessCallBack. That callback
 * stores the user status, the unserved-message count or the white-list flag and calls
 * updateMenuBean. The count and the flag are used only when getMenuBeans builds the large-delivery
 * menu.
 */
package com.jd.mrd.jdhelp.multistage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.jd.mrd.common.logmonitor.MonitorLogUpload;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.UnServeInfoListCount;
import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.jdhelp.multistage.util.MultistageConstants;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MultistageMenu extends BaseMenuFragment{

	/**
	 * Read from storage in the constructor. startGspService clears it, so for roles 8 to 11 it is
	 * false after getMenuBeans, while role 12 keeps the stored value.
	 */
	private boolean isFirstStart=false;
	private Properties properties;
	private int msgCount=0;//客服未读消息  大于0 显示红点
	private boolean showMyCome ;
	
	/**
	 * The first-start flag is read once here. getMenuBeans later calls setMuFirstStartDone, so
	 * fragments created afterwards read the stored value after that call.
	 */
	public MultistageMenu() {
		super();
		 isFirstStart=UserInfoUtil.isMuFirstStart();
		msgCount=0;
		showMyCome=false;
	}

	// UI 获取菜单列表
	@Override
	public List<MenuBean> getMenuBeans() {
		List<MenuBean> menuBeans = new ArrayList<MenuBean>();
		int role_type=CommonBase.getRoleType();
		// Must run before the switch, which passes properties to every statistics call.
		initPropertie(role_type);
		switch (role_type) {
		case 8:// 青龙
		case 9:// 老青龙 输到多级菜单
			 menuBeans = MultistageConstants.getDefaultMenus();
               //启动多级服务
                startGspService(0);
				setMenuBeanName("多级配送");
			break;
		case 10:// 老多级
		case 11:// 车老板
			/**
			 * 多级 平台统计
			 */
            menuBeans= UserInfoUtil.getUserStatus() == 3 ? MultistageConstants.getTrainingMenu()
                    : MultistageConstants.getLargeDeliveryMenus(msgCount,showMyCome);
	                   // Just above, user status 3 selected the training menu and any other status
	                   // the large-delivery menu built from msgCount and showMyCome. New-user
	                   // tracking reads isFirstStart before startGspService below resets it.
	                   if (isFirstStart) {		      
		               StatService.trackCustomKVEvent(mActivity, "multistage-POS-new-user", properties);
	                   }
	                   StatService.trackCustomKVEvent(mActivity, "multistage-POS-unifiedusers",
	                   properties);	                   
	                   // The info property is set after the first two events, so on this call only
	                   // the smart-load event carries it.
	                   properties.setProperty("info", CommonBase.getOrgId() + "," + CommonBase.getZdName() + "," + CommonBase.getOperatorName()
							+ "," + CommonBase.getTelephone() + "," + UserInfoUtil.getJigou());
	                   StatService.trackCustomKVEvent(mActivity, "multistage-smartload-unifiedusers",
	                   properties);		
               //启动多级服务
                startGspService(1);		
				setMenuBeanName("落地配");
				//多级司机(车老板和拖车司机)的正式用户key														
				LargedeLiverySentRequestControl.requestDriverFormalKey(mActivity, this);
			break;
		case 12:
                   menuBeans= MultistageConstants.getManagerMenu();
                   if (isFirstStart) {
		               StatService.trackCustomKVEvent(mActivity, "multistage-manager-new-user", properties);
	                   }
	                   StatService.trackCustomKVEvent(mActivity, "multistage-manager-unifiedusers", properties);
				setMenuBeanName("承运商管家");
			break;
		default:
			break;
		}
		// Runs for every role, including unknown ones that get an empty list, so instances created
		// later read the first start as done.
		UserInfoUtil.setMuFirstStartDone();
		return menuBeans;
	}
	
	private void startGspService(int mode){
        isFirstStart=false;
		Intent intent = new Intent(mActivity, LargeDeliveryGpsService.class);
        // mode is static on the service class and is set before startService: 0 for roles 8 and 9,
        // 1 for roles 10 and 11.
        LargeDeliveryGpsService.mode = mode;
		mActivity.startService(intent);
	}

	private void setMenuBeanName(String appName){
		String infos = "多级配送";
		if (TextUtils.isEmpty(appName)) {
			appName=infos;
		}
		CommonBase.getSharedPreferences().getString("menu_info", "[]");
		List<MenuBean> menulist = CommonBase.getMenuList();

		// Renames every stored entry with app id jdhelp_00003, the id this module registers. The
		// list is then saved, and a role-switch broadcast tells the main screen to update.
		for (MenuBean menuBean : menulist) {
			if("jdhelp_00003".equals(menuBean.getAppId())){
				if(menuBean!=null){
					menuBean.setMenu_name(appName);
				}
			}
		}

		CommonBase.saveMenuList(menulist);
		//通知更新主界面
		Intent intent = new Intent("com.jd.mrd.jdhelp.switch.role");
		LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
	}

	/**
	 * 多级 平台统计
	 */
	private void initPropertie(int role_type){
		properties = new Properties();
		properties.setProperty("name", CommonBase.getOrgId());
             MonitorLogUpload.getInstance().init(MrdApplication.getInstance(),CommonBase.getOperatorName()+"--(" + role_type + ")","示例物流");
             MonitorLogUpload.getInstance().log("info", "login");
	}	

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// 初始化未完成任务数量
		int siteCode = 0;
		// A site id that is not a number leaves siteCode at 0, so the task-count request is still
		// sent.
		try {
			siteCode = Integer.valueOf(CommonBase.getZdId());
		} catch (NumberFormatException e) {
			// 非数字时保持0
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseSendRequestControl.requestUnfinishedTaskCount(CommonBase.getUserAccount(),"1",siteCode,this,mActivity);
		// 更新正式key
		LargedeLiverySentRequestControl.updateFormalKey(mActivity, this);
		// 白名单用户显示我的奖金（落地配菜单）
		if (CommonBase.getRoleType() == 10 || CommonBase.getRoleType() == 11) {
			LargedeLiverySentRequestControl.fetchWhiteListResult(mActivity, this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Personal info is fetched only for training-status users (status 3), and only once the
		// first-start flag is cleared.
		if (!isFirstStart&&UserInfoUtil.getUserStatus() == 3) {
			LargedeLiverySentRequestControl.fetchPersonalInfo(mActivity, this);
		}
		if(CommonBase.getRoleType()==11){
			// 未送达消息数量
			LargedeLiveryServiceRequestControl.getUnServeInfoListCount(mActivity, this);
		}
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
	super.onHiddenChanged(hidden);
	if (!hidden && CommonBase.getRoleType() == 11) {
	    // 未送达消息数量
	    LargedeLiveryServiceRequestControl.getUnServeInfoListCount(mActivity, this);
	}
    }

	/**
	 *
	 * @param sender 接口返回时传入用户需要强转成客户端返回的BaseResponse
	 * @param methodName 接口方法名称
	 */
	@Override
	public <T> void onSuccessCallBack(T sender, String methodName) {
		super.onSuccessCallBack(sender, methodName);
		if(methodName.endsWith("getPersonalInfo")){// 个人信息
			LDJSFResponseJson json = (LDJSFResponseJson) sender;
			// A result code of 3 is ignored, so the stored status is not overwritten by it. Any
			// other code replaces the stored status and refreshes the menu.
			if (json != null && json.getResultCode() != 3) {
				UserInfoUtil.setUserStatus(json.getResultCode());
				updateMenuBean();
			}
		}else if (methodName.endsWith("getUnServeInfoListCount")){
			// 未送达消息数量
			UnServeInfoListCount mUnServeNum = (UnServeInfoListCount) sender;
			if (mUnServeNum != null){
				msgCount = mUnServeNum.data;
				updateMenuBean();
			}
		}else if(methodName.endsWith("getWhiteListResult")){// 白名单结果
			LDJSFResponseJson json = (LDJSFResponseJson) sender;
			// Only result code 1 turns the flag on, and nothing here turns it back off.
			if (json != null && json.getResultCode()==1) {
				showMyCome=true;
				updateMenuBean();
            }
		}
	}

	@Override
	public void noticeAfter(Object... obj) {

	}

	@Override
	public void onClickAfter(Object... obj) {

	}

}
