/*
 * Holds a built HttpUriRequest together with its retry count; PayProtocol fills it with
 * DEFAULT_RETRY.
 */
package com.branorio.network.protocol;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * 待发送的 HTTP 请求和失败重试次数
 */
public class Request {
	public int retry;
	public HttpUriRequest httpRequest;

	public Request(HttpUriRequest httpRequest, int retry) {
		this.httpRequest = httpRequest;
		this.retry = retry;
	}
}
