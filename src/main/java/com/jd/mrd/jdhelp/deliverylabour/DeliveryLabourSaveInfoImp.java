/*
 * Implements the data report hook as a no-op: saveInfo returns early on null or empty JSON and
 * does nothing with any other input either.
 */
package com.jd.mrd.jdhelp.deliverylabour;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

/**
 * 数据上报
 *
 */
public class DeliveryLabourSaveInfoImp  implements ISaveInfo
{

	/**
	 * 上报数据，当前不做任何处理
	 *
	 * @param json 上报的数据
	 */
	@Override
	public void saveInfo(String json)
	{
		if(TextUtils.isEmpty(json))
		{
			return;
		}
	}

    
}
