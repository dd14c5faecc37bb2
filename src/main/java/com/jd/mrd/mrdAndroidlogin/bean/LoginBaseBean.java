/*
 * Plain holder for login input, with account and password as strings and getters and setters.
 * Nothing here trims, hashes or validates them.
 */
package com.jd.mrd.mrdAndroidlogin.bean;

/**
 * 登录输入：账号和密码（明文，LoginUtils 登录时转成 MD5）
 */
public class LoginBaseBean {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
