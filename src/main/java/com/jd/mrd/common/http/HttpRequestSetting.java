/*
 * Collects the options for one HTTP request: URL, method, priority, type, parameters, listener,
 * tag and download file details. The URL is stored either as given or prefixed with
 * Configuration.baseUrl, depending on useBaseUrl. setUseBaseUrl and setUrl work together to add or
 * strip that prefix. Method, protocol, cacheable, retryCount and timeout have getters but no
 * setters, so they keep their field defaults.
 */
package com.jd.mrd.common.http;

import com.jd.mrd.common.util.Configuration;

public class HttpRequestSetting {
	public enum AGREEMENT {
		HTTP, HTTPS
	}

	// http 请求类型
	public enum TYPE {
		DEFAULT, IMAGE, DOWNLOAD
	}

	// 请求优先级
	public enum PRIORITY {
		DEFAULT, HIGH
	}

	// 请求方法
	public enum METHOD {
		GET, POST
	}

	// 请求类型
	private TYPE type = TYPE.DEFAULT;
	// 请求方法
	private METHOD method = METHOD.GET;
	// 请求优先级
	private PRIORITY priority = PRIORITY.DEFAULT;
	// 请求参数
	private RequestParams params = null;
	// 请求url地址
	private String url = "";
	// 是否使用基本地址，默认使用
	private boolean useBaseUrl = true;
	// 请求结果监听器
	private JDHttpRequest.IHttpTaskListener listener = null;
	// 请求标识，默认没有
	private String tag = "";
	// 请求协议,默认为HTTP
	private AGREEMENT protocol = AGREEMENT.HTTP;
	// 是否缓存,默认启用
	private boolean cacheable = true;
	// 重试次数
	private int retryCount = 0;
	// 超时时间 默认为0
	private int timeout = 0;
	// 下载文件名
	private String fileName = null;
	// 下载文件保存目录，为空时使用默认目录
	private String savePath = null;

	public HttpRequestSetting(String url, boolean useBaseUrl, JDHttpRequest.IHttpTaskListener listener) {
		this.setUseBaseUrl(useBaseUrl);
		this.setListener(listener);
		this.setUrl(url);
	}

	public boolean isUseBaseUrl() {
		return useBaseUrl;
	}

	public void setUseBaseUrl(boolean useBaseUrl) {
		this.useBaseUrl = useBaseUrl;

		// Rewrites an already set URL to match the new flag; an empty URL is left alone.
		if (this.getUrl().length() > 0) {
			if (this.useBaseUrl) { // 使用基本地址路径
				if (!this.getUrl().startsWith(Configuration.baseUrl))
					this.url = Configuration.baseUrl + this.getUrl();
			} else { // 不使用基本地址路径
				this.setUrl(this.getUrl().replace(Configuration.baseUrl, ""));
			}
		}
	}

	public JDHttpRequest.IHttpTaskListener getListener() {
		return listener;
	}

	public void setListener(JDHttpRequest.IHttpTaskListener listener) {
		this.listener = listener;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// The prefix is added without checking whether url already begins with it; only
		// setUseBaseUrl checks startsWith.
		if (isUseBaseUrl()) {
			this.url = Configuration.baseUrl + url;

		} else {
			this.url = url;
		}
	}

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public JDHttpRequest.IHttpTaskListener getHttpTaskListener() {
		return listener;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

	public METHOD getMethod() {
		return method;
	}

	public PRIORITY getPriority() {
		return priority;
	}

	public void setPriority(PRIORITY priority) {
		this.priority = priority;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public AGREEMENT getProtocol() {
		return protocol;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public int getTimeout() {
		return timeout;
	}
}
