/*
 * Holds an operator's account details: numeric ids, names, organization and site fields, and
 * sign-on values. Each getter returns what its setter stored. The int fields read 0 and the String
 * fields read null until set, and nothing checks or converts values.
 */
package com.jd.mrd.menu.bean.multistage;

public class UserData {

    /**
     * Stays 0 until setOperatorID is called, so an id of 0 cannot be told apart from an unset one
     * here.
     */
    private int operatorID;

    /**
     * 登陆账号
     */
    private String loginName;

    /**
     * 中文名字
     */
    private String operatorName;

    /**
     * 物流机构code 二级的code
     */
    private int orgID;

    /**
     * 单点ID
     */
    private String CID;

    /**
     * 站点code
     */
    private String jigou;

    /**
     * 机构类型
     */
    private int zdID;

    /**
     * 单点秘钥
     */
    private String formalKey;

    /**
     * 用户sid
     */
    private String sid;

    /**
     * 用户的归属物流机构名称
     */
    private String zdName;

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    /**
     * getCID and setCID keep the field's upper-case spelling, so this property name does not
     * follow the camel-case style of the other accessors.
     */
    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getJigou() {
        return jigou;
    }

    public void setJigou(String jigou) {
        this.jigou = jigou;
    }

    public int getZdID() {
        return zdID;
    }

    public void setZdID(int zdID) {
        this.zdID = zdID;
    }

    public String getFormalKey() {
        return formalKey;
    }

    public void setFormalKey(String formalKey) {
        this.formalKey = formalKey;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getZdName() {
        return zdName;
    }

    public void setZdName(String zdName) {
        this.zdName = zdName;
    }
}
