/*
 * Request parameter that declares a cache lifetime, which subclasses can override.
 */
package com.branorio.network.protocol;

/**
 * 结果可缓存的请求参数：相同请求体在缓存有效期内直接返回上次的响应
 */
public class CacheRequestParam extends RequestParam {
	private static final long serialVersionUID = 1L;

	/**
	 * 缓存有效期（毫秒）
	 */
	public long cacheTime() {
		// 300,000 ms, which is five minutes.
		return 5 * 60 * 1000;
	}
}
