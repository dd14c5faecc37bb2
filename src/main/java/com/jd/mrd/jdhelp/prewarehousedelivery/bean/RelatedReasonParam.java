/*
 * Serializable request parameter carrying one byte-sized reason type, which reads 0 when never
 * set.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.io.Serializable;

/**
 * 查询订单相关原因的参数：type 为原因类型（再投 / 拒收）
 */
public class RelatedReasonParam implements Serializable {

    private byte type;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
