/*
 * Response data holding only the time the advertisement data last changed, kept as an unparsed
 * string next to the code and message from BusinessBean.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.bean;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

/**  
  * 类描述：  广告更新最后更新时间
  */
public class AppAdvertisementLastModifyResponse extends BusinessBean
{
	private String lastModifiedDate;

	public String getLastModifiedDate()
	{
		return this.lastModifiedDate;
	}

	public void setLastModifiedDate(String paramString)
	{
		this.lastModifiedDate = paramString;
	}
}
