/*
 * Reads the service alias saved in shared preferences under the given key, and falls back to the
 * express business alias from Express3plConstants when none is saved.
 */
package com.jd.mrd.jdhelp.express3pl.util;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 取本地保存的服务别名；没有保存时用三方快递业务接口的别名
 */
public class AliasHelper {

	public static String getAlias(String key) {
		// A missing key and an empty saved value both give the fallback alias.
		String alias = CommonBase.getSharedPreferences().getString(key, "");
		if (TextUtils.isEmpty(alias)) {
			alias = Express3plConstants.getExpressAlias();
		}
		return alias;
	}
}
