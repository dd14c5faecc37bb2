/*
 * Describes one product line of an order, stored in the PS_Orderdetail table through xutils
 * annotations and extending PS_Base. Most numbers, such as price, quantity and stock, are held as
 * strings. The constructor first lets ClazzHelper assign defaults and then fixes a set of starting
 * values of its own. Two getters turn an empty quantity into "0", and clone gives a copy for
 * callers that need a separate detail object.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.utils.ClazzHelper;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

import java.text.SimpleDateFormat;
import java.util.Date;

@Table(name = "PS_Orderdetail")
public class PS_OrderDetail extends PS_Base implements Cloneable {

	@Column(column = "quantityId")
	private int quantityId;
	@Column(column = "orderId")
	private String orderId;

	@Column(column = "productId")
	private String productId;
	@Column(column = "productName")
	private String productName;
	@Column(column = "price")
	private String price;

	@Column(column = "quantity")
	private String quantity;
	@Column(column = "payQuantity")
	private String payQuantity;

	@Column(column = "wbulk")
	private String wbulk;

	@Column(column = "weight")
	private String weight;
	@Column(column = "stock")
	private String stock;

	@Column(column = "createtime")
	private String createTime;

	/**
	 * The null initialiser is replaced by "-1" in the constructor; electronicInvoice below gets
	 * the same treatment.
	 */
	@Column(column = "checkMachine")
	private String checkMachine = null;
	@Column(column = "electronicInvoice")
	private String electronicInvoice = null;

	@Column(column = "categoryThird")
	private String categoryThird = null;

	@Column(column = "supportInstall")
	private String supportInstall = null;
	@Column(column = "typeInstall")
	private int typeInstall = 0;
	@Column(column = "contentInstall")
	private String contentInstall = null;
	@Column(column = "installDone")
	private int installDone = 0;

	@Column(column = "machineId")
	private String machineId = null;

	@Column(column = "reserve1")
	private String reserve1 = null;
	@Column(column = "reserve2")
	private String reserve2 = null;
	@Column(column = "reserve3")
	private String reserve3 = null;
	@Column(column = "reserve4")
	private String reserve4 = null;
	@Column(column = "reserve5")
	private String reserve5 = null;

	/**
	 * Code69 and the compensation and uuid fields start with "" or "0" from their initialisers,
	 * before the constructor body runs.
	 */
	@Column(column = "Code69")
	private String Code69 = "";

	@Column(column = "compenstateDone")
	private int compenstateDone = 0;
	@Column(column = "compenstatePrice")
	private String compenstatePrice = "0";
	@Column(column = "compenstateReason")
	private String compenstateReason = "";

	@Column(column = "uuid")
	private String uuid = "";
	
	@Column(column = "InstallationType")
	private int InstallationType;
	
	@Column(column = "halfQuantity")
	private String halfQuantity;

	/**
	 * Field initialisers run first, then ClazzHelper.setDefaultValue, then the setters below.
	 * Because the setters come last, their values are kept whatever the helper assigned. Moving
	 * them above the helper call could let it replace them.
	 */
	public PS_OrderDetail() {
		ClazzHelper.setDefaultValue(this);
		setStock("0");
		setPrice("0");
		setProductId("0");
		setQuantity("0");
		setCheckMachine("-1");
		setElectronicInvoice("-1");
		// A new formatter is made per object, using the device's default time zone and locale. The
		// time is written as year-month-day and 24-hour hours:minutes:seconds.
		setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		setCode69("");
	}

	public int getQuantityId() {
		return quantityId;
	}

	public void setQuantityId(int quantityId) {
		this.quantityId = quantityId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return this.productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return this.productName;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getQuantity() {
		return this.quantity;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return this.price;
	}

	public void setWbulk(String wbulk) {
		this.wbulk = wbulk;
	}

	public String getWbulk() {
		return this.wbulk;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Returns the weight field; the accessor is named getWeighte, so callers must use that name.
	 */
	public String getWeighte() {
		return this.weight;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getStock() {
		return this.stock;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getCheckMachine() {
		return checkMachine;
	}

	public void setCheckMachine(String checkMachine) {
		this.checkMachine = checkMachine;
	}

	public String getElectronicInvoice() {
		return electronicInvoice;
	}

	public void setElectronicInvoice(String electronicInvoice) {
		this.electronicInvoice = electronicInvoice;
	}

	public String getCategoryThird() {
		return categoryThird;
	}

	public void setCategoryThird(String categoryThird) {
		this.categoryThird = categoryThird;
	}

	public String getSupportInstall() {
		return supportInstall;
	}

	public void setSupportInstall(String supportInstall) {
		this.supportInstall = supportInstall;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public String getReserve3() {
		return reserve3;
	}

	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}

	public String getReserve4() {
		return reserve4;
	}

	public void setReserve4(String reserve4) {
		this.reserve4 = reserve4;
	}

	public String getReserve5() {
		return reserve5;
	}

	public void setReserve5(String reserve5) {
		this.reserve5 = reserve5;
	}

	public int getTypeInstall() {
		return typeInstall;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setTypeInstall(int typeInstall) {
		this.typeInstall = typeInstall;
	}

	public String getContentInstall() {
		return contentInstall;
	}

	public void setContentInstall(String contentInstall) {
		this.contentInstall = contentInstall;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public int getInstallDone() {
		return installDone;
	}

	public void setInstallDone(int installDone) {
		this.installDone = installDone;
	}

	public int getCompenstateDone() {
		return compenstateDone;
	}

	public void setCompenstateDone(int compenstateDone) {
		this.compenstateDone = compenstateDone;
	}

	public String getCompenstatePrice() {
		return compenstatePrice;
	}

	public void setCompenstatePrice(String compenstatePrice) {
		this.compenstatePrice = compenstatePrice;
	}

	public String getCompenstateReason() {
		return compenstateReason;
	}

	public void setCompenstateReason(String compenstateReason) {
		this.compenstateReason = compenstateReason;
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one reads as "0". Any other text,
	 * even a non-number, is returned unchanged.
	 */
	public String getPayQuantity() {
		if (TextUtils.isEmpty(payQuantity)) {
			return "0";
		}
		return payQuantity;
	}

	public void setPayQuantity(String payQuantity) {
		this.payQuantity = payQuantity;
	}

	/**
	 * Stores the int as its decimal text, so 3 is saved as "3" and -1 as "-1".
	 */
	public void setPayQuantity(int payQuantity) {
		this.payQuantity = payQuantity + "";
	}

	public int getInstallationType() {
		return InstallationType;
	}

	public void setInstallationType(int installationType) {
		InstallationType = installationType;
	}

	public String getCode69() {
		return Code69;
	}

	public void setCode69(String code69) {
		this.Code69 = code69;
	}
	
	/**
	 * Same rule as getPayQuantity: null or "" reads as "0", and otherwise the stored text is
	 * returned as it is.
	 */
	public String getHalfQuantity() {
		if (TextUtils.isEmpty(halfQuantity)) {
			return "0";
		}
		return halfQuantity;
	}

	public void setHalfQuantity(String halfQuantity) {
		this.halfQuantity = halfQuantity;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
