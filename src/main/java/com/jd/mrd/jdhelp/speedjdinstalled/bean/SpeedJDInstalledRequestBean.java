/*
 * Builds the form body of a gateway call as a fixed envelope: service, method and param come from
 * the caller, and alias, appId and the common parameters come from constants. The Map overload
 * turns named arguments into a positional JSON param list and then hands off to the HashMap
 * overload. That overload also tags the last-login user id with the method being called.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpeedJDInstalledRequestBean extends BaseRequestBean {

    public SpeedJDInstalledRequestBean(Class<? extends BusinessBean> businessBeanClass) {
        super(businessBeanClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String,String> hashMap = new HashMap<>();
        // Entries are removed from the caller's map, and any key other than service, method and
        // param is dropped.
        hashMap.put("service", bodyMap.remove("service"));
        hashMap.put("alias", SpeedJDInstalledConstants.getSessionAppName());
        hashMap.put("method", bodyMap.remove("method"));
        hashMap.put("appId", BaseConstants.getAppId());
        hashMap.put("param", bodyMap.remove("param"));
        // Added last, so a common parameter with the same key overrides an envelope value set
        // above.
        hashMap.putAll(BaseConstants.getCommonParams());
        if(LoginKit.getLatestLoginUserId()!= null && !"".equals(LoginKit.getLatestLoginUserId())){
            // Keeps only the first two full-width-colon segments before the method is appended.
            // For example, "a：b：old" becomes "a：b：newMethod", so the id does not grow with each
            // call.
            String[] lastUser = LoginKit.getLatestLoginUserId().split("：");
            if(lastUser.length >= 2){
                LoginKit.setLastLoginUserId(lastUser[0] + "：" + lastUser[1]);
            }
        }

        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + hashMap.get("method"));
        super.setBodyMap(hashMap);
    }

    public void setBodyMap(Map<String,Object> bodyMap) {
        HashMap<String,String> hashMap = new HashMap<>();
        ArrayList<Object> params = new ArrayList<>();
        hashMap.put("method", (String) bodyMap.remove("method"));
        hashMap.put("service", (String) bodyMap.remove("service"));
        // Values go in the map's iteration order, so their positions depend on the kind of map the
        // caller passes. The version name and username are always the last two entries.
        for(Map.Entry<String,Object> entry : bodyMap.entrySet()){
            params.add(entry.getValue());
        }
        params.add(CommonUtil.getVersionName(MrdApplication.getInstance()));
        params.add(CommonBase.getAppUsername());
        hashMap.put("param", MyJSONUtil.toJSONString(params));
        // hashMap's static type is HashMap, so this resolves to the override above rather than to
        // this method.
        setBodyMap(hashMap);
    }
}
