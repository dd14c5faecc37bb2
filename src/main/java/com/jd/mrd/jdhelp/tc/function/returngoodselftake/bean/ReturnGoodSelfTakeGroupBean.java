/*
 * Holds the text for one collapsed row (transport sheet code, return bill, location and notice
 * time) plus an open flag that mirrors the list's expanded state. The activity sets the flag in
 * its expand and collapse handlers, and the adapter picks the arrow drawable from it. toString
 * leaves the flag out.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean;

/**
 * 退货待自提组视图内容提供
 */
public class ReturnGoodSelfTakeGroupBean {

    private String transportNumberStr; //运输号
    private String returnGoodOrderNumberStr; //退货待提单号
    /**
     * The activity stores the address here with a fixed prefix already added.
     */
    private String loactionStr;  //位置
    private String noticeTimeStr; //通知时间

    /**
     * Starts false to match a collapsed group. It is UI state only, so beans rebuilt after a
     * refresh start collapsed again.
     */
    private boolean isOpen = false; //是否打开

    public String getTransportNumberStr() {
        return transportNumberStr;
    }
    public void setTransportNumberStr(String transportNumberStr) {
        this.transportNumberStr = transportNumberStr;
    }
    public String getReturnGoodOrderNumberStr() {
        return returnGoodOrderNumberStr;
    }
    public void setReturnGoodOrderNumberStr(String returnGoodOrderNumberStr) {
        this.returnGoodOrderNumberStr = returnGoodOrderNumberStr;
    }
    public String getLoactionStr() {
        return loactionStr;
    }
    public void setLoactionStr(String loactionStr) {
        this.loactionStr = loactionStr;
    }
    public String getNoticeTimeStr() {
        return noticeTimeStr;
    }
    public void setNoticeTimeStr(String noticeTimeStr) {
        this.noticeTimeStr = noticeTimeStr;
    }
    public boolean isOpen() {
        return isOpen;
    }
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
    @Override
    public String toString() {
        return "ReturnGoodSelfTakeGroupBean [transportNumberStr="
                + transportNumberStr + ", returnGoodOrderNumberStr="
                + returnGoodOrderNumberStr + ", loactionStr=" + loactionStr
                + ", noticeTimeStr=" + noticeTimeStr + "]";
    }
    
}
