/*
 * Builds and sends the gateway requests for assignment orders and captain organisation lookups.
 * Each method fills a map with the remote service, the method, a JSON param and the environment
 * alias. It hands the map to a LabourCaptainRequestBean, which adds the shared body fields and
 * wraps the listener in DeliveryLabourHttpCallBack. The request is then submitted through
 * BaseManagment.perHttpRequest. Each request's tag is the same string as its remote method name.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.deliverylabour.bean.AddAssignReq;
import com.jd.mrd.jdhelp.deliverylabour.bean.AssignOrder;
import com.jd.mrd.jdhelp.deliverylabour.bean.QueryCaptainOrgReqBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

public class DeliveryLabourSendRequestControl {
    /**
     * Sends the AssignOrder as a single JSON object, while the other methods wrap their argument
     * in a JSON array. The reply is parsed as ResponseCommonDto.
     */
    public static void queryAssignOrder(Context context, IHttpCallBack baseCallBackListener, AssignOrder assignOrder) {
        LabourCaptainRequestBean requestBean = new LabourCaptainRequestBean(ResponseCommonDto.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", LabourConstant.ASSIGN_WORK_MANAGE_SERVICE);
        map.put("method", LabourConstant.QUERY_TASK_METHOD);
        map.put("param", JSON.toJSON(assignOrder).toString());
        // LabourCaptainRequestBean.setBodyMap adds the alias too, but entries from this map are
        // copied after it and replace it.
        map.put("alias", LabourConstant.getCaptainTaskAlias());
        requestBean.setTag(LabourConstant.QUERY_TASK_METHOD);
        requestBean.setBodyMap(map);
        requestBean.setCallBack(baseCallBackListener);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * Sends the pin as a one-element JSON array, so a pin of u1 becomes the param ["u1"]. The
     * reply is parsed as ResponseCommonDto.
     */
    public static void queryCaptainOrganization(Context context, IHttpCallBack baseCallBackListener, String userPin) {
        QueryCaptainOrgReqBean params = new QueryCaptainOrgReqBean();
        params.setCaptainPin(userPin);

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(userPin);
        LabourCaptainRequestBean requestBean = new LabourCaptainRequestBean(ResponseCommonDto.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", LabourConstant.CAPTAIN_TASK_SERVICE);
        map.put("method", LabourConstant.QUERY_CAPTAIN_ORGANIZATION);
        map.put("param", jsonArray.toString());
        map.put("alias", LabourConstant.getCaptainTaskAlias());
        requestBean.setTag(LabourConstant.QUERY_CAPTAIN_ORGANIZATION);
        requestBean.setBodyMap(map);
        requestBean.setCallBack(baseCallBackListener);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * Converts the request with MyJSONUtil.parseObject and sends it as the only element of a JSON
     * array. The reply type is MsgResponseInfo, which the other reply types extend, as the request
     * bean's constructor bound requires.
     */
    public static void addAssignOrder(Context context, IHttpCallBack baseCallBackListener, AddAssignReq assignReq) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(assignReq));

        LabourCaptainRequestBean requestBean = new LabourCaptainRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", LabourConstant.ASSIGN_WORK_MANAGE_SERVICE);
        map.put("method", LabourConstant.ADD_ASSIGN_ORDER);
        map.put("param", jsonArray.toString());
        map.put("alias", LabourConstant.getCaptainTaskAlias());
        requestBean.setTag(LabourConstant.ADD_ASSIGN_ORDER);
        requestBean.setBodyMap(map);
        requestBean.setCallBack(baseCallBackListener);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * Same wire shape as addAssignOrder, but it takes an AssignOrder and uses the cancel method
     * name.
     */
    public static void cancelAssignOrder(Context context, IHttpCallBack baseCallBackListener, AssignOrder assignReq) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(assignReq));

        LabourCaptainRequestBean requestBean = new LabourCaptainRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", LabourConstant.ASSIGN_WORK_MANAGE_SERVICE);
        map.put("method", LabourConstant.CANCEL_ASSIGN_ORDER);
        map.put("param", jsonArray.toString());
        map.put("alias", LabourConstant.getCaptainTaskAlias());
        requestBean.setTag(LabourConstant.CANCEL_ASSIGN_ORDER);
        requestBean.setBodyMap(map);
        requestBean.setCallBack(baseCallBackListener);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }
}
