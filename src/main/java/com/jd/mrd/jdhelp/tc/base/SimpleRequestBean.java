package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;

import java.util.HashMap;

public class SimpleRequestBean extends HttpRequestBean<String> implements IHttpParseObject {

    public SimpleRequestBean(){
        super();
        setType(101);
        setUrl(BaseConstants.getRequestUrl());
        setHeaderMap(BaseConstants.getHeaderMap());
        setShowLog(CommonBase.isDevelopMode());
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> bodyMap2 = new HashMap<>();
        bodyMap2.put("alias", TcConstants.getWosServiceCode());
        bodyMap2.put("appId", BaseConstants.getAppId());
        bodyMap2.putAll(BaseConstants.getCommonParams());
        // Unlike the other beans here, caller entries go in after the common params. So a caller
        // key, alias and appId included, wins over every default.
        bodyMap2.putAll(bodyMap);
        super.setBodyMap(bodyMap2);
    }

    @Override
    public Object parseObject(String s) {
        return s;
    }
}
