/*
 * Assembles the record sent for an electronic delivery signature from a signing-library OrderInfo
 * and the operator's UserInfoBean. The constructor copies receiver, amount, time and count from
 * the order, and operator, site and org from the user. It marks the source as JDWLAPP and wraps
 * the single order id in the waybill list. fetchAppId picks a default app id from the source when
 * none is set, and toString renders the bean as JSON.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LogisticsElectronicSignature implements Serializable {

	private static final long serialVersionUID = -3513166246164323736L;

	private Integer orgId;

	private String orgName;

	private Integer siteId;

	private String siteName;

	private Integer operatorId;

	private String operatorName;

	private String receiver;

	private String receiverMTel;

	private String receiverAddress;

	/**
	 * Defaults to 4, the JDWLAPP value of Source; the constructor sets the same value explicitly.
	 */
	private Integer source = 4;

	private String appId;

	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private String operatorTime;

	private double dueAmount;

	private Integer bagQuantity;

	private List<String> waybillCodes;

	public LogisticsElectronicSignature(OrderInfo orderInfo, UserInfoBean info) {
		this.appId = orderInfo.getAppId();
		this.source = LogisticsElectronicSignature.Source.JDWLAPP.getValue();
		this.receiverAddress = orderInfo.getAddress();
		this.receiverMTel = orderInfo.getTelephone();
		this.receiver = orderInfo.getRecievePerson();
		this.operatorName = info.getRealName();
		// Staff number and site code are strings on the user bean and go through IntegerOf, so a
		// missing or non-numeric value becomes 0 rather than null.
		this.operatorId = IntegerOf(info.getStaffNo());
		this.siteName = info.getSiteName();
		this.siteId = IntegerOf(info.getSiteCode());
		this.orgName = info.getOrgName();
		this.orgId = info.getOrgId();
		this.operatorTime = orderInfo.getSignInTime();
		this.dueAmount = orderInfo.getSumMoney();
		this.bagQuantity = orderInfo.getCount();
		this.waybillCodes = new ArrayList<String>();
		this.waybillCodes.add(orderInfo.getOrderId());
	}
	/**
	 * Any parse failure, including a null value, is swallowed and yields 0. For example, "1024"
	 * gives 1024 and "A12" gives 0.
	 */
	private int IntegerOf(String value) {
		int result = 0;
		try {
			result = Integer.valueOf(value);
		} catch (Exception e) {
		}
		return result;
	}
	
	public List<String> getWaybillCodes() {
		return waybillCodes;
	}

	public void setWaybillCodes(List<String> waybillCodes) {
		this.waybillCodes = waybillCodes;
	}

	public Integer getBagQuantity() {
		return bagQuantity;
	}

	public void setBagQuantity(Integer bagQuantity) {
		this.bagQuantity = bagQuantity;
	}

	public double getDueAmount() {
		return dueAmount;
	}

	public void setDueAmount(double dueAmount) {
		this.dueAmount = dueAmount;
	}
	
	/**
	 * Two decimals with grouping commas, e.g. 1234.5 gives 1,234.50 and 0 gives 0.00.
	 * DecimalFormat rounds half-even by default.
	 */
	public String getFormatDueAmount(){
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		return df.format(dueAmount);
	}

	public String getOperatorTime() {
		return operatorTime;
	}

	public void setOperatorTime(String operatorTime) {
		this.operatorTime = operatorTime;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * Exposed as receiverPhone while the setter is setReceiverMTel, so bean tools see two
	 * different properties.
	 */
	public String getReceiverPhone() {
		return receiverMTel;
	}

	public void setReceiverMTel(String receiverMTel) {
		this.receiverMTel = receiverMTel;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public String toString() {
		// fastjson serializes through the public getters, so derived values such as
		// formatDueAmount and receiverPhone appear too. Disabling circular reference detection
		// writes repeated objects in full rather than as $ref markers.
		return JSON.toJSONString(this, SerializerFeature.DisableCircularReferenceDetect);
	}

	public enum Source {
		POS(1), PDA(2), JNAPP(3), JDWLAPP(4);
		private int value;

		public int getValue() {
			return this.value;
		}

		Source(int value) {
			this.value = value;
		}
	}

	public enum AppId {

		PDA("JDDZQSLD"), JNAPP("JDDZQSAN"), JDWLAPP("JDDZQSWL");

		private String value;

		public String getValue() {
			return this.value;
		}

		AppId(String value) {
			this.value = value;
		}
	}

	// Falls back to the app id that belongs to the source when none is set
	public String fetchAppId() {
		// A blank appId counts as unset: "  " trims to empty and falls through to the source
		// mapping. A value that is set is returned trimmed.
		String appId = getAppId() != null ? getAppId().trim() : null;

		if (appId == null || appId.length() <= 0) {
			Integer source = getSource();
			if (source != null) {
				// The Integer source is unboxed for these comparisons. For example, source 2 gives
				// AppId.PDA's value, while source 1 (POS, which has no AppId entry) or any value
				// outside 2 to 4 leaves null.
				if (source == LogisticsElectronicSignature.Source.PDA.getValue()) {
					appId = LogisticsElectronicSignature.AppId.PDA.getValue();
				} else if (source == LogisticsElectronicSignature.Source.JNAPP.getValue()) {
					appId = LogisticsElectronicSignature.AppId.JNAPP.getValue();
				} else if (source == LogisticsElectronicSignature.Source.JDWLAPP.getValue()) {
					appId = LogisticsElectronicSignature.AppId.JDWLAPP.getValue();
				} else {
					appId = null;
				}
			} else {
				appId = null;
			}
		}

		return appId;
	}
}
