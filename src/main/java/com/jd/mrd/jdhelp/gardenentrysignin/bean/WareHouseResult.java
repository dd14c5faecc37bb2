package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 按业务单号查到的入库仓库信息：仓库名称、地址、联系人和电话
 */
public class WareHouseResult {

    private String wareHouseName;
    private String wareHouseAddress;
    private String contacts;
    private String contactsPhone;

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public String getWareHouseAddress() {
        return wareHouseAddress;
    }

    public void setWareHouseAddress(String wareHouseAddress) {
        this.wareHouseAddress = wareHouseAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }
}
