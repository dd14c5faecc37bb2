/*
 * Request bean preset for one service. The constructor points it at ApiConstants.SERVICE_URL, uses
 * the login parameters as headers and installs the shared loading dialog, and setBodyMap adds
 * common fields to every body.
 */
package com.jd.mrd.jdhelp.http;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.bean.BaseHttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;

public class TCHttpRequestBean<T> extends BaseHttpRequestBean<T> {


    public TCHttpRequestBean() {
        super();
        setUrl(ApiConstants.SERVICE_URL);
        Logger.log("TCHttpRequestBean","==头信息==pin："+JdHelpApp.getLoginParams().get("pin")+"====wsKey:"+(JdHelpApp.getLoginParams().get("wsKey") != null ? "***" : null));
        setHeaderMap(JdHelpApp.getLoginParams());
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
    }

    /**
     * 重载这个方法，加上参数中增加alias，和其他公共参数
     */
    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("alias", TcConstants.SERVICE_ALIAS);
        map.put("appId", ApiConstants.APP_ID);
        // Later putAll calls overwrite earlier keys: caller entries can replace alias and appId,
        // and JdHelpApp.getHeaders() entries win over both. The caller's map is left unchanged,
        // and a null one throws NullPointerException.
        map.putAll(bodyMap);
        map.putAll(JdHelpApp.getHeaders());
        super.setBodyMap(map);
    }
}
