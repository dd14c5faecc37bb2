/*
 * Holds the engineer's organisation data parsed from JSON by installAndRepairSaveInfoImp. That
 * class copies the subcompany ID, warehouse ID, website number and engineer account from here into
 * shared settings.
 */
package com.jd.mrd.jdhelp.installandrepair.bean;

public class AuthorityBean {

    /**
     * saveInfo does not copy websiteName, subCompanyName or warehouseName. Only the two IDs, the
     * website number and the engineer account are stored from this bean.
     */
    private String websiteName;
    private String subCompanyId;//子公司ID
    private String warehouseId;//仓库ID
    private String subCompanyName;
    private String warehouseName;
    private String websiteNo;//站点编号
    private String engineerJdAccount;

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWebsiteNo() {
        return websiteNo;
    }

    public void setWebsiteNo(String websiteNo) {
        this.websiteNo = websiteNo;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getSubCompanyId() {
        return subCompanyId;
    }

    public void setSubCompanyId(String subCompanyId) {
        this.subCompanyId = subCompanyId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getSubCompanyName() {
        return subCompanyName;
    }

    public void setSubCompanyName(String subCompanyName) {
        this.subCompanyName = subCompanyName;
    }

    public String getEngineerJdAccount() {
        return engineerJdAccount;
    }

    public void setEngineerJdAccount(String engineerJdAccount) {
        this.engineerJdAccount = engineerJdAccount;
    }
}
