/*
 * Read-only carrier of one jumpUrl string, null unless written directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class H5UrlData {
	private String jumpUrl;

	public String getJumpUrl() {
		return jumpUrl;
	}
}
