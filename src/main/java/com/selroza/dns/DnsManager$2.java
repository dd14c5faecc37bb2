package com.selroza.dns;

/**
 * Callback with an empty body: any result passed to it is dropped.
 */
class DnsManager$2 implements DnsManager.DnsHandler {

	@Override
	public void onResult(String url, String ip, String errorCode) {
	}

}
