/*
 * Carries a session key together with the URLs for fetching a session key and a newsessionkey, on
 * top of the JDJRResponseBean fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

public class LDJSFSessionKeyUrlResponseBean extends JDJRResponseBean {

	private String sessionKeyUrl;
	private String sessionKey;
	private String newSessionKeyUrl;

	public String getSessionKeyUrl() {
		return sessionKeyUrl;
	}

	public void setSessionKeyUrl(String sessionKeyUrl) {
		this.sessionKeyUrl = sessionKeyUrl;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getNewSessionKeyUrl() {
		return newSessionKeyUrl;
	}

	public void setNewSessionKeyUrl(String newSessionKeyUrl) {
		this.newSessionKeyUrl = newSessionKeyUrl;
	}
}
