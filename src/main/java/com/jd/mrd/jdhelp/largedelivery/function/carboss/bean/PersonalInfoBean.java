/*
 * Serializable profile of one person: ten text fields with plain accessors and no validation.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.bean;

import java.io.Serializable;

/**
 * 车老板个人信息；各项都是文本，直接显示
 */
public class PersonalInfoBean implements Serializable {

    /**
     * Fixed so serialized instances keep matching after edits to the class; a different value
     * makes deserializing older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field stays null until set, so display code has to handle null.
     */
    private String operatorname;

    /**
     * Free text, not a Date: no format is parsed or checked here.
     */
    private String birthday;

    /**
     * Text keeps leading zeros and symbols that a numeric type would drop.
     */
    private String mobile;

    private String webloginid;

    /**
     * A score held as text, so arithmetic or sorting needs parsing first.
     */
    private String lastmonthtotalscore;

    private String sitename;

    /**
     * Like mobile, kept as text so the number shows exactly as received.
     */
    private String sitephone;

    private String vehicletype;

    private String vehiclecode;

    private String examLevel;

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWebloginid() {
        return webloginid;
    }

    public void setWebloginid(String webloginid) {
        this.webloginid = webloginid;
    }

    public String getLastmonthtotalscore() {
        return lastmonthtotalscore;
    }

    public void setLastmonthtotalscore(String lastmonthtotalscore) {
        this.lastmonthtotalscore = lastmonthtotalscore;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getSitephone() {
        return sitephone;
    }

    public void setSitephone(String sitephone) {
        this.sitephone = sitephone;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getVehiclecode() {
        return vehiclecode;
    }

    public void setVehiclecode(String vehiclecode) {
        this.vehiclecode = vehiclecode;
    }

    public String getExamLevel() {
        return examLevel;
    }

    public void setExamLevel(String examLevel) {
        this.examLevel = examLevel;
    }
}
