/*
 * Turns request data into the flat body map that the base request sends: service, method and a
 * JSON param string, plus alias, app id and common parameters. The Map overloads collect the
 * caller's values into a positional list, add user fields, serialise the list and pass the result
 * to the matching HashMap variant. Each build also rewrites the latest login user id so that it
 * ends with the called method.
 */
package com.jd.mrd.jdhelp.installandrepair.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.JDMHttpCallBack;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求相关
 */
public class InstallandRepairRequestBean extends BaseRequestBean{
    public InstallandRepairRequestBean(Class<? extends BusinessBean> aClass) {
        super(aClass);
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        //创建一个新的HashMaP对象，把bodyMap里的相关字段转存到新的HashMap中。
        HashMap<String, String> bodyMapTmp = new HashMap<String, String>();
        // remove takes service, method and param out of the caller's map, so that map no longer
        // holds them afterwards. The common parameters are added last and win on any shared key.
        bodyMapTmp.put("service", bodyMap.remove("service"));
        bodyMapTmp.put("alias",SpeedJDInstalledConstants.getSessionAppName());
        bodyMapTmp.put("method", bodyMap.remove("method"));
        bodyMapTmp.put("appId", BaseConstants.getAppId());
        bodyMapTmp.put("param", bodyMap.remove("param"));
        bodyMapTmp.putAll(BaseConstants.getCommonParams());

        // The id is cut back to its first two full-width-colon parts before the method is
        // appended. For example, user：a：b becomes user：a and then user：a：method. An id with one
        // part stays whole and becomes user：method.
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {

            String[] mUserName = LoginKit.getLatestLoginUserId().split("：");
            if(mUserName.length >= 2){
                LoginKit.setLastLoginUserId(mUserName[0] + "：" + mUserName[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId()+ "：" + bodyMapTmp.get("method"));



        super.setBodyMap(bodyMapTmp);
    }

    public void setJDMBodyMap(HashMap<String, String> bodyMap) {
        //创建一个新的HashMaP对象，把bodyMap里的相关字段转存到新的HashMap中。
        HashMap<String, String> bodyMapTmp = new HashMap<String, String>();
        bodyMapTmp.put("service", bodyMap.remove("service"));
        // This works like setBodyMap except for the alias, which comes from
        // InstallAndRepairConstants instead of the speed-install constants.
        bodyMapTmp.put("alias",InstallAndRepairConstants.getSmartType());
        bodyMapTmp.put("method", bodyMap.remove("method"));
        bodyMapTmp.put("appId", BaseConstants.getAppId());
        bodyMapTmp.put("param", bodyMap.remove("param"));
        bodyMapTmp.putAll(BaseConstants.getCommonParams());

        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {

            String[] mUserName = LoginKit.getLatestLoginUserId().split("：");
            if(mUserName.length >= 2){
                LoginKit.setLastLoginUserId(mUserName[0] + "：" + mUserName[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId()+ "：" + bodyMapTmp.get("method"));



        super.setBodyMap(bodyMapTmp);
    }

    public void setBodyMap(Map<String, Object> request) {

        ArrayList<Object> list = new ArrayList<Object>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("method", (String)request.remove("method"));
        bodyMap.put("service", (String) request.remove("service"));
        // Parameter positions follow the map's iteration order, so the caller's map order decides
        // the param list. Identity and then the user name are appended after the caller's values.
        for (Map.Entry<String, Object> entry : request.entrySet()) {
            list.add(entry.getValue());
        }
        list.add(CommonUtil.getIdentity(MrdApplication.getInstance()));
        list.add(CommonBase.getAppUsername());
        bodyMap.put("param", MyJSONUtil.toJSONString(list));

        setBodyMap(bodyMap);
    }

    public void setJDMBodyMay(Map<String, Object> request) {
        ArrayList<Object> list = new ArrayList<Object>();
        // In this variant the user name goes first, ahead of the caller's values, and no identity
        // is added.
        list.add(CommonBase.getAppUsername());
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("method", (String)request.remove("method"));
        bodyMap.put("service", (String) request.remove("service"));
        for (Map.Entry<String, Object> entry : request.entrySet()) {
            list.add(entry.getValue());
        }
        bodyMap.put("param", MyJSONUtil.toJSONString(list));

        setJDMBodyMap(bodyMap);
    }

    public void setJDMCallBack(IHttpCallBack httpCallBack) {
        // Wraps the given callback in JDMHttpCallBack and stores it as this request's callback.
        this.callBack = new JDMHttpCallBack(httpCallBack);
    }
}
