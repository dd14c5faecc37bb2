/*
 * Maps one row of the PS_Orders table to an object and carries it between Android components as a
 * Parcelable. Several setters reshape input before storing it: order ids get a Q prefix, long
 * pickup times are shortened, and the remaining time goes through DateUtil. Address and telephone
 * are stored as the output of DesUtil.encrypt and read back through DesUtil.decrypt. The parcel
 * constructor and writeToParcel copy the raw fields in one shared order, so a parcelled copy keeps
 * the stored forms without running the setters again.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DesUtil;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_Orders")
public class PickUpOrderBean implements Parcelable {

    @Column(column = "orderId")
    private String orderId = "";// id 运单号
    /**
     * The column is finaldeliverytime, not a name matching the field; likewise remainingTime maps
     * to promiseDeliveryTime.
     */
    @Column(column = "finaldeliverytime")
    private String pickUpTime = "";// 取件时间
    @Column(column = "promiseDeliveryTime")
    private String remainingTime = "";//剩余时间
    /**
     * Holds what DesUtil.encrypt returned in setAddress, not the plain text; the table and the
     * parcel both receive this form, so read it through getAddress.
     */
    @Column(column = "address")
    private String address = "";


    /**
     * Defaults to 1 until it is set or loaded; the table and parcel carry the int unchanged.
     */
    @Column(column = "cgPickup")   //是否按包
    private int cgPickup = 1;

    @Column(column = "companyName")
    private String companyName = "";

    @Column(column = "CompanyCode")
    private String companyCode = "";

    @Column(column = "customerName")
    private String customerName = "";

    /**
     * Holds the DesUtil.encrypt output from setTelephone, as address does; getTelephone decodes
     * it.
     */
    @Column(column = "telephone")
    private String telephone = "";

    @Column(column = "bagQuatity")
    private String bagQuatity = "";

    @Column(column = "totalPrice")
    private String totalPrice = "";

    @Column(column = "totalPackageNum")
    private int totalPackageNum;

    @Column(column = "OrderDetailTag")
    private String OrderDetailTag = "";

    @Column(column = "weight")
    private String weight = "";

    @Column(column = "wbulk")
    private String wbulk = "";

    /**
     * Unlike most string fields it has no empty default, so it stays null until set or loaded.
     */
    @Column(column = "state")
    private String state;

    @Column(column = "collectId")
    private String collectId = "";

    /**
     * Zero, the default, or a negative value means unset; getDoneTimeLong then reports the current
     * time instead.
     */
    @Column(column = "doneTime")
    private long doneTime;

    @Column(column = "CgPkgSkuInfo")
    private String CgPkgSkuInfo;

    @Column(column = "OrderPkgPrintInfo")
    private String OrderPkgPrintInfo;


    public PickUpOrderBean() {
    }

    /**
     * Marks the table key; it is also the first value in the parcel.
     */
    @Id
    private int id;

    /**
     * Must read in exactly the order writeToParcel writes, starting with id; adding or moving a
     * field in one method but not the other shifts every later value. Values go straight into
     * fields, so setter normalization and encoding are not applied a second time.
     */
    protected PickUpOrderBean(Parcel in) {
        id = in.readInt();
        orderId = in.readString();
        pickUpTime = in.readString();
        remainingTime = in.readString();
        address = in.readString();
        totalPackageNum = in.readInt();
        OrderPkgPrintInfo = in.readString();

        cgPickup = in.readInt();
        companyName = in.readString();
        companyCode = in.readString();
        customerName = in.readString();
        telephone = in.readString();
        bagQuatity = in.readString();
        totalPrice = in.readString();
        OrderDetailTag = in.readString();
        weight = in.readString();
        wbulk = in.readString();
        state = in.readString();
        collectId = in.readString();
        doneTime = in.readLong();
        CgPkgSkuInfo = in.readString();
    }

    /**
     * 获取运单号
     *
     * @return 运单号
     */
    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * 设置运单号
     *
     * @param orderId 运单号
     */
    public void setOrderId(String orderId) {
        // Null or empty input is ignored and the previous id is kept.
        if (TextUtils.isEmpty(orderId))
            return;
        this.orderId = orderId;
        // A first character of C, c, L or l is replaced by Q, so C123 becomes Q123; an id starting
        // with JD keeps it and gets Q in front, so JD456 becomes QJD456. Any other id is stored as
        // given.
        if (orderId.startsWith("C") || orderId.startsWith("c")
                || orderId.startsWith("L") || orderId.startsWith("l")) {
            this.orderId = "Q" + orderId.substring(1);
        } else if (orderId.startsWith("JD")) {
            this.orderId = "Q" + orderId;
        }
    }

    /**
     * 获取取件时间
     *
     * @return 取件时间
     */
    public String getPickUpTime() {
        return pickUpTime;
    }

    /**
     * 设置取件时间
     *
     * @param pickUpTime 取件时间
     */
    public void setPickUpTime(String pickUpTime) {
        // pickUpTime must not be null, since length() is called on it; inputs shorter than 28
        // characters are stored unchanged.
        if (pickUpTime.length() >= 28) {
            // Keeps the first 10 characters, a space and everything after the last '-', then turns
            // every remaining '-' into '/'. For 01-34-6789-abcdefghij-klmnop (28 characters, last
            // '-' at index 21) this gives 01-34-6789 klmnop, then 01/34/6789 klmnop.
            int index = pickUpTime.lastIndexOf("-");
            pickUpTime = pickUpTime.substring(0, 10)
                    + " "
                    + pickUpTime.substring(index + 1, pickUpTime.length());
            pickUpTime = pickUpTime.replace("-", "/");
        }
        this.pickUpTime = pickUpTime;
    }

    public long getDoneTimeLong() {
        // Gives callers a usable timestamp even when none was recorded; getDoneTime returns the
        // raw value.
        if (doneTime <= 0) {
            return System.currentTimeMillis();
        }
        return doneTime;
    }

    /**
     * 获取剩余时间
     *
     * @return 剩余时间
     */
    public String getRemainingTime() {
        return remainingTime;
    }

    /**
     * 设置剩余时间
     *
     * @param remainingTime 剩余时间
     */
    public void setRemainingTime(String remainingTime) {
        // Stores the DateUtil.getRemainingTime result rather than the argument, so
        // getRemainingTime returns the converted value.
        this.remainingTime = DateUtil.getRemainingTime(remainingTime);
    }




    /**
     * 设置取件单位地址
     *
     * @param address 取件单位地址
     */
    public void setAddress(String address) {
        // Both the table and the parcel hold this encoded form; getAddress decodes it on every
        // read.
        this.address = DesUtil.encrypt(address);
    }

    /**
     * 获取取件单位地址
     *
     * @return 取件单位地址
     */
    public String getAddress() {
        return DesUtil.decrypt(address);
    }




    /**
     * 获取qc总箱数（lsp 总箱数）
     */
    public int getTotalPackageNum() {
        return totalPackageNum;
    }

    /**
     * 设置qc总箱数（lsp 总箱数）
     */
    public void setTotalPackageNum(int totalPackageNum) {
        this.totalPackageNum = totalPackageNum;
    }

    /**
     * 获取打印包单集合信息（lsp 打印包余单信息）
     */
    public String getOrderPkgPrintInfo() {
        return OrderPkgPrintInfo;
    }

    /**
     * 设置打印包单集合信息（lsp 打印包余单信息）
     */
    public void setOrderPkgPrintInfo(String orderPkgPrintInfo) {
        OrderPkgPrintInfo = orderPkgPrintInfo;
    }

    public int getCgPickup() {
        return cgPickup;
    }

    public void setCgPickup(int cgPickup) {
        this.cgPickup = cgPickup;
    }

    public String getWbulk() {
        return wbulk;
    }

    public String getBulk() {
        // Empty or null wbulk yields "0"; otherwise the number is divided by 1000 twice, so
        // "2500000" becomes "2.5" and "1500" becomes "0.0015". A non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(wbulk)) {
            return "0";
        } else {
            return "" + Double.parseDouble(wbulk) / 1000 / 1000;
        }
    }

    public void setWbulk(String wbulk) {
        this.wbulk = wbulk;
    }

    public void setTelephone(String telephone) {
        this.telephone = DesUtil.encrypt(telephone);
    }

    public String getTelephone() {
        return DesUtil.decrypt(telephone);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBagQuatity() {
        return bagQuatity;
    }

    public void setBagQuatity(String bagQuatity) {
        this.bagQuatity = bagQuatity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderDetailTag() {
        return OrderDetailTag;
    }

    public void setOrderDetailTag(String orderDetailTag) {
        OrderDetailTag = orderDetailTag;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public long getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(long doneTime) {
        this.doneTime = doneTime;
    }

    public String getCgPkgSkuInfo() {
        return CgPkgSkuInfo;
    }

    public void setCgPkgSkuInfo(String cgPkgSkuInfo) {
        CgPkgSkuInfo = cgPkgSkuInfo;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects; createFromParcel delegates to the
     * parcel constructor.
     */
    public static final Creator<PickUpOrderBean> CREATOR = new Creator<PickUpOrderBean>() {
        @Override
        public PickUpOrderBean createFromParcel(Parcel in) {
            return new PickUpOrderBean(in);
        }

        @Override
        public PickUpOrderBean[] newArray(int size) {
            return new PickUpOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor's read order field for field; address
        // and telephone go out in their encoded form.
        dest.writeInt(id);
        dest.writeString(orderId);
        dest.writeString(pickUpTime);
        dest.writeString(remainingTime);
        dest.writeString(address);
        dest.writeInt(totalPackageNum);
        dest.writeString(OrderPkgPrintInfo);
        dest.writeInt(cgPickup);
        dest.writeString(companyName);
        dest.writeString(companyCode);
        dest.writeString(customerName);
        dest.writeString(telephone);
        dest.writeString(bagQuatity);
        dest.writeString(totalPrice);
        dest.writeString(OrderDetailTag);
        dest.writeString(weight);
        dest.writeString(wbulk);
        dest.writeString(state);
        dest.writeString(collectId);
        dest.writeLong(doneTime);
        dest.writeString(CgPkgSkuInfo);

    }


}
