package com.jd.mrd.jdhelp.largedelivery.function.pickup.bean;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.ClazzHelper;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * Local row of a pickup order in table "PS_Order_Barcode". The stored names come from the column
 * strings, not the field names. Boolean flags from PS_Order_Barcode are kept here as int 1 or 0.
 */
@Table(name = "PS_Order_Barcode")
public class DBPickOrderInfo extends PS_Base {

    @Column(column = "orderId") private String orderId;

    @Column(column = "barcode") private String barcode;

    @Column(column = "siteid") private String siteId;

    @Column(column = "psyid") private String psyid;

    @Column(column = "operatorid") private String operatorid;

    @Column(column = "createtime") private String createTime;

    @Column(column = "updatetime") private String updateTime;

    @Column(column = "orderstate") private String orderState;

    @Column(column = "yn") private String yn;

    @Column(column = "sitename") private String siteName;

    @Column(column = "productName") private String productName;

    @Column(column = "attaches") private String attaches;

    @Column(column = "remark") private String remark;

    @Column(column = "newOrderId") private String newOrderId;

    @Column(column = "orderType") private String orderType;

    @Column(column = "invoiceId") private String invoiceId;

    /**
     * These flags hold 1 for true and 0 for false, as written by the copy constructor; readers
     * test for == 1.
     */
    @Column(column = "isInvoice") private int isInvoice;

    @Column(column = "isInvoiceCopy") private int isInvoiceCopy;

    @Column(column = "isPacking") private int isPacking;

    @Column(column = "isTestReport") private int isTestReport;

    /**
     * The copy constructor does not fill isOpenFront, rescheduleTime, appointType, afterSaleType,
     * barcode, operatorid, sitename, or the create and update times.
     */
    @Column(column = "isOpenFront") private int isOpenFront;

    @Column(column = "rescheduleTime") private String rescheduleTime;

    @Column(column = "appointType") private String appointType;

    @Column(column = "afterSaleType") private String afterSaleType;

    @Column(column = "oldOrderId") private String oldOrderId;

    @Column(column = "getoldorderexecount") private String getOldOrderExeCount;

    /**
     * These three fields and their columns start with a capital letter, and their accessors at the
     * end of the class are written by hand.
     */
    @Column(column = "ProblemDescription") private String ProblemDescription;

    @Column(column = "AmsServiceno") private String AmsServiceno;

    @Column(column = "AmsAuditReason") private String AmsAuditReason;

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param barcode the barcode to set
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * @return the barcode
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * @param siteId the siteId to set
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * @return the siteId
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * @param psyid the psyid to set
     */
    public void setPsyid(String psyid) {
        this.psyid = psyid;
    }

    /**
     * @return the psyid
     */
    public String getPsyid() {
        return psyid;
    }

