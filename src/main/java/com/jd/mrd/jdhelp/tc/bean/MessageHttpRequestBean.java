package com.jd.mrd.jdhelp.tc.bean;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;

/**
 * MessageHttpRequestBean
 */
public class MessageHttpRequestBean<T> extends HttpRequestBean<T> implements IHttpParseObject {

    public MessageHttpRequestBean() {
        super();
        setUrl(BaseConstants.getRequestUrl());
        JDLog.debug("TCHttpRequestBean", "==头信息==pin：" + BaseConstants.getHeaderMap().get("pin"));
        setHeaderMap(BaseConstants.getHeaderMap());
        // The dialog is set through the NetworkConstant class, not on this request, so later
        // network calls share it.
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> bodyMap2 = new HashMap<>();
        // Alias and appId come straight from the TcConstants fields environment and updateAppId.
        // Caller entries replace both, and common params, added last, replace everything.
        bodyMap2.put("alias", TcConstants.environment);
        bodyMap2.put("appId", TcConstants.updateAppId);
        bodyMap2.putAll(bodyMap);
        bodyMap2.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(bodyMap2);
    }

    @Override
    public String parseObject(String s) {
        return s;
    }

}
