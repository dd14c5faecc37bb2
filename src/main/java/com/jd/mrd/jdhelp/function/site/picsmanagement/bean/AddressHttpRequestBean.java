/*
 * Builds an HTTP request to ApiConstants.BASE_URL that carries the login parameters as headers and
 * installs the common loading dialog through a static setter on NetworkConstant; setBodyMap wraps
 * the caller's body with fixed entries.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.request.BaseHttpRequest;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;

/**
 *                      地址请求Http参数封装类
 *
 */
public class AddressHttpRequestBean<T> extends BaseHttpRequest<T> {

    public AddressHttpRequestBean() {
        super();
        setUrl(ApiConstants.BASE_URL);
        //设置头信息
        Logger.log("TCHttpRequestBean", "==头信息==pin："
                + JdHelpApp.getLoginParams().get("pin") + "====wsKey:"
                + JdHelpApp.getLoginParams().get("wsKey"));
        setHeaderMap(JdHelpApp.getLoginParams());
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMsp) {
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("alias","jos.fce.group");
        HashMap.put("appId","4556");
        // The putAll order sets precedence: caller entries replace the fixed alias and app id
        // entries, and JdHelpApp.getHeaders entries replace both on a key clash.
        HashMap.putAll(bodyMsp);
        HashMap.putAll(JdHelpApp.getHeaders());
        super.setBodyMap(HashMap);
    }
}
