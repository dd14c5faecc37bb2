/*
 * Builds and sends the two home-screen requests to the logistic JSF service: home info (carousel
 * and common functions) and the news list. Each one puts the service, method and a parameter bean
 * into a map and wraps it in a MenuRequestBean that parses into ServiceData. The request is tagged
 * with the method name and handed to BaseManagment with the caller's callback. What the parameter
 * carries depends on the stored login permission.
 */
package com.jd.mrd.menu.utils;

import android.content.Context;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.bean.MenuRequestBean;
import com.jd.mrd.menu.bean.NewListRequestBean;
import com.jd.mrd.menu.bean.ServiceData;
import com.jd.mrd.menu.bean.ServiceRequestBean;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class MenuSendRequestControl {

    /**
     * 首页轮播图及常用功能信息
     * @param simpleHttpCallBack
     * @param context
     */
    public static void requestHomeInfo(IHttpCallBack simpleHttpCallBack, Context context, boolean wheel) {
        HashMap<String, Object> map = new HashMap();
        map.put("service", "com.jd.mrd.master.logistic.LogisticJSFService");
        map.put("method", "getHomeInfo");
        ServiceRequestBean homeInfoRequestBean = new ServiceRequestBean();


        // Permission 4 sends both an access code and the login ticket, and permission 2 sends only
        // the ticket. Any other value, including the default 1, sends neither.
        if (MenuConstans.getLoginPermissions() == 4) {
            try {
                // The access code is the role_index of the currently selected role's menu; a menu
                // built from id "001" gives "2". If the lookup fails, the error is printed and the
                // request goes without a code.
                homeInfoRequestBean.setAccessCode(String.valueOf(CommonBase.getMenuInfo().get(CommonBase.getRoleIndex()).getRole_index()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            homeInfoRequestBean.setPt_key(LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2());
        }
        if (MenuConstans.getLoginPermissions() == 2) {
            homeInfoRequestBean.setPt_key(LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2());
        }

        map.put("param", homeInfoRequestBean);
        MenuRequestBean requestBeen = new MenuRequestBean(ServiceData.class);
        requestBeen.putBody(map);
        requestBeen.setTag("getHomeInfo");
        requestBeen.setCallBack(simpleHttpCallBack);
        // wheel decides whether a progress dialog is shown while the request runs.
        requestBeen.setShowDialog(wheel);
        BaseManagment.perHttpRequest(requestBeen, context);
    }

    /**
     * 首页消息公告信息
     */
    public static void requestNewsList(int pageIndex, IHttpCallBack simpleHttpCallBack, Context context) {
        HashMap<String, Object> map = new HashMap();
        map.put("service", "com.jd.mrd.master.logistic.LogisticJSFService");
        map.put("method", "getNewsList");
        NewListRequestBean requestBean = new NewListRequestBean();
        // The news request sends only the access code, and only for permission 4; it never sends
        // the login ticket.
        if (MenuConstans.getLoginPermissions() == 4) {
            try {
                requestBean.setAccessCode(String.valueOf(CommonBase.getMenuInfo().get(CommonBase.getRoleIndex()).getRole_index()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestBean.setPageIndex(pageIndex);
        map.put("param", requestBean);
        MenuRequestBean requestBeen = new MenuRequestBean(ServiceData.class);
        requestBeen.putBody(map);
        requestBeen.setTag("getNewsList");
        requestBeen.setCallBack(simpleHttpCallBack);
        // News requests never show the progress dialog.
        requestBeen.setShowDialog(false);
        BaseManagment.perHttpRequest(requestBeen, context);
    }
}
