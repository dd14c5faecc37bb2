/*
 * Request body for fetching the session key URL. It holds two identifiers and a counter, with no
 * checks on any of them.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 获取原始 sessionKeyUrl 的请求：用户 pin、设备 uuid 和次数
 */
public class GetSessionKeyUrlRequestBean implements Serializable {

    private String uid;
    private String uuid;
    /**
     * Primitive int, so an unset count is sent as 0.
     */
    private int count;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
