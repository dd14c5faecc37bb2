/*
 * Builds the home-menu tiles for a signed-in user from their authority code. getMenuInfo picks one
 * of five builders. Each builder creates MenuBean entries in display order, setting a label, an
 * icon resource, a target activity class and the open and canUse flags, and attaches the same
 * UserAuthority to every entry. The builders share no state: each call returns a new ArrayList, so
 * callers may change it freely. The driver and shop-visitor builders append blank entries after
 * the real ones. The transport builder takes two of its open flags from the authority instead of
 * fixing them to true.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity;
import com.jd.mrd.jdhelp.base.activity.MenuTCNewActivity;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.activity.MyAchievementActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.MyServiceMainActivity;
import com.jd.mrd.jdhelp.function.pickup.activity.PickUpTaskActivity;
import com.jd.mrd.jdhelp.function.pickup.activity.PickUpTaskDetailInfo;
import com.jd.mrd.jdhelp.function.pickup.activity.PickupOperateActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptCancelApplyActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptCancelCheckActivity;
import com.jd.mrd.jdhelp.function.receipt.activity.ReceiptTaskActivity;
import com.jd.mrd.jdhelp.function.send.activity.SendActivity;
import com.jd.mrd.jdhelp.function.site.achievement.activity.AchievementActivity;
import com.jd.mrd.jdhelp.function.site.material.activity.MaterialActivity;
import com.jd.mrd.jdhelp.function.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.function.site.picsmanagement.activity.PicsManagementMainActivity;
import com.jd.mrd.jdhelp.function.site.resources.activity.ResourcePoolActivity;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.ShopVisitActivity;
import com.jd.mrd.jdhelp.function.site.survey.activity.SurveyActivity;
import com.jd.mrd.jdhelp.function.tc.driversign.activity.DriverSignActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类用途:按用户权限构建菜单信息
 */
public class MenuInfoBean {

	/**
	 * 获取权限对应的菜单模块
	 */
	public static List<MenuBean> getMenuInfo(UserAuthority userAuthority) {
		// This empty list stays the result when the code matches no case, for example 0 or 6. An
		// unknown authority therefore gets an empty menu rather than an exception.
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		// Calling getAuthorityCode on a null userAuthority throws NullPointerException, so a
		// loaded authority must be passed. Each case replaces the list with the builder's own new
		// list and ends with break, so there is no fall-through.
		switch (userAuthority.getAuthorityCode()) {
		case 1:// 多级权限
			entitys = getMenuToMultistage(userAuthority);
			break;
		case 2:// 运输权限
			entitys = getMenuToTransport(userAuthority);
			break;
		case 3:// 安装维修
			entitys = getMenuToInstallAndrepair(userAuthority);
			break;
		case 4:// 巡店员权限
			entitys = getMenuToJdHelp(userAuthority);
			break;
		case 5:// 司机
			entitys = getMenuToDriver(userAuthority);
			break;
		}
		return entitys;
	}

