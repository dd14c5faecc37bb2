/*
 * Builds and sends the requests of the multistage carrier pickup flow. Each static method fills a
 * fresh parameter object (ParamRequest, CourierReq, CourierDetailParamReq or AppointCourierReq)
 * and serializes it with MyJSONUtil into the "requestContent" body entry, next to a "method" entry
 * that names the remote operation. It then hands a MultistageRequestBean carrying that body, a tag
 * and the caller's callback to BaseManagment.perHttpRequest. The class has no fields, so calls
 * share no state and need no order among themselves. Every method returns void, so outcomes reach
 * the caller only through the IHttpCallBack it passed in.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.content.Context;

import com.jd.mrd.jdhelp.http.BaseResponseJson;
import com.jd.mrd.jdhelp.multistage.bean.MultistageRequestBean;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.AppointCourierReq;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceiveSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceivedOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierReceivedOrderList;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierSentOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCourierDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCourierRsp;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessOrderDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRevokeDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRouteDetailListDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierSentOrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierDetailParamReq;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierReq;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.OrderDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.ParamRequest;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each bean is built with a class object, and several operations share one.
 * BusinessCarrierReceivedOrderList serves the received pickup list, carrierReceive and manual
 * assignment. BusinessCarrierOrderSummaryDto serves three summaries, BusinessCarrierDto both
 * carrier lookups, BusinessRouteDetailListDto the cancel list and carrierCheck, and
 * BusinessCarrierSentOrderDto the sent list and carrierSend. BaseResponseJson is used only by
 * carrierCancel.
 */
public class MultistageSendRequestControl {

	// 查询订单详情
	public static void queryOrderDetail(String waybillCode, int waybillType,
			Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// Only the waybill code and type are set here; every other ParamRequest field is left as
		// the constructor leaves it.
		p.setWaybillCode(waybillCode);// 请求参数
		p.setWaybillType(waybillType);// 请求参数

		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessOrderDetailDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Both body entries are plain strings, so the whole parameter object travels as one JSON
		// text. The operation is named by the "method" string, not by the Java method name.
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getOrderDetail");
		bean.setBodyMap(hashMap);
		// Tags are chosen per method and do not always equal the method string: this one drops the
		// get prefix, and queryCourier uses "queryReceive". Code that matches on a tag must use
		// the tag exactly as written here.
		bean.setTag("orderDetail");
		bean.setCallBack(callBack);
		// Dispatch comes last, so the bean already holds its body, tag and callback when
		// perHttpRequest receives it. Nothing touches the bean after that in this method.
		BaseManagment.perHttpRequest(bean, context);
	}

