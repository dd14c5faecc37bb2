/*
 * Builds and sends the pre-warehouse delivery requests. Each static method fills a
 * PreWarehouseRequestBean with an endpoint path, a fastjson TypeReference for the expected
 * JDBusinessCodeBean payload, a body and the caller's callback, then hands it to
 * JDWGSendHttp.send. The methods share no state, so they can be called in any order. The type each
 * one sets is the type the reply payload is parsed into.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.request;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.prewarehousedelivery.base.PreWarehouseRequestBean;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.OrderRelatedReason;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.Page;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.RelatedReasonParam;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainPageDto;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.SoMainParam;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.List;

/**
 * 前置仓配送相关请求
 */
public class PreWarehouseRequest {

    /**
     * 分页查询订单列表
     *
     * @param context
     * @param pageIndex
     * @param soMainParam
     * @param callBack
     */
    public static void querySoMainList(Context context, int pageIndex, SoMainParam soMainParam, IHttpCallBack callBack){
        PreWarehouseRequestBean requestBean = new PreWarehouseRequestBean(context);
        Page page = new Page();
        page.pageIndex = pageIndex;
        // Page size is fixed at 10, so pageIndex alone picks the slice; e.g. pageIndex 3 asks for
        // the page numbered 3, with 10 orders per page.
        page.pageSize = 10;
        requestBean.setPath("findSoMainList");
        // The empty braces create an anonymous subclass, which is how fastjson keeps the full
        // generic type JDBusinessCodeBean<SoMainPageDto> available at runtime for parsing.
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<SoMainPageDto>>() {});
        // The page and the filter object are both passed as body parts, page first.
        requestBean.setBody(page, soMainParam);
        requestBean.setCallBack(callBack);
        JDWGSendHttp.send(requestBean);

    }

    /**
     * 订单处理
     *
     * @param context
     * @param wayBillCode
     * @param operate
     * @param callBack
     */
    public static void handleOrderStatus(Context context, String wayBillCode, byte operate, IHttpCallBack callBack){
        // Puts only the waybill code and the handle status into a fresh SoMainParam; callers that
        // need more fields use handleOrder, which posts to the same path.
        SoMainParam contrastParam = new SoMainParam();
        contrastParam.setHandleStatus(operate);
        contrastParam.setWaybillCode(wayBillCode);
        PreWarehouseRequestBean requestBean = new PreWarehouseRequestBean(context);
        requestBean.setPath("handleOrder");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<Object>>() {});
        requestBean.setBody(contrastParam);
        requestBean.setCallBack(callBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * 订单处理
     *
     * @param context
     * @param relatedReasonParam
     * @param callBack
     */
    public static void handleOrder(Context context, SoMainParam relatedReasonParam, IHttpCallBack callBack){
        // Same endpoint as handleOrderStatus, but the caller supplies the whole SoMainParam; the
        // reply payload is left untyped as Object.
        PreWarehouseRequestBean requestBean = new PreWarehouseRequestBean(context);
        requestBean.setPath("handleOrder");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<Object>>() {});
        requestBean.setBody(relatedReasonParam);
        requestBean.setCallBack(callBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * 获取订单相关原因
     *
     * @param context
     * @param type
     * @param callBack
     */
    public static void getRelatedReasons(Context context, byte type, IHttpCallBack callBack){
        // The reason type byte is the only field set, so it alone decides which list of
        // OrderRelatedReason comes back.
        RelatedReasonParam relatedReasonParam = new RelatedReasonParam();
        relatedReasonParam.setType(type);
        PreWarehouseRequestBean requestBean = new PreWarehouseRequestBean(context);
        requestBean.setPath("getOrderRelatedReason");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<List<OrderRelatedReason>>>() {});
        requestBean.setBody(relatedReasonParam);
        requestBean.setCallBack(callBack);
        JDWGSendHttp.send(requestBean);
    }
}
