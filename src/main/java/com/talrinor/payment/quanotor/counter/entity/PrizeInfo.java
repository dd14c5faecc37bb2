/*
 * A serializable bean for a prize or discount returned with a payment: type, name, amount,
 * description, jump text and target URL. isUrl tells whether prizeUrl is a link to follow. Every
 * member is a plain getter or setter.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class PrizeInfo implements Serializable {

    private String prizeType;                    /* 中奖类型 */

    private String prizeName;                    /* 中奖名称(优惠专用) */

    private String prizeAmount;                  /* 优惠金额 */

    private String prizeDesc;                    /* 中奖描述 */

    private String jumpDesc;                     /* 跳转文案 */

    private boolean isUrl;                       /* 是否为url：true表示有跳转链接 */

    private String prizeUrl;                     /* 中奖跳转URL */

    public String getJumpDesc() {
        return jumpDesc;
    }

    public String getPrizeAmount() {
        return prizeAmount;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setJumpDesc(String jumpDesc) {
        this.jumpDesc = jumpDesc;
    }

    public void setPrizeAmount(String prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    /**
     * Writes the isUrl field, whose getter is isUrl(), so the flag and its accessor share one
     * name.
     */
    public void setUrl(boolean url) {
        isUrl = url;
    }
}
