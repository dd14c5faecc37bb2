/*
 * Static entry points for the large-delivery service screens. Each method packs its arguments into
 * a JSON param string and puts it in a body map with the remote service name, alias and method
 * name, then sends it through BaseManagment.perHttpRequest. Each request's tag equals the remote
 * method name, so one IHttpCallBack can tell replies apart. The unserved and served lists, the
 * count and the feedback update use LDRechargeRequestBean. The category and cancel-reason lookups
 * use LDServiceRequestBean, whose callback reports an empty result list as a failure.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDRechargeRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleReasonInfo;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServeedInfoList;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryList;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceFeedBackParam;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.UnServeInfoListCount;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;
import java.util.Map;

public class LargedeLiveryServiceRequestControl {
    public static void getUnServeInfoListCount(Context context, IHttpCallBack callBack) {
        // Param is a one-element array holding only the current operator id, e.g. ["op1"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getOperatorId());
        LDRechargeRequestBean mRequestBean = new LDRechargeRequestBean(UnServeInfoListCount.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.addedValue.service.WaybillAddedValueJSFServiceForApp");
        bodyMap.put("alias", LargedeLiveryConstants.getWaybillAddedValueAlias());
        bodyMap.put("method", "getUnServeInfoListCount");
        bodyMap.put("param", jsonArray.toString());
        mRequestBean.setBodyMap(bodyMap);
        mRequestBean.setTag("getUnServeInfoListCount");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

    public static void getUnServeInfoList(Context context, String operatorId, int pageIndex, IHttpCallBack
            callBack) {
        // Positional array of the current operator id, the filter operatorId (null or empty sent
        // as ""), the page index and a fixed page size of 10. For example page 2 with no filter
        // gives ["op1","",2,10].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getOperatorId());
        jsonArray.add(TextUtils.isEmpty(operatorId) ? "" : operatorId);
        jsonArray.add(pageIndex);
        jsonArray.add(10);

        LDRechargeRequestBean mRequestBean = new LDRechargeRequestBean(ServiceResponse.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.addedValue.service.WaybillAddedValueJSFServiceForApp");
        bodyMap.put("alias", LargedeLiveryConstants.getWaybillAddedValueAlias());
        bodyMap.put("method", "getUnServeInfoList");
        bodyMap.put("param", jsonArray.toString());
        mRequestBean.setBodyMap(bodyMap);
        mRequestBean.setTag("getUnServeInfoList");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

    public static void getServeedInfoList(Context context, String operatorId, IHttpCallBack callBack) {
        // Same leading pair as the unserved list, but no page index or page size is sent.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getOperatorId());
        jsonArray.add(TextUtils.isEmpty(operatorId) ? "" : operatorId);

        LDRechargeRequestBean mRequestBean = new LDRechargeRequestBean(ServeedInfoList.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.addedValue.service.WaybillAddedValueJSFServiceForApp");
        bodyMap.put("alias", LargedeLiveryConstants.getWaybillAddedValueAlias());
        bodyMap.put("method", "getServeedInfoList");
        bodyMap.put("param", jsonArray.toString());
        mRequestBean.setBodyMap(bodyMap);
        mRequestBean.setTag("getServeedInfoList");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

    public static void getServiceCategoryKindInfo(Context context, int categoryKindNo, IHttpCallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        // A single number wrapped in an array, e.g. 5 gives [5].
        jsonArray.add(categoryKindNo);
        LDServiceRequestBean mRequestBean = new LDServiceRequestBean(ServiceCategoryList.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.basic.ws.ValueAddedServiceServiceWS");
        bodyMap.put("alias", LargedeLiveryConstants.getValueAddedServiceWSAlias());
        bodyMap.put("method", "getServiceCategoryKindInfo");
        bodyMap.put("param", jsonArray.toString());
        // LDServiceRequestBean reads 'method' from this map inside setBodyMap, so the map must be
        // filled first. It also writes appId and the common fields into this same map.
        mRequestBean.setBodyMap(bodyMap);
        mRequestBean.setTag("getServiceCategoryKindInfo");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

    public static void updateServiceFeedBackInfo(Context context, ServiceFeedBackParam param,
                                                 IHttpCallBack callBack) {
        // Here param is the serialized feedback object itself, not wrapped in an array.
        String jsonArray = JSON.toJSONString(param);
        LDRechargeRequestBean mRequestBean = new LDRechargeRequestBean(ResultBean.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.serviceFeedBack.service.WaybillServiceFeedBackJSFService");
        bodyMap.put("alias", LargedeLiveryConstants.getServiceFeedBackAlias());
        bodyMap.put("method", "updateServiceFeedBackInfo");
        bodyMap.put("param", jsonArray);
        mRequestBean.setBodyMap(bodyMap);
        mRequestBean.setTag("updateServiceFeedBackInfo");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

    public static void getCancelReasonInfos(Context context, int reasonTypeNo, IHttpCallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        // Param is an array wrapping one object, e.g. reasonTypeNo 3 gives [{"reasonTypeNo":3}].
        Map params = new HashMap();
        params.put("reasonTypeNo", reasonTypeNo);
        jsonArray.add(params);
        LDServiceRequestBean mRequestBean = new LDServiceRequestBean(CancleReasonInfo.class);
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.basic.ws.CancelReasonInfoServiceWS");
        bodyMap.put("alias", LargedeLiveryConstants.getCancelReasonServiceAlias());
        bodyMap.put("method", "getCancelReasonInfosByCondition");
        bodyMap.put("param", jsonArray.toString());
        mRequestBean.setBodyMap(bodyMap);
        // The tag is the remote method name, not this Java method's name, so callers must match on
        // 'getCancelReasonInfosByCondition'.
        mRequestBean.setTag("getCancelReasonInfosByCondition");
        mRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(mRequestBean, context);
    }

}
