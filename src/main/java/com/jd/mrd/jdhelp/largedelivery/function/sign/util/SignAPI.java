/*
 * Wraps a handwriting-signature library to do three things: configure SysConfig once, open a
 * signing pad for one or more orders read from the local order database, and upload cached
 * signature files and record their results. startSign checks the static isSigning flag, then
 * showSignDialog builds one OrderInfo per order id before showing HandWritePadDialog. The flag is
 * released on dismiss, or on any failure before the pad appears. uploadOrders runs
 * SignDataUpload.send synchronously under the static isUploading flag, writes successful and
 * code-210011 results to SignOrderDBHelper, then reports to the listener. The query, count and
 * delete methods reach the library's file store, and the queries are limited to appId.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.data.JDFileManager;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWDialogListener;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWResult;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWViewObject;
import cn.com.belnovio.pki.api.android.ext.handwrite.HandWritePadDialog;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.upload.SignDataUpload;
import cn.com.belnovio.pki.api.android.ext.upload.UploadResult;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手写签名调用入口
 *
 */
public class SignAPI {

	/**
	 * Chosen once when the class loads by the same environment test as initSysConfig; it is
	 * stamped on every OrderInfo and added as a filter by queryOrderFiles.
	 */
	private static final String appId = (CommonBase.isTestEnvironment()?"YOUR_TEST_APP_ID":"YOUR_APP_ID");
	private static SignAPI instance;
	/**
	 * Overwritten with the application instance on every getInstance call; uploadOrders passes it
	 * to SignDataUpload.send.
	 */
	private static Context context;
	/**
	 * Set only around the synchronous send call in uploadOrders; a second call made while it is
	 * true gets a busy result instead of an upload.
	 */
	private static boolean isUploading = false;//整个应用同时只能有个上传动作  
	/**
	 * True from the start of showSignDialog until the pad is dismissed or fails to open; while it
	 * is true, startSign returns without doing anything.
	 */
	private static boolean isSigning = false;

	/**
	 * Lazily creates the single instance; the first call also runs initSysConfig through the
	 * constructor, so SysConfig is configured before any sign, query or upload made through it.
	 */
	public static SignAPI getInstance() {
		context = MrdApplication.getInstance();
		if (instance == null) {
			instance = new SignAPI();
		}
		return instance;
	}

	private SignAPI() {
		// 初始化配置文件
		initSysConfig(MrdApplication.getInstance());

	}

	/**
	 * 初始化配置文件
	 */
	private void initSysConfig(Context context) {
		// init runs first so the library is bound to the context before the settings built below
		// are passed to reset.
		SysConfig.getInstance().init(context);

		// All values are strings; the test and production branches fill the same keys with a
		// different application id, host and port.
		Map<String, String> settings = new HashMap<>();
		
		if (CommonBase.isTestEnvironment()) {
			// 应用Id
			settings.put(SysConfig.APPLICATION_ID, "YOUR_TEST_APP_ID");
			// 默认ip
			settings.put(SysConfig.DEFAULT_IP, "192.168.202.225");
			// 默认port
			settings.put(SysConfig.DEFAULT_PORT, "6440");
			// wifi环境下的ip
			settings.put(SysConfig.WIFI_IP, "192.168.202.225");
			// wifi环境下的port
			settings.put(SysConfig.WIFI_PORT, "6440");
			// 最大缓存文件个数
			settings.put(SysConfig.FILE_MAX_COUNT, "1000");
			// 定时闹钟时间间隔，单位ms
			settings.put(SysConfig.TIMER_INTERVAL, "60000");
			// 定时闹钟是否开启，开启为yes
			settings.put(SysConfig.TIMER_ISUSED, "yes");
		} else {
			// 应用Id
			settings.put(SysConfig.APPLICATION_ID, "YOUR_APP_ID");
			// 默认ip
			settings.put(SysConfig.DEFAULT_IP, "sign-gateway.example");
			// 默认port
			settings.put(SysConfig.DEFAULT_PORT, "2002");
			// wifi环境下的ip
			settings.put(SysConfig.WIFI_IP, "sign-gateway.example");
			// wifi环境下的port
			settings.put(SysConfig.WIFI_PORT, "2002");
			// 最大缓存文件个数
			settings.put(SysConfig.FILE_MAX_COUNT, "1000");
			// 定时闹钟时间间隔，单位ms
			settings.put(SysConfig.TIMER_INTERVAL, "60000");
			// 定时闹钟是否开启，开启为yes
			settings.put(SysConfig.TIMER_ISUSED, "yes");
		}
		SysConfig.getInstance().reset(settings);
	}
	
	
	/**
	 * orderId may hold several ids joined by "&", e.g. "A&B" yields two OrderInfo entries shown in
	 * one pad. Returns silently while another pad is open or when activity is null; an exception
	 * while building or showing the pad releases isSigning instead of propagating.
	 */
	public void startSign(String orderId, HWDialogListener listener, Activity activity,CancelSignClickListener listener2) {
		if (isSigning || activity == null) {
			return;
		}

		String[] ods = orderId.split("&");//支持多订单合并签名
		try {
			showSignDialog(ods, listener, activity,listener2);
		} catch (Exception e) {
			// 签名面板未能显示，释放签名状态
			SignAPI.isSigning = false;
		}
	}

