/*
 * A tab configuration that adds a second set of accessor names over the inherited TabViewConfig
 * properties. Each method forwards to an inherited getter or setter, so both names read and write
 * the same value. Several differently named setters write the same property: four write the
 * indicator color and two write the text size. The activity field is stored by its setter only.
 */
package com.jd.mrd.jdhelp.base.view;

import com.jd.mrd.jdhelp.view.TabViewConfig;
import android.app.Activity;

import java.util.List;

/**
 * TabView 的配置（标题、id、监听、颜色、字号），字段见 com.jd.mrd.jdhelp.view.TabViewConfig，
 * 这里补上按另一套名字读写的方法。
 */
public class TabViewBean extends com.jd.mrd.jdhelp.view.TabViewConfig {

	/**
	 * 使用这套 tab 的页面
	 */
	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public List<String> getTitles() {
		return getTabTitles();
	}

	/**
	 * setTitleList and setTabLabels both store through setTabTitles, so whichever is called last
	 * decides the titles.
	 */
	public void setTitleList(List<String> titles) {
		setTabTitles(titles);
	}

	public void setTabLabels(List<String> titles) {
		setTabTitles(titles);
	}

	public List<Integer> getIds() {
		return getTabIds();
	}

	public void setIdList(List<Integer> ids) {
		setTabIds(ids);
	}

	public int getSliderColor() {
		return getIndicatorColor();
	}

	/**
	 * setSelectedColor, setCheckedColor, setHighlightColor and setTabColor all write the one
	 * indicator color, so the last call wins.
	 */
	public void setSelectedColor(int color) {
		setIndicatorColor(color);
	}

	public void setCheckedColor(int color) {
		setIndicatorColor(color);
	}

	public void setHighlightColor(int color) {
		setIndicatorColor(color);
	}

	public void setTabColor(int color) {
		setIndicatorColor(color);
	}

	public int getBottomLineColor() {
		return getDividerColor();
	}

	public int getButtonBackgroundColor() {
		return getTabBackgroundColor();
	}

	public int getTabTextSize() {
		return getTextSize();
	}

	public void setTabTextSize(int textSize) {
		setTextSize(textSize);
	}

	public void setTabSize(int textSize) {
		setTextSize(textSize);
	}

	public void setTextSelectorRes(int textColorResId) {
		setTextSelector(textColorResId);
	}

	/**
	 * tab 是否排成一行（横向）
	 */
	public boolean isVertical() {
		return isHorizontal();
	}
}
