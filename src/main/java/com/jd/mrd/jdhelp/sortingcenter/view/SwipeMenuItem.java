/*
 * Holds only the title text that SwipeMenuListView shows as one entry of its pop-up; the title can
 * be changed after construction.
 */
package com.jd.mrd.jdhelp.sortingcenter.view;

/**
 * 列表项的一个操作（如"删除"）
 */
public class SwipeMenuItem {

	private String title;

	public SwipeMenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
