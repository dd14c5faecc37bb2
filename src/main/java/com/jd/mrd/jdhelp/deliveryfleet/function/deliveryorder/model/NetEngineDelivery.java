/*
 * Turns delivery request DTOs into JSON bodies and sends them to the remote interface
 * "com.jd.tms.boss.ws.BossDeliveryWS". Each public method follows the same path: copy DTO fields
 * into a fastjson JSONObject, take carrier type and driver code from DeliveryFleetBase instead of
 * the DTO, log the body, and wrap it in a JSFHttpRequestBean that parses replies as
 * MsgResponseInfo. The bean is then handed to BaseManagment.perHttpRequest. Results reach the
 * caller through the IHttpCallBack it passes in, together with the tag or key it supplied. One
 * shared instance is reached through getInstance.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.model.DeliveryTransbillDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.JSFHttpRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

public class NetEngineDelivery {

    /**
     * The log tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Filled from the nested holder while this class initialises, so every getInstance call
     * returns that same object.
     */
    private static NetEngineDelivery netEngine = NetEngineDelivery.SingleInstance.instance;

    private static class SingleInstance {
        public static NetEngineDelivery instance = new NetEngineDelivery();
    }

    public static NetEngineDelivery getInstance() {
        return netEngine;
    }

    /**
     * 配送签收录入
     */
    public void doWithDeliverySign(Context context, OrderSignRequestDto orderSignRequestDto, String method, String tag, IHttpCallBack mHttpCallBack) {
        // Key names in this body are the wire field names; renaming one changes what the remote
        // side receives.
        JSONObject requestData = new JSONObject();
        requestData.put("transbillCode", orderSignRequestDto.transbillCode);
        requestData.put("scheduleBillCode", orderSignRequestDto.scheduleBillCode);

        requestData.put("signStatus", orderSignRequestDto.signStatus);
        // Carrier type and driver code always come from DeliveryFleetBase, whatever the DTO holds.
        requestData.put("carrierType", DeliveryFleetBase.getCarrierType());
        requestData.put("carrierCode", orderSignRequestDto.carrierCode);
        requestData.put("carrierName", orderSignRequestDto.carrierName);
        requestData.put("carrierDriverCode", DeliveryFleetBase.getDriverCode());
        requestData.put("carrierDriverName", orderSignRequestDto.carrierDriverName);
        requestData.put("operateTime", orderSignRequestDto.operateTime);

        // Latitude and longitude are copied as given, with no range check here.
        requestData.put("operateLat", orderSignRequestDto.operateLat);
        requestData.put("operateLng", orderSignRequestDto.operateLng);

        requestData.put("remark", orderSignRequestDto.remark);//remark=备注
        requestData.put("verifyCode", orderSignRequestDto.verifyCode);

        // Lists are nested into the JSON as they are and become JSON arrays when toString runs
        // below; with fastjson's default settings, null values are left out of that string.
        requestData.put("photoList", orderSignRequestDto.photoList);

        requestData.put("boxNumList", orderSignRequestDto.boxNumList);
        requestData.put("inputTemperature", orderSignRequestDto.inputTemperature);

        JDLog.debug(TAG, "===doWithDeliverySign=== param:" + requestData);
        // The response class given here decides what object the callback receives;
        // DeliveryPresenter casts it to MsgResponseInfo.
        JSFHttpRequestBean param = new JSFHttpRequestBean(MsgResponseInfo.class);
        // The method argument picks the remote operation, while the tag and callback are
        // registered with the request so the reply can be matched later; the body travels as a
        // JSON string.
        DeliveryFleetSendRequestControl.initJSFParam(param, "com.jd.tms.boss.ws.BossDeliveryWS", method, DeliveryFleetConstants.getDeliveryOrderAlias(), tag, requestData.toString(), mHttpCallBack);
        BaseManagment.perHttpRequest(param, context);
    }

    /**
     * 配送重试录入
     */
    public void doWithDeliveryRetry(Context context, OrderRetryRequestDto orderRetryRequestDto, String method, String tag, IHttpCallBack mHttpCallBack) {
        // The presenter uses this body for both retry and consult submissions; only the method
        // name and tag differ between them.
        JSONObject requestData = new JSONObject();
        requestData.put("transbillCode", orderRetryRequestDto.transbillCode);
        requestData.put("scheduleBillCode", orderRetryRequestDto.scheduleBillCode);

        requestData.put("retryStatus", orderRetryRequestDto.retryStatus);
        requestData.put("carrierType", DeliveryFleetBase.getCarrierType());
        requestData.put("carrierCode", orderRetryRequestDto.carrierCode);
        requestData.put("carrierName", orderRetryRequestDto.carrierName);
        requestData.put("carrierDriverCode", DeliveryFleetBase.getDriverCode());
        requestData.put("carrierDriverName", orderRetryRequestDto.carrierDriverName);
        // retryDeliveryTime is sent separately from operateTime below, so the planned retry time
        // and the time of the action can differ.
        requestData.put("retryDeliveryTime", orderRetryRequestDto.retryDeliveryTime);

        requestData.put("retryReasonCode", orderRetryRequestDto.retryReasonCode);
        requestData.put("retryReasonName", orderRetryRequestDto.retryReasonName);

        requestData.put("operateTime", orderRetryRequestDto.operateTime);

        requestData.put("operateLat", orderRetryRequestDto.operateLat);
        requestData.put("operateLng", orderRetryRequestDto.operateLng);

        requestData.put("remark", orderRetryRequestDto.remark);//remark=备注

        JDLog.debug(TAG, "===doWithDeliveryRetry=== param:" + requestData);
        JSFHttpRequestBean param = new JSFHttpRequestBean(MsgResponseInfo.class);
        DeliveryFleetSendRequestControl.initJSFParam(param, "com.jd.tms.boss.ws.BossDeliveryWS", method, DeliveryFleetConstants.getDeliveryOrderAlias(), tag, requestData.toString(), mHttpCallBack);
        BaseManagment.perHttpRequest(param, context);
    }

    /**
     * 配送拒收录入
     */
    public void doWithDeliveryReject(Context context, OrderRejectRequestDto orderRejectRequestDto, String method, String tag, IHttpCallBack mHttpCallBack) {
        // Same layout as the sign body, except that rejectStatus and the reject reason code and
        // name replace the sign-specific fields.
        JSONObject requestData = new JSONObject();
        requestData.put("transbillCode", orderRejectRequestDto.transbillCode);
        requestData.put("scheduleBillCode", orderRejectRequestDto.scheduleBillCode);

        requestData.put("rejectStatus", orderRejectRequestDto.rejectStatus);
        requestData.put("carrierType", DeliveryFleetBase.getCarrierType());
        requestData.put("carrierCode", orderRejectRequestDto.carrierCode);
        requestData.put("carrierName", orderRejectRequestDto.carrierName);
        requestData.put("carrierDriverCode", DeliveryFleetBase.getDriverCode());
        requestData.put("carrierDriverName", orderRejectRequestDto.carrierDriverName);

        requestData.put("rejectReasonCode", orderRejectRequestDto.rejectReasonCode);
        requestData.put("rejectReasonName", orderRejectRequestDto.rejectReasonName);

        requestData.put("operateTime", orderRejectRequestDto.operateTime);

        requestData.put("operateLat", orderRejectRequestDto.operateLat);
        requestData.put("operateLng", orderRejectRequestDto.operateLng);

        requestData.put("remark", orderRejectRequestDto.remark);//remark=备注

        JDLog.debug(TAG, "===doWithDeliveryReject=== param:" + requestData);
        JSFHttpRequestBean param = new JSFHttpRequestBean(MsgResponseInfo.class);
        DeliveryFleetSendRequestControl.initJSFParam(param, "com.jd.tms.boss.ws.BossDeliveryWS", method, DeliveryFleetConstants.getDeliveryOrderAlias(), tag, requestData.toString(), mHttpCallBack);
        BaseManagment.perHttpRequest(param, context);
    }


    /**
     * 验车提交
     */
    public void doDriverInspectCommit(Context mContext, DeliveryTransbillDto periodDto,
                                      String method, String respMapKey, IHttpCallBack callBack) {
        // Reads the DTO through getters and sends no location or remark, only bill codes, the
        // package list, the time and the box amount.
        JSONObject requestData = new JSONObject();
        requestData.put("transbillCode", periodDto.getTransbillCode());
        requestData.put("scheduleBillCode", periodDto.getScheduleBillCode());
        requestData.put("carrierDriverCode", DeliveryFleetBase.getDriverCode());
        requestData.put("carrierType", DeliveryFleetBase.getCarrierType());
        requestData.put("packageCodeList", periodDto.getPackageCodeList());
        requestData.put("operateTime", periodDto.getOperateTime());
        requestData.put("boxAmount", periodDto.getBoxAmount());
        JDLog.debug(TAG, "===doDeliveryReceive=== param:" + requestData);
        JSFHttpRequestBean param = new JSFHttpRequestBean(MsgResponseInfo.class);
        // respMapKey plays the role that tag plays in the other methods.
        DeliveryFleetSendRequestControl.initJSFParam(param, "com.jd.tms.boss.ws.BossDeliveryWS",
                method, DeliveryFleetConstants.getDeliveryOrderAlias(), respMapKey, requestData.toString(), callBack);
        BaseManagment.perHttpRequest(param, mContext);
    }
}
