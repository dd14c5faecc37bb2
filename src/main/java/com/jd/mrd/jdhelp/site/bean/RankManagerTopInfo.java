package com.jd.mrd.jdhelp.site.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 站长排行：我的排名与前十名
 */
public class RankManagerTopInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String managerNo; // 编号
	private String managerName; // 名称
	private int ranking; // 排名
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

	private ArrayList<RankManagerTopInfoData> top10Ranking; // 前十名

	public ArrayList<RankManagerTopInfoData> getTop10Ranking() {
		return top10Ranking;
	}

	public void setTop10Ranking(ArrayList<RankManagerTopInfoData> top10Ranking) {
		this.top10Ranking = top10Ranking;
	}
	@Override
	public String toString() {
		return "RankManagerTopInfo [managerNo=" + managerNo + ", managerName=" + managerName + ", ranking=" + ranking + ", managerScore=" + managerScore + "]";
	}
}
