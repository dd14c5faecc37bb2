/*
 * The caller's own center row comes from the inherited fields, and the top ten rows sit in a list
 * of that same row type.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.ArrayList;

/**
 * 分拨排行：我的排名与前十名（我的一行同排行榜中的一行 RankCenterTopInfoData）
 */
public class RankCenterTopInfo extends RankCenterTopInfoData {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set.
	 */
	private ArrayList<RankCenterTopInfoData> top10Ranking; // 前十名

	public ArrayList<RankCenterTopInfoData> getTop10Ranking() {
		return top10Ranking;
	}

	public void setTop10Ranking(ArrayList<RankCenterTopInfoData> top10Ranking) {
		this.top10Ranking = top10Ranking;
	}
}
