/*
 * A plain mutable settings holder for a tab bar, read back through its getters. Several setters
 * are aliases for the same field. setTitles, setTabTexts and setTabNames all write tabTitles;
 * setIds and setTabTypes write tabIds; the three text-selector setters write textColorResId.
 * Titles and ids are index-aligned lists, and a null list is replaced with an empty one, so the
 * list getters never return null.
 */
package com.jd.mrd.jdhelp.view;

import android.graphics.Color;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * TabView 的配置：每个 tab 的标题和 id（一一对应）、选中监听、文字颜色选择器、
 * 文字大小（像素）、指示条颜色、下分割线颜色、tab 之间竖线颜色、tab 背景色。
 */
public class TabViewConfig {

	/**
	 * Entry i of tabTitles pairs with entry i of tabIds; nothing here checks that the two lengths
	 * match.
	 */
	private List<String> tabTitles = new ArrayList<String>();
	private List<Integer> tabIds = new ArrayList<Integer>();
	private RadioGroup.OnCheckedChangeListener listener;
	/**
	 * A color resource id, not a color value; the default is the platform's black.
	 */
	private int textColorResId = android.R.color.black;
	/**
	 * In pixels, per the class comment.
	 */
	private int textSize = 28;
	private int indicatorColor = Color.RED;
	private int dividerColor = Color.LTGRAY;
	private int separatorColor = Color.LTGRAY;
	private int tabBackgroundColor = Color.WHITE;
	/**
	 * Stays 0 until set; Android never assigns 0 as a resource id.
	 */
	private int tabBackground;
	private boolean horizontal = true;

	public List<String> getTabTitles() {
		return tabTitles;
	}

	public void setTabTitles(List<String> tabTitles) {
		// The caller's list is stored as is, not copied, so later changes the caller makes show up
		// here.
		this.tabTitles = tabTitles != null ? tabTitles : new ArrayList<String>();
	}

	public void setTitles(List<String> titles) {
		setTabTitles(titles);
	}

	public void setTabTexts(List<String> titles) {
		setTabTitles(titles);
	}

	public void setTabNames(List<String> titles) {
		setTabTitles(titles);
	}

	public List<Integer> getTabIds() {
		return tabIds;
	}

	public void setTabIds(List<Integer> tabIds) {
		// Stored by reference like the titles; null becomes an empty list.
		this.tabIds = tabIds != null ? tabIds : new ArrayList<Integer>();
	}

	public void setIds(List<Integer> ids) {
		setTabIds(ids);
	}

	public void setTabTypes(List<Integer> tabTypes) {
		setTabIds(tabTypes);
	}

	public RadioGroup.OnCheckedChangeListener getListener() {
		return listener;
	}

	public void setListener(RadioGroup.OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 文字颜色选择器（color 资源 id，选中和未选中两种颜色）
	 */
	public int getTextColorResId() {
		return textColorResId;
	}

	public void setTextSelector(int textColorResId) {
		this.textColorResId = textColorResId;
	}

	public void setTextColorSelector(int textColorResId) {
		this.textColorResId = textColorResId;
	}

	public void setTextDrawable(int textColorResId) {
		this.textColorResId = textColorResId;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 选中 tab 下方指示条的颜色
	 */
	public int getIndicatorColor() {
		return indicatorColor;
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	/**
	 * setSliderColor, setSiderColor and setTextColor all write indicatorColor.
	 */
	public void setSliderColor(int sliderColor) {
		this.indicatorColor = sliderColor;
	}

	public void setSiderColor(int sliderColor) {
		this.indicatorColor = sliderColor;
	}

	/**
	 * Sets the indicator color; text color comes only from textColorResId.
	 */
	public void setTextColor(int color) {
		this.indicatorColor = color;
	}

	/**
	 * 整个 tab 栏下分割线的颜色
	 */
	public int getDividerColor() {
		return dividerColor;
	}

	/**
	 * The only setter for dividerColor.
	 */
	public void setLineColor(int lineColor) {
		this.dividerColor = lineColor;
	}

	public int getSeparatorColor() {
		return separatorColor;
	}

	public void setSeparatorColor(int separatorColor) {
		this.separatorColor = separatorColor;
	}

	public int getTabBackgroundColor() {
		return tabBackgroundColor;
	}

	public void setTabBackgroundColor(int tabBackgroundColor) {
		this.tabBackgroundColor = tabBackgroundColor;
	}

	/**
	 * tab 背景（drawable 资源 id）
	 */
	public int getTabBackground() {
		return tabBackground;
	}

	public void setTabBackground(int tabBackground) {
		this.tabBackground = tabBackground;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	/**
	 * Defaults to true.
	 */
	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}
}
