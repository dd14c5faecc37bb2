/*
 * Serializable flag for collecting-money support, held as a primitive int that reads 0 when it was
 * never set.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 是否支持代收货款，1 支持
 */
public class CollectingMoneyMessDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int supportCollectingMoney;

    public int getSupportCollectingMoney() {
        return supportCollectingMoney;
    }

    public void setSupportCollectingMoney(int supportCollectingMoney) {
        this.supportCollectingMoney = supportCollectingMoney;
    }

}
