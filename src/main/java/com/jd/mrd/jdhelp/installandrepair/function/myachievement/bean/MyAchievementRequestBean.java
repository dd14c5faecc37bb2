/*
 * Request for the engineer's achievement statistics. All three fields are plain strings that are
 * sent exactly as the caller sets them, with no checks or defaults.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.io.Serializable;

/**
 * 我的业绩查询：统计周期类型、身份和师傅账号
 */
public class MyAchievementRequestBean implements Serializable {

    private String type;
    private String identity;
    private String enginnerId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getEnginnerId() {
        return enginnerId;
    }

    public void setEnginnerId(String enginnerId) {
        this.enginnerId = enginnerId;
    }
}
