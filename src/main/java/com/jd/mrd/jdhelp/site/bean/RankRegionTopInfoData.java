/*
 * One row of the region ranking: number, name, rank and score.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;

/**
 * 大区排行榜中的一行
 */
public class RankRegionTopInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String regionNo; // 编号
	private String regionName; // 名称
	/**
	 * Plain int rank, which reads 0 when unset.
	 */
	private int ranking; // 排名
	/**
	 * Float score, which reads 0.0 when unset.
	 */
	private float score; // 得分

	public String getRegionNo() {
		return regionNo;
	}

	public void setRegionNo(String regionNo) {
		this.regionNo = regionNo;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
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
		// Uses the runtime class name, so a RankRegionTopInfo prints under its own name but shows
		// only these four fields.
		return getClass().getSimpleName() + " [regionNo=" + regionNo + ", regionName=" + regionName + ", ranking=" + ranking + ", score=" + score + "]";
	}
}
