/*
 * One row of the station manager ranking: number, name, rank and score.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 站长排行榜中的一行
 */
public class RankManagerTopInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String managerNo; // 编号
	private String managerName; // 名称
	/**
	 * Plain int rank, which reads 0 when unset.
	 */
	private int ranking; // 排名
	/**
	 * Named managerScore rather than score, unlike the center and region rows, so code that
	 * handles all three cannot share one getter.
	 */
	private float managerScore; // 得分

	public String getManagerNo() {
		return managerNo;
	}

	public void setManagerNo(String managerNo) {
		this.managerNo = managerNo;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public float getManagerScore() {
		return managerScore;
	}

	public void setManagerScore(float managerScore) {
		this.managerScore = managerScore;
	}

	@Override
	public String toString() {
		// Uses the runtime class name, so a RankManagerTopInfo prints under its own name but still
		// shows only these four fields, not its top ten list.
		return getClass().getSimpleName() + " [managerNo=" + managerNo + ", managerName=" + managerName + ", ranking=" + ranking + ", managerScore=" + managerScore + "]";
	}
}