	/**
	 * 显示签名面板
	 *
	 * @param orders
	 * @param listener
	 * @param activity
	 */
	private void showSignDialog(String[] orders, HWDialogListener listener, Activity activity,final CancelSignClickListener cancelSignListener) {
		// Set before any order is read. Each path that ends without showing the panel clears it
		// again: the early return below, the catch around show(), or the catch in startSign.
		SignAPI.isSigning = true;
		//订单信息数据封装
		ArrayList<OrderInfo> orderInfos = new ArrayList<>();
		// Each id is looked up in PS_Orders; the row's customer, price, phone, address and
		// quantity feed both the pad display and the signed digest.
		for (String orderId : orders) {
			PS_Orders ods = OrdersDBHelper.getInstance().findFirstOrder(
					Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
			OrderInfo order = new OrderInfo();
			SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID);
			order.setAppId(appId);
			order.setOrderId(orderId);
			String name = ods.getCustomerName();
			// If any required field is empty the whole batch is abandoned: OrderInfo objects
			// already built for earlier ids are dropped, isSigning is cleared, and listener
			// receives an HWResult with result 100 instead of a pad.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ods.getTotalPrice()) || TextUtils.isEmpty(ods.getTelephone()) || TextUtils.isEmpty(ods.getAddress()) || TextUtils.isEmpty(ods.getBaQquatity())) {
				HWResult rst = new HWResult();
				rst.setResult(100);
				SignAPI.isSigning = false;
				listener.refreshActivity(rst);
				return;
			}
			// Only the first character stays visible, e.g. "ABC" becomes "A**"; a one-character
			// name stays as is because maskName adds nothing.
			String maskedName = name.substring(0, 1) + maskName(name);
			// The pad gets the full name, while only the masked form goes into the order digest
			// built below.
			order.setRecievePerson(name);
			// The formatted price string is parsed back to a double, and that same double is
			// written as text into the digest, so both carry one value.
			double sumMoney = Double.parseDouble(AmountUtil.formatYuan(ods.getTotalPrice()));
			order.setSumMoney(sumMoney);
			order.setCount(IntegerUtil.parseIntSafe(ods.getBaQquatity()));
			order.setTelephone(ods.getTelephone());
			order.setAddress(ods.getAddress());
			order.setNotices("*请确认" + buildNotices(ods) + "，在签名框内用正楷字签名，代表您已签收包裹并确认包裹完好。");

			// Serial numbers for this order, joined by line breaks under a single key, are passed
			// as the order's display map.
			order.setOrderShow(getSerialNumbers(orderId));
			// LinkedHashMap keeps the digest keys in insertion order: orderId, recievePerson,
			// sumMoney.
			Map<String, String> map = new LinkedHashMap<>();
			map.put("orderId", orderId);
			map.put("recievePerson", maskedName);
			map.put("sumMoney", sumMoney + "");
			order.setOrderDigest(map);
			orderInfos.add(order);
		}

		/**
		 * 删除本地已存在的同一订单文件
		 */
		if(JDFileManager.getInstance().getOrderInfo(orderInfos.get(0).getAppId(), orderInfos.get(0).getOrderId()) != null)
			JDFileManager.getInstance().deleteOrderFile(orderInfos.get(0).getAppId(),orderInfos.get(0).getOrderId());

		//手写板配置初始化
		HWViewObject handWriteViewObject = new HWViewObject(
				R.layout.largedelivery_activity_write_pad,
				R.id.tablet_view,
				R.id.tablet_ok,
				R.id.tablet_clear,
				R.id.tablet_cancel,
				R.id.order_view,
				R.id.money_view,
				R.id.person_view,
				R.id.order_show, R.id.text_notice);

