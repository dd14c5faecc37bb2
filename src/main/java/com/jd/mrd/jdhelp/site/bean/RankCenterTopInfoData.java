/*
 * One row of the distribution center ranking: number, name, rank and score.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 分拨（配送商）排行榜中的一行
 */
public class RankCenterTopInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String distributeNo; // 编号
	private String distributeName; // 名称
	/**
	 * Plain int rank, which reads 0 when unset.
	 */
	private int ranking; // 排名
	/**
	 * Float score, which reads 0.0 when unset.
	 */
	private float score; // 得分

	public String getDistributeNo() {
		return distributeNo;
	}

	public void setDistributeNo(String distributeNo) {
		this.distributeNo = distributeNo;
	}

	public String getDistributeName() {
		return distributeName;
	}

	public void setDistributeName(String distributeName) {
		this.distributeName = distributeName;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	@Override
	public String toString() {
		// Uses the runtime class name, so a RankCenterTopInfo prints under its own name but still
		// shows only these four fields, not its top ten list.
		return getClass().getSimpleName() + " [distributeNo=" + distributeNo + ", distributeName=" + distributeName + ", ranking=" + ranking + ", score=" + score + "]";
	}
}
