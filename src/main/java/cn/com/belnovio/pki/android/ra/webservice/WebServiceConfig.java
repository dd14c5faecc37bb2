/*
 * Immutable host and port pair that EvidenceListService reads each time it builds its http or
 * https URL.
 */
package cn.com.belnovio.pki.android.ra.webservice;

/**
 * 见证服务地址
 */
public class WebServiceConfig {
	private final String ip;
	private final int port;

	public WebServiceConfig(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}
}
