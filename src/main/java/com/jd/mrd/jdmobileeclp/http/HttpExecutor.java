/*
 * Builds a form POST from an HttpRequest, hands it to BaseManagment.perHttpRequest, and turns the
 * network layer's four callbacks into HttpCallback calls. executeWithTag resolves the URL, copies
 * the gateway headers and non-null params, and registers a callback that passes the raw response
 * through unwrap. unwrap peels nested {code, msg, data} envelopes. It either returns the inner
 * data as text or throws EnvelopeException with the failure message. dataOf offers the same
 * unwrapping to callers that already hold a response string, and maps every failure to null.
 */
package com.jd.mrd.jdmobileeclp.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送仓储移动端的接口请求（经 network_common 的 BaseManagment 发到网关）。
 * 表单 POST 到 服务地址 + 接口路径；应答是 {code, msg, data} 信封（网关外层信封的 data
 * 可能是内层信封的 JSON 字符串，逐层取出）。code 为 0 时把最内层的 data（JSON 文本，没有时为 null）
 * 和请求标识交给 onSuccess，否则把 msg 交给 onError。回调都在主线程。
 */
public class HttpExecutor {

    /**
     * 发送请求；回调的 method 为接口路径
     */
    public static void execute(HttpRequest request, Context context, HttpCallback callback) {
        // The path doubles as the tag, so onSuccess receives e.g. "so/getTodaySoList".
        executeWithTag(request, context, callback, request.getRequestId());
    }

