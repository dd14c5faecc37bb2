package com.jd.mrd.jdhelp.site.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.site.utils.SiteConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * @ClassName: SiteRequestBean
 * @Description: 网络请求基类对象
 * 
 */
public class SiteRequestBean<T> extends BaseRequestBean {
    
    /**
     * 创建一个新的实例 SiteRequestBean.
     * 
     * @param classParameterType
     */
    public SiteRequestBean(
            Class<? extends MsgResponseInfo> classParameterType) {
        super(classParameterType);
    }
    
    /**
     * @Title: setBodyMap
     * @Description: 请求对象设置请求体参数
     * @param @param hashMap 请求参数
     * @return void 返回类型
     */
    @Override
    public void setBodyMap(HashMap<String, String> hashMap) {
        // Order is significant: each putAll overwrites same-named keys. The common body map
        // overrides caller params, which override alias and appId. Reordering changes which value
        // is sent.
        HashMap<String, String> top_hashMap = new HashMap<String, String>();
        top_hashMap.put("alias", SiteConstants.getEnvironmentName());
        top_hashMap.put("appId", BaseConstants.getAppId());
        top_hashMap.putAll(hashMap);
        top_hashMap.putAll(BaseConstants.getCommonBodyMap());
        super.setBodyMap(top_hashMap);
    }
    
    /**
     * @Title: setCallBack
     * @Description: 监听回调
     * @param @param callBack 回调对象
     * @return void 返回类型
     */
    @Override
    public void setCallBack(IHttpCallBack callBack) {
        // The caller's callback is wrapped, so only responses whose inner code is 200 reach its
        // success method.
        this.callBack = new SiteHttpCallBack(callBack);
    }
    
}
