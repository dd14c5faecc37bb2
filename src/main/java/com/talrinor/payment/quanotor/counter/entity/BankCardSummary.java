/*
 * A serializable bean for one bound card in the list: its id, logo, masked card number, name,
 * certificate number and phone, plus descriptive texts. Every member is a private field or a plain
 * getter or setter with no logic.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class BankCardSummary implements Serializable {

    /**
     * The key that BankCardListInfo.getDefaultBankCard compares against; a null id never matches.
     */
    private String bankCardId;              /* 银行卡ID */

    private String logo;                    /* 银行卡logo */

    private String cardNumMask;             /* 卡号掩码 */

    private String nameMask;                /* 姓名掩码 */

    private String certNumMask;             /* 证件号掩码 */

    private String phoneMask;               /* 手机号掩码 */

    private String cardDesc;                   /* 文案信息 */

    private String cardInfo;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public String getCardNumMask() {
        return cardNumMask;
    }

    public String getCertNumMask() {
        return certNumMask;
    }

    public String getLogo() {
        return logo;
    }

    public String getNameMask() {
        return nameMask;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setCardNumMask(String cardNumMask) {
        this.cardNumMask = cardNumMask;
    }

    public void setCertNumMask(String certNumMask) {
        this.certNumMask = certNumMask;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNameMask(String nameMask) {
        this.nameMask = nameMask;
    }

    public void setPhoneMask(String phoneMask) {
        this.phoneMask = phoneMask;
    }
}
