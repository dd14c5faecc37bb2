/*
 * Serializable entry of an authority list carrying an id, a data string and an integer code, with
 * plain getters and setters.
 */
package com.jd.mrd.jdhelp.base.bean;

import java.io.Serializable;

public class SubAuthorityVO implements Serializable {
    private String authorityId;

    private String authorityData;
    /**
     * Defaults to 0 when it is never set.
     */
    private int code;

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public String getAuthorityData() {
        return authorityData;
    }

    public void setAuthorityData(String authorityData) {
        this.authorityData = authorityData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
