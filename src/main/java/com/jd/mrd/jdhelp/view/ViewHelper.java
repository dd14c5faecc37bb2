package com.jd.mrd.jdhelp.view;

import com.jd.mrd.network_common.Interface.ILoadinDialog;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

/**
 * 请求时显示的加载框（交给 NetworkConstant.setContext），同 CommonLoadingDialog.getInstanceDialog()。
 */
public class ViewHelper {

	public static ILoadinDialog getContext() {
		return CommonLoadingDialog.getInstanceDialog();
	}
}
