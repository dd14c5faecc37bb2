/*
 * Serializable snapshot of one business department's performance on a query date. It holds region
 * and area names, a total score, region and group rankings, and rates and amounts such as
 * acceptance count, pass rate, sales, bad-review rates and average order value. Scores, rates and
 * rankings are floats, while department counts and positions are longs. So the position within the
 * region reads as distributeInRegion out of regionDistributeNum. Every numeric field is primitive,
 * so a value the server omits reads as 0. toString renders every data field.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 营业部信息
 */
public class RankCenterInfo implements Serializable {

	/**
	 * Fixed serialization id; it must stay constant for previously serialized instances to load.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 查询当前排名的日期
	 */
	private String queryDate;
	/**
	 * 大区
	 */
	private String regionName;
	/**
	 * 营业区
	 */
	private String distributeName;
	/**
	 * 总分
	 */
	private float totalScore;
	/**
	 * 大区排名
	 */
	private float regionRanking;
	/**
	 * 集团排名
	 */
	private float countryRanking;
	/**
	 * 验收商家数
	 */
	private float checkCount;
	/**
	 * 达标率
	 */
	private float passRate;
	/**
	 * 上架数量
	 */
	private float count;
	/**
	 * 贡献额
	 */
	private float sales;
	/**
	 * 子单贡献率(%)
	 */
	private float salesRate;
	/**
	 * 24小时达标率
	 */
	private float t24HRanking;
	/**
	 * 安装排名
	 */
	private float installRanking;
	/**
	 * 差评率
	 */
	private float badRate;
	/**
	 * 安装按时完成率
	 */
	private float ontimeRate;
	/**
	 * 订单差评率
	 */
	private float orderBadRate;
	/**
	 * 客单价
	 */
	private float guestPrice;
	/**
	 * 大区营业部数量
	 */
	private long regionDistributeNum;
	/**
	 * 当前营业部大区排名(位置)
	 */
	private long distributeInRegion;
	/**
	 * 集团营业部数量
	 */
	private long countryDistributeNum;
	/**
	 * 当前营业部集团排名(位置)
	 */
	private long distributeInCountry;
	
