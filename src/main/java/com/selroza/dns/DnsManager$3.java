package com.selroza.dns;

import com.selroza.tools.JDJRLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Timeout task. If nothing was reported yet (latch still at 2), it reports a null IP, records a
 * cache miss (0) and counts down once.
 */
class DnsManager$3 extends TimerTask {
	String resultIP;
	String flag;
	String url;
	String host;
	String port;
	String protocol;
	CountDownLatch latch;
	DnsManager.HttpDnsHandler callback;
	DnsManager dnsManager;
	Timer timer;
	@Override
	public void run() {
		
		JDJRLog.logInfo("DnsManager","getIPbyHost timeout:resultIP="+resultIP);
		if(latch.getCount() == 2) {
			String sub = flag.substring(1, 2);
			if(sub != null && sub.equals("0")) {
				timer.cancel();
				return;
			}
			callback.onHttpResult(url, null);
			DnsManager.cryptoUtils.cachehitUpdate(this.dnsManager.httpDnsUtils.buildBaseUrl(host, protocol, port), 0);
			latch.countDown();
		}
		// The timer is cancelled whether or not this run reported anything.
		timer.cancel();
	}
	
}
