package com.jd.mrd.jdhelp.function.tc.advertisement.bean;

/**
 * Holds one advertisement: the picture URL that the banner pager loads, a title and a target URL,
 * with plain getters and setters that do no checking.
 */
public class AppAdvertisementDto
{
	/*
	 * 图片下载URL
	 */
	private String adPhotoURL;

	/*
	 * 广告位说明
	 */
	private String adPhotoTitle;

	/*
	 * 广告位点击跳转URL
	 */
	private String adURL;

	public String getAdPhotoTitle()
	{
		return this.adPhotoTitle;
	}

	public String getAdPhotoURL()
	{
		return this.adPhotoURL;
	}

	public String getAdURL()
	{
		return this.adURL;
	}

	public void setAdPhotoTitle(String paramString)
	{
		this.adPhotoTitle = paramString;
	}

	public void setAdPhotoURL(String paramString)
	{
		this.adPhotoURL = paramString;
	}

	public void setAdURL(String paramString)
	{
		this.adURL = paramString;
	}
}
