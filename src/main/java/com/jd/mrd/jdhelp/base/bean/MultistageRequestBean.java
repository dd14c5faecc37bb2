/*
 * Builds POST requests wrapped in a gateway envelope and parses replies back into typed results.
 * The constructor fixes the method, URL, login headers and logging, and registers the object as
 * its own parser. setBodyMap turns the caller's body into envelope fields and tags the stored
 * login user ID with the method name. setCallBack hands the base class a
 * MultistageHttpCallBackBase that wraps the caller's callback.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.http.ResultDto;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant.HttpMethod;
import com.jd.mrd.network_common.request.BaseRequest;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

public class MultistageRequestBean extends BaseRequest<Object> implements ResponseParser<ResponseBean<ResultDto>> {
    /**
     * Type the reply's data string is parsed into. It defaults to ResultDto, and null leaves the
     * data unset.
     */
    private Class<? extends ResultDto> rClazz;

    public MultistageRequestBean() {
        setMethod(HttpMethod.POST);
        setType(101);
        setUrl(InstallRepairConfig.getUrl());
        setHeaderMap(JdHelpApp.getLoginParams());
        setrClazz(ResultDto.class);
        setShowLog(PreferenceHelper.isShowLog());
        setParseObject(this);
    }

    public Class<? extends ResultDto> getrClazz() {
        return rClazz;
    }

    @Override
    public ResponseBean<ResultDto> parseObject(String result) {
        ResponseBean<ResultDto> responseBean = new ResponseBean<>();
        WGResponse wgResponse;
        try {
            // Any exception while parsing the envelope or its data yields null, never a
            // half-filled bean.
            wgResponse = JsonUtil.fromJson(result, WGResponse.class);
            responseBean.setCode(wgResponse.getCode());
            responseBean.setMsg(wgResponse.getMsg());
            if (rClazz != null) {
                responseBean.setData(JsonUtil.fromJson(wgResponse.getData(), rClazz));
            }
            responseBean.setMsgCode(wgResponse.getMsgCode());
        } catch (Exception e) {
            responseBean = null;
        }
        return responseBean;
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        HashMap<String, String> bodyTimedMap = new HashMap<>();
        // Service, method and param are removed from the caller's map, and its other keys are
        // dropped. Headers go in last, so a header with the same key overwrites an envelope field.
        bodyTimedMap.put("service", bodyMap.remove("service"));
        bodyTimedMap.put("alias", ApiConstants.getAlias());
        bodyTimedMap.put("method", bodyMap.remove("method"));
        bodyTimedMap.put("appId", ApiConstants.getAppId());
        bodyTimedMap.put("param", bodyMap.remove("param"));
        bodyTimedMap.putAll(JdHelpApp.getHeaders());
        // 只保留登录用户ID的前两段，再追加本次调用的方法名
        if (LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId())) {
            // For u：a：b this leaves u：a, and the next line makes it u：a：getList. So once the ID
            // has two segments, each call replaces the trailing method name.
            String[] loginString = LoginKit.getLatestLoginUserId().split("：");
            if (loginString.length >= 2) {
                LoginKit.setLastLoginUserId(loginString[0] + "：" + loginString[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + bodyTimedMap.get("method"));
        super.setBodyMap(bodyTimedMap);
    }

    @Override
    public void setCallBack(HttpCallback callBack) {
        MultistageHttpCallBackBase multistageHttpCallBackBase = new MultistageHttpCallBackBase(callBack);
        super.setCallBack(multistageHttpCallBackBase);
    }

    public void setrClazz(Class<? extends ResultDto> rClazz) {
        this.rClazz = rClazz;
    }
}
