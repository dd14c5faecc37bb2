/*
 * Request body for raising a suggestion work order. Construction fills the originator code and
 * name from CommonBase, takes the first two department ids from the first entries of two
 * AdviseConstants mapping lists, and sets fixed clue and order types. Callers then set the
 * involved-person condition, content, third-level department, flow type and attachments.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.WorkOrderFileDto;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.AdviseConstants;

import java.util.List;

/**
 * Field initializers run for every new instance, so each object takes whatever CommonBase returns
 * at that moment. If either AdviseConstants list is empty, get(0) throws IndexOutOfBoundsException
 * and the object cannot be built. originateClueType starts at 83 and workOrderType at 0.
 */
public class IssueWorkOrderDto {

    /**
     * 发起者编码
     */
    private String originatorCode = CommonBase.getInterfaceParam();
    /**
     * 发起者姓名
     */
    private String originatorName = CommonBase.getUserName();
    /**
     * 涉及人（被反馈人）条件字符串
     */
    private String originateClueValue;
    /**
     * 建议内容
     */
    private String  content ;
    /**
     * 发起者身份
     */
    private Integer originateClueType=83;


    /**
     * 工单类型
     */
    private Integer workOrderType=0;


    // 一级部门id
    private Long processDeptIdLevel1 = AdviseConstants.getSupplierFeedbackMappings().get(0).getId();

    // 二级部门id
    private Long processDeptIdLevel2 =  AdviseConstants.getWarehouseInboundMappings().get(0).getId();
    // 三级部门id
    private Long processDeptIdLevel3;

    // 工单流转类型
    private Long bizType;

    // 工单附件列表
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

    /**
     * Defaults to the id of the first supplier feedback mapping until a setter call replaces it.
     */
    public Long getProcessDeptIdLevel1() {
        return processDeptIdLevel1;
    }

    public void setProcessDeptIdLevel1(Long processDeptIdLevel1) {
        this.processDeptIdLevel1 = processDeptIdLevel1;
    }

    /**
     * Defaults to the id of the first warehouse inbound mapping, independent of level 1, so
     * changing one does not update the other.
     */
    public Long getProcessDeptIdLevel2() {
        return processDeptIdLevel2;
    }

    public void setProcessDeptIdLevel2(Long processDeptIdLevel2) {
        this.processDeptIdLevel2 = processDeptIdLevel2;
    }

    /**
     * Null unless set, because no default is derived.
     */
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
