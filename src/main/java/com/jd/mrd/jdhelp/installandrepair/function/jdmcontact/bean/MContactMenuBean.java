/*
 * Holds one menu row's icon drawable resource id and display name, which the adapter reads when it
 * binds the row.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean;

public class MContactMenuBean {

	private int menuDrawableId;
	/**
	 * Defaults to an empty string, so the getter returns non-null until a null is set.
	 */
	private String menuName = "";
	
	public int getMenuDrawableId() {
		
		return menuDrawableId;
	}
	public void setMenuDrawableId(int menuDrawableId) {
		
		this.menuDrawableId = menuDrawableId;
	}
	public String getMenuName() {
		
		return menuName;
	}
	public void setMenuName(String menuName) {
		
		this.menuName = menuName;
	}
}
