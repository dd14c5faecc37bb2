/*
 * Response holder extending BusinessBean with three string fields, a session key and two
 * session-key URLs. Each field has a plain getter and setter with no checks, so any of them may be
 * null.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class GateWayKeyAndUrlResponseBean extends BusinessBean {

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
