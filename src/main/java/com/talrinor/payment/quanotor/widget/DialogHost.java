/*
 * Callback contract between a ManagedDialog and the page hosting it, with one method for each
 * visibility change.
 */
package com.talrinor.payment.quanotor.widget;

import com.talrinor.payment.quanotor.widget.dialog.ManagedDialog;

/** 承载 ManagedDialog 的页面（通常是 Activity），在对话框显示与关闭时得到通知。 */
public interface DialogHost {
	void onDialogDismissed(ManagedDialog dialog);

	void onDialogShown(ManagedDialog dialog);
}
