/*
 * Builds a POST request (type 101) to the install-and-repair URL, with the login parameters as
 * headers, and parses the gateway's reply into a ResponseBean. Callers pass a map holding
 * "service", "method" and optionally "param". One of the setBodyMap overloads turns that map into
 * the envelope the gateway expects: alias, appId, source fields, and a JSON array whose first
 * element is always the stored user name, followed by the caller's arguments. The constructor
 * registers this object as its own parser, so parseObject decodes the reply's data into rClazz.
 * setCallBack wraps the caller's callback in ReservationHttpCallBackBase.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant.HttpMethod;
import com.jd.mrd.network_common.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnGoodReservationRequestBean extends BaseRequest<String> implements ResponseParser<ResponseBean<BusinessBean>> {

    public Class<? extends BusinessBean> getrClazz() {
        return rClazz;
    }

    /**
     * Class that the reply's data string is decoded into. When it is null, parseObject leaves data
     * unset.
     */
    private Class<? extends BusinessBean> rClazz;

    public ReturnGoodReservationRequestBean(Class<? extends BusinessBean> clazz) {
        setMethod(HttpMethod.POST);
        setType(101);
        setUrl(InstallRepairConfig.getUrl());
        setHeaderMap(JdHelpApp.getLoginParams());
        // The anonymous subclass captures String as the type argument, matching the
        // BaseRequest<String> declaration.
        typeReference = new TypeReferenceHolder<String>() {};
        setrClazz(clazz);
        setParseObject(this);

    }

    @Override
    public ResponseBean<BusinessBean> parseObject(String response) {
        WGResponse wgResponse = JsonUtil.fromJson(response, WGResponse.class);
        ResponseBean<BusinessBean> responseBean = new ResponseBean<>();
        // The wrapper's data is itself a JSON string, so it is decoded a second time into rClazz
        // below.
        String responseString = wgResponse.getData();
        Logger.info("ReservationRequestBean", "===response:" + wgResponse.toString());
        Logger.info("ReservationRequestBean", "===data:" + responseString);
        responseBean.setCode(wgResponse.getCode());
        responseBean.setMsg(wgResponse.getMsg());
        // Without rClazz, code, msg and msgCode are still copied, so callers can check status
        // while data stays null.
        if(rClazz != null){
            responseBean.setData(JsonUtil.fromJson(wgResponse.getData(), rClazz));
        }
        responseBean.setMsgCode(wgResponse.getMsgCode());



        return responseBean;
    }

    @Override
    public void setBodyMap(HashMap<String, String> paramMap) {
        HashMap<String, String> tmpMap = new HashMap<>();
        String service = paramMap.remove("service");
        tmpMap.put("service", service);
        tmpMap.put("alias", TcConstants.getAlias());
        String method = paramMap.remove("method");
        tmpMap.put("method", method);
        tmpMap.put("appId", ApiConstants.APP_ID);
        tmpMap.put("sourceID", "1");
        tmpMap.put("sourceName", "app");

        JSONArray param = new JSONArray();
        // If no user name is stored, the array still starts with "", so argument positions do not
        // shift.
        String userName = PreferenceHelper.getInstance().getString("app_username", "");
        param.add(userName);
        if (paramMap.get("param") != null){
            String value =  paramMap.remove("param");
            param.add(value);

        }

        tmpMap.put("param", param.toJSONString());

        // Headers are merged last, so any header key that matches an envelope key replaces the
        // envelope value.
        tmpMap.putAll(JdHelpApp.getHeaders());

        super.setBodyMap(tmpMap);
    }

    /**
     * Unlike the map-only overload, the object is added as it is, so fastjson writes it as nested
     * JSON rather than as a quoted string. The caller's "param" entry is ignored.
     */
    public void setBodyMap(HashMap<String, String> paramMap, Object object) {
        HashMap<String, String> tmpMap = new HashMap<>();
        String service = paramMap.remove("service");
        tmpMap.put("service", service);
        tmpMap.put("alias", TcConstants.getAlias());
        String method = paramMap.remove("method");
        tmpMap.put("method", method);
        tmpMap.put("appId", ApiConstants.APP_ID);
        tmpMap.put("sourceID", "1");
        tmpMap.put("sourceName", "app");

        JSONArray param = new JSONArray();
        String userName = PreferenceHelper.getInstance().getString("app_username", "");
        param.add(userName);
        param.add(object);

        tmpMap.put("param", param.toJSONString());

        tmpMap.putAll(JdHelpApp.getHeaders());

        super.setBodyMap(tmpMap);

    }

    /**
     * Each list element follows the user name in order, so [5,"x"] becomes ["u1",5,"x"]. A null
     * list fails with a NullPointerException at the loop.
     */
    public void setBodyMap(HashMap<String, String> paramMap, ArrayList<Object> object) {
        HashMap<String, String> tmpMap = new HashMap<>();
        String service = paramMap.remove("service");
        tmpMap.put("service", service);
        tmpMap.put("alias", TcConstants.getAlias());
        String method = paramMap.remove("method");
        tmpMap.put("method", method);
        tmpMap.put("appId", ApiConstants.APP_ID);
        tmpMap.put("sourceID", "1");
        tmpMap.put("sourceName", "app");

        JSONArray param = new JSONArray();
        String userName = PreferenceHelper.getInstance().getString("app_username", "");
        param.add(userName);
        for (Object object1 : object){
            param.add(object1);
        }


        tmpMap.put("param", param.toJSONString());

        tmpMap.putAll(JdHelpApp.getHeaders());

        super.setBodyMap(tmpMap);

    }

    @Override
    public void setCallBack(HttpCallback callback) {
        super.setCallBack(new ReservationHttpCallBackBase(callback));
    }

    public void setrClazz(Class<? extends BusinessBean> rClazz) {
        this.rClazz = rClazz;
    }
}
