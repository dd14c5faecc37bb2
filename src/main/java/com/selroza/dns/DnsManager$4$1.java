package com.selroza.dns;

import com.selroza.tools.JDJRLog;

/**
 * Delivers ip1 only while nothing was reported yet (latch at 2). It records a cache hit (1) and
 * then counts down.
 */
class DnsManager$4$1 implements DnsManager.DnsHandler {
		DnsManager$4 outer;

		@Override
		public void onResult(String urlfinal1, String ip1, String errorCode1) {
			JDJRLog.logInfo("DnsManager","getIPbyHost callback1:ip="+ip1);
			if(outer.latch.getCount() == 2) {
				// A "0" as the second flag character suppresses delivery and the latch countdown.
				String sub = outer.flag.substring(1, 2);
				if(sub != null && sub.equals("0")) {
					return;
				}
				DnsManager.cryptoUtils.cachehitUpdate(outer.dnsManager.httpDnsUtils.buildBaseUrl(outer.host, outer.protocol, outer.port), 1);
				outer.httpHandler.onHttpResult(urlfinal1, ip1);
				outer.latch.countDown();
			}
		}
	}
