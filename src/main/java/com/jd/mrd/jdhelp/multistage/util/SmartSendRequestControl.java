/*
 * Builds and sends the smart-loading requests. Each static method packs its arguments, in a fixed
 * order, into a list that Gson turns into a JSON array under the "param" body entry, and puts the
 * operation name under "method". It reuses that name as the tag and hands a SmartRequestBean with
 * the caller's callback to BaseManagment.perHttpRequest. Nothing is returned, so results arrive
 * only through the IHttpCallBack, and the class has no fields, so calls share no state. The first
 * four methods also log the method name and JSON parameters after dispatch; the other four do not.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.multistage.bean.SmartRequestBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherListBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDockBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDockWithOrdersBeanDto;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartOrderBeanDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能装车
 */
public class SmartSendRequestControl {


	// 根据司机Id批量获取任务列表
	public static void queryDispatcherList(
			String driverName, Context context,IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
				SmartDispatcherBeanDto.class);


		// The values are positional: nothing in the JSON labels them, so reordering the add calls
		// changes which value sits in each slot. Here driverName is the only element, so "D100"
		// becomes ["D100"].
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(driverName);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getDispatcherList");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		// The tag is read back from the map, so it always equals the method string, and editing
		// the method entry changes the tag too.
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
		// Logging runs after perHttpRequest returns and prints the serialized array, using the
		// method name as the log tag.
		Log.i(hashMap.get("method"), "======" + hashMap.get("param"));
	}

    // 获取任务详细信息
	public static void queryDispatcherDetailInfo(
            String driverId, String dispatchId, Context context,IHttpCallBack callBack) {

        SmartRequestBean bean = new SmartRequestBean(SmartDispatcherListBeanDto.class);
        ArrayList<String> arrayList = new ArrayList<String>();
        // Driver id comes first and dispatch id second, so "D1" and "42" serialize to ["D1","42"].
        arrayList.add(driverId);
        arrayList.add(dispatchId);

        Gson gson = new Gson();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("method", "getDispatcherDetailInfo");
        hashMap.put("param", gson.toJson(arrayList));

        bean.setBodyMap(hashMap);
        bean.setTag(hashMap.get("method"));
        bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
        Log.i(hashMap.get("method"), "======" + hashMap.get("param"));
    }

	// 根据司机Id获取订单（现场出车）
	public static void queryReceivedOrders(
			String driverId, Context context,IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
                SmartOrderBeanDto.class);

		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(driverId);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getReceivedOrders");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
		Log.i(hashMap.get("method"), "======" + hashMap.get("param"));
	}

	//获取当前装车单的出车信息和最新运单信息
	public static void queryOrderDetailInfo(
			String driverId, String dispatchId, Context context,IHttpCallBack callBack) {

		// This has the same argument layout and response class as queryDispatcherDetailInfo; only
		// the method string differs.
		SmartRequestBean bean = new SmartRequestBean(
				SmartDispatcherListBeanDto.class);

		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(driverId);
		arrayList.add(dispatchId);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getOrderDetailInfo");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
		Log.i(hashMap.get("method"), "======" + hashMap.get("param"));
	}

    // 以运单列表为基础进行排线
	public static void queryOrderDeliverySequenceListWithTime(
            String driverId, Position position,long dispatchId, List<String> deliveryNoList,List<String> waybillCodeList,
			Context context,IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
                SmartOrderBeanDto.class);

		// A list of Object lets strings, a Position, a long and two lists share one array. For
		// driverId "D1", dispatchId 7 and lists ["A"] and ["B"], Gson writes ["D1",{position
		// fields},7,["A"],["B"]], with the long as a bare number.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.add(driverId);
		arrayList.add(position);
        arrayList.add(dispatchId);
        arrayList.add(deliveryNoList);
        arrayList.add(waybillCodeList);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getOrderDeliverySequenceListWithTime");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
	}


	//获取运单数量及对应的建议车位
	public static void queryDockNoList(
            String driverId, Context context,IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
				SmartDockBeanDto.class);

		// The single driver id is the whole array, as in queryReceivedOrders, but the response
		// class is SmartDockBeanDto.
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(driverId);
		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getDockNoList");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
	}


	//根据运单列表获取对应的出车信息
	public static void queryOrderDetailByDockNo(
            String driverId, List<String> waybillOrDeliveryNoList, Context context,IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
				SmartDockWithOrdersBeanDto.class);

		// The driver id comes first, then the list, so two entries give ["D1",["W1","W2"]].
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.add(driverId);
		arrayList.add(waybillOrDeliveryNoList);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getOrderDetailByDockNo");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
	}


	//微调第四、第五步获取最终运单
	public static void queryOrderLoadListAfterHandTune(
             String driverId, Position position,long dispatchId,
			 List<String> waybillOrDeliveryNoList,Context context,
			IHttpCallBack callBack) {

		SmartRequestBean bean = new SmartRequestBean(
				SmartOrderBeanDto.class);

		// This follows the layout of queryOrderDeliverySequenceListWithTime without the separate
		// delivery-number list: id, position and dispatch id, then one combined
		// waybill-or-delivery list.
		ArrayList<Object> arrayList = new ArrayList<Object>();
		arrayList.add(driverId);
		arrayList.add(position);
        arrayList.add(dispatchId);
		arrayList.add(waybillOrDeliveryNoList);

		Gson gson = new Gson();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("method", "getOrderLoadListAfterHandTune");
		hashMap.put("param", gson.toJson(arrayList));

		bean.setBodyMap(hashMap);
		bean.setTag(hashMap.get("method"));
		bean.setCallBack(callBack);

		BaseManagment.perHttpRequest(bean, context);
	}
}
