/*
 * Builds request bodies for the reservation gateway. Each setBodyMap overload takes service and
 * method out of the caller's map and adds the environment alias and the app id. It then packs the
 * arguments into a JSON array whose first two entries are the app user name and the fixed string
 * OUTER. The array is stored as a string under param, the shared common params are merged in last,
 * and the finished map goes to the base class. setCallBack wraps the caller's callback in
 * ReservationHttpCallBackBase, so each reply is checked for its business code before the caller
 * sees it.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.bean;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationContants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class ReservationRequestBean extends BaseRequestBean {

    public ReservationRequestBean(Class<? extends BusinessBean> responseClazz) {
        super(responseClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> map = new HashMap<String, String>();
        // remove takes service and method out of the caller's map, so that map is changed. Any
        // other key in it is not copied into the body.
        map.put("service", bodyMap.remove("service"));
        map.put("alias", ReservationContants.getEnvironment());
        map.put("method", bodyMap.remove("method"));
        map.put("appId", BaseConstants.getAppId());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getAppUsername());
        jsonArray.add("OUTER");
        // The array gets its third entry only when param is present, so a call without it sends
        // just [user, "OUTER"].
        if (bodyMap.get("param") != null) {

            jsonArray.add(bodyMap.remove("param"));
        }
        map.put("param", jsonArray.toJSONString());

        // Common params are merged last, so a common key named service, alias, method, appId or
        // param would replace the value set above.
        map.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(map);
    }

    /**
     * @说明:封装 正常参数
     */
    public void setBodyMap(HashMap<String, String> bodyMap, Object param) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", bodyMap.remove("service"));
        map.put("alias", ReservationContants.getEnvironment());
        map.put("method", bodyMap.remove("method"));
        map.put("appId", BaseConstants.getAppId());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getAppUsername());
        jsonArray.add("OUTER");
        // fastjson serializes the object as the third array entry.
        jsonArray.add(param);
        // 列表查询接口追加一个空的参数
        if ("queryBigBookListPage".equals(map.get("method")) || "queryMsBookList".equals(map.get("method"))
                || "queryBookListPage".equals(map.get("method")) || "queryTcBookList".equals(map.get("method"))) {
            // With method queryMsBookList the array becomes [user, "OUTER", param, {}].
            jsonArray.add(new HashMap<>());
        }
        // 大件新增或修改时 修改param里面的key
        if ((map.get("service").equals("com.jd.srm.service.jsf.book.BigBookJsfService")
                && (map.get("method").equals("save") || map.get("method").equals("modify")))
                || (map.get("service").equals("com.jd.srm.service.jsf.book.BigTCBookJsfService")
                && (map.get("method").equals("save") || map.get("method").equals("modify")))) {
            // For save or modify on either big-item book service, the whole serialized JSON has
            // every purchaseDetailList renamed to goodsParams. The caller's map must contain
            // service and method, because equals is called on their values here.
            map.put("param", jsonArray.toJSONString().replace("purchaseDetailList", "goodsParams"));
        } else {
            map.put("param", jsonArray.toJSONString());
        }
        map.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(map);
    }

    /**
     * @说明:封装 自定义参数
     */
    public void setBodyMap(HashMap<String, String> bodyMap, ArrayList<Object> paramList) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", bodyMap.remove("service"));
        map.put("alias", ReservationContants.getEnvironment());
        map.put("method", bodyMap.remove("method"));
        map.put("appId", BaseConstants.getAppId());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(CommonBase.getAppUsername());
        jsonArray.add("OUTER");

        // Each list entry becomes its own array element after the user name and OUTER, in list
        // order.
        for (Object param : paramList) {
            jsonArray.add(param);
        }
        // 列表查询接口追加一个空的参数
        if ("queryBigBookListPage".equals(map.get("method")) || "queryMsBookList".equals(map.get("method"))
                || "queryBookListPage".equals(map.get("method")) || "queryTcBookList".equals(map.get("method"))) {
            jsonArray.add(new HashMap<>());
        }

        // 大件新增或修改时 修改param里面的key
        if ((map.get("service").equals("com.jd.srm.service.jsf.book.BigBookJsfService")
                && (map.get("method").equals("save") || map.get("method").equals("modify")))
                || (map.get("service").equals("com.jd.srm.service.jsf.book.BigTCBookJsfService")
                && (map.get("method").equals("save") || map.get("method").equals("modify")))) {

            map.put("param", jsonArray.toJSONString().replace("purchaseDetailList", "goodsParams"));
        } else {
            map.put("param", jsonArray.toJSONString());
        }
        map.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        // The caller then sees success only when both the outer code and the business code pass.
        this.callBack = new ReservationHttpCallBackBase(callback);
    }

}
