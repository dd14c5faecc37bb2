/*
 * Serializable status holder for one record identified by dbid. For each of eight checked areas
 * (standard, ordering suggestion, training, inventory, relationship, market plan, promotion
 * evaluation and nutrition distribution plan), it stores a status code string and a separate
 * display name. It does not extend MsgResponseInfo and reaches callers nested inside
 * CheckShopResponse. No method validates or converts anything, so a code and its name can disagree
 * if only one of them is set.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

public class CheckSatus implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Record id, held as a string with no format check.
	 */
	private String dbid;
	/**
	 * 标准
	 */
	private String checkStatus;
	/**
	 * Display text for checkStatus; it is set independently, so updating the code does not update
	 * this name.
	 */
	private String checkStatusName;

	/**
	 * 订货建议
	 */
	private String summaryStatus;
	/**
	 * Display text for summaryStatus, stored separately from the code.
	 */
	private String summaryStatusName;

	/**
	 * 培训
	 */
	private String trainStatus;
	/**
	 * Display text for trainStatus, stored separately from the code.
	 */
	private String trainStatusName;

	/**
	 * 库存
	 */
	private String inventoryStatus;
	/**
	 * Display text for inventoryStatus, stored separately from the code.
	 */
	private String inventoryStatusName;

	/**
	 * 关系
	 */
	private String relationshipStatus;
	/**
	 * Display text for relationshipStatus, stored separately from the code.
	 */
	private String relationshipStatusName;

	/**
	 * 市场活动策划案
	 */
	private String marketStatus;
	/**
	 * Display text for marketStatus, stored separately from the code.
	 */
	private String marketStatusName;

	/**
	 * 促销评估
	 */
	private String promotionEvaluationStatus;
	/**
	 * Display text for promotionEvaluationStatus, stored separately from the code.
	 */
	private String promotionEvaluationStatusName;

	/**
	 * 营养品配货方案
	 */
	private String planstatus;
	/**
	 * Display text for planstatus; the accessors keep the lowercase s, as getPlanstatusName.
	 */
	private String planstatusName;

	/**
	 * Returns null until setDbid is called, as do all other getters here.
	 */
	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	/**
	 * Getters for the names come before those for the codes, but each name still belongs to the
	 * code field of the same prefix.
	 */
	public String getCheckStatusName() {
		return checkStatusName;
	}

	public void setCheckStatusName(String checkStatusName) {
		this.checkStatusName = checkStatusName;
	}

	public String getTrainStatusName() {
		return trainStatusName;
	}

	public void setTrainStatusName(String trainStatusName) {
		this.trainStatusName = trainStatusName;
	}

	public String getInventoryStatusName() {
		return inventoryStatusName;
	}

	public void setInventoryStatusName(String inventoryStatusName) {
		this.inventoryStatusName = inventoryStatusName;
	}

	public String getRelationshipStatusName() {
		return relationshipStatusName;
	}

	public void setRelationshipStatusName(String relationshipStatusName) {
		this.relationshipStatusName = relationshipStatusName;
	}

	public String getMarketStatusName() {
		return marketStatusName;
	}

	public void setMarketStatusName(String marketStatusName) {
		this.marketStatusName = marketStatusName;
	}

	public String getPromotionEvaluationStatusName() {
		return promotionEvaluationStatusName;
	}

	public void setPromotionEvaluationStatusName(String promotionEvaluationStatusName) {
		this.promotionEvaluationStatusName = promotionEvaluationStatusName;
	}

	public String getSummaryStatusName() {
		return summaryStatusName;
	}

	public void setSummaryStatusName(String summaryStatusName) {
		this.summaryStatusName = summaryStatusName;
	}

	/**
	 * 标准
	 * 
	 * @return
	 */
	public String getCheckStatus() {
		// The status code is returned exactly as stored; no mapping to its name happens here.
		return checkStatus;
	}

	/**
	 * 标准
	 * 
	 * @param checkStatus
	 */
	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	/**
	 * 培训
	 * 
	 * @return
	 */
	public String getTrainStatus() {
		return trainStatus;
	}

	/**
	 * 培训
	 * 
	 * @param trainStatus
	 */
	public void setTrainStatus(String trainStatus) {
		this.trainStatus = trainStatus;
	}

	/**
	 * 库存
	 * 
	 * @return
	 */
	public String getInventoryStatus() {
		return inventoryStatus;
	}

	/**
	 * 库存
	 * 
	 * @param inventoryStatus
	 */
	public void setInventoryStatus(String inventoryStatus) {
		this.inventoryStatus = inventoryStatus;
	}

	/**
	 * 关系
	 * 
	 * @return
	 */
	public String getRelationshipStatus() {
		return relationshipStatus;
	}

	/**
	 * 关系
	 * 
	 * @param relationshipStatus
	 */
	public void setRelationshipStatus(String relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	/**
	 * 市场活动策划案
	 * 
	 * @return
	 */
	public String getMarketStatus() {
		return marketStatus;
	}

	/**
	 * 市场活动策划案
	 * 
	 * @param marketStatus
	 */
	public void setMarketStatus(String marketStatus) {
		this.marketStatus = marketStatus;
	}

	/**
	 * 促销评估
	 * 
	 * @return
	 */
	public String getPromotionEvaluationStatus() {
		return promotionEvaluationStatus;
	}

	/**
	 * 促销评估
	 * 
	 * @param promotionEvaluationStatus
	 */
	public void setPromotionEvaluationStatus(String promotionEvaluationStatus) {
		this.promotionEvaluationStatus = promotionEvaluationStatus;
	}

	/**
	 * 订货建议
	 * 
	 * @return
	 */
	public String getSummaryStatus() {
		// summaryStatus is the ordering-suggestion code, declared second but accessed here after
		// the others.
		return summaryStatus;
	}

	/***
	 * 订货建议
	 * 
	 * @param summaryStatus
	 */
	public void setSummaryStatus(String summaryStatus) {
		this.summaryStatus = summaryStatus;
	}

	/**
	 * 营养品配货方案
	 * 
	 * @return
	 */
	public String getPlanstatus() {
		// Accessor names follow the field spelling planstatus, not planStatus.
		return planstatus;
	}

	/**
	 * 营养品配货方案
	 * @param planstatus
	 */
	public void setPlanstatus(String planstatus) {
		this.planstatus = planstatus;
	}

	/**
	 * Returns only the stored text; it is not derived from planstatus.
	 */
	public String getPlanstatusName() {
		return planstatusName;
	}

	public void setPlanstatusName(String planstatusName) {
		this.planstatusName = planstatusName;
	}

    

}
