/*
 * Holds card verification data: sign data, holder name, certificate type with its description and
 * number, phone, user info id, card id, a real-name-auth marker and flags for CVV and validation.
 * Every member is a plain getter or setter; nothing is derived or checked here.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CardVerifyInfo implements Serializable {

    private String signData;

    private String name;

    private String certType;

    private String certTypeDesc;

    private String certNo;

    private String phone;

    private String userInfoId;

    private String cardId;

    /**
     * Because the boolean fields are named isCVV and isValidate, their accessors are isCVV/setCVV
     * and isValidate/setValidate.
     */
    private boolean isCVV;

    /**
     * Kept as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String needRealNameAuth;

    private boolean isValidate;

    public String getCardId() {
        return cardId;
    }


    public String getCertNo() {
        return certNo;
    }


    public String getCertType() {
        return certType;
    }


    public String getCertTypeDesc() {
        return certTypeDesc;
    }

    public String getName() {
        return name;
    }


    public String getNeedRealNameAuth() {
        return needRealNameAuth;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignData() {
        return signData;
    }


    public String getUserInfoId() {
        return userInfoId;
    }

    public boolean isCVV() {
        return isCVV;
    }

    public boolean isValidate() {
        return isValidate;
    }

    public void setCVV(boolean isCVV) {
        this.isCVV = isCVV;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertTypeDesc(String certTypeDesc) {
        this.certTypeDesc = certTypeDesc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedRealNameAuth(String needRealNameAuth) {
        this.needRealNameAuth = needRealNameAuth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setValidate(boolean isValidate) {
        this.isValidate = isValidate;
    }
}
