/*
 * Carries the bound-card list response: account info, masked owner details, the protocol URL and
 * its check state, a token and the id of the card selected by default. getDefaultBankCard finds a
 * card in bankCardList by id. The is...NonEmpty helpers let callers test the list, the default id
 * and the protocol URL before using them. All other members store or return one field unchanged.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class BankCardListInfo implements Serializable {

    private AccountInfo accountInfo; /* 账户信息 */

    private List<BankCardSummary> bankCardList;      /* 账户绑定的银行卡列表 */

    private boolean checkProtocol ; /* 是否勾选协议：true表示已勾选，false表示为勾选 */

    private String defaultBankCardId; /* 默认选中的条银行卡ID */

    private String token;

    private String protocolURL; /* 用户协议URL */

    private String phoneMask; /* 手机号 */

    private String nameMask; /* 姓名掩码 */

    private String certNumMask; /* 证件号掩码 */

    private String commendPayWay;        /* 默认支持的鉴权方式 */

    private boolean needCheckPwd;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public List<BankCardSummary> getBankCardList() {
        return bankCardList;
    }

    public String getCertNumMask() {
        return certNumMask;
    }

    public String getCommendPayWay() {
        return commendPayWay;
    }

    /**
     * Scans the list in order and returns the first card whose getBankCardId equals
     * selectBankCardId, so with duplicate ids the earlier card wins; it returns null when nothing
     * matches. A null selectBankCardId or a null list throws NullPointerException. A card with a
     * null id is passed over, because String.equals(null) is false.
     */
    public BankCardSummary getDefaultBankCard(String selectBankCardId) {
        for (int i = 0; i < getBankCardList().size(); i++) {
            BankCardSummary info = getBankCardList().get(i);
            if (selectBankCardId.equals(info.getBankCardId())) {
                return info;
            }
        }
        return null;
    }

    public String getDefaultBankCardId() {
        return defaultBankCardId;
    }

    public String getNameMask() {
        return nameMask;
    }

    public boolean getNeedCheckPwd() {
        return needCheckPwd;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public String getProtocolURL() {
        return protocolURL;
    }

    public String getToken() {
        return token;
    }

    /**
     * getDefaultBankCard does no such check itself, so this is the test to make before calling it.
     */
    public boolean isBankListNonEmpty() {
        return ListUtils.isNotEmpty(bankCardList);
    }

    public boolean isCheckProtocol() {
        return checkProtocol;
    }

    /**
     * False for a null or empty defaultBankCardId, as judged by StringUtils.isEmpty.
     */
    public boolean isDefaultBankCardIdNonEmpty() {
        return !StringUtils.isEmpty(defaultBankCardId);
    }

    /**
     * Despite its general name, only protocolURL is tested; the card list and the other fields
     * play no part.
     */
    public boolean isNonEmpty() {
        return !StringUtils.isEmpty(protocolURL);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setBankCardList(List<BankCardSummary> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public void setCertNumMask(String certNumMask) {
        this.certNumMask = certNumMask;
    }

    public void setCheckProtocol(boolean checkProtocol) {
        this.checkProtocol = checkProtocol;
    }

    public void setCommendPayWay(String commendPayWay) {
        this.commendPayWay = commendPayWay;
    }

    public void setDefaultBankCardId(String defaultBankCardId) {
        this.defaultBankCardId = defaultBankCardId;
    }

    public void setNameMask(String nameMask) {
        this.nameMask = nameMask;
    }

    public void setNeedCheckPwd(boolean needCheckPwd) {
        this.needCheckPwd = needCheckPwd;
    }

    public void setPhoneMask(String phoneMask) {
        this.phoneMask = phoneMask;
    }

    public void setProtocolURL(String protocolURL) {
        this.protocolURL = protocolURL;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
