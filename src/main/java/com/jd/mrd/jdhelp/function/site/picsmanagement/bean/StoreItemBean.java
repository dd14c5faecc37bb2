/*
 * Describes one image folder: its name, the count of images, the path of a cover image, and
 * editing and checked UI flags.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

public class StoreItemBean {

	@Override
	public boolean equals(Object o) {
		// Equality depends only on folderName, so two items for the same folder match whatever
		// their counts or flags. folderName must be set first, and the argument must be a
		// StoreItemBean.
		return folderName.equals(((StoreItemBean) o).getFolderName()) ;
	}

	private boolean isChecked;
	private boolean isEditing;
	private String folderName;
	private int imageCounts;
	private String topImagePath;

	@Override
	public int hashCode() {
		// This agrees with equals by hashing folderName alone, so hash sets keep one item per
		// folder name.
		return folderName.hashCode();
	}

	public String getFolderName() {
		return folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public String getTopImagePath() {
		return topImagePath;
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

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

}
