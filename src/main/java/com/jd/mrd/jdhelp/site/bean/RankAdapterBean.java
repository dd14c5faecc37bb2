/*
 * Plain holder for one ranked worker: id, name, performance score and rank. It is not Serializable
 * and does not extend MsgResponseInfo, so it is filled in by other code rather than decoded as a
 * response.
 */
package com.jd.mrd.jdhelp.site.bean;

/**
 * 绩效排名前三水机工
 */
public class RankAdapterBean {
	/**
	 * The worker id is kept as a string with no format check.
	 */
	private String adapterNumber;
	private String adapterName;
	/**
	 * A primitive float, so an unset score reads as 0.0 rather than null.
	 */
	private float adapterScore;
	/**
	 * A primitive int, so an unset rank reads as 0 and cannot be told apart from a rank given as
	 * 0.
	 */
	private int adapterRanking;
	/**
	 * 获得水机工ID
	 */
	public String getAdapterNumber() {
		return adapterNumber;
	}
	
	/**
	 * 设置水机工ID 
	 */
	public void setAdapterNumber(String adapterNumber) {
		this.adapterNumber = adapterNumber;
	}
	
	/**
	 * 获得水机工名称
	 */
	public String getAdapterName() {
		return adapterName;
	}
	
	/**
	 * 设置水机工名字
	 */
	public void setAdapterName(String adapterName) {
		this.adapterName = adapterName;
	}
	
	/**
	 * 获得水机工绩效得分
	 */
	public float getAdapterScore() {
		return adapterScore;
	}
	
	/**
	 * 设置水机工绩效得分
	 */
	public void setAdapterScore(float adapterScore) {
		this.adapterScore = adapterScore;
	}
	
	/**
	 * 获得水机工排名
	 */
	public int getAdapterRanking() {
		return adapterRanking;
	}
	
	/**
	 * 设置水机工排名
	 */
	public void setAdapterRanking(int adapterRanking) {
		this.adapterRanking = adapterRanking;
	}
	

}