    /**
     * @param operatorid the operatorid to set
     */
    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * @return the operatorid
     */
    public String getOperatorid() {
        return operatorid;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * @return the updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * @param orderState the orderState to set
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * @return the orderState
     */
    public String getOrderState() {
        return orderState;
    }

    /**
     * @param yn the yn to set
     */
    public void setYn(String yn) {
        this.yn = yn;
    }

    /**
     * @return the yn
     */
    public String getYn() {
        return yn;
    }

    /**
     * @param siteName the siteName to set
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * @return the siteName
     */
    public String getSiteName() {
        return siteName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param attaches the attaches to set
     */
    public void setAttaches(String attaches) {
        this.attaches = attaches;
    }

    /**
     * @return the attaches
     */
    public String getAttaches() {
        return attaches;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param newOrderId the newOrderId to set
     */
    public void setNewOrderId(String newOrderId) {
        this.newOrderId = newOrderId;
    }

    /**
     * @return the newOrderId
     */
    public String getNewOrderId() {
        return newOrderId;
    }

    /**
     * @param orderType the orderType to set
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * @return the orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * @param invoiceId the invoiceId to set
     */
    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * @return the invoiceId
     */
    public String getInvoiceId() {
        return invoiceId;
    }

    /**
     * @param isInvoice the isInvoice to set
     */
    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    /**
     * @return the isInvoice
     */
    public int getIsInvoice() {
        return isInvoice;
    }

    /**
     * @param isInvoiceCopy the isInvoiceCopy to set
     */
    public void setIsInvoiceCopy(int isInvoiceCopy) {
        this.isInvoiceCopy = isInvoiceCopy;
    }

    /**
     * @return the isInvoiceCopy
     */
    public int getIsInvoiceCopy() {
        return isInvoiceCopy;
    }

    /**
     * @param isPacking the isPacking to set
     */
    public void setIsPacking(int isPacking) {
        this.isPacking = isPacking;
    }

    /**
     * @return the isPacking
     */
    public int getIsPacking() {
        return isPacking;
    }

    /**
     * @param isTestReport the isTestReport to set
     */
    public void setIsTestReport(int isTestReport) {
        this.isTestReport = isTestReport;
    }

    /**
     * @return the isTestReport
     */
    public int getIsTestReport() {
        return isTestReport;
    }

    /**
     * @param isOpenFront the isOpenFront to set
     */
    public void setIsOpenFront(int isOpenFront) {
        this.isOpenFront = isOpenFront;
    }

    /**
     * @return the isOpenFront
     */
    public int getIsOpenFront() {
        return isOpenFront;
    }

    /**
     * @param rescheduleTime the rescheduleTime to set
     */
    public void setRescheduleTime(String rescheduleTime) {
        this.rescheduleTime = rescheduleTime;
    }

    /**
     * @return the rescheduleTime
     */
    public String getRescheduleTime() {
        return rescheduleTime;
    }

    /**
     * @param appointType the appointType to set
     */
    public void setAppointType(String appointType) {
        this.appointType = appointType;
    }

    /**
     * @return the appointType
     */
    public String getAppointType() {
        return appointType;
    }

    /**
     * @param afterSaleType the afterSaleType to set
     */
    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    /**
     * @return the afterSaleType
     */
    public String getAfterSaleType() {
        return afterSaleType;
    }

    /**
     * @param oldOrderId the oldOrderId to set
     */
    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    /**
     * @return the oldOrderId
     */
    public String getOldOrderId() {
        return oldOrderId;
    }

    /**
     * @param getOldOrderExeCount the getOldOrderExeCount to set
     */
    public void setOldOrderExeCount(String getOldOrderExeCount) {
        this.getOldOrderExeCount = getOldOrderExeCount;
    }

    /**
     * @return the getOldOrderExeCount
     */
    public String getOldOrderExeCount() {
        return getOldOrderExeCount;
    }

    /**
     * 无参构造
     */
    public DBPickOrderInfo() {
        ClazzHelper.setDefaultValue(this);
        setSiteId("0");
        setPsyid("0");
        setOrderState("0");
        setYn("0");
        setIsInvoiceCopy(0);
        setIsTestReport(0);
        setIsOpenFront(0);
        setIsPacking(0);
        setIsInvoice(0);
        setAppointType("0");
        setOrderType("0");
        setOldOrderExeCount("0");
        String nowTime = DateUtil.getCurrentDateTime();
        setCreateTime(nowTime);
        setUpdateTime(nowTime);
    }

    /**
     * 从PS_Order_Barcode类型来构造本类
     */
    public DBPickOrderInfo(PS_Order_Barcode orderBarcode) {
        // A null source leaves every field unset, including orderId.
        if (orderBarcode == null)
            return;
        // The server record's ID becomes this row's id through PS_Base.setId.
        setId(orderBarcode.getID());
        setOrderId(orderBarcode.getOrderId());
        // Names differ between the two classes: ZdId maps to siteId and PsyId maps to psyid.
        setSiteId(orderBarcode.getZdId());
        setPsyid(orderBarcode.getPsyId());
        setOrderState(orderBarcode.getOrderState());
        setYn(orderBarcode.getYn());

        setProductName(orderBarcode.getProductName());
        setAttaches(orderBarcode.getAttaches());
        setRemark(orderBarcode.getRemark());

        setNewOrderId(orderBarcode.getNewOrderId());
        setOrderType(orderBarcode.getOrderType());

        setInvoiceId(orderBarcode.getInvoiceId());
        // Booleans are turned into 1 or 0 for storage.
        setIsInvoice(orderBarcode.isInvoice() ? 1 : 0);
        setIsInvoiceCopy(orderBarcode.isInvoiceCopy() ? 1 : 0);
        setIsPacking(orderBarcode.isPacking() ? 1 : 0);
        setIsTestReport(orderBarcode.isTestReport() ? 1 : 0);
        setProblemDescription(orderBarcode.getProblemDescription());
        setOldOrderId(orderBarcode.getOldOrderId());
        setAmsServiceno(orderBarcode.getAmsServiceno());
        setAmsAuditReason(orderBarcode.getAmsAuditReason());
    }

    /**
     * @return the getOldOrderExeCount
     */
    public String getGetOldOrderExeCount() {
        return getOldOrderExeCount;
    }

    /**
     * @param getOldOrderExeCount the getOldOrderExeCount to set
     */
    public void setGetOldOrderExeCount(String getOldOrderExeCount) {
        this.getOldOrderExeCount = getOldOrderExeCount;
    }

    public String getProblemDescription() {
        return ProblemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    public String getAmsServiceno() {
        return AmsServiceno;
    }

    public void setAmsServiceno(String amsServiceno) {
        AmsServiceno = amsServiceno;
    }

    public String getAmsAuditReason() {
        return AmsAuditReason;
    }

    public void setAmsAuditReason(String amsAuditReason) {
        AmsAuditReason = amsAuditReason;
    }


}
