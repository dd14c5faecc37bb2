/*
 * Builds POST requests to the install-and-repair gateway and parses their replies. The constructor
 * sets the URL, login headers and a wrapped null callback, and registers this object as its own
 * response parser. Callers fill the body through a Map overload, which gathers the arguments into
 * a JSON list under "param" and then calls the HashMap overload. That overload builds the gateway
 * fields and appends the method name to the stored login user id. parseObject turns the reply into
 * a ResponseBean, with its data parsed into rClazz.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.bean;

import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.function.installAndrepair.InstallAndRepair.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.base.CallbackWrapper;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.request.BaseRequest;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestBean<T> extends BaseRequest<String>
  implements ResponseParser<ResponseBean<BusinessBean>>
{
  /**
   * Target class for the response data field; when it is null, parseObject leaves data unset.
   */
  private Class<? extends BusinessBean> rClazz;

  public RequestBean(Class<? extends BusinessBean> paramClass)
  {
    setMethod(NetworkConstant.HttpMethod.POST);
    setType(101);
    setUrl(InstallRepairConfig.getUrl());
    setHeaderMap(JdHelpApp.getLoginParams());
    // anonymous subclass so the String type argument is kept at runtime
    this.typeReference = new TypeReferenceHolder<String>()
		{
		};
    // This goes through the override below, so even here a CallbackWrapper around null is
    // installed; a later setCallBack call replaces it.
    setCallBack(null);
    setrClazz(paramClass);
    setParseObject(this);
    setShowLog(PreferenceHelper.isShowLog());
  }

  public Class<? extends BusinessBean> getrClazz()
  {
    return this.rClazz;
  }

  /**
   * Any exception while parsing is caught, and the method then returns null, so callers must
   * handle a null result.
   */
  public ResponseBean<BusinessBean> parseObject(String paramString)
  {
    try
    {
      WGResponse localWGResponse = JsonUtil.fromJson(paramString, WGResponse.class);
      ResponseBean localResponseBean = new ResponseBean();
      localResponseBean.setCode(localWGResponse.getCode());
      localResponseBean.setMsg(localWGResponse.getMsg());
      if (this.rClazz != null)
        localResponseBean.setData(JsonUtil.fromJson(localWGResponse.getData(), this.rClazz));
      localResponseBean.setMsgCode(localWGResponse.getMsgCode());
      return localResponseBean;
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  public void setBodyMap(HashMap<String, String> paramHashMap)
  {
    HashMap<String, String> localHashMap = new HashMap<>();
    // remove takes these keys out of the caller's map, changing it; a missing key is stored as
    // null.
    localHashMap.put("service", paramHashMap.remove("service"));
    localHashMap.put("alias", InstallRepairConfig.getAlias());
    localHashMap.put("method", paramHashMap.remove("method"));
    localHashMap.put("appId", InstallRepairConfig.getAppId());
    localHashMap.put("param", paramHashMap.remove("param"));
    // Headers are added last, so a header with the same key as a gateway field replaces that
    // field.
    localHashMap.putAll(JdHelpApp.getHeaders());
    // keep only the first two parts of the stored user id before appending the current method
    if ((LoginKit.getLatestLoginUserId() != null) && (!"".equals(LoginKit.getLatestLoginUserId())))
    {
      // The separator is a full-width colon. For example, "u：a：oldMethod" is cut to "u：a" and
      // becomes "u：a：newMethod" on the next line. An id with fewer than two parts is not cut.
      String[] arrayOfString = LoginKit.getLatestLoginUserId().split("：");
      if (arrayOfString.length >= 2)
      {
        LoginKit.setLastLoginUserId(arrayOfString[0] + "：" + arrayOfString[1]);
      }
    }
    LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + localHashMap.get("method"));
    super.setBodyMap(localHashMap);
  }

  public void setBodyMap(Map<String, Object> paramMap)
  {
    // Argument order in "param" follows the map's iteration order, so a map with a fixed order is
    // needed when position matters.
    ArrayList localArrayList = new ArrayList();
    HashMap<String, String> localHashMap = new HashMap<>();
    localHashMap.put("method", (String)paramMap.remove("method"));
    localHashMap.put("service", (String)paramMap.remove("service"));
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
      localArrayList.add(((Map.Entry)localIterator.next()).getValue());
    // For method "authority" the device identity is left out. The engineer account is always last:
    // {method:"m", service:"s", x:1} gives param [1, identity, engineerAccount].
    if (!"authority".equals(localHashMap.get("method")))
      localArrayList.add(DeviceUtil.getIdentity(JdHelpApp.getInstance()));
    localArrayList.add(InstallRepairConfig.engineerAccount);
    localHashMap.put("param", JsonUtil.toJson(localArrayList));
    setBodyMap(localHashMap);
  }

  public void setBodyMap(Map<String, Object> paramMap, ArrayList<Object> paramArrayList)
  {
    // A null or empty list returns at once, leaving both the body and the caller's map untouched.
    if ((paramArrayList == null) || (paramArrayList.isEmpty()))
      return;
    ArrayList localArrayList = new ArrayList();
    HashMap<String, String> localHashMap = new HashMap<>();
    localHashMap.put("method", (String)paramMap.remove("method"));
    localHashMap.put("service", (String)paramMap.remove("service"));
    // Here the values come from the list in its own order; the map only supplies method and
    // service.
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext())
      localArrayList.add(localIterator.next());
    if (!"authority".equals(localHashMap.get("method")))
      localArrayList.add(DeviceUtil.getIdentity(JdHelpApp.getInstance()));
    localArrayList.add(InstallRepairConfig.engineerAccount);
    localHashMap.put("param", JsonUtil.toJson(localArrayList));
    setBodyMap(localHashMap);
  }

  public void setCallBack(HttpCallback paramHttpCallback)
  {
    // Every callback, null included, is wrapped in CallbackWrapper before it is passed to the base
    // request.
    super.setCallBack(new CallbackWrapper(paramHttpCallback));
  }

  public void setrClazz(Class<? extends BusinessBean> paramClass)
  {
    this.rClazz = paramClass;
  }
}
