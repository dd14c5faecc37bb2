package com.jd.mrd.jdhelp.express3pl.bean;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.express3pl.util.Express3plConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;

/**
 * Posts to BaseConstants.getRequestUrl() and hands the response body back unchanged as a String.
 */
public class EsignHttpRequestBean<T> extends HttpRequestBean<T> implements IHttpParseObject<String> {
    public EsignHttpRequestBean() {
        setUrl(BaseConstants.getRequestUrl());
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setUrl(BaseConstants.getRequestUrl());
        setHeaderMap(BaseConstants.getHeaderMap());
        setShowLog(CommonBase.isDevelopMode());
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> map) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("alias", Express3plConstants.getEsignAlias());
        hashMap.put("appId", BaseConstants.getAppId());
        // Caller entries replace alias and appId. Entries from BaseConstants.getCommonParams() go in
        // last and replace any key before them.
        hashMap.putAll(map);
        hashMap.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(hashMap);
    }

    @Override
    public String parseObject(String s) {
        return s;
    }
}
