package com.selroza.dns;

import com.selroza.tools.JDJRLog;

/**
 * Variant with no waiting caller and no report of its own. It clears the in-progress URL and
 * refreshes server IPs on an exception without an IP, or when needServerUpdate is set.
 */
class DnsManager$5 implements DnsManager.DnsHandler {
		int type;
		String url;
		DnsManager.DnsHandler callback;
		boolean needServerUpdate;
		DnsManager dnsManager;
		@Override
		public void onResult(String urlfinal, String ip, String errorCode) {
			dnsManager.rwLock.writeLock().lock();
			for(int i = 0; i < dnsManager.updatingUrls.size(); i++) {
			if(dnsManager.updatingUrls.get(i) == urlfinal) {
				JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost remove URL from updating list =" + urlfinal );
				dnsManager.updatingUrls.remove(i);
			}
		}
		dnsManager.rwLock.writeLock().unlock();
			if(((ip == null) && ((errorCode != null && errorCode.equals("http_exception"))) ) || needServerUpdate) {
				// true re-resolves url after the refresh; false only refreshes the server IP list.
				if(ip == null && errorCode.equals("http_exception")) {
						JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip == null with HTTP_EXCEPTION");
						dnsManager.updateServerIpsInBackground(true, url, type, callback);
				} else {
						JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip success but serverip need update: url = " + url + ", IP =  " + ip);
						dnsManager.updateServerIpsInBackground(false, null, type, callback);
				}
			} 
		}
	}
