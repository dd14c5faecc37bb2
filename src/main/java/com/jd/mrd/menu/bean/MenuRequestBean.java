/*
 * Builds the request body for menu service calls. Callers pass service, method and param, and the
 * request adds an alias, an app id and shared common parameters before it hands the map to
 * BaseRequestBean. putBody turns an object param into a JSON array string and then goes through
 * setBodyMap, so every body gets the same wrapping. Responses reach the caller's callback through
 * a MenuIHttpCallback wrapper.
 */
package com.jd.mrd.menu.bean;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.menu.utils.MenuIHttpCallback;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class MenuRequestBean extends BaseRequestBean {

    public MenuRequestBean(Class<? extends BusinessBean> bean) {
        super(bean);
    }

    /**
     * 将 service、method、param 与别名、appId 及公共参数一起包装后交给父类
     *
     * @param body
     */
    @Override
    public void setBodyMap(HashMap<String, String> body) {
        // Takes service, method and param out of the caller's map with remove, so that map is
        // changed, and any other keys it held are not sent. The common parameters are added last
        // and replace any key of the same name set above.
        HashMap<String, String> mapWrapper = new HashMap<String, String>();

        mapWrapper.put("service", body.remove("service"));
        mapWrapper.put("alias", MenuConstans.getServiceName());
        mapWrapper.put("method", body.remove("method"));
        mapWrapper.put("appId", BaseConstants.getAppId());


        mapWrapper.put("param", body.remove("param"));
        mapWrapper.putAll(BaseConstants.getCommonBodyParams());
        super.setBodyMap(mapWrapper);
    }

    /**
     * Expects service and method to be Strings in the map; a value of another type makes the cast
     * throw ClassCastException. Like setBodyMap, it removes these keys from the caller's map.
     */
    public void putBody(HashMap<String, Object> body) {

        HashMap<String, String> mapWrapper = new HashMap<String, String>();

        mapWrapper.put("service", (String) body.remove("service"));
        mapWrapper.put("method", (String) body.remove("method"));
        // Wraps the single param in a one-element JSON array, so a param object is sent as a
        // string of the form "[{...}]".
        JSONArray parray = new JSONArray();
        parray.add(body.remove("param"));
        mapWrapper.put("param", String.valueOf(parray));
        setBodyMap(mapWrapper);
    }

    @Override
    public void setCallBack(IHttpCallBack iHttpCallBack) {
        // Every callback set on this request is wrapped, so results pass through MenuIHttpCallback
        // before they reach the given callback.
        this.callBack = new MenuIHttpCallback(iHttpCallBack);
    }
}
