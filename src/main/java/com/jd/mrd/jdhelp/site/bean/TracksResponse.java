/*
 * Serializable per-manager track statistics: the total count, distance, ranking and share as
 * floats, the manager's name and account, and a list of shopByManagerNoResponse entries.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.List;

public class TracksResponse implements Serializable {
	private static final long serialVersionUID = 1L;
    
	private float count;//总数量
	private float distances;//总行程
	/**
	 * Ranking is a float, so whole ranks arrive as values like 3.0, and a float stops holding
	 * every integer exactly above 16,777,216.
	 */
	private float ranking;//排名
	private float rates;//占比
	private String managerNeme;//巡场人
	private String managerNo;//登录账号
	/**
	 * Each entry carries a shop code, name, plan status name, count and level.
	 */
	private List<shopByManagerNoResponse> checkList;
	public String getManagerNo() {
		return managerNo;
	}
	public void setManagerNo(String managerNo) {
		this.managerNo = managerNo;
	}
	public String getManagerNeme() {
		return managerNeme;
	}
	public void setManagerNeme(String managerNeme) {
		this.managerNeme = managerNeme;
	}
	public float getCount() {
		return count;
	}
	public void setCount(float count) {
		this.count = count;
	}
	public float getDistances() {
		return distances;
	}
	public void setDistances(float distances) {
		this.distances = distances;
	}
	public float getRanking() {
		return ranking;
	}
	public void setRanking(float ranking) {
		this.ranking = ranking;
	}
	public float getRates() {
		return rates;
	}
	public void setRates(float rates) {
		this.rates = rates;
	}
	public List<shopByManagerNoResponse> getCheckList() {
		return checkList;
	}
	public void setCheckList(List<shopByManagerNoResponse> checkList) {
		this.checkList = checkList;
	}
	
	
}
