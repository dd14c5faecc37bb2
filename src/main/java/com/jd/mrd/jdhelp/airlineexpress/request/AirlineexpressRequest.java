/*
 * Builds calls to the air express gateway for transport bills and third-party bills. Each method
 * creates an AirlineExpressRequestBean for the caller's context and sets the remote method path.
 * It also sets a fastjson TypeReference naming the JDBusinessCodeBean wrapper that the reply is
 * parsed into, sets the positional body arguments, attaches the callback, and passes the bean to
 * JDWGSendHttp.send. The two paging methods stop short of sending. They return the configured
 * bean, or null when the query is null, so the caller must attach a callback and send it itself.
 */
package com.jd.mrd.jdhelp.airlineexpress.request;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressCommonBase;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressRequestBean;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirArriveInfoDtoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillQueryCondtionRequestDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDeliveryInfoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDepartInfoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDepartUpdateDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirPortDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirReceiveInfoDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillMixBean;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirportNodeLabelBean;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicAirFlightDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.EcpTransbillAbnormalParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.PageDto;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.List;

/**
 * The class is stateless and has only static methods. Every call builds a new request bean, so two
 * requests in flight never share a path, body or callback.
 */
public class AirlineexpressRequest {
    /**
     * A null query yields null rather than a request, so callers must check for null before using
     * the result. The body carries the filter first and the paging object second. For example,
     * page 2 of size 20 is sent as the query followed by a PageDto with currentPage 2 and pageSize
     * 20. Neither number is checked here.
     */
    public static AirlineExpressRequestBean queryAirTransportBillPage(Context context, AirBillQueryCondtionRequestDto queryDto, int currentPage,
                                                                      int pageSize) {
        if (queryDto == null) return null;
        PageDto pageDto = new PageDto();
        pageDto.currentPage = currentPage;
        pageDto.pageSize = pageSize;
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("selectAirTransportBillDtoPage");
        // The trailing empty braces create an anonymous subclass. This keeps the full generic type
        // past erasure, so fastjson can rebuild the nested PageDto of AirTransportBillMixBean
        // instead of plain maps.
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<PageDto<AirTransportBillMixBean>>>() {
        });
        requestBean.setBody(queryDto, pageDto);
        return requestBean;
    }

    /**
     * This method mirrors queryAirTransportBillPage except for the path. Its reply is parsed into
     * the same AirTransportBillMixBean page type, so a caller can handle both results the same
     * way.
     */
    public static AirlineExpressRequestBean queryAirTplBillPage(Context context, AirBillQueryCondtionRequestDto queryDto, int currentPage, int pageSize) {
        if (queryDto == null) return null;
        PageDto pageDto = new PageDto();
        pageDto.currentPage = currentPage;
        pageDto.pageSize = pageSize;
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("selectAirTplBillDtoPage");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<PageDto<AirTransportBillMixBean>>>() {
        });
        requestBean.setBody(queryDto, pageDto);
        return requestBean;
    }

    /**
     * The dto is sent as given, with no null check. The reply is delivered to the callback as an
     * AirTransportBillDto inside the business-code wrapper.
     */
    public static void getAirTransportBillDetail(Context context, AirBillCondtionDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("getAirTransportBillDetailInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<AirTransportBillDto>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * The success payload is typed as a String. Any outcome is read from the wrapper in the
     * callback, because this method returns nothing.
     */
    public static void submitAirReceiveInfo(Context context, AirReceiveInfoDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("submitAirReceiveInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * This method takes the same dto and parses the same result type as getAirTransportBillDetail.
     * Only the remote path differs, so swapping the two changes which server method runs, not how
     * the reply is read.
     */
    public static void scanAirTransportBillDetail(Context context, AirBillCondtionDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("scanAirTransportBillDetailInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<AirTransportBillDto>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * The reply is parsed as a String payload. What counts as a valid code is decided by the
     * server, not here.
     */
    public static void checkTplBillCode(Context context, AirBillCondtionDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("checkTplBillCode");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * The flight number is the only body argument. The reply is parsed as a list of AirPortDto.
     */
    public static void getAirPortListByFlightNumber(Context context, String flightNumber, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("getAirPortListByFlightNumber");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<List<AirPortDto>>>() {
        });
        requestBean.setBody(flightNumber);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * This shares its parameter type with supplementAirDepartInfo, and only the path chooses
     * between the two server actions.
     */
    public static void submitAirDepartInfo(Context context, AirDepartInfoParam dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("submitAirDepartInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * This is the third-party counterpart of getAirTransportBillDetail and parses the reply as
     * AirTplBillDto.
     */
    public static void getAirTplBillDetail(Context context, AirBillCondtionDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("getAirTplBillDetailInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<AirTplBillDto>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * This uses the same dto and result type as getAirTplBillDetail, with a different path.
     */
    public static void scanAirTplBillDetail(Context context, AirBillCondtionDto dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("scanAirTplBillDetail");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<AirTplBillDto>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    public static void submitAirArriveInfo(Context context, AirArriveInfoDtoParam dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("submitAirArriveInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * Like the other submit methods, it parses a String payload and reports only through the
     * callback.
     */
    public static void submitAirDeliveryInfo(Context context, AirDeliveryInfoParam dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("submitAirDeliveryInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    public static void receiveEcpTransbillAbnormal(Context context, EcpTransbillAbnormalParam dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("receiveEcpTransbillAbnormal");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    public static void supplementAirDepartInfo(Context context, AirDepartInfoParam dto, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("supplementAirDepartInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }


    /**
     * The bill code is sent alone, and the reply is parsed as a single BasicAirFlightDto.
     */
    public static void getBasicAirFlightByBillCode(Context context, String billCode, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("getBasicAirFlightByBillCode");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<BasicAirFlightDto>>() {
        });
        requestBean.setBody(billCode);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * Body values are positional, so they are sent in the order dictType, recordCycle, parentCode.
     * Reordering them here changes what the server receives.
     */
    public static void getDictList(Context context, String dictType, int recordCycle, String parentCode, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("getDictList");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<List<BasicDictDto>>>() {
        });
        requestBean.setBody(dictType, recordCycle, parentCode);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * The body is set before the path here, unlike the other methods. This is harmless because
     * nothing is sent until the final send call. Both body values are fixed, so callers cannot
     * choose them.
     */
    public static void getSimpleNodeByNodeType(Context context, IHttpCallBack iHttpCallBack) {
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setBody(7, 701);
        requestBean.setPath("getSimpleNodeByNodeType");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<List<AirportNodeLabelBean>>>() {
        });
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * 校验出港信息是否可修改
     */
    public static void checkDepartInfoUpdatable(Context context, String billCode, IHttpCallBack iHttpCallBack) {
        // The account code from AirlineExpressCommonBase is placed before the bill code, so the
        // check is sent for the current account. The reply is parsed as an Integer, which the
        // callback must interpret.
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("checkDepartInfoUpdatable");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<Integer>>() {
        });
        requestBean.setBody(AirlineExpressCommonBase.getAccountCode(), billCode);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }

    /**
     * 修改出港信息
     */
    public static void updateDepartInfo(Context context, AirDepartUpdateDto dto, IHttpCallBack iHttpCallBack) {
        // Unlike checkDepartInfoUpdatable, this method adds no account code. Only the dto is sent,
        // and the reply is parsed as a String payload.
        AirlineExpressRequestBean requestBean = new AirlineExpressRequestBean(context);
        requestBean.setPath("updateDepartInfo");
        requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<String>>() {
        });
        requestBean.setBody(dto);
        requestBean.setCallBack(iHttpCallBack);
        JDWGSendHttp.send(requestBean);
    }
}
