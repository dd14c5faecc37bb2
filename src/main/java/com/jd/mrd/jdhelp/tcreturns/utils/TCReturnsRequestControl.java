/*
 * Builds return-lookup requests and sends them through BaseManagment. Each method fills a body map
 * with alias, service, method and a param string, sets a tag the callback can match on, and passes
 * the bean with the caller's callback to perHttpRequest. queryReturnInfo chooses between the RTS
 * box query and the signed returns-service query. Aliases come from TCReturnsConstants, so develop
 * mode switches the target of every request.
 */
package com.jd.mrd.jdhelp.tcreturns.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.tcreturns.bean.OrderInfoRequestBean;
import com.jd.mrd.jdhelp.tcreturns.bean.ReturnsListResponse;
import com.jd.mrd.jdhelp.tcreturns.bean.SkuNameRequestBean;
import com.jd.mrd.jdhelp.tcreturns.bean.TCReturnsRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class TCReturnsRequestControl {
    public static void queryReturnInfo(Context context, String orderId, String boxId, IHttpCallBack callback,
                              boolean isEclpOrder){
        // When isEclpOrder is true the RTS box query is used; otherwise the signed executeForBox
        // call is used.
        if(isEclpOrder){
            requestRtsBoxInfo(context,orderId,boxId,callback);
        }else{
            requestBoxInfo(context,orderId,boxId,callback);
        }
    }


    public static void requestRtsBoxInfo(Context context,String orderId,String boxId,IHttpCallBack callback){
        OrderInfoRequestBean requestBean = new OrderInfoRequestBean(BusinessBean.class);
        HashMap<String,String> hashMap = new HashMap<String,String>();

        hashMap.put("alias",TCReturnsConstants.getEclpAlias());
        hashMap.put("service","com.jd.eclp.bbp.rts.service.RtsService");
        hashMap.put("method", "getRtsBoxInfo");

        HashMap<String,String> params = new HashMap<>();
        params.put("boxNo",boxId);
        params.put("rtsNo",orderId);
        // The @type entry travels inside the serialized param JSON next to boxNo and rtsNo and
        // names the condition class those fields belong to.
        params.put("@type","com.jd.eclp.bbp.rts.condition.RtsBoxMainCondition");

        hashMap.put("param", JSONObject.toJSONString(params));
        // The tag tells the callback which lookup ran: an empty boxId gives
        // "_order_getRtsBoxInfo", and a non-empty one gives "_box_getRtsBoxInfo".
        requestBean.setTag("_"+(TextUtils.isEmpty(boxId) ? "order":"box")+"_getRtsBoxInfo");
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    public static void requestSkuName(Context context ,String skuCode,
                                      IHttpCallBack callback){
        SkuNameRequestBean requestBean = new SkuNameRequestBean(BusinessBean.class);
        HashMap<String,String> hashMap = new HashMap<String,String>();

        hashMap.put("alias",TCReturnsConstants.getEclpAlias());
        hashMap.put("service","com.jd.eclp.master.goods.service.GoodsService");
        hashMap.put("method","getGoods");
        // Unlike the other requests, the SKU code is sent as the raw param string and is not
        // wrapped in JSON.
        hashMap.put("param", skuCode);
        requestBean.setTag("getGoods");
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    public static void requestBoxInfo(Context context,String orderId,String boxId,IHttpCallBack callback){
        TCReturnsRequestBean requestBean = new TCReturnsRequestBean(ReturnsListResponse.class);
        HashMap<String,String> hashMap = new HashMap<String,String>();
        hashMap.put("alias", TCReturnsConstants.getVreturnAlias());
        hashMap.put("service", "com.jd.ipc.vreturn.webservice.saf.v2.ReturnOrderDataService");
        hashMap.put("method", "executeForBox");

        HashMap<String,String> paramsKV = new HashMap<>();
        paramsKV.put("appCode","YOUR_APP_CODE");
        paramsKV.put("orderId", orderId);
        // An empty boxId is left out entirely, so an order-only query serializes just appCode and
        // orderId.
        if(!TextUtils.isEmpty(boxId))
            paramsKV.put("boxId", boxId);

        // The signature covers this exact string, so the array below must carry this same string
        // and not a rebuilt one.
        String params = JSONObject.toJSONString(paramsKV);

        // 签名: MD5(appCode + token + params)
        String md5 = MD5Util.md5Joined("YOUR_APP_CODE","YOUR_SIGN_TOKEN",params);

        // The param is a three-element JSON array in fixed order: operation name, signature, then
        // the params JSON text as a string element.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add("getBoxInfoByParam");
        jsonArray.add(md5);
        jsonArray.add(params);
        String finalParam = jsonArray.toString();

        // The signature is also sent as its own body field next to the array.
        hashMap.put("sign", md5);
        hashMap.put("param", finalParam);
        requestBean.setTag("executeForBox");
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }
}
