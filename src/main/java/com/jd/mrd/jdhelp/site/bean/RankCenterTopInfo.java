package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分拨排行：我的排名与前十名
 */
public class RankCenterTopInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String distributeNo; // 编号
	private String distributeName; // 名称
	private int ranking; // 排名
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

	private ArrayList<RankCenterTopInfoData> top10Ranking; // 前十名

	public ArrayList<RankCenterTopInfoData> getTop10Ranking() {
		return top10Ranking;
	}

	public void setTop10Ranking(ArrayList<RankCenterTopInfoData> top10Ranking) {
		this.top10Ranking = top10Ranking;
	}
	@Override
	public String toString() {
		return "RankCenterTopInfo [distributeNo=" + distributeNo + ", distributeName=" + distributeName + ", ranking=" + ranking + ", score=" + score + "]";
	}
}
