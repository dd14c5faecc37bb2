/*
 * Describes one Me-screen row for MenuMeAdapter: icon resource, title, secondary text with an
 * optional colour string, divider flag and click handler. It can also carry a prebuilt view that
 * replaces the generated row.
 */
package com.jd.mrd.jdhelp.base.menu.bean;

import android.view.View;

import com.jd.mrd.jdhelp.base.menu.Interface.IMenuMeOnclickItem;

/**
 * 
 * @ClassName: MeBean
 * @Description: ME 界面菜单的bean
 */
public class MeBean {

	/**
	 * 图片资源id
	 */
	private int icon_id;

	/**
	 * 文本
	 */
	private String text;
	
	/**
	 * 其它文本
	 */
	private String text_other;
	
	/**
	 * 其它文本 颜色
	 */
	private String text_other_color;

	/**
	 * 点击响应
	 */
	private IMenuMeOnclickItem mIMenuMeOnclickItem;

	/**
	 * 是否显示分割线
	 */
	private boolean isShowDividingLine = false;

	/**
	 * 显示的View，如果设置就显示
	 */
	private View showView;

	public int getIcon_id() {
		return icon_id;
	}

	public void setIcon_id(int icon_id) {
		this.icon_id = icon_id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public IMenuMeOnclickItem getIMenuMeOnclickItem() {
		return mIMenuMeOnclickItem;
	}

	public void setIMenuMeOnclickItem(IMenuMeOnclickItem mIMenuMeOnclickItem) {
		this.mIMenuMeOnclickItem = mIMenuMeOnclickItem;
	}

	public View getShowView() {
		return showView;
	}

	/**
	 * When set, MenuMeAdapter returns this view as the row and ignores the other fields.
	 */
	public void setShowView(View showView) {
		this.showView = showView;
	}

	public String getText_other() {
		return text_other;
	}

	public void setText_other(String text_other) {
		this.text_other = text_other;
	}

	public String getText_other_color() {
		return text_other_color;
	}

	/**
	 * MenuMeAdapter applies this only when it starts with "#", for example "#333333".
	 */
	public void setText_other_color(String text_other_color) {
		this.text_other_color = text_other_color;
	}

	public boolean isShowDividingLine() {
		return isShowDividingLine;
	}

	/**
	 * The default is false, which hides the row's dividing line.
	 */
	public void setShowDividingLine(boolean isShowDividingLine) {
		this.isShowDividingLine = isShowDividingLine;
	}

}
