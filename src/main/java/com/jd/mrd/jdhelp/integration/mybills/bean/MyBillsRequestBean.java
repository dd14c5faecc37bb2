/*
 * Builds request bodies for bill queries. Both setBodyMap overloads put alias and appId first,
 * then the caller's params, then the common params, and hand a String map to the base class. Later
 * putAll calls win, so a caller key overrides alias or appId, and common params override both. The
 * callback given to setCallBack is wrapped in MyReportHttpCallBack before it is stored.
 */
package com.jd.mrd.jdhelp.integration.mybills.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的账单请求实体类
 */
public class MyBillsRequestBean extends BaseRequestBean {


    public MyBillsRequestBean(Class<? extends MsgResponseInfo> responseInfoCls) {
        super(responseInfoCls);

    }

    @Override
    public void setBodyMap(HashMap<String, String> param) {
        HashMap<String, String> newParam = new HashMap<String, String>();
        newParam.put("alias", IntegrationConfig.getEclpVersion());
        newParam.put("appId", BaseConstants.getAppId());
        newParam.putAll(param);
        newParam.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(newParam);

    }

    /**
     * Keeps the same key order of precedence as the String overload. Each Object value is turned
     * into text with String.valueOf, so an Integer 10 becomes "10", while null values stay null.
     */
    public void setBodyMap(Map<String, Object> params) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("alias", IntegrationConfig.getEclpVersion());
        param.put("appId", BaseConstants.getAppId());
        param.putAll(params);
        param.putAll(BaseConstants.getCommonParams());
        HashMap<String, String> stringParam = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            Object value = entry.getValue();
            stringParam.put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
        super.setBodyMap(stringParam);
    }

    @Override
    public void setCallBack(IHttpCallBack callback) {
        this.callBack = new MyReportHttpCallBack(callback);
    }


}
