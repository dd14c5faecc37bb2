package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大区排行：我的排名与前十名
 */
public class RankRegionTopInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String regionNo; // 编号
	private String regionName; // 名称
	private int ranking; // 排名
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

	private ArrayList<RankRegionTopInfoData> top10Ranking; // 前十名

	public ArrayList<RankRegionTopInfoData> getTop10Ranking() {
		return top10Ranking;
	}

	public void setTop10Ranking(ArrayList<RankRegionTopInfoData> top10Ranking) {
		this.top10Ranking = top10Ranking;
	}
	@Override
	public String toString() {
		return "RankRegionTopInfo [regionNo=" + regionNo + ", regionName=" + regionName + ", ranking=" + ranking + ", score=" + score + "]";
	}
}
