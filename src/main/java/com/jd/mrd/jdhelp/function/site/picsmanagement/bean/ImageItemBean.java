/*
 * Holds one image's file path and two UI flags, editing and checked. Both flags start false, and
 * the path stays null until setImagePath is called.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

public class ImageItemBean {
	private String imagePath;
	private boolean isEditing = false;
	private boolean isChecked = false;

	public String getImagePath() {
		return imagePath;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isEditing() {
		return isEditing;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void setEditing(boolean isEditing) {
		this.isEditing = isEditing;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
