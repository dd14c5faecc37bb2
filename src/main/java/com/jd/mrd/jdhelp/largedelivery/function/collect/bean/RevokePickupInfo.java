/*
 * Plain holder for pickupNo, an int isMandatoryCollection, a boolean complete and checkMessage,
 * exposed through getters and setters; RevokePickupInfoBuiness carries one as its data.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

public class RevokePickupInfo {
    private String pickupNo;
    /**
     * Kept as an int, not a boolean, and defaults to 0 when absent.
     */
    private int isMandatoryCollection; //是否强制揽收
    private boolean complete; // 是否完成该交接单，true:是，false:否
    /**
     * Defaults to null, like pickupNo, while complete defaults to false.
     */
    private String checkMessage;

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }

    public int getIsMandatoryCollection() {
        return isMandatoryCollection;
    }

    public void setIsMandatoryCollection(int isMandatoryCollection) {
        this.isMandatoryCollection = isMandatoryCollection;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(String checkMessage) {
        this.checkMessage = checkMessage;
    }
}
