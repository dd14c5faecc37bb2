/*
 * Request bean used by the settlement calls: it adds appId and user fields to every body and wraps
 * the caller's listener in TripartiteHttpCallBack.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class TripartiteRequestBean extends BaseRequestBean {
    public TripartiteRequestBean(Class<? extends MsgResponseInfo> clazz) {
        super(clazz);
    }

    @Override
    public  void setBodyMap(HashMap<String, String> bodyMap) {
        // Later putAll calls win, so user fields override caller fields, which in turn override
        // the default appId.
        HashMap<String, String> map =new HashMap<>();
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodyMap);
        HashMap<String, String> userMap = BaseConstants.getUserMap();
        map.putAll(userMap);
        super.setBodyMap(map);
    }



    @Override
    public void setCallBack(IHttpCallBack callBack) {

        this.callBack=new TripartiteHttpCallBack(callBack);
    }
}
