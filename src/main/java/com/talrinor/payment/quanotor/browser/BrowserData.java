/*
 * Holds the settings for one browser screen as a UIData bundle. Callers fill in the public fields
 * directly: URL, title, background colour, POST flag and body, cached key/value pairs and several
 * string options. The callback name and pay result are private and change only through the methods
 * below.
 */
package com.talrinor.payment.quanotor.browser;

import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.UIData;
import com.talrinor.payment.quanotor.counter.entity.PayResultData3;

import java.util.HashMap;

public class BrowserData implements UIData {
    private static final long serialVersionUID = 1L;
    public String mainUrl = null;
	public String title = null;
    public int titleBackgroundColor = 0;
	public String goBackListener = null;
	public boolean isPost = false;
	public RequestParam postParam = null;
	public HashMap<String, String> cacheData = null;
	public String type = null;
    public String callBackParam = null;
	public String closeSDK = null;
    
    private String callback = null;
    /**
     * Set by both callback setters and cleared by releaseCallback, so it always tells which setter
     * stored the current callback. It is true only after setCallbackForResult, and false after
     * setCallback or a release.
     */
    private boolean isCallbackForResult = false;
    private PayResultData3 payResultData = null;

    public String getCallback() {
        return callback;
    }

    public PayResultData3 getPayResultData() {
        return payResultData;
    }

    public boolean isCallbackForResult() {
        return isCallbackForResult;
    }

    public void releaseCallback() {
        callback = null;
        isCallbackForResult = false;
    }

    public void setCallback(String callback) {
        this.callback = callback;
        isCallbackForResult = false;
    }

    public void setCallbackForResult(String callback) {
        this.callback = callback;
        isCallbackForResult = true;
    }

    public void setPayResultData(PayResultData3 payResultData) {
        this.payResultData = payResultData;
    }

}
