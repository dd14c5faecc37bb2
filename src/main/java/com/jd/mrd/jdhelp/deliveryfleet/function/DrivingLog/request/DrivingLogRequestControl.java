/*
 * Static helpers that each start one remote call. Each packs its arguments into a fastjson
 * JSONArray in the remote method's positional order and puts the array's string form, with service
 * and method names, into a body map. The bean gets a tag and the caller's callback, type 101 is
 * set, and the bean is handed to BaseManagment.perHttpRequest. Results reach the caller through
 * IHttpCallBack, and the tag identifies which request answered. selectTransWorkHistoryByDriver
 * alone uses NewDeliveryHttpRequestBean and sends no alias.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.NewDeliveryHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkCostDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class DrivingLogRequestControl {


    /**
     * desc: 获取字典列表
     * @param context
     * @param httpCallBack
     * @param name
     * @param type
     * @param code
     */
    public static void getDictList(Context context, IHttpCallBack httpCallBack, String name, int type,
                                      String code) {
        // The order name, type, code is the remote method's parameter order. Reordering these adds
        // sends the values to the wrong parameters.
        JSONArray param = new JSONArray();
        param.add(name);
        param.add(type);
        param.add(code);

        // Only this method passes GetDictDto.class to the bean; the other methods here pass
        // CommonDto.class.
        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(GetDictDto.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("alias", DeliveryFleetConstants.getAliasCarType());
        bodyMap.put("service", "com.jd.etms.vts.ws.VtsQueryWS");
        bodyMap.put("method", "getDictList");
        bodyMap.put("param", param.toString());
        // The code is appended to the tag, so dictionary requests for different codes can be told
        // apart. For example, code "A" yields the tag "getDictListA".
        bean.setTag("getDictList"+code);
        bean.setBodyMap(bodyMap);
        bean.setCallBack(httpCallBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }


    /**
     * desc: 检查当前运单是否可以结束
     * @param context
     * @param httpCallBack
     * @param transWorkCode
     * @param status
     */
    public static void checkTransWorkEnd(Context context, IHttpCallBack httpCallBack, String transWorkCode, int status) {
        JSONArray param = new JSONArray();
        param.add(transWorkCode);
        param.add(status);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        // Uses the same alias and service as getTransWorkBillCostsDetailByCode; only the method
        // name and arguments differ.
        bodyMap.put("alias", DeliveryFleetConstants.getTfcQueryAlias());
        bodyMap.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        bodyMap.put("method", "checkTransWorkEnd");
        bodyMap.put("param", param.toString());
        bean.setTag("checkTransWorkEnd");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(httpCallBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * desc: 提交运输任务费用
     *
     * @param context
     * @param httpCallBack
     * @param transWorkCostDto
     */
    public static void doTransWorkCosts(Context context, IHttpCallBack httpCallBack, TransWorkCostDto transWorkCostDto) {
        JSONArray param = new JSONArray();
        // The whole DTO is one array element. fastjson turns it into a JSON object from its
        // getters when toString runs, so getter names such as getData_source decide the property
        // names sent.
        param.add(transWorkCostDto);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", DeliveryFleetConstants.getNewAlias());
        bodyMap.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        bodyMap.put("method", "doTransWorkCosts");
        bodyMap.put("param", param.toString());
        bean.setTag("doTransWorkCosts");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(httpCallBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * desc:  获取历史记录列表
     *
     * @param context
     * @param httpCallBack
     * @param workQueryDto
     * @param pageDto
     */
    public static void selectTransWorkHistoryByDriver(Context context, IHttpCallBack httpCallBack, TransWorkQueryDto workQueryDto, PageDto pageDto) {
        JSONArray param = new JSONArray();
        // Two positional arguments go out, the query criteria first and the page settings second.
        param.add(workQueryDto);
        param.add(pageDto);

        // This bean type gets no alias entry, unlike the other four requests.
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
        bodyMap.put("method", "selectTransWorkHistoryByDriver");
        bodyMap.put("param", param.toString());
        bean.setTag("selectTransWorkHistoryByDriver");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(httpCallBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * Asks for the cost detail of one transport work code. The result comes back through the
     * callback with the tag "getTransWorkBillCostsDetailByCode".
     */
    public static void getTransWorkBillCostsDetailByCode(Context context, IHttpCallBack httpCallBack, String transWorkCode) {
        JSONArray param = new JSONArray();
        param.add(transWorkCode);

        DeliveryFleetRequestBean bean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", DeliveryFleetConstants.getTfcQueryAlias());
        bodyMap.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        bodyMap.put("method", "getTransWorkBillCostsDetailByCode");
        bodyMap.put("param", param.toString());
        bean.setTag("getTransWorkBillCostsDetailByCode");
        bean.setBodyMap(bodyMap);
        bean.setCallBack(httpCallBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }
}
