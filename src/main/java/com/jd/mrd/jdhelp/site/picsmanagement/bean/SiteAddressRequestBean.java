package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;

import java.util.HashMap;

/**
 * 地址服务（四级地址）请求：与门店请求相同地发往网关，但别名和 appId 为地址服务的
 */
public class SiteAddressRequestBean<T> extends BaseRequestBean {

    public static final String ADDRESS_SERVICE_ALIAS = "jos.fce.group";

    public static final String ADDRESS_SERVICE_APP_ID = "4556";

    public SiteAddressRequestBean(Class<? extends BusinessBean> classParameterType) {
        super(classParameterType);
    }

    @Override
    public void setBodyMap(HashMap<String, String> hashMap) {
        // Fixed keys go in first, so the caller's map can override them; the common body entries
        // override both.
        HashMap<String, String> top_hashMap = new HashMap<String, String>();
        top_hashMap.put("alias", ADDRESS_SERVICE_ALIAS);
        top_hashMap.put("appId", ADDRESS_SERVICE_APP_ID);
        top_hashMap.putAll(hashMap);
        top_hashMap.putAll(BaseConstants.getCommonBodyMap());
        super.setBodyMap(top_hashMap);
    }
}