	/**
	 * 查询当前排名的日期
	 * @return
	 */
	public String getQueryDate() {
		// The date is kept as an unparsed string in whatever format the server sends.
		return queryDate;
	}
	/**
	 * 查询当前排名的日期
	 * @param queryDate
	 */
	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}
	/**
	 * 大区
	 * @return
	 */
	public String getRegionName() {
		return regionName;
	}
	/**
	 * 大区
	 * @param regionName
	 */
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	/**
	 * 营业区
	 * @return
	 */
	public String getDistributeName() {
		return distributeName;
	}
	/**
	 * 营业区
	 * @param distributeName
	 */
	public void setDistributeName(String distributeName) {
		this.distributeName = distributeName;
	}
	/**
	 * 总分
	 * @return
	 */
	public float getTotalScore() {
		// Float; 0.0 if the value was never set.
		return totalScore;
	}
	/**
	 * 总分
	 * @param totalScore
	 */
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	/**
	 * 大区排名
	 * @return
	 */
	public float getRegionRanking() {
		// A float ranking; the whole-number position within the region is held separately in
		// distributeInRegion.
		return regionRanking;
	}
	/**
	 * 大区排名
	 * @param regionRanking
	 */
	public void setRegionRanking(float regionRanking) {
		this.regionRanking = regionRanking;
	}
	/**
	 * 集团排名
	 * @return
	 */
	public float getCountryRanking() {
		// A float ranking; the whole-number position in the group is held separately in
		// distributeInCountry.
		return countryRanking;
	}
	/**
	 * 集团排名
	 * @param countryRanking
	 */
	public void setCountryRanking(float countryRanking) {
		this.countryRanking = countryRanking;
	}
	/**
	 * 验收商家数
	 * @return
	 */
	public float getCheckCount() {
		// A count stored as a float, so fractional values are kept without rounding.
		return checkCount;
	}
	/**
	 * 验收商家数
	 */
	public void setCheckCount(float checkCount) {
		this.checkCount = checkCount;
	}
	/**
	 * 达标率
	 */
	public float getPassRate() {
		// Returned exactly as stored; no scaling to a percentage happens here.
		return passRate;
	}
	/**
	 * 达标率
	 */
	public void setPassRate(float passRate) {
		this.passRate = passRate;
	}
	
	/**
	 * 上架数量
	 */
	public float getCount() {
		// Another count held as a float, like checkCount.
		return count;
	}
	/**
	 * 上架数量 
	 */
	public void setCount(float count) {
		this.count = count;
	}
	/**
	 * 贡献额
	 */
	public float getSales() {
		return sales;
	}
	/**
	 * 贡献额
	 */
	public void setSales(float sales) {
		this.sales = sales;
	}
	
	/**
	 * 子单贡献率
	 * @return
	 */
	public float getSalesRate() {
		// Its field comment marks it as a percentage, so 12.5 means 12.5 percent, not 0.125.
		return salesRate;
	}
	
	/**
	 * 子单贡献率
	 * @param salesRate
	 */
	public void setSalesRate(float salesRate) {
		this.salesRate = salesRate;
	}
	/**
	 * 24小时达标率
	 * @return
	 */
	public float getT24HRanking() {
		// Returned unscaled, as a float.
		return t24HRanking;
	}
	/**
	 * 24小时达标率
	 * @param t24HRanking
	 */
	public void setT24HRanking(float t24HRanking) {
		this.t24HRanking = t24HRanking;
	}
	

	/**
	 * 安装排名
	 * @return
	 */
	public float getInstallRanking() {
		return installRanking;
	}
	/**
	 * 安装排名
	 * @param installRanking
	 */
	public void setInstallRanking(float installRanking) {
		this.installRanking = installRanking;
	}
	/**
	 * 差评率
	 * @return
	 */
	public float getBadRate() {
		// Kept apart from orderBadRate; the two are separate values and neither is computed from
		// the other.
		return badRate;
	}
	/**
	 * 差评率
	 * @param badRate
	 */
	public void setBadRate(float badRate) {
		this.badRate = badRate;
	}
	/**
	 * 安装按时完成率
	 * @return
	 */
	public float getOntimeRate() {
		return ontimeRate;
	}
	/**
	 * 安装按时完成率
	 * @param ontimeRate
	 */
	public void setOntimeRate(float ontimeRate) {
		this.ontimeRate = ontimeRate;
	}
	/**
	 * 订单差评率
	 * @return
	 */
	public float getOrderBadRate() {
		return orderBadRate;
	}
	/**
	 * 订单差评率
	 * @param orderBadRate
	 */
	public void setOrderBadRate(float orderBadRate) {
		this.orderBadRate = orderBadRate;
	}
	/**
	 * 客单价
	 * @return
	 */
	public float getGuestPrice() {
		// A float amount, so monetary precision is limited to what a float can hold.
		return guestPrice;
	}
	/**
	 * 客单价
	 * @param guestPrice
	 */
	public void setGuestPrice(float guestPrice) {
		this.guestPrice = guestPrice;
	}
	/**
	 * 大区营业部数量
	 * @return
	 */
	public long getRegionDistributeNum() {
		// The total that distributeInRegion counts against; for example, 3 out of 20 means the
		// department is third of 20 in its region.
		return regionDistributeNum;
	}
	/**
	 * 大区营业部数量
	 * @param regionDistributeNum
	 */
	public void setRegionDistributeNum(long regionDistributeNum) {
		this.regionDistributeNum = regionDistributeNum;
	}
	/**
	 * 当前营业部大区排名(位置)
	 * @return
	 */
	public long getDistributeInRegion() {
		// A long position, read against regionDistributeNum.
		return distributeInRegion;
	}
	/**
	 * 当前营业部大区排名(位置)
	 * @param distributeInRegion
	 */
	public void setDistributeInRegion(long distributeInRegion) {
		this.distributeInRegion = distributeInRegion;
	}
	/**
	 * 当前营业部集团排名(位置)
	 * @return
	 */
	public long getDistributeInCountry() {
		// A long position, read against countryDistributeNum.
		return distributeInCountry;
	}
	/**
	 * 当前营业部集团排名(位置)
	 * @param distributeInCountry
	 */
	public void setDistributeInCountry(long distributeInCountry) {
		this.distributeInCountry = distributeInCountry;
	}
	/**
	 * 集团营业部数量
	 * @return
	 */
	public long getCountryDistributeNum() {
		// For example, distributeInCountry 15 with countryDistributeNum 300 means 15th of 300 in
		// the group.
		return countryDistributeNum;
	}
	/**
	 * 集团营业部数量
	 * @param countryDistributeNum
	 */
	public void setCountryDistributeNum(long countryDistributeNum) {
		this.countryDistributeNum = countryDistributeNum;
	}
	@Override
	public String toString() {
		// Concatenation prints null strings as "null" and floats in Float.toString form, for
		// example 0.5. The position fields appear before their totals here, unlike in the field
		// order.
		return "RankCenterInfo [queryDate=" + queryDate + ", regionName="
				+ regionName + ", distributeName=" + distributeName
				+ ", totalScore=" + totalScore + ", regionRanking="
				+ regionRanking + ", countryRanking=" + countryRanking
				+ ", checkCount=" + checkCount + ", passRate=" + passRate
				+ ", count=" + count + ", sales=" + sales + ", salesRate="
				+ salesRate + ", t24HRanking=" + t24HRanking
				+ ", installRanking=" + installRanking + ", badRate=" + badRate
				+ ", ontimeRate=" + ontimeRate + ", orderBadRate="
				+ orderBadRate + ", guestPrice=" + guestPrice
				+ ", distributeInRegion=" + distributeInRegion
				+ ", regionDistributeNum=" + regionDistributeNum
				+ ", distributeInCountry=" + distributeInCountry
				+ ", countryDistributeNum=" + countryDistributeNum + "]";
	}
}
