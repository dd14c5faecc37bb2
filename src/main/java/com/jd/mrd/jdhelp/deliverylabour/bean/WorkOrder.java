/*
 * Holds one work order as plain data. It covers the serial number, the captain's id, name, phone
 * and pin, the staff member's erp and phone, the outside company, the organization code and full
 * name, and an external identifier. It also holds the expected, arrived and departed headcounts
 * with their times, a creation time and a status code. Every field is a boxed type or a String
 * with a bare getter and setter, so any field can be null until set. Nothing here checks ranges or
 * keeps the counts consistent with each other.
 */
package com.jd.mrd.jdhelp.deliverylabour.bean;

/**
 * 派工单
 */
public class WorkOrder {
    /**
     * 到岗人数
     */
    private Integer arrivalNumber;
    /**
     * 到岗时间
     */
    private Long arrivalTime;
    /**
     * 派工单编号
     */
    private String assignSn;
    /**
     * 领班ERP标识
     */
    private Long captainId;

    /**
     * 领班名称
     */
    private String captainName;

    /**
     * 领班电话
     */
    private String captainPhone;
    /**
     * 领班邮箱前缀
     */
    private String captainPin;
    /**
     * 外协单位ERP标识
     */
    private Long companyId;
    /**
     * 外协单位名称
     */
    private String companyName;
    /**
     * 联系方式
     */
    private String contactInfo;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 员工标识
     */
    private String erp;
    /**
     * 员工电话
     */
    private String erpTelephone;
    /**
     * 预计人数
     */
    private Integer expectNumber;
    /**
     * 委托单/预约单ID
     */
    private String identifier;
    /**
     * 离岗人数
     */
    private Integer leaveNumber;
    /**
     * 离岗时间
     */
    private Long leaveTime;
    /**
     * 分拣中心编码
     */
    private String organization;
    /**
     * 仓名
     */
    private String organizationFullname;
    /**
     * 状态
     */
    private Integer status;

    /**
     * erp and erpTelephone are separate from the captain fields, so setting one group leaves the
     * other unchanged.
     */
    public String getErp() {
        return erp;
    }

    public void setErp(String erp) {
        this.erp = erp;
    }

    public String getErpTelephone() {
        return erpTelephone;
    }

    public void setErpTelephone(String erpTelephone) {
        this.erpTelephone = erpTelephone;
    }

    /**
     * Returns a boxed Integer that may be null; unboxing null into an int throws
     * NullPointerException, so check it before doing arithmetic such as arrived minus expected.
     */
    public Integer getArrivalNumber() {
        return arrivalNumber;
    }

    public void setArrivalNumber(Integer arrivalNumber) {
        this.arrivalNumber = arrivalNumber;
    }

    /**
     * The bean fixes no unit or epoch for this Long time; it is stored and returned exactly as
     * set, or null.
     */
    public Long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAssignSn() {
        return assignSn;
    }

    public void setAssignSn(String assignSn) {
        this.assignSn = assignSn;
    }

    /**
     * captainId and companyId are Long while captainPin and companyName are Strings; the bean does
     * not link the id to the name in any way.
     */
    public Long getCaptainId() {
        return captainId;
    }

    public void setCaptainId(Long captainId) {
        this.captainId = captainId;
    }

    public String getCaptainPin() {
        return captainPin;
    }

    public void setCaptainPin(String captainPin) {
        this.captainPin = captainPin;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Like the other times, createTime is a nullable Long that is stored as given.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getExpectNumber() {
        return expectNumber;
    }

    public void setExpectNumber(Integer expectNumber) {
        this.expectNumber = expectNumber;
    }

    /**
     * identifier is kept as a String rather than a number, so no parsing or format check happens
     * here.
     */
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * leaveNumber is independent of arrivalNumber and expectNumber; nothing stops it from
     * exceeding either one.
     */
    public Integer getLeaveNumber() {
        return leaveNumber;
    }

    public void setLeaveNumber(Integer leaveNumber) {
        this.leaveNumber = leaveNumber;
    }

    public Long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(Long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }


    /**
     * status is a raw Integer code, and this bean defines no mapping of its values to states.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * organizationFullname is set separately from organization, so the two can disagree if only
     * one is updated.
     */
    public String getOrganizationFullname() {
        return organizationFullname;
    }

    public void setOrganizationFullname(String organizationFullname) {
        this.organizationFullname = organizationFullname;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public void setCaptainPhone(String captainPhone) {
        this.captainPhone = captainPhone;
    }
}
