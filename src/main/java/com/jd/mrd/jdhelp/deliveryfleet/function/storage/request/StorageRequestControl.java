/*
 * Sends four remote service requests, one per method, and returns results only through the
 * caller's IHttpCallBack. Each method builds a request bean for a given response class and fills a
 * body map with a service name, a method name and a JSON param string. It sets a tag equal to that
 * remote method name, attaches the callback and type 101, and passes the bean with the context to
 * BaseManagment.perHttpRequest. The methods share no state and need no call order. The three
 * BossReceiveWS/BossQueryWS calls also send an alias and wrap their request in a JSON array, while
 * the product center call sends a bare object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.storage.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.bbusinesshalllib.bean.FunctionItemRuleRequest;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetAllRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.ProductCenterRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ProductCenterResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class StorageRequestControl {
    public static void queryFunctionItemRule(Context context, IHttpCallBack callBack, FunctionItemRuleRequest request) {
        JSONArray array = new JSONArray();
        // The request is turned into a fastjson object once, and that object is what gets sent.
        com.alibaba.fastjson.JSONObject object = MyJSONUtil.parseObject(request);
        array.add(object);
        ProductCenterRequestBean productCenterRequestBean = new ProductCenterRequestBean(ProductCenterResponseDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.open.sp.lpc.service.ProductCenterService");
        bodyMap.put("method", "queryFunctionItemRule");
        // The param is the single object's JSON, not the array. A handler on the other side
        // therefore receives one object here, unlike the three methods below, which send a
        // one-element array.
        bodyMap.put("param", object.toString());
        productCenterRequestBean.setTag("queryFunctionItemRule");
        productCenterRequestBean.setBodyMap(bodyMap);
        productCenterRequestBean.setCallBack(callBack);
        productCenterRequestBean.setType(101);
        // Only this request turns the dialog flag on; the other three leave it at whatever the
        // bean defaults to.
        productCenterRequestBean.setShowDialog(true);
        BaseManagment.perHttpRequest(productCenterRequestBean, context);
    }

    public static void checkReceiveAndAddGoods(Context context, IHttpCallBack callBack, PriceQueryDto request) {
        JSONArray array = new JSONArray();
        // The DTO is converted through MyJSONUtil before it goes into the array, so its fields are
        // serialized by that utility rather than directly by array.toString().
        array.add(MyJSONUtil.parseObject(request));
        DeliveryFleetAllRequestBean deliveryFleetAllRequestBean = new DeliveryFleetAllRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        bodyMap.put("method", "checkReceiveInfoAndAddGoods");
        bodyMap.put("param", array.toString());
        // The alias is read from DeliveryFleetConstants on every call, so a change there applies
        // to the next request without rebuilding anything here.
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetAllRequestBean.setTag("checkReceiveInfoAndAddGoods");
        deliveryFleetAllRequestBean.setBodyMap(bodyMap);
        deliveryFleetAllRequestBean.setCallBack(callBack);
        deliveryFleetAllRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetAllRequestBean, context);
    }

    public static void requestStorageParams(Context context, IHttpCallBack callBack, PriceQueryDto request) {
        JSONArray array = new JSONArray();
        // The DTO itself is added and serialized only when array.toString() runs below. Any setter
        // called on the request after this line but before toString would still be sent.
        array.add(request);
        // This uses DeliveryFleetRequestBean, whereas checkReceiveAndAddGoods and
        // queryFreightDetail use DeliveryFleetAllRequestBean.
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        bodyMap.put("method", "getRequestParamterForStorage");
        bodyMap.put("param", array.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("getRequestParamterForStorage");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, context);
    }


    public static void queryFreightDetail(Context context, IHttpCallBack callBack, PriceQueryDto request) {
        // A null request skips the stamping and is still sent, as a one-element array holding
        // null.
        if (request!=null){
            // Overwrites any carrier type and carrier user code the caller set with the current
            // values from DeliveryFleetBase.
            request.setCarrierType(DeliveryFleetBase.getCarrierType());
            request.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray array = new JSONArray();
        array.add(request);
        DeliveryFleetAllRequestBean deliveryFleetAllRequestBean = new DeliveryFleetAllRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        bodyMap.put("method", "getFreightDetailByParam");
        bodyMap.put("param", array.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetAllRequestBean.setTag("getFreightDetailByParam");
        deliveryFleetAllRequestBean.setBodyMap(bodyMap);
        deliveryFleetAllRequestBean.setCallBack(callBack);
        deliveryFleetAllRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetAllRequestBean, context);
    }
}
