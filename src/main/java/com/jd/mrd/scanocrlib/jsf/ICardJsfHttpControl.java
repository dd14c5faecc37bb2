/*
 * Sends one ID-card OCR request through the app gateway and delivers the parsed answer to a screen
 * callback. getOcrInfo builds a POST with the gateway default headers, the caller's login headers
 * and two environment headers. The body names the remote service and method and carries the DTO
 * inside a one-element JSON array. The response is parsed twice, first the gateway envelope and
 * then the business JSON in its data. refusalAsFailure turns a non-zero business code into a
 * failure callback before the screen sees it.
 */
package com.jd.mrd.scanocrlib.jsf;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.scanocrlib.bean.ICardRequestDto;

import java.util.HashMap;

/**
 * 身份证OCR识别的网关请求；回调的tag以"idCardOCRdetect"结尾。
 */
public class ICardJsfHttpControl {

    public static final String SERVICE = "com.jd.mrd.ocr.service.IdCardOcrService";
    /**
     * This method name is also used as the request tag, so callbacks can compare the tag against
     * it.
     */
    public static final String METHOD_OCR_DETECT = "idCardOCRdetect";

    /**
     * @param header     登录信息（tgt、wsKey、pin等），作为请求头发送
     * @param realServer 是否正式环境
     * @param erp        是否ERP账号
     */
    public static void getOcrInfo(ICardRequestDto dto, Context context, IHttpCallBack callBack,
                                  HashMap<String, String> header, boolean realServer, boolean erp) {
        HttpRequestBean<ICardResponseDto> requestBean = new HttpRequestBean<ICardResponseDto>();
        requestBean.setUrl(BaseConstants.getGatewayUrl());
        requestBean.setMethod(NetworkConstant.HttpMethod.POST);
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // Gateway defaults go in first, and caller headers are added after them, so a caller
        // header with the same key replaces the default.
        headerMap.putAll(BaseConstants.getGatewayHeaders());
        if (header != null) {
            for (java.util.Map.Entry<String, String> e : header.entrySet()) {
                // Entries with a null value are skipped, which keeps the default for that key; for
                // example, {pin: null} leaves any gateway pin in place.
                if (e.getValue() != null) {
                    headerMap.put(e.getKey(), e.getValue());
                }
            }
        }
        // These two are written last, so they override any loginType or env coming from the
        // defaults or from the caller's map.
        headerMap.put("loginType", erp ? "erp" : "jd");
        headerMap.put("env", realServer ? "online" : "test");
        requestBean.setHeaderMap(headerMap);
        JSONArray params = new JSONArray();
        // The remote method takes its arguments as a positional JSON array, and the DTO is the
        // only argument.
        params.add(JSON.toJSON(dto));
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", SERVICE);
        body.put("alias", BaseConstants.getAlias());
        body.put("method", METHOD_OCR_DETECT);
        body.put("appId", BaseConstants.getAppId());
        // param travels as JSON text inside the form body: an array holding one object with the
        // DTO's fields.
        body.put("param", params.toJSONString());
        requestBean.setBodyMap(body);
        // 网关应答的 data 是业务结果的 JSON 字符串：先解析外层，再解析 data
        requestBean.setParseObject(new IHttpParseObject<ICardResponseDto>() {
            @Override
            public ICardResponseDto parseObject(String result) {
                WGResponse envelope = MyJSONUtil.parseObject(result, WGResponse.class);
                // When the envelope has no data, a failure DTO is built from the gateway's code
                // and message. A missing code becomes -1, so it still counts as non-zero and goes
                // to onFailureCallBack.
                if (envelope.getData() == null) {
                    ICardResponseDto failed = new ICardResponseDto();
                    failed.setCode(envelope.getCode() == null ? -1 : envelope.getCode());
                    failed.setMsg(envelope.getMsg());
                    return failed;
                }
                // data is itself a JSON string, so it is parsed a second time into the business
                // answer.
                return MyJSONUtil.parseObject(envelope.getData(), ICardResponseDto.class);
            }
        });
        requestBean.setTag(METHOD_OCR_DETECT);
        requestBean.setShowDialog(true);
        requestBean.setCallBack(refusalAsFailure(callBack));
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /** 识别被拒（code 非 0）是业务失败：交给 onFailureCallBack，带上服务端的提示 */
    private static IHttpCallBack refusalAsFailure(final IHttpCallBack screen) {
        return new IHttpCallBack() {
            @Override
            public void onStartCallBack(String tag) {
                screen.onStartCallBack(tag);
            }

            @Override
            public <T> void onSuccessCallBack(T result, String tag) {
                // Code 0 means the recognition was accepted. Any other code, such as -1 from an
                // envelope without data, becomes onFailureCallBack with the server's message.
                // Results that are not ICardResponseDto pass through to success unchanged.
                if (result instanceof ICardResponseDto && ((ICardResponseDto) result).getCode() != 0) {
                    screen.onFailureCallBack(((ICardResponseDto) result).getMsg(), tag);
                } else {
                    screen.onSuccessCallBack(result, tag);
                }
            }

            @Override
            public void onFailureCallBack(String msg, String tag) {
                // The remaining callbacks forward unchanged, with the same tag.
                screen.onFailureCallBack(msg, tag);
            }

            @Override
            public void onError(NetworkError error, String msg, String tag) {
                screen.onError(error, msg, tag);
            }

            @Override
            public void onCancelCallBack(String tag) {
                screen.onCancelCallBack(tag);
            }
        };
    }
}
