/*
 * Carries the input for raising a feedback work order: who raised it, the order number it
 * concerns, the feedback text, range and business type ids, and attached files. Some fields get
 * defaults when the object is built, so a new instance already holds the originator, clue type,
 * work order type and the first two range ids. The caller fills in the rest through the setters
 * before sending it.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.bean;

import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.function.feedback.utils.AdviseConstants;

import java.util.List;

/**
 *   下单入参
 */
public class IssueWorkOrderDto {
    /**
     * The originator fields get their defaults once per instance, at construction: the code is
     * the login pin (CommonBase.getInterfaceParam()), the name the user name (CommonBase.getUserName()).
     */
    private String originatorCode = CommonBase.getInterfaceParam();
    private String originatorName = CommonBase.getUserName();
    private String originateClueValue;//操作单号
    private String content;//意见反馈内容
    /**
     * Each new instance starts with 83 and 0 here; the setters can replace them, including with
     * null, since both fields are boxed.
     */
    private Integer originateClueType = 83;//  线索类型 83 ：供应商APP意见反馈的工单类型
    private Integer workOrderType = 0;
    /**
     * Each construction builds a fresh list and reads its first entry, so the default follows
     * CommonBase.isDevelopMode() at that moment: the mapping built from 1305L outside develop
     * mode, or from 342L in it.
     */
    private Long processDeptIdLevel1 = AdviseConstants.getLevel1Mappings().get(0).getId();// 一层范围id
    /**
     * Same pattern as level one: the mapping from 1306L outside develop mode, or from 343L in it.
     */
    private Long processDeptIdLevel2 = AdviseConstants.getLevel2Mappings().get(0).getId(); //二层范围id
    /**
     * There is no default, so this stays null until set.
     */
    private Long processDeptIdLevel3; //三层范围id
    private Long bizType;//业务类型
    /**
     * This stays null until set; an order with no attachments keeps it null unless the caller sets
     * a list.
     */
    private List<WorkOrderFileDto> workOrderFileDTOList;

    public String getOriginatorCode() {
        return originatorCode;
    }

    public void setOriginatorCode(String originatorCode) {
        this.originatorCode = originatorCode;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public void setOriginatorName(String originatorName) {
        this.originatorName = originatorName;
    }

    public String getOriginateClueValue() {
        return originateClueValue;
    }

    public void setOriginateClueValue(String originateClueValue) {
        this.originateClueValue = originateClueValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getOriginateClueType() {
        return originateClueType;
    }

    public void setOriginateClueType(Integer originateClueType) {
        this.originateClueType = originateClueType;
    }

    public Integer getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(Integer workOrderType) {
        this.workOrderType = workOrderType;
    }

    public Long getProcessDeptIdLevel1() {
        return processDeptIdLevel1;
    }

    public void setProcessDeptIdLevel1(Long processDeptIdLevel1) {
        this.processDeptIdLevel1 = processDeptIdLevel1;
    }

    public Long getProcessDeptIdLevel2() {
        return processDeptIdLevel2;
    }

    public void setProcessDeptIdLevel2(Long processDeptIdLevel2) {
        this.processDeptIdLevel2 = processDeptIdLevel2;
    }

    public Long getProcessDeptIdLevel3() {
        return processDeptIdLevel3;
    }

    public void setProcessDeptIdLevel3(Long processDeptIdLevel3) {
        this.processDeptIdLevel3 = processDeptIdLevel3;
    }

    public Long getBizType() {
        return bizType;
    }

    public void setBizType(Long bizType) {
        this.bizType = bizType;
    }

    public List<WorkOrderFileDto> getWorkOrderFileDTOList() {
        return workOrderFileDTOList;
    }

    public void setWorkOrderFileDTOList(List<WorkOrderFileDto> workOrderFileDTOList) {
        this.workOrderFileDTOList = workOrderFileDTOList;
    }
}
