/*
 * Builds reservation gateway requests: a POST to the install-and-repair URL with login parameters
 * as headers, and callbacks passed to setCallBack are wrapped in ReservationHttpCallBackBase.
 * Every body's param is a JSON array that starts with the stored app username (empty if none is
 * saved) and the literal OUTER, followed by the caller's arguments. The three setBodyMap overloads
 * take those arguments from the map's own param entry, from one object, or from a list. The object
 * and list forms also append an empty map for four list-query methods. They also rename
 * purchaseDetailList to goodsParams for save and modify on two big-item services. parseObject
 * decodes data only when a result class is set.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.request.BaseHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ReservationRequestBean extends BaseHttpRequest<String>
  implements ResponseParser<ResponseBean<BusinessBean>>
{
  private Class<? extends BusinessBean> rClazz = null;

  public ReservationRequestBean(Class<? extends BusinessBean> paramClass)
  {
    setMethod(NetworkConstant.HttpMethod.POST);
    setType(101);
    setUrl(InstallRepairConfig.getUrl());
    setHeaderMap(JdHelpApp.getLoginParams());
    typeReference = new TypeReferenceHolder<String>(){};
    // A null class is allowed; parseObject then leaves the response data unset.
    setrClazz(paramClass);
    setParseObject(this);
    setShowLog(PreferenceHelper.isShowLog());
  }

  public Class<? extends BusinessBean> getrClazz()
  {
    return this.rClazz;
  }

  /**
   * Every callback handed in is wrapped, so the reservation success rule of inner code 1 applies
   * to calls made with this bean.
   */
  public void setCallBack(HttpCallback paramPCallBack)
  {
    super.setCallBack(new ReservationHttpCallBackBase(paramPCallBack));
  }

  /**
   * Example: {service:S, method:M, param:P} with stored user u gives param ["u","OUTER",P];
   * without a param entry it is ["u","OUTER"]. Service, method and param are removed from the
   * caller's map, and any other keys are dropped.
   */
  public void setBodyMap(HashMap<String, String> paramHashMap1) {
    HashMap localHashMap = new HashMap();
    localHashMap.put("service", paramHashMap1.remove("service"));
    localHashMap.put("alias", TcConstants.getAlias());
    localHashMap.put("method", paramHashMap1.remove("method"));
    localHashMap.put("appId", ApiConstants.APP_ID);

    JSONArray localJSONArray = new JSONArray();
    localJSONArray.add(PreferenceHelper.getPreferences().getString("app_username", ""));
    localJSONArray.add("OUTER");
    Object Obj;
    // A param key mapped to null is treated as absent and stays in the caller's map.
    if (paramHashMap1.get("param") != null) {
      Obj = paramHashMap1.remove("param");
      localJSONArray.add(Obj);
    }


    localHashMap.put("param", localJSONArray.toJSONString());
    // Headers go in last, so they override any body key with the same name.
    localHashMap.putAll(JdHelpApp.getHeaders());
    super.setBodyMap(localHashMap);
  }

  /**
   * fastjson serializes the object as the third array element. Both service and method must be in
   * the map, because the rename check below calls equals on them.
   */
  public void setBodyMap(HashMap<String, String> paramHashMap, Object paramObject)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("service", paramHashMap.remove("service"));
    localHashMap.put("alias", TcConstants.getAlias());
    localHashMap.put("method", paramHashMap.remove("method"));
    localHashMap.put("appId", ApiConstants.APP_ID);

    JSONArray localJSONArray = new JSONArray();
    localJSONArray.add(PreferenceHelper.getPreferences().getString("app_username", ""));
    localJSONArray.add("OUTER");
    localJSONArray.add(paramObject);
    // list queries take a trailing empty map
    if ((TcConstants.QUERY_BIG_BOOK_LIST_PAGE_METHOD.equals(localHashMap.get("method"))) ||
            (TcConstants.QUERY_MS_BOOK_LIST_METHOD.equals(localHashMap.get("method"))) ||
            (TcConstants.QUERY_BOOK_LIST_PAGE_METHOD.equals(localHashMap.get("method"))) ||
            (TcConstants.QUERY_TC_BOOK_LIST_METHOD.equals(localHashMap.get("method")))){
      // An empty map serializes as {}, so a list query with object O sends ["u","OUTER",O,{}].
      localJSONArray.add(new HashMap());
    }

    // save/modify on the big-item services expect the goods list as goodsParams
    if ((((String)localHashMap.get("service")).equals(TcConstants.BIG_SERVICE) && (((String)localHashMap.get("method")).equals(TcConstants.SAVE_METHOD) || ((String)localHashMap.get("method")).equals(TcConstants.MODIFY_METHOD))) ||
            (((String)localHashMap.get("service")).equals(TcConstants.BIG_TC_SERVICE) && (((String)localHashMap.get("method")).equals(TcConstants.SAVE_METHOD) || ((String)localHashMap.get("method")).equals(TcConstants.MODIFY_METHOD)))){
      // The rename is a plain text replace over the whole JSON string, so every occurrence of
      // purchaseDetailList, in keys or values, becomes goodsParams.
      localHashMap.put("param", localJSONArray.toJSONString().replace("purchaseDetailList","goodsParams"));
    }else {
      localHashMap.put("param", localJSONArray.toJSONString());
    }
    localHashMap.putAll(JdHelpApp.getHeaders());
    super.setBodyMap(localHashMap);
  }

  /**
   * Works like the single-object overload, but each list element is appended in list order. An
   * empty list leaves just the username and OUTER, plus {} for a list query.
   */
  public void setBodyMap(HashMap<String, String> paramHashMap, ArrayList<Object> paramArrayList)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("service", paramHashMap.remove("service"));
    localHashMap.put("alias", TcConstants.getAlias());
    localHashMap.put("method", paramHashMap.remove("method"));
    localHashMap.put("appId", ApiConstants.APP_ID);

    JSONArray localJSONArray = new JSONArray();
    localJSONArray.add(PreferenceHelper.getPreferences().getString("app_username", ""));
    localJSONArray.add("OUTER");
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext()) {
      Object localObject = localIterator.next();
      localJSONArray.add(localObject);
    }
    // list queries take a trailing empty map
    if ((TcConstants.QUERY_BIG_BOOK_LIST_PAGE_METHOD.equals(localHashMap.get("method"))) ||
           (TcConstants.QUERY_MS_BOOK_LIST_METHOD.equals(localHashMap.get("method"))) ||
            (TcConstants.QUERY_BOOK_LIST_PAGE_METHOD.equals(localHashMap.get("method"))) ||
            (TcConstants.QUERY_TC_BOOK_LIST_METHOD.equals(localHashMap.get("method")))){
            localJSONArray.add(new HashMap());
    }

    // save/modify on the big-item services expect the goods list as goodsParams
    if ((((String)localHashMap.get("service")).equals(TcConstants.BIG_SERVICE) && (((String)localHashMap.get("method")).equals(TcConstants.SAVE_METHOD) || ((String)localHashMap.get("method")).equals(TcConstants.MODIFY_METHOD))) ||
            (((String)localHashMap.get("service")).equals(TcConstants.BIG_TC_SERVICE) && (((String)localHashMap.get("method")).equals(TcConstants.SAVE_METHOD) || ((String)localHashMap.get("method")).equals(TcConstants.MODIFY_METHOD)))){
      localHashMap.put("param", localJSONArray.toJSONString().replace("purchaseDetailList","goodsParams"));
    }else {
      localHashMap.put("param", localJSONArray.toJSONString());
    }

    localHashMap.putAll(JdHelpApp.getHeaders());
    super.setBodyMap(localHashMap);
  }

  public void setrClazz(Class<? extends BusinessBean> paramClass)
  {
    this.rClazz = paramClass;
  }

  /**
   * The wrapper's code, message and msgCode are always copied. Its data string is logged, and it
   * is decoded into rClazz only when a class is set; otherwise the data stays as a new
   * ResponseBean leaves it.
   */
  public ResponseBean<BusinessBean> parseObject(String paramString)
  {
    WGResponse localWGResponse =  JsonUtil.fromJson(paramString, WGResponse.class);
    String responseDate = localWGResponse.getData();
    ResponseBean localObject = new ResponseBean();

    Logger.log("ReservationRequestBean", "===response:"+localWGResponse.toString());
    Logger.log("ReservationRequestBean", "===data:"+responseDate);
    localObject.setCode(localWGResponse.getCode());
    localObject.setMsg(localWGResponse.getMsg());
    if (rClazz != null){
      BusinessBean localbusinessBean = (BusinessBean)JsonUtil.fromJson(localWGResponse.getData(), this.rClazz);
      localObject.setData(localbusinessBean);
    }
    localObject.setMsgCode(localWGResponse.getMsgCode());
    return localObject;
  }
}
