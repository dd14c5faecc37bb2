package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待配送（待安装）列表的一行
 */
public class WaitDeliverModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 列表序号
     */
    private String id;

    /**
     * 订单号
     */
    private String billnum;

    /**
     * 催单标记，如【催单】
     */
    private String billstate;

    /**
     * 时效类型
     */
    private String type;

    private String status;

    /**
     * 客户等级标记，如【V】
     */
    private String userLevel;

    private String address;

    private String promiseDeliveryTime;

    /**
     * 排序用的日期
     */
    private String codDate;

    private String time;

    private boolean overTime;

    private String tag1;

    private String tag2;

    /**
     * 类型标签，最多显示4个
     */
    private List<String> typeArray;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillnum() {
        return billnum;
    }

    public void setBillnum(String billnum) {
        this.billnum = billnum;
    }

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPromiseDeliveryTime() {
        return promiseDeliveryTime;
    }

    public void setPromiseDeliveryTime(String promiseDeliveryTime) {
        this.promiseDeliveryTime = promiseDeliveryTime;
    }

    public String getCodDate() {
        return codDate;
    }

    public void setCodDate(String codDate) {
        this.codDate = codDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public List<String> getTypeArray() {
        return typeArray;
    }

    public void setTypeArray(List<String> typeArray) {
        this.typeArray = typeArray;
    }
}
