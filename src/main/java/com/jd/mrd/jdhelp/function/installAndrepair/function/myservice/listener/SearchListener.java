/*
 * Implementers supply filterOrders; the default onSearch passes the key through unchanged.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.listener;

/**
 * 服务单列表的搜索：搜索框内容变化时调用 onSearch，由列表按关键字筛选（filterOrders）。
 */
public interface SearchListener {

	void filterOrders(String key);

	default void onSearch(String key) {
		filterOrders(key);
	}
}
