/*
 * Groups string constants: event codes for statistics reporting, names of Intent extras, and four
 * numeric code strings. Two extra-key constants, the schedule order key and the carriage plan code
 * key, both hold carriagePlanCode, so an extra written under either is read by the other. Every
 * field is public static final with a literal value, making it a compile-time constant that Java
 * copies into each using class, so changing a value requires recompiling those classes.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

/**
 * Declares only static constants and keeps no state.
 */
public class Constants {

	/**
	 * 腾讯统计事件编码
	 */
	public static final String TENCENT_STAT_KEY_GET_TASK = "deliveryfleet_appintment_menu_GetTask";

	/**
	 * Menu event keys follow the pattern deliveryfleet_appintment_menu_ plus an entry name; any
	 * change to the string makes it a different event code.
	 */
	public static final String TENCENT_STAT_KEY_ABNORMAL = "deliveryfleet_appintment_menu_TransAbnormalList";

	public static final String TENCENT_STAT_KEY_HISTORY = "deliveryfleet_appintment_menu_HistoricalTask";

	public static final String TENCENT_STAT_KEY_CAR_TASK = "deliveryfleet_appintment_menu_CarTask";

	public static final String TENCENT_STAT_KEY_ONGOING_TASK = "deliveryfleet_appintment_menu_OngoingTask";

	/**
	 * From here the keys use the task_ segment instead of menu_, with the same
	 * deliveryfleet_appintment_ prefix.
	 */
	public static final String TENCENT_STAT_KEY_TASK_SIGN = "deliveryfleet_appintment_task_Sign";

	public static final String TENCENT_STAT_KEY_START_TASK = "deliveryfleet_appintment_task_StartTask";

	public static final String TENCENT_STAT_KEY_END_TASK = "deliveryfleet_appintment_task_EndTask";

	public static final String TENCENT_STAT_KEY_NAVIGATION = "deliveryfleet_appintment_task_Navigation";

	/**
	 * Last statistics key; the constants after it are Intent extra names and code values.
	 */
	public static final String TENCENT_STAT_KEY_ABNORMAL_REGISTRATION = "deliveryfleet_appintment_task_AbnormalRegistration";

	//--------------------------------------------Intent参数key--------------------------------------------------

	/**
	 * 配送调度单号（运输计划任务号）
	 */
	public static final String EXTRA_KEY_SCHEDULE_ORDER = "carriagePlanCode";

	/**
	 * 配送调度运输计划Code
	 */
	public static final String EXTRA_KEY_CARRIAGE_PLAN_CODE = "carriagePlanCode";

	/**
	 * 配送调度运输计划预计装车交通工具Code
	 * */
	public static final String EXTRA_KEY_CARRIAGE_SCHEDULE_BILL_CODE="scheduleBillCode";

	/**
	 * 运输计划详细信息
	 * */
	public static final String EXTRA_KEY_DELIVERY_CARRIAGEPLAN_INFO="carriagePlanDetail";

	/**
	 * 运单号
	 * */
	public static final String EXTRA_KEY_TRANSBILLCODE="transbillCode";

	/**
	 * 拒单原因
	 */
	public static final String ORDER_REJECT_REASON = "1071";

	/**
	 * 重试原因
	 */

	public static final String ORDER_RETRY_REASON = "1072";

	/**
	 * 异常类型
	 */

	public static final String ABNORMAL_TYPE = "1073";

	/**
	 * 异常原因
	 */

	public static final String ABNORMAL_REASON = "1074";

	/**
	 * 门到门运单运输计划状态
	 */
	public static final String EXTRA_KEY_CARRIAGE_PLAN_STATUS = "status";

	/**
	 * 门到门任务明细对象
	 */
	public static final String EXTRA_KEY_TRANSWORK_ITEM_DTO = "transWorkItemDto";

	/**
	 * 门到门运单任务明细Code
	 */
	public static final String EXTRA_KEY_TRANSWORK_ITEM_CODE = "transWorkItemCode";

	/**
	 * 门到门运单TransWorkCode
	 */
	public static final String EXTRA_KEY_TRANSWORK_CODE = "transWorkCode";



}
