/*
 * Serializable value holder for one manager's ranking record, with query date, region, distributor
 * and manager name strings, float scores, rankings and rates, and long manager counts at
 * distributor, region and country level. Values go in and out only through plain accessors that
 * check nothing, so null strings or negative numbers are kept exactly as given. toString joins
 * every field into one line for logging.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class RankManagerInfo implements Serializable{
    /**
     * Fixed serialization version id; changing it makes instances serialized before the change
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String queryDate;
    private String regionName;
    private String distributeName;
    private String managerName;
    /**
     * The metrics are primitive floats, so any metric never set reads as 0.0. A missing value
     * therefore looks the same as a real score or ranking of zero.
     */
    private float totalScore;
    private float distributeRanking;
    private float regionRanking;
    private float countryRanking;
    private float checkCount;
    private float passRate;
    private float count;
    private float sales;
    private float salesRate;
    private float t24HRanking;
    private float installRanking;//安装
    private float badRate;
    private float ontimeRate;
    private float orderBadRate;
    private float guestPrice;//客单价
    private long managerInDistribute; //配送商内管理员数
    /**
     * The long counts hold whole numbers apart from the float metrics and also default to 0 when
     * never set.
     */
    private long distributemanagerNum;
    private long managerInRegion; // 所属大区内管理员数
    private long regionmanagerNum;
    private long managerInCountry; // 全国管理员数
    private long countrymanagerNum;
    
	public String getQueryDate() {
		return queryDate;
	}
	/**
	 * Stored as the string passed in, with no date parsing or format check, so the caller decides
	 * its format.
	 */
	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getDistributeName() {
		return distributeName;
	}
	public void setDistributeName(String distributeName) {
		this.distributeName = distributeName;
	}
	public String getManagerName() {
		return managerName;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	public float getDistributeRanking() {
		return distributeRanking;
	}
	public void setDistributeRanking(float distributeRanking) {
		this.distributeRanking = distributeRanking;
	}
	public float getRegionRanking() {
		return regionRanking;
	}
	public void setRegionRanking(float regionRanking) {
		this.regionRanking = regionRanking;
	}
	public float getCountryRanking() {
		return countryRanking;
	}
	public void setCountryRanking(float countryRanking) {
		this.countryRanking = countryRanking;
	}
	public float getCheckCount() {
		return checkCount;
	}
	public void setCheckCount(float checkCount) {
		this.checkCount = checkCount;
	}
	public float getPassRate() {
		return passRate;
	}
	public void setPassRate(float passRate) {
		this.passRate = passRate;
	}
	public float getCount() {
		return count;
	}
	public void setCount(float count) {
		// count is a float like the other metrics, so whole values above 16,777,216 (2^24) may be
		// rounded when stored.
		this.count = count;
	}
	public float getSales() {
		return sales;
	}
	public void setSales(float sales) {
		this.sales = sales;
	}
	public float getSalesRate() {
		return salesRate;
	}
	public void setSalesRate(float salesRate) {
		this.salesRate = salesRate;
	}
	public float getT24HRanking() {
		return t24HRanking;
	}
	/**
	 * The parameter is spelled t24hRanking with a lowercase h, so it does not shadow the field
	 * t24HRanking and the bare assignment writes the field. Giving the parameter the field's exact
	 * name would silently turn this into a self-assignment.
	 */
	public void setT24HRanking(float t24hRanking) {
		t24HRanking = t24hRanking;
	}
	public float getInstallRanking() {
		return installRanking;
	}
	public void setInstallRanking(float installRanking) {
		this.installRanking = installRanking;
	}
	public float getBadRate() {
		return badRate;
	}
	public void setBadRate(float badRate) {
		this.badRate = badRate;
	}
	public float getOntimeRate() {
		return ontimeRate;
	}
	public void setOntimeRate(float ontimeRate) {
		this.ontimeRate = ontimeRate;
	}
	public float getOrderBadRate() {
		return orderBadRate;
	}
	public void setOrderBadRate(float orderBadRate) {
		this.orderBadRate = orderBadRate;
	}
	public float getGuestPrice() {
		return guestPrice;
	}
	public void setGuestPrice(float guestPrice) {
		this.guestPrice = guestPrice;
	}
	public long getManagerInDistribute() {
		return managerInDistribute;
	}
	public void setManagerInDistribute(long managerInDistribute) {
		this.managerInDistribute = managerInDistribute;
	}
	public long getDistributemanagerNum() {
		return distributemanagerNum;
	}
	public void setDistributemanagerNum(long distributemanagerNum) {
		this.distributemanagerNum = distributemanagerNum;
	}
	public long getManagerInRegion() {
		return managerInRegion;
	}
	public void setManagerInRegion(long managerInRegion) {
		this.managerInRegion = managerInRegion;
	}
	public long getRegionmanagerNum() {
		return regionmanagerNum;
	}
	public void setRegionmanagerNum(long regionmanagerNum) {
		this.regionmanagerNum = regionmanagerNum;
	}
	public long getManagerInCountry() {
		return managerInCountry;
	}
	public void setManagerInCountry(long managerInCountry) {
		this.managerInCountry = managerInCountry;
	}
	public long getCountrymanagerNum() {
		return countrymanagerNum;
	}
	public void setCountrymanagerNum(long countrymanagerNum) {
		this.countrymanagerNum = countrymanagerNum;
	}
	@Override
	public String toString() {
		// Builds the text by concatenating all 25 instance fields in declaration order. Null
		// strings print as null, and floats print in Java's float form, so 12 shows as 12.0 and
		// 3.5 as 3.5.
		return "RankCenterInfo [queryDate=" + queryDate + ", regionName="
				+ regionName + ", distributeName=" + distributeName
				+ ", managerName=" + managerName + ", totalScore=" + totalScore
				+ ", distributeRanking=" + distributeRanking
				+ ", regionRanking=" + regionRanking + ", countryRanking="
				+ countryRanking + ", checkCount=" + checkCount
				+ ", passRate=" + passRate + ", count=" + count + ", sales="
				+ sales + ", salesRate=" + salesRate + ", t24HRanking="
				+ t24HRanking + ", installRanking=" + installRanking
				+ ", badRate=" + badRate + ", ontimeRate=" + ontimeRate
				+ ", orderBadRate=" + orderBadRate + ", guestPrice="
				+ guestPrice + ", managerInDistribute=" + managerInDistribute
				+ ", distributemanagerNum=" + distributemanagerNum
				+ ", managerInRegion=" + managerInRegion
				+ ", regionmanagerNum=" + regionmanagerNum
				+ ", managerInCountry=" + managerInCountry
				+ ", countrymanagerNum=" + countrymanagerNum + "]";
	}

   
}
