/*
 * Holds a department number and department name as two independent text fields with plain getters
 * and setters; both stay null until set.
 */
package com.jd.mrd.jdhelp.integration.bean;

/**
 * 登录返回中本模块用到的部门信息
 */
public class LoginResponse {

    private String deptNo;
    private String deptName;

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
