/*
 * Serializable value holder for one region's ranking record, with the query date and region name,
 * float scores, rankings and rates, and two long counts. It carries the same metrics as the
 * manager record but has no distributor or manager fields. Accessors store values unchecked, and
 * toString joins every field for logging.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class RankRegionInfo implements Serializable{
    /**
     * Fixed serialization id; altering it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = 1L;
    private String queryDate;
    private String regionName;
    /**
     * Unset float metrics stay at 0.0, so a region with no data looks the same as one scoring
     * zero.
     */
    private float totalScore;
    private float regionRanking;
    private float countryRanking;
    private float checkCount;
    private float passRate;
    /**
     * count is a float, so whole values beyond 16,777,216 may be rounded when stored.
     */
    private float count;
    private float sales;
    private float salesRate;
    private float t24HRanking;
    private float installRanking;
    private float badRate;
    private float ontimeRate;
    private float orderBadRate;
    private float guestPrice;
    /**
     * Both long counts default to 0 and are stored exactly as given, with no check relating one to
     * the other.
     */
    private long regionInCountry;
    private long countryRegionNum;
    
	public String getQueryDate() {
		return queryDate;
	}
	/**
	 * Kept as a plain string; nothing parses or validates it as a date.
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
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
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
	 * The parameter t24hRanking differs in case from the field t24HRanking, which is why the bare
	 * assignment writes the field. Matching the names would make it assign the parameter to
	 * itself.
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
	public long getRegionInCountry() {
		return regionInCountry;
	}
	public void setRegionInCountry(long regionInCountry) {
		this.regionInCountry = regionInCountry;
	}
	public long getCountryRegionNum() {
		return countryRegionNum;
	}
	public void setCountryRegionNum(long countryRegionNum) {
		this.countryRegionNum = countryRegionNum;
	}
	@Override
	public String toString() {
		// Concatenates all 18 instance fields in declaration order. Nulls print as null, and a
		// float such as 7 prints as 7.0.
		return "RankRegionInfo [queryDate=" + queryDate + ", regionName="
				+ regionName + ", totalScore=" + totalScore + ", regionRanking="
				+ regionRanking + ", countryRanking=" + countryRanking
				+ ", checkCount=" + checkCount + ", passRate=" + passRate
				+ ", count=" + count + ", sales=" + sales + ", salesRate="
				+ salesRate + ", t24HRanking=" + t24HRanking
				+ ", installRanking=" + installRanking + ", badRate=" + badRate
				+ ", ontimeRate=" + ontimeRate + ", orderBadRate="
				+ orderBadRate + ", guestPrice=" + guestPrice
				+ ", regionInCountry=" + regionInCountry
				+ ", countryRegionNum=" + countryRegionNum + "]";
	}

   
}
