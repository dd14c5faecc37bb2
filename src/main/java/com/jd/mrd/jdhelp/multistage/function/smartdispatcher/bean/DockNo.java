/*
 * Pairs a dock number string with a selection flag. Both are given to the only constructor, and
 * either can be changed later.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

public class DockNo {

	private String dockNo;

	private boolean isSelect;

	public DockNo(String dockNo, boolean isSelect) {
		this.dockNo = dockNo;
		this.isSelect = isSelect;
	}

	public String getDockNo() {
		return dockNo;
	}

	public void setDockNo(String dockNo) {
		this.dockNo = dockNo;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
