/*
 * Holds the recognised fields of one ID card as plain strings. It arrives nested as the data field
 * of ICardResponseDto when MyJSONUtil parses the OCR answer.
 */
package com.jd.mrd.scanocrlib.bean;

import java.io.Serializable;

/**
 * 身份证识别结果
 */
public class IdCardInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    // 身份证号
    private String verifyId;
    // 姓名
    private String cardTypeName;
    // 出生日期（由身份证号解析）
    private String birthDate;

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * The value is stored exactly as given, and no date parsing or checking happens here.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
