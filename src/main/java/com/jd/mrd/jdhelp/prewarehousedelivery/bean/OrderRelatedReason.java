/*
 * Serializable reason entry pairing a numeric id with its display text. It also carries a
 * selection flag used while the user picks from a list.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.io.Serializable;

/**
 * 再投 / 拒收原因；check 为列表中是否选中，仅本地使用
 */
public class OrderRelatedReason implements Serializable {

    private int reasonId;
    private String reasonStr;
    /**
     * Defaults to false, so every reason starts unselected until setCheck(true) is called.
     */
    private boolean check;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonStr() {
        return reasonStr;
    }

    public void setReasonStr(String reasonStr) {
        this.reasonStr = reasonStr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
