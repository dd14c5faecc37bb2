/*
 * Mutable holder for one request, read by HttpExecutor: base URL, path, optional module and an
 * ordered parameter map.
 */
package com.jd.mrd.jdmobileeclp.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 仓储移动端的一次接口请求：服务地址 + 接口路径，加表单参数。
 * setPath、setUrl、setFunctionId 都是设置接口路径（如 "so/getTodaySoList"）；
 * 路径同时是请求的标识，结果回调时作为 method 传回。
 */
public class HttpRequest {

    private String baseUrl;

    /**
     * The path is never null: it starts empty and setPath maps null to empty, so HttpExecutor can
     * call string methods on it.
     */
    private String path = "";

    private String module;

    /**
     * Keeps insertion order here, though HttpExecutor copies the entries into a HashMap before
     * sending.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void setUrl(String url) {
        setPath(url);
    }

    public void setFunctionId(String functionId) {
        setPath(functionId);
    }

    public String getPath() {
        return path;
    }

    /**
     * 发送请求的应用标识
     */
    public void setModule(String module) {
        this.module = module;
    }

    public String getModule() {
        return module;
    }

    /**
     * 添加一个表单参数；同名参数后加的覆盖先加的
     */
    public void addParam(String key, String value) {
        // A null value is stored, but HttpExecutor skips it when building the form.
        params.put(key, value);
    }

    /**
     * Returns the live map, so entries put through it change this request.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 请求标识，即接口路径
     */
    public String getRequestId() {
        // The id changes whenever the path does, so set the path before sending.
        return path;
    }
}