		/**
		 * 启动手写面板
		 */
		HandWritePadDialog handWritePadDialog = new HandWritePadDialog(activity, listener, orderInfos, handWriteViewObject, R.style.Dialog_Fullscreen);
		// Cancelling only notifies the optional caller listener; releasing isSigning is left to
		// the dismiss listener below.
		handWritePadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (cancelSignListener != null) {
					cancelSignListener.onCancel2();
                }
			}
		});
		handWritePadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing the flag here lets the next startSign call open a new pad.
				SignAPI.isSigning = false;
			}
		});
		try {
			handWritePadDialog.show();
		}catch (Exception e){
			// 签名面板未能显示，释放签名状态
			SignAPI.isSigning = false;
		}
	}

	/**
	 * 根据条件查询订单文件
	 */
	public List<OrderInfo> queryOrderFiles(boolean success) {
		// With no extra filters the query is limited to this appId alone.
		return queryOrderFiles(success, null);
	}

	/**
	 * A null list is replaced by a new one; a list that is passed in gets the appId filter
	 * appended, so the caller's list is changed.
	 */
	public List<OrderInfo> queryOrderFiles(boolean success, List<PropertyFilter> filters) {
		if (filters == null) {
			filters = new ArrayList<>();
		}
		filters.add(new PropertyFilter("appId", PropertyFilter.MatchType.EQ, appId));
		// success selects the library's successful-file query, otherwise the failed-file query.
		return success ? JDFileManager.getInstance().querySuccOrderFiles(filters) : JDFileManager.getInstance().queryFailOrderFiles(filters);
	}

	//按笔数查询订单文件
	public List<OrderInfo> queryOrderFilesByNumber(boolean success, int number) {
		List<PropertyFilter> filters = new ArrayList<>();
		// The count is wrapped as an Integer filter on the "number" property;
		// SignTask.deleteOrderFiles calls this with the number of files it wants removed.
		filters.add(new PropertyFilter("number", PropertyFilter.MatchType.EQ, Integer.valueOf(number)));
		return queryOrderFiles(success, filters);
	}

	/**
	 * 上传订单文件
	 */
	public void uploadOrders(List<OrderInfo> orderInfos, final UploadResultListener uploadResultListener) {
		Log.e("", "mIsUploading == " + isUploading);
		// A call made during an upload is answered right away with a message-only UploadResult
		// through the same listener, so the listener is still called once.
		if (isUploading) {
			UploadResult uploadResult = new UploadResult();
			uploadResult.setMsg("正在上传中,请稍候再试");
			notifyResult(uploadResult, uploadResultListener);
			return;
		}
		// send returns its result directly, so the flag is held only while the calling thread
		// waits for it.
		isUploading = true;
		//调用上传函数发送数据，并且返回上传的结果数据信息
		UploadResult uploadResult = SignDataUpload.getInstance().send(orderInfos, context);

		isUploading = false;
		//获取返回结果数据信息，判断是否成功上传
		List<OrderInfo> errorList = uploadResult.getErrorList();
		if (errorList != null && errorList.size() > 0) {
			for (OrderInfo info : errorList) {
				// Failed entries with result code 210011 are saved to the signature table as
				// pending and their local file is removed; other failures keep their file, and
				// SignTask uploads it again on a later pass.
				if ("210011".equals(info.getResultCode())) {
					SignOrderDBHelper.getInstance().saveSignInfo(info);
					deleteOrderFile2(info.getOrderId());
				}
			}
		}

		List<OrderInfo> succList = uploadResult.getSuccList();
		if (succList != null && !succList.isEmpty()) {
			for (OrderInfo info : succList) {
				// saveSignInfo stores state "0", so even successful uploads still wait for
				// SignTask to report the electronic signature record.
				SignOrderDBHelper.getInstance().saveSignInfo(info);
			}
		}
		notifyResult(uploadResult, uploadResultListener);
	}

	/**
	 * 删除订单文件
	 *
	 * @return 删除结果
	 */
	public int deleteOrderFile2(String orderId) {
		// Returns the library's result code unchanged; the callers in this code ignore it.
		int result = JDFileManager.getInstance().deleteOrderFile(appId,orderId);
		Log.e("", "orderId = " + orderId + ";delete result = " + result);
		return result;
	}

	/**
	 * 成功订单的数量
	 */
	public int countSuccOrderFiles() {
		return JDFileManager.getInstance().querySuccOrderFileCount();
	}

	/**
	 * 失败订单的数量
	 */
	public int countFailOrderFiles() {
		return JDFileManager.getInstance().queryFailOrderFileCount();
	}

	private void notifyResult(UploadResult uploadResult, UploadResultListener uploadResultListener) {
		if (uploadResultListener != null) {
			uploadResultListener.onUploadResult(uploadResult);
		}
	}

	/**
	 * Returns one "*" for each character after the first of the trimmed name, e.g. "ABC" gives
	 * "**"; a trimmed length of 0 or 1 gives an empty string.
	 */
	public String maskName(String name) {
		StringBuilder builder = new StringBuilder();
		int last = name.trim().length() - 1;
		if (last > 0) {
			for (int i = 0; i < last; i++) {
				builder.append("*");
			}
		} else {
			builder.append("");
		}

		return builder.toString();
	}

	/**
	 * Joins the sequences of all PS_SequenceMatching rows for the order with newlines, e.g. rows
	 * "S1" and "S2" give "S1\nS2"; with no rows the value is an empty string, and the map holds
	 * only the key "SN码".
	 */
	public Map<String, String> getSerialNumbers(String orderId) {
		Map<String, String> map = new LinkedHashMap<>();
		List<PS_SequenceMatching> osList = SequenceMatchingDBHelper.getInstance().findMatchings(
				Selector.from(PS_SequenceMatching.class).where(WhereBuilder.b("orderId", "=", orderId)));
		String sns = "";
		if (osList != null && osList.size() > 0) {
			for (int i2 = 0; i2 < osList.size(); i2++) {
				if (i2 == 0) {
					sns = osList.get(i2).getSequences();
				} else {
					sns = sns + "\n" + osList.get(i2).getSequences();
				}
			}
		}
		map.put("SN码", sns);
		return map;
	}

	/**
	 * Builds the inspection phrase from the order's flags, where "1" means the item is added, and
	 * from bits of its check mark, joining items with "、".
	 */
	private String buildNotices(PS_Orders order) {
		StringBuilder builder = new StringBuilder();
		// isShou ends up true only when neither of the first two flags is "1"; then the text
		// begins with "、", and the final substring drops that leading separator.
		boolean isShou = false;

		if (order.getProcessCheckMachines().equals("1")){
			builder.append("已开箱验机");
			isShou = false;
		}else{
			isShou = true;
		}

		if (order.getProcessAggreCheckMachine().equals("1")){
			builder.append("不需要开箱验机");
			isShou = false;
		}

		if (order.getProcessGoodPacking().equals("1"))
			builder.append("、外包装完好");

		if (order.getProcessGoodAppearance().equals("1"))
			builder.append("、外观完好");

		if (order.getProcessAttachmentComplete().equals("1"))
			builder.append("、附件齐全");

		int mark = order.getCheckMachineMark();
		// This mask covers several bits, including the ones tested by the next two masks, so e.g.
		// mark 8 appends both 已验收确认 and 包装型号无误.
		if ((mark & 0b000000001111101000) != 0)
			builder.append("、已验收确认");

		if ((mark & 0b000000000000000001000000) != 0)
			builder.append("、型号无误");

		if ((mark & 0b000000000000000000001000) != 0)
			builder.append("、包装型号无误");

		if ((mark & 0b000000000000000000000001) != 0)
			builder.append("、通电验机正常");

		// An 其他 entry is always appended, with "0" when there is no remark, so the result is never
		// empty.
		if (!TextUtils.isEmpty(order.getCheckMachineRrmark())) {
			builder.append("、其他(" + order.getCheckMachineRrmark() + ")");
		} else {
			builder.append("、其他(0)");
		}

		// Example: with neither of the first flags "1", only the packing flag "1" and no remark,
		// "、外包装完好、其他(0)" becomes "外包装完好、其他(0)".
		return isShou?builder.toString().substring(1,builder.toString().length()):builder.toString();
	}

	// 上传结果回调
	public interface UploadResultListener {
		/**
		 * Called once per uploadOrders call, with either the busy message or the library's upload
		 * result.
		 */
		void onUploadResult(UploadResult results);
	}

	/**
	 * onCancel2 is invoked from the pad's cancel listener, when a cancel listener was passed to
	 * startSign.
	 */
	public interface CancelSignClickListener {

		void onCancel2();

    }
}
