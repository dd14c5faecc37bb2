package com.jd.mrd.jdhelp.function.tc.bean;

/**
 * Plain holder for a title, detail text and a URL string; the title field and its accessors are
 * spelled titel, so any code or mapping that binds by name must use that spelling.
 */
public class BusinessInfoBean
{
	private String titel;
	private String detail;
	private String urlString;

	public String getDetail()
	{
		return this.detail;
	}

	public String getTitel()
	{
		return this.titel;
	}

	public String getUrlString()
	{
		return this.urlString;
	}

	public void setDetail(String paramString)
	{
		this.detail = paramString;
	}

	public void setTitel(String paramString)
	{
		this.titel = paramString;
	}

	public void setUrlString(String paramString)
	{
		this.urlString = paramString;
	}
}
