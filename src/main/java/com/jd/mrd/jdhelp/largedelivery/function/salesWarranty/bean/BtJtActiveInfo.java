/*
 * One activation record held as three nullable strings: a record code, the user name and the
 * activation time.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.io.Serializable;

/**
 * 白条/金条激活记录
 */
public class BtJtActiveInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String activeRecordCode;

    private String userName;

    /**
     * Time kept as text; this class neither parses nor orders it.
     */
    private String activeTime;

    public String getActiveRecordCode() {
        return activeRecordCode;
    }

    public void setActiveRecordCode(String activeRecordCode) {
        this.activeRecordCode = activeRecordCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
}
