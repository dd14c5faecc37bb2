/*
 * Serializable data holder for one installation feedback record: order and barcode identifiers,
 * costs, photos, coordinates, payment and source codes, and the charges that match pay rules. Each
 * getter returns its field, and each setter stores the given value as is, with no validation or
 * conversion. The map and list passed in are kept as the same instances the caller holds.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

import com.jd.mrd.jdhelp.speedjdinstalled.bean.ChargeInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/********************************************************
 * 已安装-安装反馈数据对象
 ********************************************************/
public class InstallFeedbackDto implements Serializable {
    /**
     * Fixed so that serialized instances remain readable after the class is rebuilt; changing it
     * makes data written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -493986612823533470L;
    private String feedbackId;//反馈Id
    private String serverCode;//服务编码
    private String feedbackContent;//反馈报文内容
    private String orderno;//订单号
    private String insideCode;//内部条码
    private String outsideCode;//外部条码
    private String serialNum;//序列号
    private String remark;//备注
    private String engineerId;//工程师ID
    /**
     * Costs are kept as plain strings and nothing here parses them, so number format is left to
     * whoever reads them.
     */
    private String totalCost;//总费用
    private String actualCost;//实际费用
    private String installCharge;//安装费用
    /**
     * Both keys and values are strings; the setter keeps the caller's map instance.
     */
    private Map<String,String> installPhotos;//安装相片
    /**
     * Coordinates are stored as strings, unlike the double values that the grab list request takes
     * from a location fix.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Unset int fields read as 0, so an unset pay type or source system cannot be told apart from
     * an explicit 0.
     */
    private int payType;//支付方式
    private int sourceSystem;//来源系统
    /**
     * Holds ChargeInfo entries. This list, the photo map and every String field stay null until
     * set, because none has an initializer.
     */
    private List<ChargeInfo> imBaseSatisfyPayRuleResultDtos;//符合收费规则的费用
    private String installCardCode;//安装卡编码
    /**
     * The accessors from here on only read or write their field and have no other side effects.
     */
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }
    public String getFeedbackContent() {
        return feedbackContent;
    }
    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getInsideCode() {
        return insideCode;
    }

    public void setInsideCode(String insideCode) {
        this.insideCode = insideCode;
    }

    public String getOutsideCode() {
        return outsideCode;
    }

    public void setOutsideCode(String outsideCode) {
        this.outsideCode = outsideCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(String engineerId) {
        this.engineerId = engineerId;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getActualCost() {
        return actualCost;
    }

    public void setActualCost(String actualCost) {
        this.actualCost = actualCost;
    }

    public String getInstallCharge() {
        return installCharge;
    }

    public void setInstallCharge(String installCharge) {
        this.installCharge = installCharge;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }
    public Map<String, String> getInstallPhotos() {
        return installPhotos;
    }

    public void setInstallPhotos(Map<String, String> installPhotos) {
        this.installPhotos = installPhotos;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(int sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public List<ChargeInfo> getImBaseSatisfyPayRuleResultDtos() {
        return imBaseSatisfyPayRuleResultDtos;
    }

    public void setImBaseSatisfyPayRuleResultDtos(List<ChargeInfo> imBaseSatisfyPayRuleResultDtos) {
        this.imBaseSatisfyPayRuleResultDtos = imBaseSatisfyPayRuleResultDtos;
    }

    public String getInstallCardCode() {
        return installCardCode;
    }

    public void setInstallCardCode(String installCardCode) {
        this.installCardCode = installCardCode;
    }

}
