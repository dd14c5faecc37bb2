/*
 * Base for request parameters; subclasses such as NewListRequestBean add their own fields
 * alongside accessCode.
 */
package com.jd.mrd.menu.bean;

/**
 * 首页请求参数的公共部分：当前角色的权限码
 */
public class MenuBaseBean {

    private String accessCode;

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
