/*
 * Builds and sends rail express calls to remote web services. Each method packs its arguments, in
 * order, into a JSON array that serves as the positional parameter list. It puts that array's
 * string into a body map together with a service class name, a remote method name and an alias,
 * and sets the map on a DeliveryExpressRequestBean created with a response class. Each bean is
 * tagged with its remote method name and given type 101. buildRailBillByConditionRequest only
 * returns its bean; every other method attaches the given callback and sends at once through
 * BaseManagment.perHttpRequest with the given context.
 */
package com.jd.mrd.jdhelp.railwayexpress.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.base.DeliveryExpressRequestBean;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicNodeLabelResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicRailTrainDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.BasicRailwayTrainTimeResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.EcpTransbillAbnormalDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetDictDtoResponse;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.railwayexpress.bean.PageDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailArriveInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillByConditionResponseDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillQueryParamDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailDeliveryInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailDepartInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailReceiveInfoDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailTrainTimesDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.StringDataRes;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class RailwayexpressRequest {

    /**
     *  铁路快运 查询订单
     * @param railBillQueryParamDto 查询的 条件
     * @param currentPage 分页参数
     * @param pageSize 分页参数
     */
    public static DeliveryExpressRequestBean buildRailBillByConditionRequest(RailBillQueryParamDto railBillQueryParamDto, int currentPage, int pageSize) {

        // A null query gives null and no request, so callers must check the result before using
        // it.
        if (railBillQueryParamDto == null) {
            return null;
        }

        // Paging goes in its own object, sent as the second parameter, and the values are passed
        // through without range checks.
        PageDto pageDto = new PageDto();
        pageDto.currentPage = currentPage;
        pageDto.pageSize = pageSize;


        // Fills in the account code and carrier type on the caller's DTO before serialising it.
        // The passed object is therefore changed, and any values the caller set on these two
        // fields are replaced.
        railBillQueryParamDto.accountCode =  RailwayExpressCommonBase.getAccountCode();
        railBillQueryParamDto.carrierType = CommonBase.getCarrierType();

        // The parameter order is query first, then paging. For page 1 of size 20, the array holds
        // the serialised query object followed by an object carrying 1 and 20.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonPostPackageDto = MyJSONUtil.parseObject(railBillQueryParamDto);
        JSONObject jsonPageDto = MyJSONUtil.parseObject(pageDto);
        jsonArray.add(jsonPostPackageDto);
        jsonArray.add(jsonPageDto);

        // Paired with RailBillByConditionResponseDto, the response class for this paged query.
        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(RailBillByConditionResponseDto.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpSelectWS");
        bodyMap.put("method", "getRailBillByCondition");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        // Unlike the other methods, this one sets no callback and does not call perHttpRequest;
        // the bean is only returned.
        bean.setTag("getRailBillByCondition");
        bean.setBodyMap(bodyMap);
        bean.setType(101);
        return bean;

    }

    /**
     * 获取铁路标签
     */
    public static void requestSimpleNodeByNodeType(Context context, IHttpCallBack callBack) {

        // Sends two fixed integer parameters, 9 then 901, with no caller input, so only the
        // context and callback vary between calls.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(9);
        jsonArray.add(901);

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(BasicNodeLabelResponseDto.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();

        bodyMap.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        bodyMap.put("method", "getSimpleNodeByNodeType");
        bodyMap.put("param", jsonArray.toString());
        // Uses the basic alias, as getDictList does, while the other calls use the ecp alias.
        bodyMap.put("alias", RailwayExpressConstants.getBasicAlias());
        bean.setTag("getSimpleNodeByNodeType");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }



    /**
     * 发车
     * @param railTrainTimesDto 发车参数信息
     */
    public static void submitRailTrainTimesInfo(Context context,RailTrainTimesDto railTrainTimesDto, IHttpCallBack callBack) {

        // The DTO is converted to a JSONObject before it is added, which makes it the single
        // parameter.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonRailTrainTimesDto = MyJSONUtil.parseObject(railTrainTimesDto);
        jsonArray.add(jsonRailTrainTimesDto);

        // The response class MsgResponseInfo comes from the deliveryfleet package, while the other
        // response classes here come from this module's bean package.
        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(MsgResponseInfo.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpRailWS");
        bodyMap.put("method", "submitRailTrainTimesInfo");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setTag("submitRailTrainTimesInfo");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }



    /**
     * 卸车 查询
     * @param context 上下文对象
     * @param transbillCode 纤维单号/包裹单号
     */
    public static void requestRailBillByTransbillCode(Context context, String transbillCode, IHttpCallBack callBack) {

        // The code is the only parameter and is not checked, so an empty or null code is passed to
        // the service as it is.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(transbillCode);

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(GetRailBillByTransbillCodeRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpQueryWS");
        // Uses the same service, alias and response class as requestRailBillByBillCode; only the
        // remote method name differs.
        bodyMap.put("method", "getRailBillByTransbillCode");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setTag("getRailBillByTransbillCode");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 卸车 查询
     * @param context 上下文对象
     * @param billCode 纤维单号/包裹单号
     */
    public static void requestRailBillByBillCode(Context context, String billCode, IHttpCallBack callBack) {

        JSONArray jsonArray = new JSONArray();
        // The bill code is the only parameter and, as in requestRailBillByTransbillCode, is sent
        // without checks.
        jsonArray.add(billCode);

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(GetRailBillByTransbillCodeRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpQueryWS");
        // Looks up by bill code on the same EcpQueryWS service, and this result is also paired
        // with GetRailBillByTransbillCodeRes.
        bodyMap.put("method", "getRailBillByBillCode");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setTag("getRailBillByBillCode");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 卸车提交
     * @param context 上下文 对象
     * @param railReceiveInfoDto 卸车 提交 参数信息
     */
    public static void submitRailReceiveInfo(Context context,RailReceiveInfoDto railReceiveInfoDto, IHttpCallBack callBack) {

        JSONArray jsonArray = new JSONArray();
        // The DTO is added as an object instead of through MyJSONUtil.parseObject, and fastjson
        // serialises it when the array is turned into a string.
        jsonArray.add(railReceiveInfoDto);

        // StringDataRes is the response class shared by the receive, depart, arrive and delivery
        // submissions and by the abnormal report.
        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(StringDataRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();

        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpRailWS");
        bodyMap.put("method", "submitRailReceiveInfo");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setTag("submitRailReceiveInfo");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 发车提交
     * @param context 上下文 对象
     * @param railDepartInfoDto 发车 提交 参数信息
     */
    public static void submitRailDepartInfo(final Context context,RailDepartInfoDto railDepartInfoDto, IHttpCallBack callBack) {

        // As in submitRailReceiveInfo, the DTO is added directly and serialised by fastjson when
        // the array becomes a string.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(railDepartInfoDto);

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(StringDataRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();

        // Posts to EcpRailWS, the same service used for the train times, receive, arrive and
        // delivery submissions.
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpRailWS");
        bodyMap.put("method", "submitRailDepartInfo");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setBodyMap(bodyMap);
        bean.setTag("submitRailDepartInfo");
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }
    /**
     * 上报发货单异常
     */
    public static void receiveEcpTransbillAbnormal(Context context, EcpTransbillAbnormalDto ecpTransbillAbnormalDto, IHttpCallBack callBack) {

        // The abnormal report is parsed into a JSONObject first and sent as the single parameter.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(ecpTransbillAbnormalDto));

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(StringDataRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        // This call is the only one in this class that uses EcpTransbillWS.
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpTransbillWS");
        bodyMap.put("method", "receiveEcpTransbillAbnormal");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setTag("receiveEcpTransbillAbnormal");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }


    /**
     * 交接提交
     */
    public static void submitRailArriveInfo(Context context, RailArriveInfoDto railArriveInfoDto, IHttpCallBack callBack) {

        JSONArray jsonArray = new JSONArray();
        // The arrival DTO is parsed into a JSONObject and sent as the single parameter.
        jsonArray.add(MyJSONUtil.parseObject(railArriveInfoDto));

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(StringDataRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();

        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpRailWS");
        bodyMap.put("method", "submitRailArriveInfo");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setBodyMap(bodyMap);
        bean.setTag("submitRailArriveInfo");
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }



    /**
     * 调用列车时刻表的接口
     */
    public static void getRailwayTrainTimeByCondition(Context context, BasicRailTrainDto railTrainDto, IHttpCallBack callBack) {

        JSONArray jsonArray = new JSONArray();
        // The train search conditions go as one parsed JSONObject, and the call goes to EcpQueryWS
        // with the ecp alias rather than to the basic query service.
        jsonArray.add(MyJSONUtil.parseObject(railTrainDto));

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(BasicRailwayTrainTimeResponseDto.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpQueryWS");
        bodyMap.put("method", "getRailwayTrainTimeByCondition");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setBodyMap(bodyMap);
        bean.setTag("getRailwayTrainTimeByCondition");
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }



    public static void getDictList(Context context, String parentCode, int type, String id, IHttpCallBack callBack) {
        // Sends three positional parameters in a fixed order: parent code, type, id. For example,
        // ("A", 2, "B") is sent as ["A",2,"B"], so swapping arguments changes what the service
        // receives.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(parentCode);
        jsonArray.add(type);
        jsonArray.add(id);

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(GetDictDtoResponse.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();
        // The alias is put first here, but HashMap keeps no insertion order, so the body map holds
        // the same entries as in the other methods.
        bodyMap.put("alias", RailwayExpressConstants.getBasicAlias());
        bodyMap.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        bodyMap.put("method", "getDictList");
        bodyMap.put("param", jsonArray.toString());
        bean.setTag("getDictList");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 派车提交
     * @param context 上下文 对象
     * @param railDeliveryInfoDto 派车 提交参数信息
     */
    public static void submitRailDeliveryInfo(Context context, RailDeliveryInfoDto railDeliveryInfoDto, IHttpCallBack callBack) {


        // The delivery DTO is parsed into a JSONObject and sent as the single parameter.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(railDeliveryInfoDto));

        DeliveryExpressRequestBean bean = new DeliveryExpressRequestBean(StringDataRes.class);
        final HashMap<String, String> bodyMap = new HashMap<String, String>();

        bodyMap.put("service", "com.jd.tms.ecp.ws.EcpRailWS");
        bodyMap.put("method", "submitRailDeliveryInfo");
        bodyMap.put("param", jsonArray.toString());
        bodyMap.put("alias", RailwayExpressConstants.getEcpAlias());
        bean.setBodyMap(bodyMap);
        bean.setTag("submitRailDeliveryInfo");
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }




}
