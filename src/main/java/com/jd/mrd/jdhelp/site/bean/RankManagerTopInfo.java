/*
 * The caller's own manager row comes from the inherited fields, and the top ten rows sit in a list
 * of that same row type.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.ArrayList;

/**
 * 站长排行：我的排名与前十名（我的一行同排行榜中的一行 RankManagerTopInfoData）
 */
public class RankManagerTopInfo extends RankManagerTopInfoData {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set.
	 */
	private ArrayList<RankManagerTopInfoData> top10Ranking; // 前十名

	public ArrayList<RankManagerTopInfoData> getTop10Ranking() {
		return top10Ranking;
	}

	public void setTop10Ranking(ArrayList<RankManagerTopInfoData> top10Ranking) {
		this.top10Ranking = top10Ranking;
	}
}
