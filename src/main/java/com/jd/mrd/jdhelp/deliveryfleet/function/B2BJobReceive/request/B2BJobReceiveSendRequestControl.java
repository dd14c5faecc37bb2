/*
 * Builds and sends the server calls for a driver's pickup work orders: listing, detail queries,
 * signing, rejecting and completing jobs and waybills, freight and payment queries, print data, a
 * dictionary lookup, and repick, terminate and invalidate actions. Each method packs its arguments
 * into a JSON array, stores the array's text as the "param" entry of a body map next to "service",
 * "method" and "alias", tags the bean with the remote method name, sets type 101 and passes the
 * bean to BaseManagment.perHttpRequest with the caller's callback. Most methods stamp the driver
 * code and carrier type from DeliveryFleetBase into the payload, so those values must be set
 * before any call. getReceiveJobPage only returns its bean and leaves sending to the caller.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetNewDictRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetReCollectAndTerminalRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobOperateDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobPageResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static helpers and one static page size, so it is never instantiated.
 */
public class B2BJobReceiveSendRequestControl {

    /**
     * Page size sent with every paged job query. It is static and not final, so changing it
     * affects every later call to getReceiveJobPage.
     */
    private static int defaultPageSize = 10;

    /**
     * 分页查询工单信息
     */
    public static DeliveryFleetRequestBean getReceiveJobPage(int status, int page) {
        // The filter DTO and the paging DTO become two separate array elements, filter first and
        // paging second; the array order is the argument order of the remote method. For example,
        // status 2 and page 3 send a filter with statusList [2] and paging with currentPage 3 and
        // pageSize 10.
        ReceiveJobDto dto = new ReceiveJobDto();
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());//承运商类型
        dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());//司机ID
        // The filter accepts a list, but this method always sends exactly one status, so each
        // status needs its own query.
        List<Integer> listStatus = new ArrayList<>();//状态列表
        listStatus.add(status);
        dto.setStatusList(listStatus);
        ReceiveJobPageDto pageDto = new ReceiveJobPageDto();//分页信息
        pageDto.setCurrentPage(page);
        pageDto.setPageSize(defaultPageSize);
        JSONArray jsonArray = new JSONArray();
        JSONObject jo1 = MyJSONUtil.parseObject(dto);
        JSONObject jo2 = MyJSONUtil.parseObject(pageDto);
        jsonArray.add(jo1);
        jsonArray.add(jo2);

        // The response is parsed as ReceiveJobPageResponseDto. No callback is set and nothing is
        // sent here, so the caller must add a callback and dispatch the returned bean itself.
        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(ReceiveJobPageResponseDto.class);//返回的数据
        HashMap<String, String> map = new HashMap<String, String>();
        // "service" and "method" name the remote operation. The JSON array text in "param" carries
        // its arguments in order.
        map.put("service", "com.jd.tms.boss.ws.BossSelectWS");
        map.put("method", "selectReceiveJobByPage");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        // The tag equals the remote method name; a callback shared by several requests can use it
        // to tell the responses apart.
        bean.setTag("selectReceiveJobByPage");
        bean.setBodyMap(map);
        bean.setType(101);

        return bean;
    }

    /**
     * Fetches the waybill details of one job. orderNumber is sent as receiveJobCode together with
     * the driver code and carrier type, and the reply is parsed as CommonDto.
     */
    public static void queryReceiveTransbillDetails(Context context, String orderNumber, IHttpCallBack callBack) {
        JSONObject paramJo = new JSONObject();
        paramJo.put("receiveJobCode", orderNumber);
        paramJo.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        paramJo.put("carrierType", DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(paramJo);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getReceiveTransbillDetailsByReceiveJobCodeObj");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getReceiveTransbillDetailsByReceiveJobCodeObj");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        // The request runs asynchronously. The result reaches callBack rather than being returned,
        // and the method returns void.
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * Looks up a single waybill within a job, so both the job code and the waybill code go into
     * the one parameter object.
     */
    public static void queryReceiveTransbill(Context context, String receiveJobCode, String transbillCode, IHttpCallBack callBack) {
        JSONObject paramJo = new JSONObject();
        paramJo.put("receiveJobCode", receiveJobCode);
        paramJo.put("transbillCode", transbillCode);
        paramJo.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        paramJo.put("carrierType", DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(paramJo);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getReceiveTransbillObj");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getReceiveTransbillObj");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 签收
     */
    public static void signReceiveJob(Context context, IHttpCallBack callBack, ReceiveJobSignDto reqDto) {
        //设置公共参数
        if (reqDto != null) {
            // Only a non-null DTO is stamped. Any carrier type or operator code the caller set is
            // overwritten with the current driver's values, and because the caller's object is
            // changed in place it keeps these values after the call.
            reqDto.setCarrierType(DeliveryFleetBase.getCarrierType());
            reqDto.setOperateUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray jsonArray = new JSONArray();
        // The DTO is turned into a JSONObject before it is added, so the array holds one JSON
        // object that carries the sign data.
        jsonArray.add(MyJSONUtil.parseObject(reqDto));

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doSignReceiveJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doSignReceiveJob");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 拒单
     */
    public static void rejectReceiveJob(Context context, IHttpCallBack callBack, String receiveJobCode) {
        // Reject needs only the job code. The DTO is built here, so the caller cannot supply any
        // other field.
        ReceiveJobOperateDto reqDto = new ReceiveJobOperateDto();
        reqDto.setCarrierType(DeliveryFleetBase.getCarrierType());
        reqDto.setOperateUserCode(DeliveryFleetBase.getDriverCode());
        reqDto.setReceiveJobCode(receiveJobCode);

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(reqDto));

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doRejectReceiveJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doRejectReceiveJob");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }


    /**
     * 查询工单详情
     */
    public static void queryReceiveJob(Context context, String orderNumber, IHttpCallBack callBack) {
        // The parameters match queryReceiveTransbillDetails, but the call goes to
        // getReceiveJobByReceiveJobCodeObj and returns the job itself rather than its waybills.
        JSONObject paramJo = new JSONObject();
        paramJo.put("receiveJobCode", orderNumber);
        paramJo.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        paramJo.put("carrierType", DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(paramJo);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getReceiveJobByReceiveJobCodeObj");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getReceiveJobByReceiveJobCodeObj");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 完成工单  新版
     */
    public static void completeReceiveJob(Context context, IHttpCallBack callBack, ReceiveJobOperateDto reqDto) {
        //设置公共参数
        if (reqDto != null) {
            // As in signReceiveJob, the caller's DTO is stamped with the driver code and carrier
            // type in place, and only when it is non-null.
            reqDto.setCarrierType(DeliveryFleetBase.getCarrierType());
            reqDto.setOperateUserCode(DeliveryFleetBase.getDriverCode());
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(reqDto));

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doCompleteReceiveJobNew");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doCompleteReceiveJobNew");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 查运单面单信息
     */
    public static void queryPrintFaceBill(Context context, @Nullable String transbillCode, IHttpCallBack callBack) {
        // A null or empty waybill code returns at once. No request is made and the callback is
        // never invoked, so a caller that waits for a reply gets none.
        if (TextUtils.isEmpty(transbillCode)) return;
        JSONObject paramJo = new JSONObject();
        paramJo.put("transbillCode", transbillCode);
        paramJo.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        paramJo.put("carrierType", DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(paramJo);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getPrintFaceBillByTransbillCodeObj");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getPrintFaceBillByTransbillCodeObj");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 完成运单
     */
    public static void completeReceiveTransbill(Context context, IHttpCallBack callBack, ReceiveTransbillOperateDto reqDto) {
        //操作终端
        reqDto.operateTerminal = 2;
        //设置公共参数
        if (reqDto != null) {
            // The fields are assigned directly instead of through setters. operateTerminal has
            // already been set to 2 on the line above, so every completed waybill is sent with
            // that terminal value.
            reqDto.carrierType = DeliveryFleetBase.getCarrierType();
            reqDto.operateUserCode = DeliveryFleetBase.getDriverCode();
        }
        JSONArray jsonArray = new JSONArray();
        // Serializing the DTO to a string and parsing it back yields a JSONObject built from its
        // serialized fields, which is then added as the single array element.
        jsonArray.add(JSONObject.parseObject(JSON.toJSONString(reqDto)));

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doCompleteReceiveTransbill");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doCompleteReceiveTransbill");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * Loads the goods lines of a waybill. The remote method receives one object holding the
     * waybill code and driver identity.
     */
    public static void querySkuByTransbillCode(Context context, String transbillCode, IHttpCallBack callBack) {
        JSONObject paramJo = new JSONObject();
        paramJo.put("transbillCode", transbillCode);
        paramJo.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        // deliveryType is always 1 here, and callers have no way to request another value.
        paramJo.put("deliveryType", 1);//配送方式
        paramJo.put("carrierType", DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(paramJo);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getSkuByTransbillCodeObj");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getSkuByTransbillCodeObj");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 费用明细查询
     */
    public static void queryFreightDetail(Context context, IHttpCallBack callBack, PriceQueryDto dto) {
        // The DTO is stamped only when it is non-null. Unlike the sign and complete calls, it is
        // added to the array as is rather than converted first.
        if (dto != null) {
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray jsonArray = new JSONArray();
        // The array holds the DTO itself, so it is serialized to JSON only when
        // jsonArray.toString() runs on the next lines.
        jsonArray.add(dto);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getFreightDetailByParam");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getFreightDetailByParam");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 查询付款信息
     */
    public static void queryCashPay(Context context, IHttpCallBack callBack, PayDto dto) {
        JSONArray jsonArray = new JSONArray();
        // The carrier fields are written into the caller's PayDto, so the same instance reused for
        // confirmPayment already has them.
        if (dto != null) {
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        jsonArray.add(dto);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        // Putting "alias" first makes no difference, because a HashMap keeps no order.
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        map.put("service", "com.jd.tms.boss.ws.BossPayWS");
        map.put("method", "queryCashPayInfo");
        map.put("param", jsonArray.toString());
        bean.setTag("queryCashPayInfo");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 司机确认付款
     */
    public static void confirmPayment(Context context, IHttpCallBack callBack, PayDto dto) {
        // Uses the same PayDto shape and remote service as queryCashPay but calls paymentConfirm,
        // which records the driver's payment confirmation.
        if (dto != null) {
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dto);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        map.put("service", "com.jd.tms.boss.ws.BossPayWS");
        map.put("method", "paymentConfirm");
        map.put("param", jsonArray.toString());
        bean.setTag("paymentConfirm");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 接货打印信息
     */
    public static void queryReceivePrintInfo(Context context, IHttpCallBack callBack, ReceivePrintDto dto) {
        // There is no null check, so dto must be non-null. The driver code and carrier type
        // overwrite whatever values the caller set.
        dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dto);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getReceivePrintInfo");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("getReceivePrintInfo");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * The three values become positional array elements in the order type, carrierType, orderCode.
     * Here carrierType comes from the caller rather than from DeliveryFleetBase, and no driver
     * code is sent.
     */
    public static void queryBaseDataDictList(Context context, IHttpCallBack callBack, String type, int carrierType, String orderCode) {
        JSONArray jsonArray1 = new JSONArray();
        jsonArray1.add(type);
        jsonArray1.add(carrierType);
        jsonArray1.add(orderCode);

        // This call goes to another service through DeliveryFleetNewDictRequestBean and a separate
        // alias from getNewDictAlias, unlike the delivery-order calls.
        DeliveryFleetNewDictRequestBean bean = new DeliveryFleetNewDictRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", DeliveryFleetConstants.getNewDictAlias());
        map.put("service", "com.jd.ql.basic.ws.BasicPrimaryWS");
        map.put("method", "getBaseDataDictList");
        map.put("param", jsonArray1.toString());
        // The token travels in a request header rather than in the body map. It is added to the
        // bean's header map before the request is sent.
        bean.getHeaderMap().put("token", DeliveryFleetConstants.getNewDictToken());
        bean.setTag("getBaseDataDictList");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 重新接货
     */
    public static void repickReceiveTransbill(Context context, IHttpCallBack callBack, ReceiveTransbillDto dto) {
        // dto must be non-null, because it is stamped without a check. The caller's object keeps
        // the stamped driver code and carrier type.
        dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dto);

        // The repick, terminate and invalidate calls all use
        // DeliveryFleetReCollectAndTerminalRequestBean instead of DeliveryFleetRequestBean.
        // Between the three, only the remote method name and the tag differ.
        DeliveryFleetReCollectAndTerminalRequestBean bean = new DeliveryFleetReCollectAndTerminalRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doRepickReceiveTransbill");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doRepickReceiveTransbill");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 终止
     */
    public static void terminateReceiveTransbill(Context context, IHttpCallBack callBack, ReceiveTransbillDto dto) {
        // Terminates a waybill. As with repick, dto must be non-null and is stamped in place
        // before it is serialized.
        dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dto);

        DeliveryFleetReCollectAndTerminalRequestBean bean = new DeliveryFleetReCollectAndTerminalRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        map.put("method", "doTerminateReceiveTransbill");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doTerminateReceiveTransbill");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 作废
     */
    public static void invalidateReceiveTransbill(Context context, IHttpCallBack callBack, ReceiveTransbillDto dto) {
        // Invalidates a waybill. It keeps the same non-null precondition and in-place stamping as
        // repick and terminate.
        dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dto);

        DeliveryFleetReCollectAndTerminalRequestBean bean = new DeliveryFleetReCollectAndTerminalRequestBean(CommonDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        // The remote method is doInvalidReceiveTransbill. Its name does not follow this method's
        // name, so search by the string when tracing calls.
        map.put("method", "doInvalidReceiveTransbill");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        bean.setTag("doInvalidReceiveTransbill");
        bean.setBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);

        BaseManagment.perHttpRequest(bean, context);
    }
}
