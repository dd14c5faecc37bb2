/*
 * Builds request bodies for two remote calls, submitting an abnormal registration and fetching
 * dictionary entries, and sends them over the shared JSF request path. Each method fills a
 * JSFHttpRequestBean with the response class to parse, a service interface name, the caller's
 * method name, an alias from DeliveryFleetConstants, and the caller's tag and callback. It then
 * passes the bean to BaseManagment.perHttpRequest. Results come back only through that callback,
 * keyed by the tag, and the shared instance keeps no per-request state.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.JSFHttpRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

/**
 * 异常登记的网络请求
 */

public class NetEngineAbnormal {

    /**
     * Simple class name, used only as the log tag.
     */
    private final String tag = getClass().getSimpleName();

    private static class SingleInstance{
        public static NetEngineAbnormal instance = new NetEngineAbnormal();
    }

    /**
     * Reading the holder here runs during this class's own static initialization, so the instance
     * exists before the first getInstance call.
     */
    private static NetEngineAbnormal instance = SingleInstance.instance;

    public static NetEngineAbnormal getInstance(){
        return instance;
    }

    /**
     * Sends the registration as one JSON object: driver code and carrier type come from
     * DeliveryFleetBase, and every other field is copied from requestDto as it stands.
     */
    public void commitAbnormalRegistration(Context context, AbnormalRegistrationCommitRequestDto requestDto, String methodName, String requestTag,
                                           IHttpCallBack callBack){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("transbillCode", requestDto.transbillCode);
        jsonObject.put("carrierDriverCode", DeliveryFleetBase.getDriverCode());
        // Boxed as an Integer so the value serializes as a JSON number.
        jsonObject.put("carrierType", Integer.valueOf(DeliveryFleetBase.getCarrierType()));
        jsonObject.put("abnormalType", requestDto.abnormalType);
        jsonObject.put("abnormalReason", requestDto.abnormalReason);
        jsonObject.put("delayHour", requestDto.delayHour);
        jsonObject.put("abnormalDescText", requestDto.abnormalDescText);
        jsonObject.put("photo1Url", requestDto.photo1Url);
        jsonObject.put("photo2Url", requestDto.photo2Url);
        jsonObject.put("photo3Url", requestDto.photo3Url);
        jsonObject.put("photo4Url", requestDto.photo4Url);
        jsonObject.put("photo5Url", requestDto.photo5Url);
        jsonObject.put("carrierDriverName", requestDto.carrierDriverName);
        jsonObject.put("operateTime", requestDto.operateTime);
        jsonObject.put("operateLat", requestDto.operateLat);
        jsonObject.put("operateLng", requestDto.operateLng);
        jsonObject.put("remark", requestDto.remark);
        JDLog.debug(tag, "===doWithAbnormalRegistrationCommit=== param" + ":" + jsonObject);
        // The reply is parsed as MsgResponseInfo; the presenter treats code 1 as success.
        JSFHttpRequestBean requestBean = new JSFHttpRequestBean(MsgResponseInfo.class);
        DeliveryFleetSendRequestControl.initJSFParam(requestBean, "com.jd.tms.boss.ws.BossDeliveryWS", methodName,
                DeliveryFleetConstants.getDeliveryOrderAlias(), requestTag, jsonObject.toString(),callBack);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    public void getDictList(Context context, String dictCode, int dictType, String parentCode, String method,String requestTag,
                            IHttpCallBack callBack){
        // The body is a positional JSON array, so the order of the adds matters: the presenter's
        // type lookup sends ["1073",2,"1073"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(dictCode);
        jsonArray.add(Integer.valueOf(dictType));
        jsonArray.add(parentCode);
        JSFHttpRequestBean requestBean = new JSFHttpRequestBean(GetDictDto.class);
        DeliveryFleetSendRequestControl.initJSFParam(requestBean, "com.jd.tms.basic.ws.BasicQueryWS", method,
                DeliveryFleetConstants.getAbnormalRegistAlias(), requestTag, jsonArray.toString(), callBack);
        BaseManagment.perHttpRequest(requestBean,context);
    }

}
