/*
 * Narrows the progress dialog constructor to a CPActivity; the layout and setMessage come from
 * ProgressDialog2.
 */
package com.talrinor.payment.quanotor.widget;

import com.talrinor.payment.quanotor.core.ui.CPActivity;

/**
 * 页面加载框：与 ProgressDialog2 相同的转圈加提示文字，由 CPActivity 创建。
 */
public class LoadingDialog extends ProgressDialog2 {
	public LoadingDialog(CPActivity activity) {
		super(activity);
	}
}
