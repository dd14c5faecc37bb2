/*
 * Implements the SaveInfo hook without storing anything; any input, empty or not, has no effect.
 */
package com.jd.mrd.jdhelp.sortingcenter;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.info.SaveInfo;

public class SortingCenterSaveInfoImp implements SaveInfo {
	@Override
	public void saveInfo(String user) {
		if (TextUtils.isEmpty(user)) { return; }
	}

}
