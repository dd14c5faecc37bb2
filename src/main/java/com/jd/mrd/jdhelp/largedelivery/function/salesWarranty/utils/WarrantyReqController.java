/*
 * Builds and sends five warranty service requests: order detail, task list, order history, BT/JT
 * activation URL and BT/JT activation list. Each method fills a body map with two entries.
 * "method" names the remote operation and "param" holds its arguments, which always include the
 * current operator id from CommonBase. Each method then sets the method name as the request tag,
 * attaches the caller's callback and hands the bean to BaseManagment.perHttpRequest. Insurance
 * calls travel in a WarrantyReqBean and BT/JT calls in a BlankGoldReqBean, both built with
 * ServiceResponse.class. The methods share no state and can be called in any order.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.BlankGoldReqBean;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.BtJtRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.WarrantyReqBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class WarrantyReqController {

    /**
     * 订单详情
     *
     * @param orderCode 订单号
     */
    public static void requestOrderDetail(Context context, IHttpCallBack callBack, String orderCode) {
        InsuranceOrderRequestDto req = new InsuranceOrderRequestDto();
        // Only the operator id and order code are set here; paging and date fields are left
        // untouched.
        req.setOperatorId(CommonBase.getOperatorId());
        req.setOrderCode(orderCode);

        WarrantyReqBean requestBean = new WarrantyReqBean(ServiceResponse.class);
        Gson gson = new Gson();

        HashMap<String, String> reqId = new HashMap<String, String>();
        reqId.put("method", "getInsuranceOrderDetail");
        // Gson turns the DTO into a JSON string, so "param" carries the whole object as text.
        reqId.put("param", gson.toJson(req));

        requestBean.setBodyMap(reqId);
        // The tag is the same string as the method name, here getInsuranceOrderDetail.
        requestBean.setTag(reqId.get("method"));
        requestBean.setCallBack(callBack);

        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * 任务列表
     *
     * @param pageNum  页码
     * @param pageSize 页大小
     */
    public static void requestTaskList(Context context, IHttpCallBack callback, int pageNum, int pageSize) {
        InsuranceOrderRequestDto orderRequestDto = new InsuranceOrderRequestDto();
        orderRequestDto.setOperatorId(CommonBase.getOperatorId());
        // pageNum and pageSize are passed on unchecked.
        orderRequestDto.setPageNum(pageNum);
        orderRequestDto.setPageSize(pageSize);

        WarrantyReqBean requestBean = new WarrantyReqBean(ServiceResponse.class);
        Gson gson = new Gson();

        HashMap<String, String> reqId = new HashMap<String, String>();
        reqId.put("method", "getInsuranceTaskList");
        reqId.put("param", gson.toJson(orderRequestDto));

        requestBean.setBodyMap(reqId);
        requestBean.setTag(reqId.get("method"));
        requestBean.setCallBack(callback);

        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * 历史订单列表
     *
     * @param pageNum   页码
     * @param pageSize  页大小
     * @param orderType 订单类型
     * @param startDay  起始日期
     * @param endDay    截止日期
     */
    public static void requestOrderHistory(Context context, IHttpCallBack callback, int pageNum, int pageSize, int orderType, String startDay, String endDay) {
        InsuranceOrderRequestDto orderRequestDto = new InsuranceOrderRequestDto();
        orderRequestDto.setOperatorId(CommonBase.getOperatorId());
        orderRequestDto.setPageNum(pageNum);
        orderRequestDto.setPageSize(pageSize);
        // orderType, startDay and endDay are copied as given, and the date strings are not parsed
        // or checked here.
        orderRequestDto.setOrderType(orderType);
        orderRequestDto.setStartDay(startDay);
        orderRequestDto.setEndDay(endDay);

        WarrantyReqBean requestBean = new WarrantyReqBean(ServiceResponse.class);
        Gson gson = new Gson();

        HashMap<String, String> reqId = new HashMap<String, String>();
        reqId.put("method", "queryInsuranceOrderHistoryList");
        reqId.put("param", gson.toJson(orderRequestDto));

        requestBean.setBodyMap(reqId);
        requestBean.setTag(reqId.get("method"));
        requestBean.setCallBack(callback);

        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * 白条/金条激活地址
     *
     * @param warrantyStatus 类型
     */
    public static void requestActiveAddressUrl(Context context, IHttpCallBack callback, int warrantyStatus) {
        // No DTO is built for this call; the arguments go straight into the param string below.
        BlankGoldReqBean requestBean = new BlankGoldReqBean(ServiceResponse.class);
        Gson gson = new Gson();

        HashMap<String, String> reqId = new HashMap<String, String>();
        reqId.put("method", "getBtJtActiveAddressUrl");
        // param is written by hand as a quoted operator id, a comma and the bare status number, so
        // operator id abc with status 2 gives "abc",2.
        reqId.put("param", "\"" + CommonBase.getOperatorId() + "\"," + warrantyStatus);

        requestBean.setBodyMap(reqId);
        requestBean.setTag(reqId.get("method"));
        requestBean.setCallBack(callback);

        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * 白条/金条信息
     *
     * @param pageNum     页码
     * @param pageSize    页大小
     * @param btJtStatus  类型
     * @param startDay    起始日期
     * @param endDay      截止日期
     */
    public static void requestBtJtActiveList(Context context, IHttpCallBack callback, int pageNum, int pageSize, int btJtStatus, String startDay, String endDay) {
        BtJtRequestDto btJtRequestDto = new BtJtRequestDto();
        btJtRequestDto.setPageNum(pageNum);
        btJtRequestDto.setPageSize(pageSize);
        btJtRequestDto.setOperatorId(CommonBase.getOperatorId());
        btJtRequestDto.setStartDay(startDay);
        btJtRequestDto.setEndDay(endDay);
        // The status argument is stored as the DTO's BtJtType.
        btJtRequestDto.setBtJtType(btJtStatus);

        BlankGoldReqBean requestBean = new BlankGoldReqBean(ServiceResponse.class);
        Gson gson = new Gson();

        HashMap<String, String> reqId = new HashMap<String, String>();
        reqId.put("method", "queryBtJtActiveInfoList");
        reqId.put("param", gson.toJson(btJtRequestDto));

        requestBean.setBodyMap(reqId);
        requestBean.setTag(reqId.get("method"));
        requestBean.setCallBack(callback);

        BaseManagment.perHttpRequest(requestBean, context);
    }
}
