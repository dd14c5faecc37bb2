/*
 * Push message body with public TITLE and ALERT strings and no accessors.
 */
package com.jd.mrd.jdhelp.base.bean;

public class JDPushMessageBody {
    public String TITLE;
    public String ALERT;
}
