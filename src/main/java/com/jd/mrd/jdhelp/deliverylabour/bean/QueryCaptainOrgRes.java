/*
 * Serializable result bean holding the organization a foreman belongs to as two strings. Nothing
 * here splits the dash-separated name into its levels.
 */
package com.jd.mrd.jdhelp.deliverylabour.bean;

import java.io.Serializable;

/**
 * 领班所属机构：orgFullName 为以 "-" 分隔的各级名称，organizationFullPath 为机构全路径编码
 */
public class QueryCaptainOrgRes implements Serializable {

    private String orgFullName;
    private String organizationFullPath;

    public String getOrgFullName() {
        return orgFullName;
    }

    public void setOrgFullName(String orgFullName) {
        this.orgFullName = orgFullName;
    }

    public String getOrganizationFullPath() {
        return organizationFullPath;
    }

    public void setOrganizationFullPath(String organizationFullPath) {
        this.organizationFullPath = organizationFullPath;
    }
}
