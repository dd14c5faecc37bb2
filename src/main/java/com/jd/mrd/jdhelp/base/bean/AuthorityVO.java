/*
 * Business bean pairing an upgrade authority id with a list of SubAuthorityVO entries. It has
 * plain getters and setters, and the list reference is stored and returned as given.
 */
package com.jd.mrd.jdhelp.base.bean;

import java.util.List;

public class AuthorityVO extends BusinessBean {
    private String upgradeAuthorityId;

    /**
     * The field name starts upper-case, so the setter assigns it without this because the
     * parameter name differs only in case.
     */
    private List<SubAuthorityVO> SubAuthorityList;

    public String getUpgradeAuthorityId() {
        return upgradeAuthorityId;
    }
    public void setUpgradeAuthorityId(String upgradeAuthorityId) {
        this.upgradeAuthorityId = upgradeAuthorityId;
    }
    public List<SubAuthorityVO> getSubAuthorityList() {
        return SubAuthorityList;
    }
    public void setSubAuthorityList(List<SubAuthorityVO> subAuthorityList) {
        SubAuthorityList = subAuthorityList;
    }
}
