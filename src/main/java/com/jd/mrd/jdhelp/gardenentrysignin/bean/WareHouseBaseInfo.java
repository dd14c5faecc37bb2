/*
 * Data holder for a sign-in record whose getters and setters copy fields as they are. The one
 * exception is getStatus, which turns the boxed status into an int.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 未叫号签到单详情。status：1 早到 2 准时 其他 晚到
 */
public class WareHouseBaseInfo {

    private String whName; // 仓库名称
    private String signNo; // 签到号
    private String bizCode; // 业务单号
    /**
     * Kept as a single string that this class never splits.
     */
    private String bookNo; // 预约号，多个以逗号分隔
    private String channelType; // 排队通道
    /**
     * Boxed so an absent value can be null. getStatus reads null as 0, which the status rule puts
     * in the late group.
     */
    private Integer status; // 到达状态

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Example: null gives 0 and 2 gives 2. The setter still accepts null.
     */
    public int getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
