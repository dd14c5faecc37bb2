/*
 * Sets up a request to the base API URL with the login parameters as headers and registers the
 * shared loading dialog. It parses a response by returning the text unchanged.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.request.BaseHttpRequest;

import java.util.HashMap;

public class MessageHttpRequestBean<T> extends BaseHttpRequest<T>
  implements ResponseParser
{
  public MessageHttpRequestBean()
  {
    setUrl(ApiConstants.BASE_URL);
    Logger.log("TCHttpRequestBean", "==头信息==pin：" + (String)JdHelpApp.getLoginParams().get("pin") + "====wsKey:***");

    setHeaderMap(JdHelpApp.getLoginParams());
    NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
    setParseObject(this);
  }

  /**
   * Caller fields are added after alias and appId, and the app headers after those. So a caller
   * key overrides alias or appId, and a header key overrides any of them.
   */
  public void setBodyMap(HashMap<String, String> paramHashMap)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("alias", TcConstants.SERVICE_ALIAS);
    localHashMap.put("appId", ApiConstants.APP_ID);
    localHashMap.putAll(paramHashMap);
    localHashMap.putAll(JdHelpApp.getHeaders());
    super.setBodyMap(localHashMap);
  }

  public String parseObject(String paramString)
  {
    return paramString;
  }
}
