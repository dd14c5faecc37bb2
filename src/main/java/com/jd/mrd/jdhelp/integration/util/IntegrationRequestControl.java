/*
 * Builds and sends the integration module's report requests. Each method fills a body map with an
 * alias, a service name, a method name and a param string. It then sets a tag, attaches the
 * caller's callback and hands the request to BaseManagment.perHttpRequest with type 101. Four of
 * the five methods call the same report data service with a JSON array param whose first three
 * items are the interface param, the stored department number and the app id. Only
 * requestBillBalance targets another service, with a different alias and param format.
 */
package com.jd.mrd.jdhelp.integration.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningRequestBean;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningResponse;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportRequestBean;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportResponse;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;
import java.util.Map;

public class IntegrationRequestControl {
    private static final String TAG="IntegrationRequestControl";

    /**
     * The deptNo argument only goes into the tag; the department number in the payload is read
     * from IntegrationConfig.getDeptNo().
     */
    public static void requestEclpReport(Context context,String appId,String date,String deptNo,IHttpCallBack iHttpCallBack) {
        MyReportRequestBean baseRequestBean = new MyReportRequestBean(MyReportResponse.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", IntegrationConfig.getEclpVersion());
        bodyMap.put("service", "com.jd.eclp.app.service.ReportDataService");
        bodyMap.put("method", "getEclpReportData");

        // param is a JSON array whose fourth item is itself a JSON string, so the options are
        // encoded twice. With date "D" the array ends in "{\"dt\":\"D\"}" rather than in a nested
        // object.
        JSONArray paramArray = new JSONArray();
        paramArray.add(CommonBase.getInterfaceParam());
        paramArray.add(IntegrationConfig.getDeptNo());
        paramArray.add(appId);
        Map map = new HashMap<>();
        map.put("dt",date);
        paramArray.add(JSON.toJSONString(map));
        String param = paramArray.toString();
        bodyMap.put("param", param);
        JDLog.debug(TAG, "param==" + (null == param ? "" : param));

        // The tag joins the method name with deptNo, so deptNo "12" gives "getEclpReportData12".
        baseRequestBean.setTag("getEclpReportData" + deptNo);
        baseRequestBean.setBodyMap(bodyMap);
        baseRequestBean.setCallBack(iHttpCallBack);
        baseRequestBean.setType(101);
        BaseManagment.perHttpRequest(baseRequestBean, context);
    }

    /**
     * Sends the same request as requestEclpReport, except that the param array stops after the app
     * id, with no options item.
     */
    public static void requestReportByDate(Context context,String appId,String deptNo,IHttpCallBack iHttpCallBack) {
        MyReportRequestBean baseRequestBean = new MyReportRequestBean(MyReportResponse.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", IntegrationConfig.getEclpVersion());
        bodyMap.put("service", "com.jd.eclp.app.service.ReportDataService");
        bodyMap.put("method", "getEclpReportData");

        JSONArray paramArray = new JSONArray();
        paramArray.add(CommonBase.getInterfaceParam());
        paramArray.add(IntegrationConfig.getDeptNo());
        paramArray.add(appId);
        String param = paramArray.toString();
        bodyMap.put("param", param);
        JDLog.debug(TAG, "param==" + (null == param ? "" : param));

        baseRequestBean.setTag("getEclpReportData" + deptNo);
        baseRequestBean.setBodyMap(bodyMap);
        baseRequestBean.setCallBack(iHttpCallBack);
        baseRequestBean.setType(101);
        BaseManagment.perHttpRequest(baseRequestBean, context);
    }

    /**
     * Unlike the other report calls, the tag is built from bizType, so a null bizType gives the
     * tag "getEclpReportDatanull".
     */
    public static void requestReportByBizType(Context context,String appId,String date,String bizType,IHttpCallBack iHttpCallBack) {
        MyReportRequestBean baseRequestBean = new MyReportRequestBean(MyReportResponse.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", IntegrationConfig.getEclpVersion());
        bodyMap.put("service", "com.jd.eclp.app.service.ReportDataService");
        bodyMap.put("method", "getEclpReportData");

        JSONArray paramArray = new JSONArray();
        paramArray.add(CommonBase.getInterfaceParam());
        paramArray.add(IntegrationConfig.getDeptNo());
        paramArray.add(appId);
        Map map = new HashMap<>();
        map.put("dt",date);
        // TextUtils.isEmpty is true for both null and "", so either of those leaves bizType out
        // and the options hold only dt.
        if (!TextUtils.isEmpty(bizType)) {
            map.put("bizType", bizType);
        }
        paramArray.add(JSON.toJSONString(map));
        String param = paramArray.toString();
        bodyMap.put("param", param);
        JDLog.debug(TAG, "param==" + (null == param ? "" : param));

        baseRequestBean.setTag("getEclpReportData" + bizType);
        baseRequestBean.setBodyMap(bodyMap);
        baseRequestBean.setCallBack(iHttpCallBack);
        baseRequestBean.setType(101);
        BaseManagment.perHttpRequest(baseRequestBean, context);
    }
    /**
     * Sends to a bill-balance export service under getAlias(), which switches between the test
     * alias and the online alias by develop mode.
     */
    public static void requestBillBalance(Context context,String queryDateList,String sellerNo,IHttpCallBack iHttpCallBack) {
        MyReportRequestBean baseRequestBean = new MyReportRequestBean(MyReportResponse.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", IntegrationConfig.getAlias());
        bodyMap.put("service", "com.jd.lbs.export.app.billbalance.service.BillBalanceExportService");
        bodyMap.put("method", "findCostallOfBillBalance");

        Map map = new HashMap<>();
        // sellerNo in the payload is the stored department number; the sellerNo argument only
        // feeds the tag.
        map.put("sellerNo", IntegrationConfig.getDeptNo());
        map.put("queryDateList",queryDateList);
        // param is the HashMap's toString text, shaped like {sellerNo=..., queryDateList=...},
        // with no JSON quoting and no fixed key order.
        bodyMap.put("param", map.toString());

        baseRequestBean.setTag("getEclpReportData"+sellerNo);
        baseRequestBean.setBodyMap(bodyMap);
        baseRequestBean.setCallBack(iHttpCallBack);
        baseRequestBean.setType(101);
        BaseManagment.perHttpRequest(baseRequestBean, context);
    }

    /**
     * Uses InventoryWarningRequestBean, so the body also gets appId and the common parameters, and
     * the callback is wrapped by InventoryWarningHttpCallBack. The alias put here is written again
     * by that bean with the same value.
     */
    public static void requestInventoryWarning(Context context,String appId,String messageId,String size,String from,String deptNo,IHttpCallBack iHttpCallBack) {
        InventoryWarningRequestBean baseRequestBean = new InventoryWarningRequestBean(InventoryWarningResponse.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("alias", IntegrationConfig.getEclpVersion());
        bodyMap.put("service", "com.jd.eclp.app.service.ReportDataService");
        bodyMap.put("method", "getEclpReportData");

        JSONArray paramArray = new JSONArray();
        paramArray.add(CommonBase.getInterfaceParam());
        paramArray.add(IntegrationConfig.getDeptNo());
        paramArray.add(appId);
        // messageId, size and from go into the options as given; size and from are strings, so
        // they serialize as JSON strings, for example "size":"20".
        Map map = new HashMap<>();
        map.put("messageId",messageId);
        map.put("size", size);
        map.put("from", from);
        paramArray.add(JSON.toJSONString(map));
        String param = paramArray.toString();
        bodyMap.put("param", param);
        JDLog.debug(TAG, "param==" + (null == param ? "" : param));

        baseRequestBean.setTag("getEclpReportData" + deptNo);
        baseRequestBean.setBodyMap(bodyMap);
        baseRequestBean.setCallBack(iHttpCallBack);
        baseRequestBean.setType(101);
        BaseManagment.perHttpRequest(baseRequestBean, context);
    }
}
