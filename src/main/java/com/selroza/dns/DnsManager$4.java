package com.selroza.dns;

import com.selroza.tools.JDJRLog;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;

/**
 * Handles the result of a fetch someone is waiting on. The latch check for 2 lets only one path,
 * or the timeout task, report once.
 */
class DnsManager$4 implements DnsManager.DnsHandler {
	DnsManager.DnsHandler callback;
	DnsManager.HttpDnsHandler httpHandler;
	String finalUrl;
	String host;
	String port;
	String protocol;
	String flag;
	CountDownLatch latch;
	int type;
	boolean needServerUpdate;
	DnsManager dnsManager;
	Timer timer;
	@Override
	public void onResult(String urlfinal, String ip, String errorCode) {

		// The URL leaves the in-progress list under the write lock, whatever the outcome.
		dnsManager.rwLock.writeLock().lock();
		for(int i = 0; i < dnsManager.updatingUrls.size(); i++) {
			if(dnsManager.updatingUrls.get(i) == urlfinal) {
				JDJRLog.logInfo("DnsManager","getIPbyHost remove URL =" + urlfinal );
				dnsManager.updatingUrls.remove(i);
			}
		}
		dnsManager.rwLock.writeLock().unlock();
		// A usable result needs both a non-empty IP and http_success.
		if((ip != null && ip.length() != 0) && ((errorCode != null && errorCode.equals("http_success")))) {
			timer.cancel();
			if(latch.getCount() == 2) {
				String sub = flag.substring(1, 2);
				if(sub != null && sub.equals("0")) {
					return;
				}
				JDJRLog.logInfo("DnsManager","getIPbyHost callback2:ip="+ip);
				httpHandler.onHttpResult(urlfinal, ip);
				DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 1);
				latch.countDown();
			}
		}
		// An exception without an IP, or a required server update, reports null if still pending
		// and then refreshes the server IPs. After a success above, the latch is already down, so
		// nothing is reported twice.
		if(((ip == null) && ((errorCode != null && errorCode.equals("http_exception"))) ) || needServerUpdate) {
			timer.cancel();
			if(latch.getCount() == 2) {
				String sub = flag.substring(1, 2);
				if(sub != null && sub.equals("0")) {
					return;
				}
				JDJRLog.logInfo("DnsManager","getIPbyHost callback3:urlfinal="+finalUrl);
				httpHandler.onHttpResult(urlfinal, null);
				DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
				latch.countDown();
			}
			JDJRLog.logInfo("DnsManager","ip=%s"+ip+"finalIsServerIPneedUpdate=%d"+needServerUpdate);
			// true re-resolves urlfinal after the server refresh; false only refreshes the server
			// IP list.
			if(ip == null && errorCode.equals("http_exception")) {
				JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip == null with HTTP_EXCEPTION");
				dnsManager.updateServerIpsInBackground(true, urlfinal, type, callback);
			} else {
				JDJRLog.logInfo("HTTPDNS_TEST","getIPbyHost ip success but serverip need update: url = " + finalUrl + ", IP =  " + ip);
				dnsManager.updateServerIpsInBackground(false, null, type, callback);
			}
			return;
		} 
		// Reached on other failures such as http_failed, and after a plain success. In the success
		// case the latch is already at 1, so nothing more is reported.
		timer.cancel();
		if(latch.getCount() == 2) {
			String sub = flag.substring(1, 2);
			if(sub != null && sub.equals("0")) {
				return;
			}
			JDJRLog.logInfo("DnsManager","getIPbyHost callback4:urlfinal="+finalUrl);
			httpHandler.onHttpResult(urlfinal, null);
			DnsManager.cryptoUtils.cachehitUpdate(dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
			latch.countDown();
		}
	}
}