    /**
     * 发送请求；回调的 method 为给定的 tag
     */
    public static void executeWithTag(HttpRequest request, Context context, final HttpCallback callback, final String tag) {
        String baseUrl = request.getBaseUrl();
        if (baseUrl == null || baseUrl.length() == 0) {
            // An empty or missing base URL falls back to AppConstants.baseUrl.
            baseUrl = AppConstants.baseUrl;
        }
        String path = request.getPath();
        // Joins base and path with exactly one slash: "x/" with "/a" gives "x/a", and "x" with "a"
        // gives "x/a". "x" with "/a" and "x/" with "a" already join cleanly and are left alone. An
        // empty path is never given a slash.
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!baseUrl.endsWith("/") && !path.startsWith("/") && path.length() > 0) {
            path = "/" + path;
        }
        HttpRequestBean<String> bean = new HttpRequestBean<String>();
        bean.setUrl(baseUrl + path);
        bean.setMethod(NetworkConstant.HttpMethod.POST);
        // The gateway headers are copied into a new map, so the bean holds its own map.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.putAll(BaseConstants.getGatewayHeaders());
        bean.setHeaderMap(headers);
        HashMap<String, String> body = new HashMap<String, String>();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            // Null values are dropped, so such a parameter is left out of the form rather than
            // sent empty.
            if (e.getValue() != null) {
                body.put(e.getKey(), e.getValue());
            }
        }
        if (request.getModule() != null) {
            // This is added after the params, so it overrides a param also named "module".
            body.put("module", request.getModule());
        }
        bean.setBodyMap(body);
        // The same tag is handed back to onSuccess as the request's method.
        bean.setTag(tag);
        bean.setShowDialog(true);
        bean.setCallBack(new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T result, String t) {
                // With a null callback, every outcome of the request is dropped.
                if (callback == null) {
                    return;
                }
                String data;
                try {
                    // Text that JSON.parse rejects throws here and lands in the generic branch
                    // below as a parse error.
                    data = unwrap(result == null ? null : result.toString());
                } catch (EnvelopeException e) {
                    // A business failure reports the envelope's message, or "请求失败（code）" when it
                    // has none.
                    callback.onError(e.getMessage());
                    return;
                } catch (Exception e) {
                    callback.onError("数据解析异常");
                    return;
                }
                // data is null when the response is blank or the success envelope has no data.
                callback.onSuccess(data, tag);
            }

            @Override
            public void onFailureCallBack(String msg, String t) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onError(NetworkError error, String msg, String t) {
                if (callback != null) {
                    // A missing message becomes the fixed text "网络错误".
                    callback.onError(msg != null ? msg : "网络错误");
                }
            }

            @Override
            public void onCancelCallBack(String t) {
                if (callback != null) {
                    // Cancellation is reported separately, so callers can tell it apart from an
                    // error.
                    callback.onCancel();
                }
            }
        });
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 提交意见反馈
     *
     * @param likeState    "1" 喜欢，"0" 不喜欢，空串为未评价
     * @param feedbackType "1" 建议，"2" 新需求，"3" 想说点啥
     */
    public static void sendFeedback(Context context, HttpCallback callback, String likeState, String feedbackType,
                                    String content) {
        // likeState and feedbackType go in as given; executeWithTag drops a null value instead of
        // sending it.
        HttpRequest request = new HttpRequest();
        request.setBaseUrl(AppConstants.baseUrl);
        // The path has no leading slash; executeWithTag adds one when the base URL lacks a
        // trailing slash.
        request.setPath("feedback/submitFeedback");
        request.setModule(AppConstants.appId);
        request.addParam("likeState", likeState);
        request.addParam("feedbackType", feedbackType);
        request.addParam("content", content);
        execute(request, context, callback);
    }

    /**
     * 取出应答信封里的数据（不是信封时原样返回）；业务失败或无法解析时返回 null
     */
    public static String dataOf(String response) {
        try {
            return unwrap(response);
        } catch (Exception e) {
            // Every failure, whether a failed envelope or unparseable text, gives null. That is
            // the same result as a blank response or empty data, so null alone cannot tell these
            // cases apart.
            return null;
        }
    }

    /**
     * 取出信封里的数据：code 不为 0 时抛出 EnvelopeException（消息为 msg）；
     * data 是内层信封的 JSON 字符串时继续往里取。
     */
    static String unwrap(String response) throws EnvelopeException {
        if (response == null || response.trim().length() == 0) {
            // Blank input yields null without parsing.
            return null;
        }
        // A parsed JSON string is returned as its text. Any other value that is not an object with
        // a "code" key, such as an array, a plain object or a number, leaves the loop at once and
        // comes back re-serialized as JSON.
        Object current = JSON.parse(response);
        // At most three envelopes are opened; a fourth found inside the third's data is returned
        // whole as JSON text.
        for (int depth = 0; depth < 3; depth++) {
            if (!(current instanceof JSONObject) || !((JSONObject) current).containsKey("code")) {
                break;
            }
            JSONObject envelope = (JSONObject) current;
            // getString turns a numeric code into text, so 0 and "0" both pass.
            String code = envelope.getString("code");
            // Both "0" and "200" count as success; any other code, a null one included, is a
            // failure.
            if (!"0".equals(code) && !"200".equals(code)) {
                String msg = envelope.getString("msg");
                if (msg == null || msg.length() == 0) {
                    // Falls back to a "message" key when "msg" is missing or empty.
                    msg = envelope.getString("message");
                }
                throw new EnvelopeException(msg == null || msg.length() == 0 ? "请求失败（" + code + "）" : msg);
            }
            Object data = envelope.get("data");
            // When data holds an envelope as a JSON string, it is parsed and unwrapped in the next
            // pass. For example, {"code":"0","data":"{\"code\":0,\"data\":{\"a\":1}}"} yields
            // {"a":1}.
            if (data instanceof String) {
                String text = ((String) data).trim();
                if (text.startsWith("{")) {
                    try {
                        Object inner = JSON.parse(text);
                        if (inner instanceof JSONObject && ((JSONObject) inner).containsKey("code")) {
                            current = inner;
                            continue;
                        }
                    } catch (Exception e) {
                        // 不是 JSON，按普通字符串返回
                    }
                }
            }
            // Any other data, whether object, array, number or plain string, ends the loop as the
            // result.
            current = data;
            break;
        }
        // A success envelope without data, or with null data, yields null.
        if (current == null) {
            return null;
        }
        if (current instanceof String) {
            return (String) current;
        }
        // Objects, arrays and numbers come back as JSON text, e.g. data 5 gives "5".
        return JSON.toJSONString(current);
    }

    /**
     * 应答信封里的业务失败
     */
    static class EnvelopeException extends Exception {
        /**
         * The message becomes getMessage(), which onSuccessCallBack passes straight to onError.
         */
        EnvelopeException(String message) {
            super(message);
        }
    }
}
