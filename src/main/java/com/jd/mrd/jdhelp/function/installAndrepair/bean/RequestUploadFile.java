/*
 * Builds upload requests to the install-and-repair upload URL. The constructor sets the URL, login
 * headers and a wrapped null callback. The Map overload turns all map values plus the engineer
 * account into a JSON list under "param" and passes it to the HashMap overload. That overload adds
 * appId, the app headers, the engineer account and the device identity, then logs the body and
 * sets it. Unlike RequestBean, no service, method or alias is sent.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.bean;

import android.util.Log;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.function.installAndrepair.InstallAndRepair.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.base.CallbackWrapper;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.network_common.callback.UploadDownloadCallback;
import com.jd.mrd.network_common.convert.JsonConverter;
import com.jd.mrd.network_common.request.UploadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestUploadFile extends UploadRequest<String>
{
  public RequestUploadFile()
  {
    setType(101);
    setUrl(InstallRepairConfig.getUploadUrl());
    setHeaderMap(JdHelpApp.getLoginParams());
    // anonymous subclass so the String type argument is kept at runtime
    this.typeReference = new TypeReferenceHolder<String>()
      {
      };
    // This goes through the upload callback wrapper path of the base class with a null callback;
    // setUploadAndDownloadCallBack replaces it.
    setCallBack(null);
  }

  public void setBodyMap(HashMap<String, String> paramHashMap)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("appId", InstallRepairConfig.getAppId());
    localHashMap.put("param", paramHashMap.remove("param"));
    localHashMap.putAll(JdHelpApp.getHeaders());
    // These two are put after the headers, so they override any header with the same key.
    localHashMap.put("engineerAccount", InstallRepairConfig.engineerAccount);
    localHashMap.put("identity", DeviceUtil.getIdentity(JdHelpApp.getInstance()));
    // The full body, headers included, is written to the info log on every call.
    Log.i("info", getTag() + "========" + localHashMap.toString());
    super.setBodyMap(localHashMap);
  }

  public void setBodyMap(Map<String, Object> paramMap)
  {
    ArrayList localArrayList = new ArrayList();
    HashMap<String, String> localHashMap = new HashMap<>();
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
      localArrayList.add(((Map.Entry)localIterator.next()).getValue());
    // Only the engineer account is appended; the device identity travels as a separate field, not
    // inside "param".
    localArrayList.add(InstallRepairConfig.engineerAccount);
    localHashMap.put("param", JsonConverter.toJson(localArrayList));
    setBodyMap(localHashMap);
  }

  public void setUploadAndDownloadCallBack(UploadDownloadCallback paramCallback)
  {
    // The upload callback is wrapped in CallbackWrapper, as RequestBean does for its HTTP
    // callback.
    super.setUploadAndDownloadCallBack(new CallbackWrapper(paramCallback));
  }
}
