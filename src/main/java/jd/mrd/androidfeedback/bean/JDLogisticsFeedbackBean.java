/*
 * Carries the login values the feedback page needs, as one Serializable object in an Intent extra.
 * FeedbackWebActivity writes each getter's value into a cookie of the same name. Only the role
 * index can change after construction.
 */
package jd.mrd.androidfeedback.bean;

import java.io.Serializable;

/**
 * 打开意见反馈页面所需的登录信息，经 Intent 的 "feedback_bean" 传给 FeedbackWebActivity。
 */
public class JDLogisticsFeedbackBean implements Serializable {

    private final String ck_appid;
    private final String ck_pin;
    private final String ck_key;
    private final String ck_user_name;
    /**
     * Defaults to "", so the role cookie is sent with an empty value unless setCk_role_index is
     * called.
     */
    private String ck_role_index = "";

    /**
     * @param appId    反馈平台分配的应用标识
     * @param pin      登录 pin
     * @param a2       登录凭证 A2
     * @param userName 用户名
     */
    public JDLogisticsFeedbackBean(String appId, String pin, String a2, String userName) {
        // Values are stored as given, nulls included; FeedbackWebActivity later turns null into an
        // empty cookie value.
        this.ck_appid = appId;
        this.ck_pin = pin;
        this.ck_key = a2;
        this.ck_user_name = userName;
    }

    public String getCk_appid() {
        return ck_appid;
    }

    public String getCk_pin() {
        return ck_pin;
    }

    public String getCk_key() {
        return ck_key;
    }

    public String getCk_user_name() {
        return ck_user_name;
    }

    public String getCk_role_index() {
        return ck_role_index;
    }

    public void setCk_role_index(String ck_role_index) {
        this.ck_role_index = ck_role_index;
    }
}