	// 分页查询承运商已收运单列表按最后一级承运商
	public static void queryCarrierReceivedPickupList(Integer routeStatus,
			Integer startType, int page, String parentCarrierNo,
			Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// The page size is fixed at 10 while the caller picks the page. The other three paged list
		// queries in this class also use 10; only queryRouteDetail uses a size of 1.
		p.setPageSize(10);
		p.setPage(page);
		p.setRouteStatus(routeStatus);
		p.setParentCarrierNo(parentCarrierNo);
		// startType is written to the lastLevel field, not to a field of its own name.
		p.setLastLevel(startType);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierReceivedOrderList.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierReceivedPickupList");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierReceivedPickupList");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商已收运单汇总（按最后一级承运商）
	public static void queryCarrierReceivedPickupSummary(Integer routeStatus,
			Integer startType, String parentCarrierNo, Context context,
			IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// These are the same three filters as the paged list query above, but with no page or page
		// size, so the result covers the whole filtered set.
		p.setParentCarrierNo(parentCarrierNo);
		p.setRouteStatus(routeStatus);
		p.setLastLevel(startType);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierOrderSummaryDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		// The method string and the tag are both spelled
		// "getCarrierReceivedPickuSummary"/"carrierReceivedPickuSummary" and are sent exactly as
		// written.
		hashMap.put("method", "getCarrierReceivedPickuSummary");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierReceivedPickuSummary");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 获取上一级/最后一级承运商
	public static void queryParentCarriers(Integer routeStatus,
			Integer wayBillType, Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// Only route status and waybill type are sent. Both come from the caller as Integer.
		p.setRouteStatus(routeStatus);
		p.setWaybillType(wayBillType);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getParentCarriers");
		bean.setBodyMap(hashMap);
		bean.setTag("parentCarriers");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

    //接收
	public static void carrierReceive(List<OrderDto> selectList, Context context,IHttpCallBack callBack) {

		ParamRequest p = new ParamRequest();
		// The selected orders go into the request as given, with no filtering here. An empty
		// selection still produces a request.
		p.setOrders(selectList);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierReceivedOrderList.class);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "carrierReceive");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierReceive");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 查询撤销运单详情
	public static void queryRevokeDetail(String waybillCode, Context context,
			IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setWaybillCode(waybillCode);// 请求参数
		// The waybill type is fixed at 2 rather than taken from the caller, unlike
		// queryOrderDetail, which passes its waybillType through.
		p.setWaybillType(2);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessRevokeDetailDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getRevokeDetail");
		bean.setBodyMap(hashMap);
		bean.setTag("revokeDetail");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 查询接口人
	public static void queryCourier(Context context, IHttpCallBack callBack) {

		// This method sets no fields on CourierReq; it takes only the context and callback.
		CourierReq p = new CourierReq();
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCourierRsp.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "queryCourier");
		bean.setBodyMap(hashMap);
		bean.setTag("queryReceive");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 人工指派接口人
	public static void saveManualAssignment(String courierAccount,
			String courierName, List<OrderDto> selectList, Context context,
			IHttpCallBack callBack) {
		AppointCourierReq p = new AppointCourierReq();
		// courierAccount is sent as userNo and courierName as userName, together with the selected
		// orders.
		p.setUserNo(courierAccount);
		p.setUserName(courierName);
		p.setOrders(selectList);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierReceivedOrderList.class);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "saveWayBillPdaAssignmentManual");
		bean.setBodyMap(hashMap);
		// The tag does not match the method string "saveWayBillPdaAssignmentManual", so callback
		// code must compare against this tag text.
		bean.setTag("saveWayBillPdaAssigmentMant");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 查询接口人详情
	public static void queryCourierDetail(String userNo, Context context,
			IHttpCallBack callBack) {
		CourierDetailParamReq p = new CourierDetailParamReq();
		p.setUserNo(userNo);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCourierDetailDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCourierDetail");
		bean.setBodyMap(hashMap);
		bean.setTag("courierDetail");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 查询承运商已接运单汇总
	public static void queryCarrierReceiveSummary(Context context,
			IHttpCallBack callBack) {
		// An empty ParamRequest is serialized, so the body carries no filter set by this method.
		ParamRequest p = new ParamRequest();
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierReceiveSummaryDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierReceiveSummary");
		bean.setBodyMap(hashMap);
		bean.setTag("currierReceiveSummary");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 查询运单路由详情
	public static void queryRouteDetail(String waybillCode, Context context,
			IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setWaybillCode(waybillCode);
		// Page 1 with page size 1 limits the request to a single entry per page for this waybill
		// code.
		p.setPage(1);
		p.setPageSize(1);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessRouteDetailDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getRouteDetail");
		bean.setBodyMap(hashMap);
		bean.setTag("routeDetail");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 分页查询承运商已接运单列表
	public static void queryCarrierReceivedOrderList(int Page,
			String parentCarrierNo, Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setParentCarrierNo(parentCarrierNo);
		p.setPage(Page);
		p.setPageSize(10);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierReceivedOrderDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierReceivedOrderList");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierReceivedOrderList");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 取消运单
	public static void cancelOrder(String waybillCode, Context context,
			IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setWaybillCode(waybillCode);
		// The cancellation sends only the waybill code and is built with the same class as
		// queryRouteDetail.
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessRouteDetailDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCancelOrder");
		bean.setBodyMap(hashMap);
		bean.setTag("cancelOrder");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商取消运单
	public static void carrierCancel(RouteDetailDto detail, Context context,
			IHttpCallBack callBack) {

		ParamRequest p = new ParamRequest();
		// Only the order nested in the route detail is sent. A null detail throws
		// NullPointerException here, before anything is dispatched.
		p.setOrder(detail.getOrder());
		MultistageRequestBean bean = new MultistageRequestBean(
				BaseResponseJson.class);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "carrierCancel");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierCancel");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 获取下一级承运商
	public static void queryNextCarriers(Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// Route status is fixed at 1 and is the only field set, whereas queryParentCarriers takes
		// it from the caller.
		p.setRouteStatus(1);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getNextCarriers");
		bean.setBodyMap(hashMap);
		bean.setTag("nextCarriers");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商已取消运单汇总
	public static void queryCarrierCancelSummary(String nextCarrierNo,
			Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		// The summary is narrowed by the next carrier number alone, unlike the received summary,
		// which filters by parent carrier.
		p.setNextCarrierNo(nextCarrierNo);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierOrderSummaryDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierCancelSummary");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierCancelSummary");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商已取消运单列表
	public static void queryCarrierCancelOrderList(int Page,
			String nextCarrierNo, Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setPageSize(10);
		p.setPage(Page);
		p.setNextCarrierNo(nextCarrierNo);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessRouteDetailListDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierCancelOrderList");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierCancelOrderList");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商揽收审核
	public static void carrierCheck(int checkType,
			List<RouteDetailDto> selectList, Context context,
			IHttpCallBack callBack) {

		ParamRequest p = new ParamRequest();
		List<OrderDto> list = new ArrayList<OrderDto>();
		// Each selected route detail contributes its nested order, in list order: two details d1
		// and d2 give orders [d1.getOrder(), d2.getOrder()]. An empty selection sends an empty
		// orders list. A null selection throws NullPointerException at the loop.
		for (RouteDetailDto d : selectList) {
			list.add(d.getOrder());
		}
		// checkType is passed through unchanged; this method gives its values no meaning.
		p.setCheckType(checkType);
		p.setOrders(list);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessRouteDetailListDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "carrierCheck");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierCheck");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 分页查询承运商已送运单列表
	public static void queryCarrierSentOrderList(int Page,
			String nextCarrierNo, Context context, IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		p.setPageSize(10);
		p.setPage(Page);
		p.setNextCarrierNo(nextCarrierNo);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierSentOrderDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierSentOrderList");
		bean.setBodyMap(hashMap);
		// The tag "carrierSendOrderList" differs from the method string "getCarrierSentOrderList".
		bean.setTag("carrierSendOrderList");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商已送运单汇总
	public static void queryCarrierSendSummary(Context context,
			IHttpCallBack callBack) {
		ParamRequest p = new ParamRequest();
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierOrderSummaryDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "getCarrierSendSummary");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierSendSummary");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);
	}

	// 承运商送件
	public static void carrierSend(List<CarrierSentOrderDto> s,
			Context context, IHttpCallBack callBack) {

		// Like carrierCheck, this unwraps each selected entry to its OrderDto and keeps the
		// selection order. A null list throws at the loop, and an empty one sends no orders.
		List<OrderDto> masterWaybills = new ArrayList<OrderDto>();
		for (CarrierSentOrderDto effctivTask : s) {
			masterWaybills.add(effctivTask.getOrder());
		}

		ParamRequest p = new ParamRequest();
		p.setOrders(masterWaybills);
		MultistageRequestBean bean = new MultistageRequestBean(
				BusinessCarrierSentOrderDto.class);

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("requestContent", MyJSONUtil.toJSONString(p));
		hashMap.put("method", "carrierSend");
		bean.setBodyMap(hashMap);
		bean.setTag("carrierSend");
		bean.setCallBack(callBack);
		BaseManagment.perHttpRequest(bean, context);

	}

}
