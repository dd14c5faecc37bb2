/*
 * Holds one banner entry: the title passed as the "titel" extra, the image URL loaded into the
 * pager page, and the link URL passed as the "url" extra when the page is tapped.
 */
package com.jd.mrd.jdhelp.base.menu.bean;

/**
 * 
 * @ClassName: AppAdvertisementDto 
 * @Description: banner
 */
public class AppAdvertisementDto {

	private String adPhotoTitle;

	private String adPhotoURL;

	private String adURL;

	public String getAdPhotoTitle() {
		return adPhotoTitle;
	}

	public void setAdPhotoTitle(String adPhotoTitle) {
		this.adPhotoTitle = adPhotoTitle;
	}

	public String getAdPhotoURL() {
		return adPhotoURL;
	}

	public void setAdPhotoURL(String adPhotoURL) {
		this.adPhotoURL = adPhotoURL;
	}

	public String getAdURL() {
		return adURL;
	}

	public void setAdURL(String adURL) {
		this.adURL = adURL;
	}

}
