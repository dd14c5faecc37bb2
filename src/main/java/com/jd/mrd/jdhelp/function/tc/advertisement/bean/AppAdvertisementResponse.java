/*
 * Response data carrying one page of advertisements plus a count. The list starts empty, so a
 * response whose list is never set yields an empty list rather than null; toString defers to
 * ObjectUtil.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.bean;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;
import com.jd.mrd.network_common.util.ObjectUtil;

import java.util.ArrayList;

public class AppAdvertisementResponse extends BusinessBean
{
	private ArrayList<AppAdvertisementDto> listPage;

	private int count;

	public AppAdvertisementResponse()
	{
		this.listPage = new ArrayList();
	}

	public int getCount()
	{
		return this.count;
	}

	public ArrayList<AppAdvertisementDto> getListPage()
	{
		return this.listPage;
	}

	public void setCount(int paramLong)
	{
		this.count = paramLong;
	}

	public void setListPage(ArrayList<AppAdvertisementDto> paramArrayList)
	{
		this.listPage = paramArrayList;
	}

	public String toString()
	{
		return ObjectUtil.toString(this);
	}
}
