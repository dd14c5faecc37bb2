/*
 * Builds non-JSON UTF-8 POST requests to the large-delivery account URL, with an LDBaseBean body
 * serialized to XML and gateway headers added by setAction and setHeaderMap. The bean is its own
 * parser: parseObject turns the response string back into an LDBaseBean through the body's XStream
 * or its IParseObject. The result is wrapped in an LDResponseBean for LargedeliveryHtttpCallBack.
 * setBody must run before a response is parsed, because parsing reads the stored body. Both
 * interceptor hooks pass bytes through unchanged, so subclasses can replace them.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.MD5Util;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpInterceptor;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;
import java.util.UUID;

public class LDRequestBean extends HttpRequestBean<String> implements IHttpInterceptor, IHttpParseObject<LDResponseBean<LDBaseBean>> {


    /**
     * The body is kept after setBody because parseObject reads the response with its XStream or
     * its IParseObject.
     */
    public LDBaseBean body;

    /**
     * When set, it is passed to body.getObjAttr before serialization. If the body has no
     * IParseObject, it also selects XStream parsing of the response.
     */
    public Class<? extends LDBaseBean> rClazz;


    public LDRequestBean() {
        this(null);
    }

    public LDRequestBean(Class<? extends LDBaseBean> rClazz) {
        this.rClazz = rClazz;
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setUrl(LargedeLiveryConstants.getJdAccountHttpUrl());
        typeReference = new TypeReference<String>() {
        };
        setrClazz(rClazz);
        setParseObject(this);
        // The loading dialog is set on NetworkConstant rather than on this request instance.
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        setShowLog(CommonBase.isDevelopMode());
        setJson(false);
        setRequestProcessCharset("UTF-8");
        setCharset("UTF-8");
    }

    /**
     * The device, station, version and login headers are put last, so they overwrite the same keys
     * gathered by setAction. RSN gets a new braced random UUID on every call. safetySessionId
     * comes from MD5Util.md5WithSalt over the username and the Android user key.
     */
    @Override
    public void setHeaderMap(HashMap<String, String> map) {
        map.put("CID", UserInfoUtil.getAndroidUserKey());
        map.put("SID", "0");
        map.put("RSN", "{" + UUID.randomUUID().toString() + "}");
        map.put("StationId", CommonBase.getStationId());
        map.put("Version", PackageUtil.getVersionName(MrdApplication.getInstance()));
        map.put("safetyLoginName", CommonBase.getAppUsername());
        map.put("safetySessionId", MD5Util.md5WithSalt(CommonBase.getAppUsername(), UserInfoUtil.getAndroidUserKey()));
        super.setHeaderMap(map);
    }

    /**
     * Replaces the random RSN. Call it after setAction or setHeaderMap, since each of those writes
     * a fresh one.
     */
    public void setHeaderRSN(String rsn) {
        headerMap.put("RSN", rsn);
    }

    /**
     * A null or empty action leaves the headers untouched. Otherwise the action, the common and
     * extra header parameters, the passport app id, the action's gateway service id and the
     * package name are gathered and passed through setHeaderMap.
     */
    public void setAction(String action) {
        if (TextUtils.isEmpty(action)){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Action", action);
        map.putAll(BaseConstants.getCommonParamMap());
        map.putAll(BaseConstants.getExtraHeaderMap());
        map.put("passportAppId","158");
        map.put("gatewayServiceId",LargedeLiveryConstants.serviceCodeByType.get(action));
        map.put("packageName", PackageUtil.getPackageName(MrdApplication.getInstance()));

        setHeaderMap(map);
    }




    /**
     * body must be non-null, and its XML form from its own XStream becomes the request payload.
     */
    public void setBody(LDBaseBean body) {
        this.body = body;
        if (rClazz != null) {
            body.getObjAttr(rClazz);
        }
        setXmlStr(body.getxStream().toXML(body));
    }

    @Override
    public void setCallBack(IHttpCallBack iHttpCallBack) {
        callBack = new LargedeliveryHtttpCallBack(iHttpCallBack);
    }


    public void setrClazz(Class<? extends LDBaseBean> rClazz) {
        this.rClazz = rClazz;
    }

    /**
     * This constructor does not register the bean as interceptor. LDUnDesRequestBean does, and it
     * replaces responseProcess with decompression.
     */
    @Override
    public byte[] responseProcess(byte[] bytes) {
        return bytes;
    }

    @Override
    public byte[] requestProcess(byte[] bytes) {
        return bytes;
    }

    /**
     * code is always set to 0 here, so LargedeliveryHtttpCallBack decides success from the data's
     * result code. Any exception during parsing returns null instead of a bean.
     */
    @Override
    public LDResponseBean<LDBaseBean> parseObject(String result) {
        try {
            LDResponseBean<LDBaseBean> responseBean = new LDResponseBean<>();
            WGResponse wgResponse = new WGResponse();
            responseBean.setCode(0);
            responseBean.setMsg("haha");
            // Example: with rClazz set and no IParseObject on the body, XStream reads the XML.
            // With rClazz null, the body's IParseObject must exist, otherwise the exception makes
            // the method return null.
            if (rClazz != null && body.getIParseObject() == null) {
                Object ret = body.getxStream().fromXML(result);
                responseBean.setData((LDBaseBean) ret);
            } else {
                Object ret = body.getIParseObject().parseObject(result);
                responseBean.setData((LDBaseBean) ret);
            }
            responseBean.setMsgCode(wgResponse.getMsgCode());
            return responseBean;
        } catch (Exception e) {
            return null;
        }
    }
}
