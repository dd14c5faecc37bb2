/*
 * Holds the fields parsed from a successful session-key response: the key used for signing, the
 * URL sent along with the signed request, and the URL cached for the next lookup.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

public class SessionKey {

    /**
     * Appended to the request's param string before MD5 hashing to form the sign.
     */
    private String sessionKey;

    private String sessionKeyUrl;
    
    /**
     * Stored in SessionKeyUtil.keyUrlMap under the current uid, so the next request can skip
     * fetching key URLs.
     */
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