	/**
	 * 构建司机权限模块
	 */
	public static List<MenuBean> getMenuToDriver(UserAuthority userAuthority) {
		// All seven labelled driver entries point to the same MenuTCNewActivity class and differ
		// only in label and icon. With the two blank entries appended, the list holds nine
		// entries.
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		MenuBean entity = new MenuBean();
		entity.setMenu_name("出车检查");
		entity.setImgBg(R.drawable.driver_checkcar_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("回场检查");
		entity.setImgBg(R.drawable.driver_checkbackcar_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("异常上报");
		entity.setImgBg(R.drawable.driver_exceptionreport_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("任务列表");
		entity.setImgBg(R.drawable.driver_tasklist_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("消息");
		entity.setImgBg(R.drawable.driver_messages_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("培训");
		entity.setImgBg(R.drawable.driver_train_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setMenu_name("补贴预告");
		entity.setImgBg(R.drawable.driver_subsidy_menu_icon);
		entity.setName(MenuTCNewActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// The last two entries set only canUse false and the authority. They have no label, icon,
		// target or open flag, so they carry none of the values the other entries set.
		entity = new MenuBean();
		entity.setCanUse(false);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		entity = new MenuBean();
		entity.setCanUse(false);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		return entitys;
	}

	/**
	 * 构建安装师权限模块
	 */
	public static List<MenuBean> getMenuToInstallAndrepair(
			UserAuthority userAuthority) {
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		// 待预约
		HashMap<String, Object> parameterMap = new HashMap<String, Object>();
		parameterMap.put("type", String.valueOf(1));
		MenuBean entity = new MenuBean();
		entity.setMenu_name("待预约");
		entity.setImgBg(R.drawable.installandrepair_bespeak_icon);
		entity.setName(MyServiceMainActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setParameterMap(parameterMap);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 待反馈
		entity = new MenuBean();
		entity.setMenu_name("待反馈");
		entity.setImgBg(R.drawable.installandrepair_feedback_icon);
		entity.setName(MyServiceMainActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 我的战绩
		entity = new MenuBean();
		entity.setMenu_name("我的战绩");
		entity.setImgBg(R.drawable.installandrepair_myrecord_icon);
		entity.setName(MyAchievementActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// Returns exactly three entries with no blank fillers, unlike the driver and shop-visitor
		// builders.
		return entitys;
	}

	/**
	 * 构建巡店员权限模块
	 */
	public static List<MenuBean> getMenuToJdHelp(UserAuthority userAuthority) {
		// Seven labelled entries, each opening a different activity, are followed by two blank
		// entries, nine in all.
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		MenuBean entity = new MenuBean();
		// 巡店
		entity.setMenu_name("巡店");
		entity.setImgBg(R.drawable.jdhelp_shopinspection_icon);
		entity.setName(ShopVisitActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 业绩
		entity = new MenuBean();
		entity.setMenu_name("业绩");
		entity.setImgBg(R.drawable.jdhelp_performance_icon);
		entity.setName(AchievementActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 资源库
		entity = new MenuBean();
		entity.setMenu_name("资源库");
		entity.setImgBg(R.drawable.jdhelp_resourcepool_icon);
		entity.setName(ResourcePoolActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 物料签收
		entity = new MenuBean();
		entity.setMenu_name("物料签收");
		entity.setImgBg(R.drawable.jdhelp_materialreceipt_icon);
		entity.setName(MaterialActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 照片管理
		entity = new MenuBean();
		entity.setMenu_name("照片管理");
		entity.setImgBg(R.drawable.jdhelp_photomanager_icon);
		entity.setName(PicsManagementMainActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 调研问卷
		entity = new MenuBean();
		entity.setMenu_name("调研问卷");
		entity.setImgBg(R.drawable.jdhelp_questionnaire_icon);
		entity.setName(SurveyActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 消息
		entity = new MenuBean();
		entity.setMenu_name("消息");
		entity.setImgBg(R.drawable.jdhelp_messager_icon);
		entity.setName(MessageActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 留空
		entity = new MenuBean();
		entity.setCanUse(false);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 留空
		entity = new MenuBean();
		entity.setCanUse(false);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		return entitys;
	}

	/**
	 * 构建多级权限模块
	 */
	public static List<MenuBean> getMenuToMultistage(UserAuthority userAuthority) {
		// Builds nine entries, all open and usable, with no blank fillers, so the list length
		// equals the number of real functions.
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		// 收货
		MenuBean entity = new MenuBean();
		entity.setMenu_name("收货");
		entity.setImgBg(R.drawable.multistage_goodsreceipt_icon);
		entity.setName(ReceiptActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 发货
		entity = new MenuBean();
		entity.setMenu_name("发货");
		entity.setImgBg(R.drawable.multistage_delivergoods_icon);
		entity.setName(SendActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 查看待收货任务
		entity = new MenuBean();
		entity.setMenu_name("查看待收货任务");
		entity.setImgBg(R.drawable.multistage_viewingtask_icon);
		entity.setName(ReceiptTaskActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 取件任务收取
		entity = new MenuBean();
		entity.setMenu_name("取件任务收取");
		entity.setImgBg(R.drawable.multistage_receivetask_icon);
		entity.setName(PickUpTaskActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 取件指派配送员
		entity = new MenuBean();
		entity.setMenu_name("取件指派配送员");
		entity.setImgBg(R.drawable.multistage_distributionman_icon);
		entity.setName(PickupOperateActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 收货取消确认
		entity = new MenuBean();
		entity.setMenu_name("收货取消确认");
		entity.setImgBg(R.drawable.multistage_cancelconfirmation_icon);
		entity.setName(ReceiptCancelCheckActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 收货取消申请
		entity = new MenuBean();
		entity.setMenu_name("收货取消申请");
		entity.setImgBg(R.drawable.multistage_apply_icon);
		entity.setName(ReceiptCancelApplyActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 订单详情查询
		entity = new MenuBean();
		entity.setMenu_name("订单详情查询");
		entity.setImgBg(R.drawable.multistage_queryorder_icon);
		entity.setName(OrderDetailActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 取件单详情查询
		entity = new MenuBean();
		entity.setMenu_name("取件单详情查询");
		entity.setImgBg(R.drawable.multistage_queryfetch_icon);
		entity.setName(PickUpTaskDetailInfo.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		return entitys;
	}

	/**
	 * 构建运输权限模块
	 */
	public static List<MenuBean> getMenuToTransport(UserAuthority userAuthority) {
		// Returns six entries. Only the first two take their open flag from the authority; the
		// other four are always open.
		List<MenuBean> entitys = new ArrayList<MenuBean>();
		MenuBean entity = new MenuBean();
		// 运输
		entity.setMenu_name("运输");
		entity.setImgBg(R.drawable.transport_transport_icon);
		entity.setName(MenuTCNewActivity.class);
		// The open flag follows isTC. A transport user without that right still gets this tile
		// with canUse true but open false.
		entity.setOpen(userAuthority.isTC());
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);

		entity = new MenuBean();
		// 预约
		entity.setMenu_name("预约");
		entity.setImgBg(R.drawable.transport_makeappointment_icon);
		entity.setName(MenuReservatinActivity.class);
		// The same pattern with isOrder: the appointment tile is listed but closed when isOrder
		// returns false.
		entity.setOpen(userAuthority.isOrder());
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);

		entity = new MenuBean();
		entity.setMenu_name("消息");
		entity.setImgBg(R.drawable.transport_releaseinformation_icon);
		// The fully qualified name is required because the simple name MessageActivity is already
		// bound by the import of the site message screen. This entry opens the returned-goods
		// message screen instead.
		entity.setName(com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.MessageActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);

		entity = new MenuBean();
		// 京仓宝
		entity.setMenu_name("京仓宝");
		entity.setImgBg(R.drawable.transport_jingcangbao_icon);
		entity.setName(MainMenuActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 行业动态
		entity = new MenuBean();
		// Only the label, icon, flags and authority are set here; no activity class is given to
		// setName.
		entity.setMenu_name("行业动态");
		entity.setImgBg(R.drawable.transport_industrytrends_icon);
		entity.setCanUse(true);
		entity.setOpen(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		// 司机签收
		entity = new MenuBean();
		entity.setMenu_name("司机签收");
		entity.setImgBg(R.drawable.transport_industrytrends_icon);
		entity.setName(DriverSignActivity.class);
		entity.setOpen(true);
		entity.setCanUse(true);
		entity.setUserAuthority(userAuthority);
		entitys.add(entity);
		return entitys;
	}
}
